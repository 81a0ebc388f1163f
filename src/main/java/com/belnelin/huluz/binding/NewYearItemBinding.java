/*
 * Binds the new_year_item layout: a NoDoubleClickLinearLayout root with a SimpleDraweeView, three
 * TextViews and a NoDoubleClickTextView beneath it. inflate creates the views and delegates to
 * bind. bind looks up the five children by id in declaration order, stops at the first one absent
 * and reports its resource name in a NullPointerException. On success the root is stored both as
 * the private root and as the public container field.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class NewYearItemBinding {
  @NonNull
  private final NoDoubleClickLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Found under id label. The view under that id must be a NoDoubleClickTextView, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NoDoubleClickTextView actionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final NoDoubleClickLinearLayout container;

  private NewYearItemBinding(@NonNull NoDoubleClickLinearLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull NoDoubleClickTextView actionText, @NonNull TextView noteText,
      @NonNull NoDoubleClickLinearLayout container) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.noteText = noteText;
    this.container = container;
  }

  @NonNull
  public NoDoubleClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewYearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_year_item, parent, false);
    // With attachToParent true the parent must be non-null. The root is added with the layout
    // params the inflater already generated from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewYearItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_2;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label;
      NoDoubleClickTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_5;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      NoDoubleClickLinearLayout container = (NoDoubleClickLinearLayout) rootView;

      return new NewYearItemBinding((NoDoubleClickLinearLayout) rootView, image, titleText,
          subtitleText, actionText, noteText, container);
    }
    // Example: if cover_2, title_2 and subtitle resolve but label does not, the block is left with
    // id equal to R.id.label, and the message ends with the package-qualified name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
