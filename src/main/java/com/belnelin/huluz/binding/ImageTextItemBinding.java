/*
 * Binds the dialog_html_content layout and exposes its icon, action text and title views as final
 * fields. inflate creates the tree and delegates to bind. bind checks four ids in order and throws
 * with the readable name of the first one not found; when all are found it returns a binding
 * rooted at the LinearLayout.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class ImageTextItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NoDoubleClickTextView actionText;

  @NonNull
  public final TextView titleText;

  private ImageTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout root, @NonNull NoDoubleClickTextView actionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.actionText = actionText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only by the explicit call below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_html_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.icon_2;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // root_2 is a required lookup like the others; if it is absent, bind throws with its name.
      id = R.id.root_2;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // actionText must be a NoDoubleClickTextView in the layout, or the typed assignment fails on
      // the cast.
      id = R.id.action_text_2;
      NoDoubleClickTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.title_text_12;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // has another type.
      return new ImageTextItemBinding((LinearLayout) rootView, icon, root, actionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
