/*
 * Gives typed, final-field access to the views of the tab_main_home layout. The inflate methods
 * build the tree from R.layout.tab_main_home without attaching it and optionally add it to a
 * parent; bind then searches the root for every required id in a fixed order. The first id not
 * found stops the search and raises a NullPointerException naming it; if all are present, every
 * found view goes positionally to the private constructor. Fields are final and set only there, so
 * a binding never changes after construction.
 */
package com.belnelin.huluz.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.youth.banner.Banner;
import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.huluz.widget.textview.DinTextView;
import com.belnelin.huluz.widget.NoDoubleClickImageView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Only bind creates instances, since the constructor is private, which means every stored view was
 * checked non-null first.
 */
public final class TabMainHomeBinding {
  /**
   * The exact view passed to bind, cast to RelativeLayout when the binding is built; getRoot
   * returns it unchanged.
   */
  private final RelativeLayout rootView;

  /**
   * dragViewTop and dragViewBottom share the MyDragView1 type, so only their ids, R.id.dragViewTop
   * and R.id.dragViewBottom, tell them apart in bind.
   */
  public final MyDragView1 dragViewTop;

  public final Banner banner;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  /**
   * closeImage, clickLayoutOne and clickLayoutTwo use the NoDoubleClick widget types; bind casts
   * to those exact types, so the layout must declare them or the cast fails.
   */
  public final NoDoubleClickImageView closeImage;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final NoDoubleClickLinearLayout clickLayoutOne;

  public final NoDoubleClickLinearLayout clickLayoutTwo;

  public final LinearLayout layoutFour;

  public final MyDragView1 dragViewBottom;

  public final LinearLayout layoutFive;

  public final LinearLayout layoutSix;

  public final RelativeLayout relativeTwo;

  /**
   * The six CustomRecyclerView fields and two AutoPollRecyclerView fields are each tied to the id
   * of the same name.
   */
  public final CustomRecyclerView recyclerOne;

  public final CustomRecyclerView recyclerTwo;

  public final CustomRecyclerView recyclerThree;

  public final AutoPollRecyclerView autoPollOne;

  public final AutoPollRecyclerView autoPollTwo;

  public final CustomRecyclerView recyclerFour;

  public final CustomRecyclerView recyclerFive;

  public final CustomRecyclerView recyclerSix;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView textOne;

  public final TickerView tickerView;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  /**
   * dinTextOne and dinTextTwo are DinTextView instances and are the last two lookups in bind.
   */
  public final DinTextView dinTextOne;

  public final DinTextView dinTextTwo;

  /**
   * Takes views in bind's lookup order and only assigns fields. Runs of same-typed parameters,
   * such as recyclerOne to recyclerThree or textTwo to textFive, mean a swapped argument still
   * compiles and silently binds the wrong view.
   */
  private TabMainHomeBinding(RelativeLayout rootView, MyDragView1 dragViewTop,
      Banner banner, ImageView imageLeft, ImageView imageRight,
      NoDoubleClickImageView closeImage, LinearLayout layoutOne,
      LinearLayout layoutTwo, LinearLayout layoutThree,
      NoDoubleClickLinearLayout clickLayoutOne,
      NoDoubleClickLinearLayout clickLayoutTwo, LinearLayout layoutFour,
      MyDragView1 dragViewBottom, RelativeLayout relativeOne,
      LinearLayout layoutFive, LinearLayout layoutSix,
      RelativeLayout relativeTwo, CustomRecyclerView recyclerOne,
      CustomRecyclerView recyclerTwo, CustomRecyclerView recyclerThree,
      AutoPollRecyclerView autoPollOne, AutoPollRecyclerView autoPollTwo,
      CustomRecyclerView recyclerFour, CustomRecyclerView recyclerFive,
      CustomRecyclerView recyclerSix, SwipeRefreshLayout refreshLayout,
      GifImageView loadingView, TextView textOne,
      TickerView tickerView, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, DinTextView dinTextOne,
      DinTextView dinTextTwo) {
    this.rootView = rootView;
    this.dragViewTop = dragViewTop;
    this.banner = banner;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.closeImage = closeImage;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.clickLayoutOne = clickLayoutOne;
    this.clickLayoutTwo = clickLayoutTwo;
    this.layoutFour = layoutFour;
    this.dragViewBottom = dragViewBottom;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.relativeTwo = relativeTwo;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.autoPollOne = autoPollOne;
    this.autoPollTwo = autoPollTwo;
    this.recyclerFour = recyclerFour;
    this.recyclerFive = recyclerFive;
    this.recyclerSix = recyclerSix;
    this.refreshLayout = refreshLayout;
    this.textOne = textOne;
    this.tickerView = tickerView;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.dinTextOne = dinTextOne;
    this.dinTextTwo = dinTextTwo;
  }

