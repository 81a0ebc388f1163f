/*
 * Wraps the avatar row layout so callers get its required child views as final fields instead of
 * calling findViewById themselves. A caller either inflates the layout through inflate, which can
 * attach it to a parent and then hands the new view to bind, or calls bind on a view it already
 * holds. bind checks the children in a fixed order and stops at the first absent one by throwing
 * NullPointerException.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class AvatarRowBinding {
  private final LinearLayout rootView;

  public final SimpleDraweeView avatar;

  public final TextView nameText;

  public final TextView infoText;

  public final LinearLayout footer;

  private AvatarRowBinding(LinearLayout rootView, SimpleDraweeView avatar,
      TextView nameText, TextView infoText, LinearLayout footer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.infoText = infoText;
    this.footer = footer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvatarRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so bind always receives
    // the layout root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.avatar_row, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvatarRowBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this labelled block
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.avatar_4;
      SimpleDraweeView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.time_text_3;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // The root layout itself also serves as the footer.
      LinearLayout footer = (LinearLayout) rootView;

      // If the layout root is not a LinearLayout, the cast throws ClassCastException.
      return new AvatarRowBinding((LinearLayout) rootView, avatar, nameText, infoText, footer);
    }
    // getResourceName turns the integer ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
