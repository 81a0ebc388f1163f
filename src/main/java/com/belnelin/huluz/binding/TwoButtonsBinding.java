/*
 * Binds a confirm dialog's two NoDoubleClickTextView buttons and its LinearLayout root to final
 * fields. inflate creates the layout detached, adds it to a parent when asked and then calls bind,
 * which can also be used on an existing view. bind requires both button IDs in order and throws
 * NullPointerException naming the first one absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class TwoButtonsBinding {
  private final LinearLayout rootView;

  public final NoDoubleClickTextView leftButton;

  public final NoDoubleClickTextView rightButton;

  private TwoButtonsBinding(LinearLayout rootView,
      NoDoubleClickTextView leftButton, NoDoubleClickTextView rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwoButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always gets the layout root. Attaching is then a
    // separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_disciple_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      // The view under second_2 becomes leftButton and third_2 becomes rightButton, so their
      // placement follows these IDs, not the field names.
      id = R.id.second_2;
      NoDoubleClickTextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.third_2;
      NoDoubleClickTextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the dialog layout's root is another
      // type.
      return new TwoButtonsBinding((LinearLayout) rootView, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names the button that was missing when the block was left by break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