  /**
   * Returns the root given to bind; it is already inside parent only when inflate was called with
   * attachToParent true.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate with no parent, which leaves the root without layout params
   * generated by a parent.
   */
  public static TabMainHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at parent.addView; with attachToParent false,
   * parent may be null.
   */
  public static TabMainHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so inflate returns the layout root itself; with true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.tab_main_home, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing the exception comes
      // after parent already holds the new tree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids, including rootView itself. Example: if only
   * R.id.banner is missing, the dragViewTop lookup succeeds, id is R.id.banner when the break
   * fires, and the thrown message ends with that id's resource name.
   */
  public static TabMainHomeBinding bind(View rootView) {
    // Every required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // dragViewTop is looked up first, so a tree containing none of these ids reports
      // R.id.dragViewTop.
      id = R.id.dragViewTop;
      // A view with the right id but another class throws ClassCastException here rather than the
      // missing-view exception.
      MyDragView1 dragViewTop = (MyDragView1) rootView.findViewById(id);
      if (dragViewTop == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageView imageLeft = (ImageView) rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = (ImageView) rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.closeImage;
      NoDoubleClickImageView closeImage = (NoDoubleClickImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = (LinearLayout) rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = (LinearLayout) rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layoutThree;
      LinearLayout layoutThree = (LinearLayout) rootView.findViewById(id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.clickLayoutOne;
      NoDoubleClickLinearLayout clickLayoutOne = (NoDoubleClickLinearLayout) rootView.findViewById(id);
      if (clickLayoutOne == null) {
        break missingId;
      }

      id = R.id.clickLayoutTwo;
      NoDoubleClickLinearLayout clickLayoutTwo = (NoDoubleClickLinearLayout) rootView.findViewById(id);
      if (clickLayoutTwo == null) {
        break missingId;
      }

      id = R.id.layoutFour;
      LinearLayout layoutFour = (LinearLayout) rootView.findViewById(id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.dragViewBottom;
      MyDragView1 dragViewBottom = (MyDragView1) rootView.findViewById(id);
      if (dragViewBottom == null) {
        break missingId;
      }

      // relativeOne is required like the others, and its position between dragViewBottom and
      // layoutFive must match the constructor's parameter list.
      id = R.id.relativeOne;
      RelativeLayout relativeOne = (RelativeLayout) rootView.findViewById(id);
      if (relativeOne == null) {
        break missingId;
      }

      id = R.id.layoutFive;
      LinearLayout layoutFive = (LinearLayout) rootView.findViewById(id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.layoutSix;
      LinearLayout layoutSix = (LinearLayout) rootView.findViewById(id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.relativeTwo;
      RelativeLayout relativeTwo = (RelativeLayout) rootView.findViewById(id);
      if (relativeTwo == null) {
        break missingId;
      }

      id = R.id.recyclerOne;
      CustomRecyclerView recyclerOne = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.recyclerTwo;
      CustomRecyclerView recyclerTwo = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.recyclerThree;
      CustomRecyclerView recyclerThree = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerThree == null) {
        break missingId;
      }

      id = R.id.autoPollOne;
      AutoPollRecyclerView autoPollOne = (AutoPollRecyclerView) rootView.findViewById(id);
      if (autoPollOne == null) {
        break missingId;
      }

      id = R.id.autoPollTwo;
      AutoPollRecyclerView autoPollTwo = (AutoPollRecyclerView) rootView.findViewById(id);
      if (autoPollTwo == null) {
        break missingId;
      }

      id = R.id.recyclerFour;
      CustomRecyclerView recyclerFour = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerFour == null) {
        break missingId;
      }

      id = R.id.recyclerFive;
      CustomRecyclerView recyclerFive = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerFive == null) {
        break missingId;
      }

      id = R.id.recyclerSix;
      CustomRecyclerView recyclerSix = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerSix == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // loadingView must be a GifImageView, and bind succeeds only if it is present, just like the
      // rest.
      id = R.id.loadingView;
      GifImageView loadingView = (GifImageView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tickerView;
      TickerView tickerView = (TickerView) rootView.findViewById(id);
      if (tickerView == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = (TextView) rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = (TextView) rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = (TextView) rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.dinTextOne;
      DinTextView dinTextOne = (DinTextView) rootView.findViewById(id);
      if (dinTextOne == null) {
        break missingId;
      }

      id = R.id.dinTextTwo;
      DinTextView dinTextTwo = (DinTextView) rootView.findViewById(id);
      if (dinTextTwo == null) {
        break missingId;
      }

      // Reached only if no break fired; the root is cast to RelativeLayout only here, so a missing
      // view is reported before a wrongly typed root.
      return new TabMainHomeBinding((RelativeLayout) rootView, dragViewTop, banner, imageLeft,
          imageRight, closeImage, layoutOne, layoutTwo, layoutThree, clickLayoutOne, clickLayoutTwo,
          layoutFour, dragViewBottom, relativeOne, layoutFive, layoutSix, relativeTwo, recyclerOne,
          recyclerTwo, recyclerThree, autoPollOne, autoPollTwo, recyclerFour, recyclerFive,
          recyclerSix, refreshLayout, loadingView, textOne, tickerView, textTwo, textThree,
          textFour, textFive, dinTextOne, dinTextTwo);
    }
    // Only reached after a break; getResourceName converts id to its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
