/*
 * Binds the task_row layout, whose root is a LinearLayout, to final fields: inflate builds the row
 * and bind finds two texts and two dividers, throwing a NullPointerException that names the first
 * id missing.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class TaskRowBinding {
  private final LinearLayout rootView;

  public final TextView textOne;

  public final TextView textTwo;

  public final LinearLayout container;

  public final View dividerTop;

  public final View dividerBottom;

  private TaskRowBinding(LinearLayout rootView, TextView textOne,
      TextView textTwo, LinearLayout container, View dividerTop,
      View dividerBottom) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.container = container;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; the root is attached manually after inflate so bind
   * always receives the row root, not parent.
   */
  public static TaskRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TaskRowBinding bind(View rootView) {
    // Every required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.rowTextOne;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.rowTextTwo;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      // container is the root itself cast to LinearLayout, not a lookup, so it and getRoot()
      // return the same object and it cannot be missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dividerTop;
      // Divider lookups use plain View with no cast, so any view class with these ids is accepted.
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Only reached when both texts and both dividers were found.
      return new TaskRowBinding((LinearLayout) rootView, textOne, textTwo, container, dividerTop,
          dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
