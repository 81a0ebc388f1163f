/*
 * Wraps the des_item layout, whose root must be a LinearLayout holding a TextView with id tv_des.
 * inflate builds the view tree and hands it to bind. bind looks up that child, throws if it is
 * absent, and otherwise returns an object holding the root and the child.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;

public final class DesItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desText;

  private DesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desText) {
    this.rootView = rootView;
    this.desText = desText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent generate layout params for the root. Attaching is left
    // to the next step, so this call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.des_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_des;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      return new DesItemBinding((LinearLayout) rootView, desText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
