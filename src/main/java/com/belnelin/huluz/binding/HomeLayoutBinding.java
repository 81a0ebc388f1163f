/*
 * Binds the home_layout view tree, whose root is a RelativeLayout, to typed final fields so screen
 * code can reach each section directly. inflate creates the tree, optionally attaches it to a
 * parent, and delegates to bind. bind looks up every required id in one fixed sequence: the ad
 * frames and images, the section containers, the scroll and refresh containers, the text views,
 * the title view and the flipper. It either builds the binding or throws a NullPointerException
 * naming the first absent id. Two views are required and verified but not stored, so the set of
 * checked ids is larger than the set of fields.
 */
package com.belnelin.huluz.binding;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.newlottery.customview.NewLotteryView;
import com.belnelin.huluz.widget.NoDoubleClickFrameLayout;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

/**
 * Binding class for layout
 * res/layout/home_layout.xml
 */
public final class HomeLayoutBinding {
    /**
     * Set once from the view given to bind. getRoot returns it so the caller can attach it or set
     * it as content.
     */
    private final RelativeLayout rootView;

    /**
     * flAdLayout and flVideo share the NoDoubleClickFrameLayout type, which bind enforces through
     * the generic findViewById cast. A plain FrameLayout under either id would throw
     * ClassCastException.
     */
    public final NoDoubleClickFrameLayout flAdLayout;

    public final NoDoubleClickFrameLayout flVideo;

    public final ImageView adImageBottom;

    public final ImageView adImageMiddle;

    public final ImageView adImageTop;

    public final NoDoubleClickLinearLayout headerAdSection;

    public final LinearLayout horizontalGallerySection;

    public final LinearLayout listSingleSection;

    public final LinearLayout middleAdSection;

    public final LinearLayout rlHeader;

    public final LinearLayout contentSection;

    public final LinearLayout layoutLeft;

    public final LinearLayout bottomSection;

    /**
     * Custom view class from another package. Its own setup runs during inflation, before bind
     * sees it.
     */
    public final NewLotteryView lotteryView;

    /**
     * The scroll container and the refresh container below are both support-library classes. The
     * layout must declare those exact classes, or their subclasses, for the typed lookup to
     * succeed.
     */
    public final NestedScrollView nsvContent;

    public final RelativeLayout extraSubText;

    public final SimpleDraweeView icon;

    public final SwipeRefreshLayout srlContent;

    public final TextView extraText;

    public final TextView footerText;

    public final TextView imageCount2;

    public final TextView imageCount3;

    public final TextView tvNotGin;

    public final TextView tvNotGin2;

    public final TextView tvNotGin3;

    public final TitleView llHead;

    public final ViewFlipper vfNotice;

