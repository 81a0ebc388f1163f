/*
 * Gives code typed access to the views of the profile_page layout through final fields, so each
 * view is found once instead of on every use. The inflate methods build the tree from
 * R.layout.profile_page and pass its root to bind. Bind looks up every required view by id and
 * throws at the first one that is absent; otherwise it hands all of them to the private
 * constructor. Nothing is shared between instances and nothing changes after construction, so a
 * binding stays tied to the one tree it was built from.
 */
package com.belnelin.huluz.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.huluz.widget.ScrollNestScrollView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * that keeps every stored field non-null, since bind checks each lookup before construction.
 */
public final class ProfilePageBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout; a root of another type throws
   * ClassCastException in bind before any instance exists.
   */
  private final RelativeLayout rootView;

  /**
   * The six image fields come from R.id.imageOne through R.id.imageSix, whose names match the
   * fields.
   */
  public final SimpleDraweeView imageOne;

  public final SimpleDraweeView imageTwo;

  public final SimpleDraweeView imageThree;

  public final SimpleDraweeView imageFour;

  public final SimpleDraweeView imageFive;

  public final SimpleDraweeView imageSix;

  /**
   * Bound from R.id.profileRefreshLayout rather than an id named like the field, so renaming the
   * layout id means changing bind, not this field.
   */
  public final SwipeRefreshLayout refreshLayout;

  /**
   * layoutOne to layoutSix come from the profileLayout ids, while layoutSeven to layoutTen use ids
   * spelled like the fields.
   */
  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final LinearLayout layoutFive;

  public final LinearLayout layoutSix;

  public final LinearLayout layoutSeven;

  public final LinearLayout layoutEight;

  public final LinearLayout layoutNine;

  public final LinearLayout layoutTen;

  /**
   * recyclerOne and recyclerTwo are bound from R.id.profileRecyclerOne and
   * R.id.profileRecyclerTwo.
   */
  public final CustomRecyclerView recyclerOne;

  public final CustomRecyclerView recyclerTwo;

  /**
   * Bound from R.id.profileAutoPollOne; autoPollTwo below follows the same pattern.
   */
  public final AutoPollRecyclerView autoPollOne;

  public final AutoPollRecyclerView autoPollTwo;

  /**
   * textOne, textTwo and textFive come from profileText ids, and textSix to textThirteen from ids
   * matching their names.
   */
  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final TextView textTwelve;

  public final TextView textThirteen;

  public final ScrollNestScrollView scrollView;

  /**
   * Receives the views in the order bind found them and only assigns fields, with no checks of its
   * own. Several neighbouring parameters share a type, such as ten LinearLayout parameters and
   * fourteen TextView parameters in a row, so swapping two arguments in the call still compiles
   * and binds the wrong view without any error.
   */
  private ProfilePageBinding(RelativeLayout rootView, AnimatedPieView pieView,
      SimpleDraweeView imageOne, SimpleDraweeView imageTwo,
      SimpleDraweeView imageThree, SimpleDraweeView imageFour,
      SimpleDraweeView imageFive, SimpleDraweeView imageSix,
      SwipeRefreshLayout refreshLayout, LinearLayout layoutOne,
      LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, LinearLayout layoutFive,
      LinearLayout layoutSix, LinearLayout layoutSeven,
      LinearLayout layoutEight, LinearLayout layoutNine,
      LinearLayout layoutTen, CustomRecyclerView recyclerOne,
      CustomRecyclerView recyclerTwo, AutoPollRecyclerView autoPollOne,
      AutoPollRecyclerView autoPollTwo, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour,
      TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight, TextView textNine, TextView textTen,
      TextView textEleven, TextView textTwelve, TextView textThirteen,
      TextView textFourteen, ScrollNestScrollView scrollView,
      TitleView titleView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.refreshLayout = refreshLayout;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
    this.layoutNine = layoutNine;
    this.layoutTen = layoutTen;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.autoPollOne = autoPollOne;
    this.autoPollTwo = autoPollTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.scrollView = scrollView;
  }

  /**
   * Returns the view given to bind; after the one-argument inflate it has no parent, so it appears
   * on screen only once the caller adds it to a hierarchy or sets it as content.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attaching; with no parent LayoutInflater creates no layout params
   * for the root, so the root's own layout width and height attributes are not applied.
   */
  public static ProfilePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  public static ProfilePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: with true, inflate would return parent rather than the
    // layout root, and bind would then cast and search from the wrong view. A non-null parent
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.profile_page, parent, false);
    if (attachToParent) {
      // addView without an index appends root after the parent's existing children; this runs
      // before bind, so a missing view throws after the tree is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, and searches rootView and its descendants, so
   * rootView itself can match an id. Example: if R.id.imageThree is absent, the pieView, imageOne
   * and imageTwo lookups pass, id still holds R.id.imageThree at the break, and the exception
   * names that id.
   */
  public static ProfilePageBinding bind(View rootView) {
    // Every required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The pie view is looked up first and is as required as the rest, so a tree holding none of
      // these ids reports R.id.pieView.
      id = R.id.pieView;
      // The null check only covers absence: a view with this id but a different class throws
      // ClassCastException here instead of the missing-view exception.
      AnimatedPieView pieView = (AnimatedPieView) rootView.findViewById(id);
      if (pieView == null) {
        break missingId;
      }

      id = R.id.imageOne;
      SimpleDraweeView imageOne = (SimpleDraweeView) rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      SimpleDraweeView imageTwo = (SimpleDraweeView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      SimpleDraweeView imageThree = (SimpleDraweeView) rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageFour;
      SimpleDraweeView imageFour = (SimpleDraweeView) rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.imageFive;
      SimpleDraweeView imageFive = (SimpleDraweeView) rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.imageSix;
      SimpleDraweeView imageSix = (SimpleDraweeView) rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.profileRefreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.profileLayoutOne;
      LinearLayout layoutOne = (LinearLayout) rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.profileLayoutTwo;
      LinearLayout layoutTwo = (LinearLayout) rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.profileLayoutThree;
      LinearLayout layoutThree = (LinearLayout) rootView.findViewById(id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.profileLayoutFour;
      LinearLayout layoutFour = (LinearLayout) rootView.findViewById(id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.profileLayoutFive;
      LinearLayout layoutFive = (LinearLayout) rootView.findViewById(id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.profileLayoutSix;
      LinearLayout layoutSix = (LinearLayout) rootView.findViewById(id);
      if (layoutSix == null) {
        break missingId;
      }

      // layoutSeven to layoutTen use unprefixed ids, unlike the six layout lookups just above.
      id = R.id.layoutSeven;
      LinearLayout layoutSeven = (LinearLayout) rootView.findViewById(id);
      if (layoutSeven == null) {
        break missingId;
      }

      id = R.id.layoutEight;
      LinearLayout layoutEight = (LinearLayout) rootView.findViewById(id);
      if (layoutEight == null) {
        break missingId;
      }

      id = R.id.layoutNine;
      LinearLayout layoutNine = (LinearLayout) rootView.findViewById(id);
      if (layoutNine == null) {
        break missingId;
      }

      id = R.id.layoutTen;
      LinearLayout layoutTen = (LinearLayout) rootView.findViewById(id);
      if (layoutTen == null) {
        break missingId;
      }

      id = R.id.profileRecyclerOne;
      CustomRecyclerView recyclerOne = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = R.id.profileRecyclerTwo;
      CustomRecyclerView recyclerTwo = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.profileAutoPollOne;
      AutoPollRecyclerView autoPollOne = (AutoPollRecyclerView) rootView.findViewById(id);
      if (autoPollOne == null) {
        break missingId;
      }

      id = R.id.profileAutoPollTwo;
      AutoPollRecyclerView autoPollTwo = (AutoPollRecyclerView) rootView.findViewById(id);
      if (autoPollTwo == null) {
        break missingId;
      }

      id = R.id.profileTextOne;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.profileTextTwo;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.profileTextThree;
      TextView textThree = (TextView) rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.profileTextFour;
      TextView textFour = (TextView) rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.profileTextFive;
      TextView textFive = (TextView) rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      // Text lookups switch to unprefixed ids here, from R.id.textSix through R.id.textFourteen.
      id = R.id.textSix;
      TextView textSix = (TextView) rootView.findViewById(id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.textSeven;
      TextView textSeven = (TextView) rootView.findViewById(id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.textEight;
      TextView textEight = (TextView) rootView.findViewById(id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.textNine;
      TextView textNine = (TextView) rootView.findViewById(id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.textTen;
      TextView textTen = (TextView) rootView.findViewById(id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.textEleven;
      TextView textEleven = (TextView) rootView.findViewById(id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.textTwelve;
      TextView textTwelve = (TextView) rootView.findViewById(id);
      if (textTwelve == null) {
        break missingId;
      }

      id = R.id.textThirteen;
      TextView textThirteen = (TextView) rootView.findViewById(id);
      if (textThirteen == null) {
        break missingId;
      }

      id = R.id.textFourteen;
      TextView textFourteen = (TextView) rootView.findViewById(id);
      if (textFourteen == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollNestScrollView scrollView = (ScrollNestScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // titleView is checked last, so it is reported only when every earlier lookup succeeded;
      // reordering these blocks changes which id a tree with several gaps reports.
      id = R.id.titleView;
      TitleView titleView = (TitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when no break fired. The RelativeLayout cast comes after all lookups, so a
      // root of the wrong type that also lacks a view reports the missing view first.
      return new ProfilePageBinding((RelativeLayout) rootView, pieView, imageOne, imageTwo,
          imageThree, imageFour, imageFive, imageSix, refreshLayout, layoutOne, layoutTwo,
          layoutThree, layoutFour, layoutFive, layoutSix, layoutSeven, layoutEight, layoutNine,
          layoutTen, recyclerOne, recyclerTwo, autoPollOne, autoPollTwo, textOne, textTwo, textThree,
          textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven,
          textTwelve, textThirteen, textFourteen, scrollView, titleView);
    }
    // Runs only after a break; getResourceName turns the integer id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
