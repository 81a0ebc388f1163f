/*
 * Binds the recycler_pager2 layout, which holds clickable and plain containers, four
 * CustomRecyclerView lists, a pull-to-refresh view, a title and an image. inflate builds the tree
 * and passes its root to bind. bind resolves eleven child ids in a fixed order, stops at the first
 * one missing and throws with that id's resource name. When every lookup succeeds, it builds one
 * binding whose final fields keep these views for the caller. The swipe-refresh view is found as a
 * child by id, so the root itself is a LinearLayout.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class RecyclerPagerBinding2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id third_layout, so the field name does not match its id.
   */
  @NonNull
  public final NoDoubleClickLinearLayout headerContainer;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final LinearLayout centerContainer;

  /**
   * Bound from recycler_one through recycler_four, in that order. Each must be a
   * CustomRecyclerView in the layout for the typed assignment to succeed.
   */
  @NonNull
  public final CustomRecyclerView recyclerOne;

  @NonNull
  public final CustomRecyclerView recyclerTwo;

  @NonNull
  public final CustomRecyclerView recyclerThree;

  @NonNull
  public final CustomRecyclerView recyclerFour;

  /**
   * Found as a child under refresh_layout_4, separate from the LinearLayout root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from image_view_6 and typed as SimpleDraweeView, so the layout must declare that class
   * for this id.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  /**
   * Takes the root plus the eleven children in bind's lookup order; bind calls it only after all
   * are non-null.
   */
  private RecyclerPagerBinding2(@NonNull LinearLayout rootView,
      @NonNull NoDoubleClickLinearLayout headerContainer, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout rightContainer, @NonNull LinearLayout centerContainer,
      @NonNull CustomRecyclerView recyclerOne, @NonNull CustomRecyclerView recyclerTwo,
      @NonNull CustomRecyclerView recyclerThree, @NonNull CustomRecyclerView recyclerFour,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull SimpleDraweeView imageView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.centerContainer = centerContainer;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.recyclerFour = recyclerFour;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.imageView = imageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind received, which wraps every field above.
    return rootView;
  }

  @NonNull
  public static RecyclerPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params. The addView below
    // attaches the root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPagerBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The first lookup is the header, under third_layout. If it is absent, no other id is
      // checked and third_layout is the one reported.
      id = R.id.third_layout;
      NoDoubleClickLinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.center_container_2;
      LinearLayout centerContainer = rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      // The four list lookups run in numeric order. If recycler_two and recycler_four are both
      // absent, the exception names recycler_two.
      id = R.id.recycler_one;
      CustomRecyclerView recyclerOne = rootView.findViewById(id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.recycler_two;
      CustomRecyclerView recyclerTwo = rootView.findViewById(id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.recycler_three;
      CustomRecyclerView recyclerThree = rootView.findViewById(id);
      if (recyclerThree == null) {
        break missingId;
      }

      id = R.id.recycler_four;
      CustomRecyclerView recyclerFour = rootView.findViewById(id);
      if (recyclerFour == null) {
        break missingId;
      }

      id = R.id.refresh_layout_4;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text_5;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view_6;
      SimpleDraweeView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's top element is a
      // different class.
      return new RecyclerPagerBinding2((LinearLayout) rootView, headerContainer, leftContainer,
          rightContainer, centerContainer, recyclerOne, recyclerTwo, recyclerThree, recyclerFour,
          refreshLayout, titleText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
