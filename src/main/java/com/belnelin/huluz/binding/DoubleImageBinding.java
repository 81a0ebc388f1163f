/*
 * Wraps an inflated item_double_image layout, whose LinearLayout root holds a plain ImageView and
 * a NoDoubleClickImageView, so callers can reach both children through fields. Both inflate
 * overloads end in bind. bind resolves each child once and, if one is absent, throws an error
 * naming that child's resource.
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
import com.belnelin.huluz.widget.NoDoubleClickImageView;

public final class DoubleImageBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imageView;

  @NonNull public final NoDoubleClickImageView clickableImage;

  /**
   * Private, so instances only come from bind, which has already checked both children for null.
   */
  private DoubleImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull NoDoubleClickImageView clickableImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.clickableImage = clickableImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; the add happens below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_double_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.clickableImage;
      NoDoubleClickImageView clickableImage = (NoDoubleClickImageView) rootView.findViewById(id);
      if (clickableImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DoubleImageBinding((LinearLayout) rootView, imageView, clickableImage);
    }
    // Reached only through a break, so id still holds the lookup that failed; with the clickable
    // image absent, the message ends in a name of the form package:id/clickableImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
