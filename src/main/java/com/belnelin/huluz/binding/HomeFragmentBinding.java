/*
 * Binds the home_fragment layout: banners, icons, containers, a scroll view, a list with
 * pull-to-refresh, many text views and a title bar. inflate creates the tree and passes its root
 * to bind, which makes 35 lookups in a fixed order. The first lookup that returns null aborts the
 * chain, and its id is turned into a readable resource name for the exception. When all succeed,
 * the RelativeLayout root and every child go into a single constructor call. The instance only
 * stores these final references and does no further work, so callers use its fields directly for
 * the life of that view tree.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.widget.textview.DinTextView;
import com.belnelin.huluz.widget.NoDoubleClickButton;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

public final class HomeFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Three fields share the VerticalBannerView type but come from the distinct ids banner_bottom,
   * banner_top and vertical_banner.
   */
  @NonNull
  public final VerticalBannerView bannerBottom;

  @NonNull
  public final VerticalBannerView bannerTop;

  @NonNull
  public final NoDoubleClickButton button;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Bound from the id banner_image_3, not from an id containing "logo".
   */
  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Both this and clickableContainer are NoDoubleClickLinearLayout. bind casts them under that
   * type, so the layout must declare that class for these ids.
   */
  @NonNull
  public final NoDoubleClickLinearLayout bottomContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final NoDoubleClickLinearLayout clickableContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  /**
   * Bound from title_text_9; the layout must use DinTextView there, not a plain TextView.
   */
  @NonNull
  public final DinTextView priceText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  /**
   * Bound from title_text_12.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  /**
   * Bound from amount_text.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final VerticalBannerView verticalBanner;

  /**
   * Receives exactly the values bind found, in bind's lookup order; bind calls this only once all
   * 35 are non-null.
   */
  private HomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalBannerView bannerBottom, @NonNull VerticalBannerView bannerTop,
      @NonNull NoDoubleClickButton button, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ImageView closeIcon, @NonNull ImageView logoIcon,
      @NonNull ImageView badgeIcon, @NonNull LinearLayout headerContainer,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout centerContainer,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout tagContainer,
      @NonNull LinearLayout footerContainer, @NonNull NoDoubleClickLinearLayout bottomContainer,
      @NonNull LinearLayout actionContainer,
      @NonNull NoDoubleClickLinearLayout clickableContainer, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceLabel,
      @NonNull TextView originalPriceText, @NonNull TextView discountText,
      @NonNull DinTextView priceText, @NonNull TextView counterText, @NonNull TextView countText,
      @NonNull TextView timeText, @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView hintText, @NonNull TextView footerText, @NonNull TitleView titleView,
      @NonNull VerticalBannerView verticalBanner) {
    this.rootView = rootView;
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.button = button;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.logoIcon = logoIcon;
    this.badgeIcon = badgeIcon;
    this.headerContainer = headerContainer;
    this.leftContainer = leftContainer;
    this.centerContainer = centerContainer;
    this.infoContainer = infoContainer;
    this.tagContainer = tagContainer;
    this.footerContainer = footerContainer;
    this.bottomContainer = bottomContainer;
    this.actionContainer = actionContainer;
    this.clickableContainer = clickableContainer;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceLabel = priceLabel;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.priceText = priceText;
    this.counterText = counterText;
    this.countText = countText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.titleView = titleView;
    this.verticalBanner = verticalBanner;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater uses parent only for layout params. The
    // manual addView then runs only when attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Each findViewById result is assigned to a typed local, which casts it implicitly. A view
      // present under the right id but of another class throws ClassCastException, not the
      // missing-view exception.
      id = R.id.banner_bottom;
      VerticalBannerView bannerBottom = rootView.findViewById(id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.banner_top;
      VerticalBannerView bannerTop = rootView.findViewById(id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.button;
      NoDoubleClickButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.left_icon_2;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon_2;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.close_icon_5;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // logoIcon comes from banner_image_3; renaming the field leaves this lookup unchanged.
      id = R.id.banner_image_3;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.left_container_2;
      LinearLayout leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.center_container;
      LinearLayout centerContainer = rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = rootView.findViewById(id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = rootView.findViewById(id);
      if (footerContainer == null) {
        break missingId;
      }

      // bottom_container_2 and clickable_container must both resolve to NoDoubleClickLinearLayout,
      // or the assignments fail on the cast.
      id = R.id.bottom_container_2;
      NoDoubleClickLinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = rootView.findViewById(id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.clickable_container;
      NoDoubleClickLinearLayout clickableContainer = rootView.findViewById(id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view_2;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_5;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is looked up as a child, refresh_layout_3, not taken from the root.
      id = R.id.refresh_layout_3;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      // The lookup for priceText uses title_text_9, and the assignment needs that view to be a
      // DinTextView.
      id = R.id.title_text_9;
      DinTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.count_text_3;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text_2;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // statusText is read from title_text_12 and footerText, two steps on, from amount_text.
      id = R.id.title_text_12;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.hint_text_2;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.title_view_2;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // vertical_banner is the last required id. If it alone is absent, all 34 earlier lookups
      // still run before the break.
      id = R.id.vertical_banner;
      VerticalBannerView verticalBanner = rootView.findViewById(id);
      if (verticalBanner == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's top element is
      // another type.
      return new HomeFragmentBinding((RelativeLayout) rootView, bannerBottom, bannerTop, button,
          leftIcon, rightIcon, closeIcon, logoIcon, badgeIcon, headerContainer, leftContainer,
          centerContainer, infoContainer, tagContainer, footerContainer, bottomContainer,
          actionContainer, clickableContainer, scrollView, recyclerView, refreshLayout, titleText,
          subtitleText, priceLabel, originalPriceText, discountText, priceText, counterText,
          countText, timeText, dateText, statusText, hintText, footerText, titleView,
          verticalBanner);
    }
    // The message names the first absent id found in lookup order. With banner_top and button both
    // missing, for example, only banner_top appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
