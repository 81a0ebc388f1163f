/*
 * Binds the item_not_done layout, whose root is a NoDoubleClickLinearLayout holding a
 * SimpleDraweeView image, a DinTextView and two TextViews. inflate produces the tree and passes it
 * to bind, which requires the four children by id. bind then stores the root twice, once as the
 * private root and once as the public container field, so getRoot() and container refer to the
 * same view.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.textview.DinTextView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

public final class ItemNotDoneBinding {
  @NonNull
  private final NoDoubleClickLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final DinTextView valueText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NoDoubleClickLinearLayout container;

  private ItemNotDoneBinding(@NonNull NoDoubleClickLinearLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull DinTextView valueText, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull NoDoubleClickLinearLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.valueText = valueText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.container = container;
  }

  @NonNull
  public NoDoubleClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_not_done, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent is acceptable only when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotDoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_5;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      DinTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child. The cast throws
      // ClassCastException if the layout root is any other type, and it runs only after all four
      // children were found.
      NoDoubleClickLinearLayout container = (NoDoubleClickLinearLayout) rootView;

      return new ItemNotDoneBinding((NoDoubleClickLinearLayout) rootView, image, valueText,
          timeText, titleText, container);
    }
    // Reached only through a break, so id is the first of the four ids that findViewById did not
    // find in the root or its descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
