/*
 * Binds the activity_new_year layout and keeps final references to its two icons, two
 * RelativeLayout sections and time text. inflate creates the tree and passes it to bind. bind
 * looks up five ids in a fixed order and either throws naming the first missing one or returns a
 * binding rooted at a RelativeLayout.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;

public final class TimeItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconOne;

  /**
   * Bound from icon_6, while iconOne comes from icon_one.
   */
  @NonNull
  public final ImageView iconTwo;

  /**
   * layoutOne is read from left_layout_3 and layoutTwo from content_layout_5.
   */
  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final TextView timeText;

  private TimeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull RelativeLayout layoutOne,
      @NonNull RelativeLayout layoutTwo, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.timeText = timeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the explicit addView below, and only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The lookups run in this order. If icon_one and tv_time are both missing, only icon_one is
      // reported.
      id = R.id.icon_one;
      ImageView iconOne = rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_6;
      ImageView iconTwo = rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.left_layout_3;
      RelativeLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.content_layout_5;
      RelativeLayout layoutTwo = rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's top
      // element is another type.
      return new TimeItemBinding((RelativeLayout) rootView, iconOne, iconTwo, layoutOne, layoutTwo,
          timeText);
    }
    // getResourceName gives the id in package:type/entry form, so the message shows a readable
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
