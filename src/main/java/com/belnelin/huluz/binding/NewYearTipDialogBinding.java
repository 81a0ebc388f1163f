/*
 * Binds the dialog_new_year_tip layout, a LinearLayout root holding an ImageView, a LinearLayout,
 * a NoDoubleClickLinearLayout and a NoDoubleClickTextView. inflate builds the tree, detached or
 * attached to a parent. bind requires four child ids, in order, before building the holder. The
 * holder exposes the icon, the container_3 view and the text view, and bind also requires
 * inner_container to be present.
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

public final class NewYearTipDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NoDoubleClickLinearLayout container;

  @NonNull
  public final NoDoubleClickTextView text;

  private NewYearTipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout innerContainer, @NonNull NoDoubleClickLinearLayout container,
      @NonNull NoDoubleClickTextView text) {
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
  public static NewYearTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewYearTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_year_tip, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true; the layout params were already
      // generated from it during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewYearTipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_6;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Checked between icon_6 and container_3, so when both inner_container and container_3 are
      // absent, the exception names inner_container.
      id = R.id.inner_container;
      LinearLayout innerContainer = rootView.findViewById(id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.container_3;
      NoDoubleClickLinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_8;
      NoDoubleClickTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new NewYearTipDialogBinding((LinearLayout) rootView, icon, innerContainer, container,
          text);
    }
    // Reached only by a break. id then holds the failed id, which getResourceName converts to its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
