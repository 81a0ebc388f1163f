/*
 * Binds the dialog_new_year_open layout, a RelativeLayout root with several image views, a footer,
 * two TextViews and two NoDoubleClickTextViews. inflate creates the tree, either detached or
 * attached to a parent. bind then checks ten child ids in a fixed order and throws for the first
 * one absent. The returned object keeps the root and seven views as public fields, but
 * thumb_image, overlay_icon and inner_container must also be present for bind to succeed.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class NewYearOpenDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NoDoubleClickTextView confirmText;

  @NonNull
  public final NoDoubleClickTextView cancelText;

  private NewYearOpenDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundIcon, @NonNull ImageView overlayIcon,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull LinearLayout innerContainer, @NonNull RelativeLayout footer,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull NoDoubleClickTextView confirmText, @NonNull NoDoubleClickTextView cancelText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewYearOpenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with a null parent the root's layout_ attributes produce no
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewYearOpenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_year_open, parent, false);
    if (attachToParent) {
      // A non-null parent is required here. The view is attached after inflation, so the inflater
      // returns the new root instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewYearOpenDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // thumb_image is checked first, so whenever it is among several missing ids, the exception
      // names thumb_image.
      id = R.id.thumb_image;
      ImageView backgroundIcon = rootView.findViewById(id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.overlay_icon;
      ImageView overlayIcon = rootView.findViewById(id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.inner_container;
      LinearLayout innerContainer = rootView.findViewById(id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.footer_2;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.title_text_9;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_3;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_9;
      NoDoubleClickTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // badge_text is the last check; reaching the constructor means all ten ids resolved.
      id = R.id.badge_text;
      NoDoubleClickTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      return new NewYearOpenDialogBinding((RelativeLayout) rootView, backgroundIcon, overlayIcon,
          leftIcon, rightIcon, innerContainer, footer, titleText, subtitleText, confirmText,
          cancelText);
    }
    // getResourceName turns the integer id into its package:type/entry name. For example, the name
    // ends in id/footer_2 when footer_2 was the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
