/*
 * Wraps the card_item layout in an object whose final fields point at its price, action icon,
 * frame and name views. Both inflate overloads build the tree and then delegate to bind. bind
 * checks the children in a fixed order and either returns the populated binding or throws naming
 * the first absent id.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.textview.DinTextView;
import com.belnelin.huluz.widget.NoDoubleClickImageView;

public final class CardItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DinTextView priceText;

  @NonNull
  public final NoDoubleClickImageView actionIcon;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView nameText;

  private CardItemBinding(@NonNull LinearLayout rootView, @NonNull DinTextView priceText,
      @NonNull NoDoubleClickImageView actionIcon, @NonNull FrameLayout frameContainer,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.actionIcon = actionIcon;
    this.frameContainer = frameContainer;
    this.nameText = nameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout params to give the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the explicit addView below does that only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The lookups run in this order. If price_text and action_icon are both absent, only
      // price_text is reported, because the first break ends the search.
      id = R.id.price_text;
      DinTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.action_icon;
      NoDoubleClickImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      // The frameContainer field is filled from root_2, so renaming the field does not change
      // which view it binds.
      id = R.id.root_2;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.title_text_12;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Casting the whole view to LinearLayout fails with ClassCastException if the inflated root
      // has another type.
      return new CardItemBinding((LinearLayout) rootView, priceText, actionIcon, frameContainer,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
