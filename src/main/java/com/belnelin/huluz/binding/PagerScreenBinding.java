/*
 * Gives typed access to the views of the pager_screen layout: a photo, an icon, header and content
 * layouts, two CustomRecyclerView lists, a NestedScrollView, a SwipeRefreshLayout and six labels.
 * inflate builds the hierarchy and hands its root to bind. bind looks up eighteen IDs in a fixed
 * order and stops at the first absent one. Only when every lookup succeeds does it call the
 * constructor, which keeps fourteen of those views in public final fields, so a binding that
 * exists never holds a null child.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class PagerScreenBinding {
  /**
   * The inflated RelativeLayout itself, returned by getRoot for placing the whole screen in a
   * container.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final SimpleDraweeView photoView;

  @NonNull public final ImageView iconView;

  @NonNull public final LinearLayout headerLayout;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final CustomRecyclerView firstList;

  @NonNull public final CustomRecyclerView secondList;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final TextView labelOne;

  @NonNull public final TextView labelTwo;

  @NonNull public final TextView labelThree;

  @NonNull public final TextView labelFour;

  @NonNull public final TextView labelFive;

  @NonNull public final TextView labelSix;

  /**
   * Parameters arrive in bind's lookup order; several share a type (TextView, LinearLayout,
   * CustomRecyclerView), so swapping two arguments would still compile but wire the wrong views to
   * fields.
   */
  private PagerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView photoView, @NonNull ImageView iconView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout linearLayout2, @NonNull CustomRecyclerView firstList,
      @NonNull CustomRecyclerView secondList, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView linearLayout3, @NonNull TextView labelSix,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create layout params for the
    // RelativeLayout root from parent; the explicit addView below then needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so each ID may sit at any depth of
      // pager_screen as long as it resolves to the cast type.
      id = R.id.photoView;
      SimpleDraweeView photoView = (SimpleDraweeView) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.firstList;
      CustomRecyclerView firstList = (CustomRecyclerView) rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.secondList;
      CustomRecyclerView secondList = (CustomRecyclerView) rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The lists, scroll view and refresh layout are checked in this sequence; the first one
      // absent is the one the error names.
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = (TextView) rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = (TextView) rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = (TextView) rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = (TextView) rootView.findViewById(id);
      if (labelFour == null) {
        break missingId;
      }

      // labelFive is filled from the view with ID first_text rather than a label_ ID, so editing
      // or removing first_text in pager_screen changes what this field points to.
      id = R.id.first_text;
      TextView labelFive = (TextView) rootView.findViewById(id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      // The view with ID linearLayout3 must be a TextView, or this cast throws ClassCastException
      // before the null check runs.
      TextView linearLayout3 = (TextView) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = (TextView) rootView.findViewById(id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.titleView;
      // TitleView comes from the comm_dealer library; a missing title view aborts bind like any
      // other required child.
      TitleView titleView = (TitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast requires pager_screen's top element to be a RelativeLayout; the argument
      // order here must stay identical to the constructor's parameter list.
      return new PagerScreenBinding((RelativeLayout) rootView, photoView, iconView, headerLayout,
          linearLayout, contentLayout, linearLayout2, firstList, secondList, scrollView,
          refreshLayout, labelOne, labelTwo, labelThree, labelFour, labelFive, linearLayout3,
          labelSix, titleView);
    }
    // id holds the last lookup tried, e.g. if both lists are missing, firstList breaks first, the
    // message names firstList and secondList is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
