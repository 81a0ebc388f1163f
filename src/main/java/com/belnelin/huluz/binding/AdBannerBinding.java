/*
 * Gives typed access to the views of the ad_banner layout, so callers skip repeated lookups.
 * inflate builds the view tree and passes its root to bind. bind finds each required child by id,
 * throws if one is absent, and otherwise wraps the root and children in a new instance. Every
 * reference is final and set once in the constructor, so a binding stays tied to the tree it was
 * built from.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.tz.sdk.core.ui.ADContainer;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class AdBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ADContainer adContainer;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final NoDoubleClickTextView buttonText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView extraText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private AdBannerBinding(@NonNull LinearLayout rootView, @NonNull ADContainer adContainer,
      @NonNull SimpleDraweeView avatarImage, @NonNull NoDoubleClickTextView buttonText,
      @NonNull TextView leftText, @NonNull TextView titleText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.avatarImage = avatarImage;
    this.buttonText = buttonText;
    this.titleText = titleText;
    this.extraText = extraText;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent's layout params to the
    // root without adding it. The add happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.ad_container;
      ADContainer adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image_3;
      SimpleDraweeView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      NoDoubleClickTextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extra_text_3;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; a missing
      // child never gets this far.
      return new AdBannerBinding((LinearLayout) rootView, adContainer, avatarImage, buttonText,
          leftText, titleText, extraText);
    }
    // getResourceName turns the numeric id into its package:type/entry form. If only tv_btn is
    // absent, for example, the message ends in id/tv_btn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
