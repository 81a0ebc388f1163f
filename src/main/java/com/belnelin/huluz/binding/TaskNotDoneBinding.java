/*
 * Binds the activity_task_not_done layout: a RelativeLayout root with two ImageViews, a
 * SwipeRefreshLayout, a CustomRecyclerView, a NestedScrollView and a TitleView. Either inflate
 * overload builds the tree and calls bind. bind requires six child ids in a fixed order and throws
 * naming the first one missing. The returned holder exposes those six views plus the root through
 * getRoot().
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnelin.huluz.R;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class TaskNotDoneBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CustomRecyclerView recycler;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TitleView titleView;

  private TaskNotDoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CustomRecyclerView recycler, @NonNull RelativeLayout root,
      @NonNull NestedScrollView scroll, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.scroll = scroll;
    this.titleView = titleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskNotDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so the root gets no parent-generated LayoutParams and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskNotDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task_not_done, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskNotDoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // thumb_image backs leftIcon and icon_6 backs rightIcon. Both must be ImageViews, or the
      // assignment throws ClassCastException.
      id = R.id.thumb_image;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.icon_6;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout_2;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_4;
      CustomRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast sits between the recycler and scroll lookups. A wrong root type therefore
      // throws ClassCastException only after four children were found, and before scroll_view_4
      // and title_view_2 are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scroll_view_4;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title_view_2;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new TaskNotDoneBinding((RelativeLayout) rootView, leftIcon, rightIcon, refreshLayout,
          recycler, root, scroll, titleView);
    }
    // Example: if thumb_image, icon_6 and refresh_layout_2 resolve but recycler_view_4 does not,
    // id is R.id.recycler_view_4 here, and the cast and later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
