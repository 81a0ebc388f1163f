/*
 * Holds the image rows layout's thumbnail, its two RelativeLayout panels, two text views and the
 * LinearLayout root as final fields. Only bind is offered, so callers must inflate the layout
 * themselves and pass in its root. The lookups run in a fixed order, and a missing ID throws
 * NullPointerException naming that resource.
 */
package com.belnelin.huluz.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class ImageRowsBinding {
  /**
   * Holds the same view object that bind receives as rootView, cast to LinearLayout.
   */
  public final LinearLayout root;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  public final ImageView thumbnail;

  public final TextView titleText;

  public final TextView subtitleText;

  private ImageRowsBinding(LinearLayout rootView, ImageView thumbnail,
      RelativeLayout leftPanel, RelativeLayout rightPanel,
      LinearLayout root, TextView titleText,
      TextView subtitleText) {
    this.thumbnail = thumbnail;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The view passed in must be this layout's root, because the root is cast to LinearLayout rather
   * than looked up by ID.
   */
  public static ImageRowsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_3;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.left_panel;
      RelativeLayout leftPanel = rootView.findViewById(id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel_2;
      RelativeLayout rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }

      // The cast happens between lookups. A root of another type therefore throws
      // ClassCastException before count_text_3 and hint_text_2 are checked.
      LinearLayout root = (LinearLayout) rootView;

      // count_text_3 is exposed as titleText and hint_text_2 as subtitleText.
      id = R.id.count_text_3;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hint_text_2;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ImageRowsBinding((LinearLayout) rootView, imageView, leftPanel, rightPanel, root,
          titleText, subtitleText);
    }
    // id still holds the last ID assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
