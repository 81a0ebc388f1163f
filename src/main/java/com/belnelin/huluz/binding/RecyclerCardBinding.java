/*
 * Binds the card layout used for a list item: two ImageViews, a SimpleDraweeView cover, a
 * CustomRecyclerView, three DinTextViews, a caption, a divider and the NoDoubleClickLinearLayout
 * root. inflate creates the layout detached, adds it to a parent when asked and runs bind. bind
 * checks nine IDs in order, casting the root partway through, and throws NullPointerException
 * naming the first ID that is missing.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.belnelin.huluz.widget.textview.DinTextView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class RecyclerCardBinding {
  private final NoDoubleClickLinearLayout rootView;

  public final ImageView avatar;

  public final ImageView icon;

  public final SimpleDraweeView cover;

  public final CustomRecyclerView recyclerView;

  public final DinTextView amountText;

  public final DinTextView countText;

  public final TextView captionText;

  public final DinTextView todayText;

  /**
   * Holds the same view as rootView, so getRoot() and contentLayout return one object.
   */
  public final NoDoubleClickLinearLayout contentLayout;

  public final View divider;

  private RecyclerCardBinding(NoDoubleClickLinearLayout rootView,
      ImageView avatar, ImageView icon, SimpleDraweeView cover,
      CustomRecyclerView recyclerView, DinTextView amountText,
      DinTextView countText, TextView captionText,
      DinTextView todayText, NoDoubleClickLinearLayout content,
      View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.cover = cover;
    this.recyclerView = recyclerView;
    this.amountText = amountText;
    this.countText = countText;
    this.captionText = captionText;
    this.todayText = todayText;
    this.contentLayout = content;
    this.divider = divider;
  }

  public NoDoubleClickLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike most of its sibling bindings, this class has no single-argument inflate, so callers
   * always pass a parent and an attach flag.
   */
  public static RecyclerCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root, which the later cast to
    // NoDoubleClickLinearLayout depends on.
    View root = inflater.inflate(R.layout.layout_bang_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_3;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon_5;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The SimpleDraweeView under avatar_5 becomes cover, while the ImageView under avatar_3
      // becomes avatar.
      id = R.id.avatar_5;
      SimpleDraweeView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // The view under record_view is exposed as recyclerView.
      id = R.id.record_view;
      CustomRecyclerView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      // Each DinTextView assignment casts through generic findViewById. A view of another class
      // under these IDs throws ClassCastException, not the missing-view exception.
      id = R.id.tv_amount_2;
      DinTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_count_2;
      DinTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // info_text becomes captionText, a plain TextView.
      id = R.id.info_text;
      TextView tvCaption = rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_today;
      DinTextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      // The root is cast before v_divider is looked up. A root of the wrong type therefore fails
      // with ClassCastException even when the divider is missing too.
      NoDoubleClickLinearLayout contentLl = (NoDoubleClickLinearLayout) rootView;

      id = R.id.v_divider;
      // The divider is held as a plain View, so any view class under v_divider is accepted.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new RecyclerCardBinding((NoDoubleClickLinearLayout) rootView, avatar, icon, cover,
          recordView, tvAmount, tvCount, tvCaption, tvToday, contentLl, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, even if later lookups would also have failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