    // bottomAdSection and tvMoreInfo must be present in the layout but are not kept
    private HomeLayoutBinding(
            RelativeLayout rootView,
            NoDoubleClickFrameLayout flAdLayout,
            NoDoubleClickFrameLayout flVideo,
            ImageView adImageBottom,
            ImageView adImageMiddle,
            ImageView adImageTop,
            NoDoubleClickLinearLayout headerAdSection,
            LinearLayout horizontalGallerySection,
            LinearLayout listSingleSection,
            LinearLayout middleAdSection,
            LinearLayout rlHeader,
            LinearLayout contentSection,
            LinearLayout layoutLeft,
            LinearLayout bottomSection,
            NewLotteryView lotteryView,
            NestedScrollView nsvContent,
            RelativeLayout bottomAdSection,
            RelativeLayout extraSubText,
            SimpleDraweeView icon,
            SwipeRefreshLayout srlContent,
            TextView extraText,
            TextView footerText,
            TextView imageCount2,
            TextView imageCount3,
            TextView tvMoreInfo,
            TextView tvNotGin,
            TextView tvNotGin2,
            TextView tvNotGin3,
            TitleView llHead,
            ViewFlipper vfNotice) {
        this.rootView = rootView;
        this.flAdLayout = flAdLayout;
        this.flVideo = flVideo;
        this.adImageBottom = adImageBottom;
        this.adImageMiddle = adImageMiddle;
        this.adImageTop = adImageTop;
        this.headerAdSection = headerAdSection;
        this.horizontalGallerySection = horizontalGallerySection;
        this.listSingleSection = listSingleSection;
        this.middleAdSection = middleAdSection;
        this.rlHeader = rlHeader;
        this.contentSection = contentSection;
        this.layoutLeft = layoutLeft;
        this.bottomSection = bottomSection;
        this.lotteryView = lotteryView;
        this.nsvContent = nsvContent;
        this.extraSubText = extraSubText;
        this.icon = icon;
        this.srlContent = srlContent;
        this.extraText = extraText;
        this.footerText = footerText;
        this.imageCount2 = imageCount2;
        this.imageCount3 = imageCount3;
        this.tvNotGin = tvNotGin;
        this.tvNotGin2 = tvNotGin2;
        this.tvNotGin3 = tvNotGin3;
        this.llHead = llHead;
        this.vfNotice = vfNotice;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attachment. The root's layout_ attributes are not
     * resolved against any container until the caller adds getRoot() somewhere.
     */
    public static HomeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the inflated root rather than the
        // parent. bind must start from that root. Attaching is then done by hand when requested,
        // and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.home_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run strictly in the order written, and the first missing one wins. If fl_video and
     * vf_notice were both absent, the message would name fl_video, because its check comes
     * earlier. findViewById also matches rootView itself and returns the first match in the tree
     * for a repeated id.
     */
    public static HomeLayoutBinding bind(View rootView) {
        int id;
        // Every lookup assigns id first, so breaking out of this block carries the failing id to
        // the error path below. Normal completion returns from inside the block and never reaches
        // that path.
        missingId: {
            id = R.id.fl_ad_layout;
            NoDoubleClickFrameLayout
                    flAdLayout =
                    rootView.findViewById(id);
            if (flAdLayout == null) {
                break missingId;
            }

            id = R.id.fl_video;
            NoDoubleClickFrameLayout flVideo = rootView.findViewById(id);
            if (flVideo == null) {
                break missingId;
            }

            // Three separate ImageView ids, bottom, middle and top, are each required. Removing
            // any one from the layout makes bind throw.
            id = R.id.ad_image_bottom;
            ImageView adImageBottom = rootView.findViewById(id);
            if (adImageBottom == null) {
                break missingId;
            }

            id = R.id.ad_image_middle;
            ImageView adImageMiddle = rootView.findViewById(id);
            if (adImageMiddle == null) {
                break missingId;
            }

            id = R.id.ad_image_top;
            ImageView adImageTop = rootView.findViewById(id);
            if (adImageTop == null) {
                break missingId;
            }

            // This section is typed as NoDoubleClickLinearLayout, while the other section
            // containers below are plain LinearLayouts. Swapping the classes in the layout breaks
            // the typed lookup.
            id = R.id.header_ad_section;
            NoDoubleClickLinearLayout
                    headerAdSection = rootView.findViewById(id);
            if (headerAdSection == null) {
                break missingId;
            }

            id = R.id.horizontal_gallery_section;
            LinearLayout horizontalGallerySection = rootView.findViewById(id);
            if (horizontalGallerySection == null) {
                break missingId;
            }

            id = R.id.list_single_section;
            LinearLayout listSingleSection = rootView.findViewById(id);
            if (listSingleSection == null) {
                break missingId;
            }

            id = R.id.middle_ad_section;
            LinearLayout middleAdSection = rootView.findViewById(id);
            if (middleAdSection == null) {
                break missingId;
            }

            id = R.id.rl_header;
            LinearLayout rlHeader = rootView.findViewById(id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.content_section;
            LinearLayout contentSection = rootView.findViewById(id);
            if (contentSection == null) {
                break missingId;
            }

            id = R.id.layout_left;
            LinearLayout layoutLeft = rootView.findViewById(id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.bottom_section;
            LinearLayout bottomSection = rootView.findViewById(id);
            if (bottomSection == null) {
                break missingId;
            }

            id = R.id.lottery_view;
            NewLotteryView lotteryView =
                    rootView.findViewById(id);
            if (lotteryView == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = rootView.findViewById(id);
            if (nsvContent == null) {
                break missingId;
            }

            // bottom_ad_section is verified here and passed to the constructor, which does not
            // keep it. Callers cannot reach it through this binding, but its absence still fails
            // bind.
            id = R.id.bottom_ad_section;
            RelativeLayout bottomAdSection =
                    rootView.findViewById(id);
            if (bottomAdSection == null) {
                break missingId;
            }

            id = R.id.extra_sub_text;
            RelativeLayout extraSubText = rootView.findViewById(id);
            if (extraSubText == null) {
                break missingId;
            }

            id = R.id.icon;
            SimpleDraweeView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.srl_content;
            SwipeRefreshLayout srlContent =
                    rootView.findViewById(id);
            if (srlContent == null) {
                break missingId;
            }

            id = R.id.extra_text;
            TextView extraText = rootView.findViewById(id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = rootView.findViewById(id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.image_count_2;
            TextView imageCount2 = rootView.findViewById(id);
            if (imageCount2 == null) {
                break missingId;
            }

            id = R.id.image_count_3;
            TextView imageCount3 = rootView.findViewById(id);
            if (imageCount3 == null) {
                break missingId;
            }

            // tv_more_info is treated like bottom_ad_section: it is required and null-checked but
            // never stored in a field.
            id = R.id.tv_more_info;
            TextView tvMoreInfo = rootView.findViewById(id);
            if (tvMoreInfo == null) {
                break missingId;
            }

            // tv_not_gin, tv_not_gin_2 and tv_not_gin_3 are distinct ids, each checked on its own.
            // They map to the fields tvNotGin, tvNotGin2 and tvNotGin3.
            id = R.id.tv_not_gin;
            TextView tvNotGin = rootView.findViewById(id);
            if (tvNotGin == null) {
                break missingId;
            }

            id = R.id.tv_not_gin_2;
            TextView tvNotGin2 = rootView.findViewById(id);
            if (tvNotGin2 == null) {
                break missingId;
            }

            id = R.id.tv_not_gin_3;
            TextView tvNotGin3 = rootView.findViewById(id);
            if (tvNotGin3 == null) {
                break missingId;
            }

            // The title view comes from the comm_dealer widget package. The lookup still only
            // requires a view of that class under ll_head.
            id = R.id.ll_head;
            TitleView
                    llHead =
                    rootView.findViewById(id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.vf_notice;
            ViewFlipper vfNotice = rootView.findViewById(id);
            if (vfNotice == null) {
                break missingId;
            }

            // The root is cast only after all thirty lookups pass, so a non-RelativeLayout root
            // throws ClassCastException at this point instead of reporting a missing id.
            return new HomeLayoutBinding((RelativeLayout) rootView,
                    flAdLayout,
                    flVideo,
                    adImageBottom,
                    adImageMiddle,
                    adImageTop,
                    headerAdSection,
                    horizontalGallerySection,
                    listSingleSection,
                    middleAdSection,
                    rlHeader,
                    contentSection,
                    layoutLeft,
                    bottomSection,
                    lotteryView,
                    nsvContent,
                    bottomAdSection,
                    extraSubText,
                    icon,
                    srlContent,
                    extraText,
                    footerText,
                    imageCount2,
                    imageCount3,
                    tvMoreInfo,
                    tvNotGin,
                    tvNotGin2,
                    tvNotGin3,
                    llHead,
                    vfNotice);
        }
        // getResourceName gives the package:type/entry form of the stored id. The exception text
        // then shows a readable name such as one ending in id/vf_notice, rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
