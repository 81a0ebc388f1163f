/*
 * Binds the activity_xiaoshuo layout, whose root is a ConstraintLayout with a LinearLayout child
 * under id content_layout_3. Either inflate overload builds the tree and calls bind. bind requires
 * that one child and returns a holder of the root and the child.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;

public final class XiaoshuoActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private XiaoshuoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiaoshuoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root has no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiaoshuoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xiaoshuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiaoshuoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout_3;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after content_layout_3 was found, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view exception.
      return new XiaoshuoActivityBinding((ConstraintLayout) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
