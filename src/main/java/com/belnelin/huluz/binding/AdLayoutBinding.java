/*
 * Wraps an inflated ad layout so callers reach its ad container, image, icon and text views
 * through typed fields instead of repeated lookups. Both inflate overloads build the view from the
 * ad_layout resource and hand it to bind; a caller can also pass an existing view straight to
 * bind. bind resolves each required id under the given root in a fixed order and stops at the
 * first one that is absent. A binding object is therefore only ever built once every lookup has
 * returned a view.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.tz.sdk.core.ui.ADContainer;

public final class AdLayoutBinding {
    /**
     * Private and exposed only through getRoot, so callers cannot replace the root reference.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ADContainer adContainer;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView adDesc;

    @NonNull
    public final TextView adTitle;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView actionText;

    private AdLayoutBinding(@NonNull LinearLayout rootView, @NonNull ADContainer nativeUnifiedAdView,
                            @NonNull SimpleDraweeView adImg, @NonNull ImageView adIcon,
                            @NonNull LinearLayout flyContent,
                            @NonNull TextView adDesc, @NonNull TextView adTitle,
                            @NonNull TextView desc, @NonNull TextView priceText,
                            @NonNull TextView tagText, @NonNull TextView actionText) {
        this.rootView = rootView;
        this.adContainer = nativeUnifiedAdView;
        this.image = adImg;
        this.icon = adIcon;
        this.adDesc = adDesc;
        this.adTitle = adTitle;
        this.desc = desc;
        this.priceText = priceText;
        this.tagText = tagText;
        this.actionText = actionText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the view itself. A non-null parent still
        // supplies layout params for the root. The returned view is the inflated root, not the
        // parent, which bind needs.
        View view = inflater.inflate(R.layout.ad_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AdLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names exactly the view that
        // was missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path
        // below; the block otherwise ends only by returning.
        missingId:
        {
            // findViewById checks the root itself and then its descendants, so an id placed on the
            // root view would also match.
            id = R.id.ad_container;
            ADContainer nativeUnifiedAdView = rootView.findViewById(id);
            if (nativeUnifiedAdView == null) {
                break missingId;
            }

            id = R.id.image_3;
            SimpleDraweeView srcImg = rootView.findViewById(id);
            if (srcImg == null) {
                break missingId;
            }

            id = R.id.icon_2;
            ImageView srcLogo = rootView.findViewById(id);
            if (srcLogo == null) {
                break missingId;
            }

            id = R.id.extra;
            LinearLayout flyContent = rootView.findViewById(id);
            if (flyContent == null) {
                break missingId;
            }

            id = R.id.tv_ad_des;
            TextView adDesc = rootView.findViewById(id);
            if (adDesc == null) {
                break missingId;
            }

            id = R.id.tv_ad_title;
            TextView adTitle = rootView.findViewById(id);
            if (adTitle == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.price_text_3;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.subtitle_2;
            TextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.action_text_3;
            TextView actionText = rootView.findViewById(id);
            if (actionText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when every lookup
            // succeeded.
            return new AdLayoutBinding((LinearLayout) rootView, nativeUnifiedAdView,
                    srcImg, srcLogo, flyContent, adDesc, adTitle, desc,
                    priceText, tagText, actionText);
        }
        // getResourceName yields the package, type and entry. For example, if tv_ad_title is
        // absent, id still holds R.id.tv_ad_title and the message ends with id/tv_ad_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
