/*
 * Exposes the two text views of a text-pair item layout, along with its LinearLayout root. inflate
 * creates the view, optionally attaches it, and passes it to bind, which can also be called
 * directly on an existing view. bind looks up four IDs in order, and the first missing one throws
 * NullPointerException naming it.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class ItemTextPairBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Only rootView, titleText and subtitleText are stored. The icon, container and root arguments
   * are accepted and then dropped.
   */
  private ItemTextPairBinding(LinearLayout rootView, ImageView icon,
      RelativeLayout container, TextView titleText,
      TextView subtitleText, LinearLayout root) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTextPairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTextPairBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTextPairBinding bind(View rootView) {
    int id;
    missingId: {
      // The icon and container are required even though the binding keeps no reference to them. If
      // either is missing, binding fails.
      id = R.id.cover_image_2;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container_4;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text_9;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_4;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // This is the same object as rootView, so root and the stored rootView refer to one view.
      LinearLayout root = (LinearLayout) rootView;

      return new ItemTextPairBinding((LinearLayout) rootView, icon, container, titleText,
          subtitleText, root);
    }
    // id holds the first ID whose lookup returned null, because every step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
