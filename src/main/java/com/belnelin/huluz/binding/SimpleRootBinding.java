/*
 * Wraps the dialog_compact_binding layout, whose root must be a LinearLayout, without resolving
 * any children. inflate builds the tree, and bind only checks and casts the root.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;

public final class SimpleRootBinding {
  @NonNull
  private final LinearLayout rootView;

  private SimpleRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compact_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRootBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case, and it is reported with
    // the message rootView instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleRootBinding((LinearLayout) rootView);
  }
}
