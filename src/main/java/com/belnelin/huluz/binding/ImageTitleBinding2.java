/*
 * Binds a small RelativeLayout-rooted layout holding one icon and one label to final fields.
 * inflate creates the layout detached, adds it to a parent only when asked, and then runs bind.
 * bind requires icon_2 and then label, and throws NullPointerException naming the first one
 * absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class ImageTitleBinding2 {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView label;

  private ImageTitleBinding2(RelativeLayout rootView, ImageView icon,
      TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageTitleBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTitleBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind receives the layout root. The optional attach to
    // parent follows as a separate step.
    View root = inflater.inflate(R.layout.dialog_every_day_hong_bao_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTitleBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon_2;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's top view is another
      // type.
      return new ImageTitleBinding2((RelativeLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
