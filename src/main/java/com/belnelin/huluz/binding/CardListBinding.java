/*
 * Exposes the six required children of the card list layout as final fields: a cover image, a
 * badge, a footer row, a CustomRecyclerView and two text views. inflate creates the layout,
 * optionally adds it to a parent, and passes the new view to bind. bind can also be used alone on
 * an existing view. The lookups run in a fixed order, and the first missing ID aborts binding with
 * a NullPointerException that carries that ID's resource name.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class CardListBinding {
  private final LinearLayout rootView;

  public final SimpleDraweeView cover;

  public final ImageView badge;

  public final LinearLayout footer;

  public final CustomRecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  private CardListBinding(LinearLayout rootView, SimpleDraweeView cover,
      ImageView badge, LinearLayout footer,
      CustomRecyclerView recyclerView, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.cover = cover;
    this.badge = badge;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardListBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's XML
    // layout attributes are not applied and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static CardListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root itself. Only then does
    // the parent, if any, receive it through addView.
    View root = inflater.inflate(R.layout.card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardListBinding bind(View rootView) {
    int id;
    // The order of these checks decides which ID the exception reports when several views are
    // missing. For example, if both cover and footer are absent, only cover is named.
    missingId: {
      id = R.id.cover;
      SimpleDraweeView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // The view under icon_2 is exposed as badge.
      id = R.id.icon_2;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.recycler_view_4;
      CustomRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text_4;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_2;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is any
      // other type. That happens only after all six lookups have succeeded.
      return new CardListBinding((LinearLayout) rootView, cover, badge, footer, recyclerView,
          titleText, subtitleText);
    }
    // This point is reached only through a break, and id then holds the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
