/*
 * Binds the dialog_new_year_text layout: a LinearLayout root with an ImageView, a
 * NoDoubleClickLinearLayout and a NoDoubleClickTextView. The one-argument inflate creates a
 * detached tree, while the three-argument form can attach it to a parent. Both end in bind, which
 * resolves the three children by id, throws naming the first missing id, and otherwise returns a
 * holder of the root plus children.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class NewYearTextDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NoDoubleClickLinearLayout container;

  @NonNull
  public final NoDoubleClickTextView text;

  private NewYearTextDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull NoDoubleClickLinearLayout container, @NonNull NoDoubleClickTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewYearTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the inflated root gets no parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewYearTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_year_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewYearTextDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_6;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container_3;
      // The found view must be a NoDoubleClickLinearLayout. A plain LinearLayout under container_3
      // passes the null check but fails the assignment with ClassCastException.
      NoDoubleClickLinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_8;
      NoDoubleClickTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, and it
      // runs only after all three lookups succeeded.
      return new NewYearTextDialogBinding((LinearLayout) rootView, icon, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
