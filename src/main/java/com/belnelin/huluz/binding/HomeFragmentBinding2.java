/*
 * Binds the home_fragment2 layout, whose root is a SwipeRefreshLayout, to typed view references.
 * inflate creates the tree and hands its root to bind, which walks a fixed list of IDs, casts each
 * found view to its declared class and throws at the first ID that is absent, so either every
 * reference is set or no binding exists. The holder never changes afterward: callers fill the
 * public fields and place the root taken from getRefreshLayout. Some looked-up views are checked
 * but not kept, so their IDs must still exist in the layout.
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

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;

/**
 * 布局视图绑定，按 ID 查找并持有子视图
 */
public final class HomeFragmentBinding2 {
    /**
     * Nine image views bound by the IDs in bind; several field names do not follow their IDs, so
     * trace a field to the layout through its lookup, not its name.
     */
    public final ImageView ivIcon1;

    public final ImageView ivIcon2;

    public final ImageView ivIcon3;

    public final ImageView ivIcon4;

    public final ImageView ivIcon5;

    public final ImageView ivIcon6;

    public final ImageView ivIcon7;

    public final ImageView ivIcon8;

    public final ImageView ivIcon9;

    /**
     * Both are set from SimpleDraweeView lookups, so the layout elements must be that class or a
     * subclass.
     */
    public final SimpleDraweeView avatarView;

    public final SimpleDraweeView bannerView;

    /**
     * Four plain LinearLayout fields; layoutAction is typed separately, and the two spare
     * LinearLayouts found in bind have no field.
     */
    public final LinearLayout layoutHeader;

    public final LinearLayout layoutBody;

    /**
     * Typed as NoDoubleClickLinearLayout so callers use it as that class without casting; the
     * layout element must match.
     */
    public final NoDoubleClickLinearLayout layoutAction;

    public final LinearLayout layoutFooter;

    public final LinearLayout layoutExtra;

    /**
     * The only child kept as a RelativeLayout.
     */
    public final RelativeLayout layoutTop;

    /**
     * tvName through tvRank are each bound from a single ID; tvRank's ID is subtitle_text_5, one
     * of the names that differ from the field.
     */
    public final TextView tvName;

    public final TextView tvLevel;

    public final TextView tvCoins;

    public final TextView tvGold;

    public final TextView tvToday;

    public final TextView tvTotal;

    public final TextView tvRank;

    /**
     * The numbered stat fields are all TextView, so swapping two in the constructor signature or
     * its call still compiles; the order must be kept by hand.
     */
    public final TextView tvStat1;

    public final TextView tvStat2;

    public final TextView tvStat3;

    public final TextView tvStat4;

    public final TextView tvStat5;

    public final TextView tvStat6;

    public final TextView tvStat7;

    public final TextView tvStat8;

    public final TextView tvStat9;

    public final TextView tvStat10;

    public final TextView tvStat11;

    public final TextView tvStat12;

    public final TextView tvStat13;

    public final TextView tvStat14;

    public final TextView tvStat15;

    public final TextView tvStat16;

    public final TextView tvStat17;

    public final TextView tvStat18;

    public final TextView tvStat19;

    public final TextView tvStat20;

    public final TextView tvStat21;

    public final TextView tvStat22;

    public final TextView tvStat23;

    public final TextView tvStat24;

    /**
     * Same object as the private refreshLayout and as the root given to bind; no lookup produces
     * it.
     */
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Found by ID like the other children, unlike the refresh root.
     */
    public final NestedScrollView scrollContent;

    /**
     * The divider and panelA through panelG are plain View, so any view class with the matching ID
     * passes, and callers needing a specific class must cast it themselves.
     */
    public final View divider;

    public final View panelA;

    public final View panelB;

    public final View panelC;

    public final View panelD;

    public final View panelE;

    public final View panelF;

    public final View panelG;

    /**
     * Backs getRefreshLayout; receives the same argument as swipeRefresh.
     */
    private final SwipeRefreshLayout refreshLayout;

    // layoutSpare、layoutSpare2、tvStatSpare、titleRoom 只做存在校验，不保存为字段
    private HomeFragmentBinding2(
            SwipeRefreshLayout refreshLayout,
            ImageView ivIcon1,
            ImageView ivIcon2,
            ImageView ivIcon3,
            ImageView ivIcon4,
            ImageView ivIcon5,
            ImageView ivIcon6,
            ImageView ivIcon7,
            ImageView ivIcon8,
            ImageView ivIcon9,
            SimpleDraweeView avatarView,
            SimpleDraweeView bannerView,
            SwipeRefreshLayout swipeRefresh,
            LinearLayout layoutSpare,
            LinearLayout layoutHeader,
            LinearLayout layoutBody,
            NoDoubleClickLinearLayout layoutAction,
            LinearLayout layoutFooter,
            LinearLayout layoutExtra,
            LinearLayout layoutSpare2,
            RelativeLayout layoutTop,
            TextView tvName,
            TextView tvLevel,
            TextView tvCoins,
            TextView tvGold,
            TextView tvToday,
            TextView tvTotal,
            TextView tvRank,
            TextView tvStat1,
            TextView tvStat2,
            TextView tvStat3,
            TextView tvStat4,
            TextView tvStat5,
            TextView tvStat6,
            TextView tvStat7,
            TextView tvStat8,
            TextView tvStat9,
            TextView tvStat10,
            TextView tvStat11,
            TextView tvStat12,
            TextView tvStatSpare,
            TextView tvStat13,
            TextView tvStat14,
            TextView tvStat15,
            TextView tvStat16,
            TextView tvStat17,
            TextView tvStat18,
            TextView tvStat19,
            TextView tvStat20,
            TextView tvStat21,
            TextView tvStat22,
            TextView tvStat23,
            TextView tvStat24,
            NestedScrollView scrollContent,
            TitleView titleRoom,
            View divider,
            View panelA,
            View panelB,
            View panelC,
            View panelD,
            View panelE,
            View panelF,
            View panelG) {
        // Only assignment happens here; every null check and cast was done in bind before the
        // call, which is the sole caller of this private constructor.
        this.refreshLayout = refreshLayout;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.ivIcon5 = ivIcon5;
        this.ivIcon6 = ivIcon6;
        this.ivIcon7 = ivIcon7;
        this.ivIcon8 = ivIcon8;
        this.ivIcon9 = ivIcon9;
        this.avatarView = avatarView;
        this.bannerView = bannerView;
        this.swipeRefresh = swipeRefresh;
        this.layoutHeader = layoutHeader;
        this.layoutBody = layoutBody;
        this.layoutAction = layoutAction;
        this.layoutFooter = layoutFooter;
        this.layoutExtra = layoutExtra;
        this.layoutTop = layoutTop;
        this.tvName = tvName;
        this.tvLevel = tvLevel;
        this.tvCoins = tvCoins;
        this.tvGold = tvGold;
        this.tvToday = tvToday;
        this.tvTotal = tvTotal;
        this.tvRank = tvRank;
        this.tvStat1 = tvStat1;
        this.tvStat2 = tvStat2;
        this.tvStat3 = tvStat3;
        this.tvStat4 = tvStat4;
        this.tvStat5 = tvStat5;
        this.tvStat6 = tvStat6;
        this.tvStat7 = tvStat7;
        this.tvStat8 = tvStat8;
        this.tvStat9 = tvStat9;
        this.tvStat10 = tvStat10;
        this.tvStat11 = tvStat11;
        this.tvStat12 = tvStat12;
        this.tvStat13 = tvStat13;
        this.tvStat14 = tvStat14;
        this.tvStat15 = tvStat15;
        this.tvStat16 = tvStat16;
        this.tvStat17 = tvStat17;
        this.tvStat18 = tvStat18;
        this.tvStat19 = tvStat19;
        this.tvStat20 = tvStat20;
        this.tvStat21 = tvStat21;
        this.tvStat22 = tvStat22;
        this.tvStat23 = tvStat23;
        this.tvStat24 = tvStat24;
        this.scrollContent = scrollContent;
        this.divider = divider;
        this.panelA = panelA;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.panelE = panelE;
        this.panelF = panelF;
        this.panelG = panelG;
    }

    /**
     * Returns the root given to bind; callers that inflated without attaching use it to place the
     * tree.
     */
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Each block sets viewId before the lookup so that, on failure, the same ID is turned into its
     * resource name for the message, in package:id/entry form, ending in id/panel_g if panel_g is
     * absent. Lookups run top to bottom and stop at the first failure, so only the earliest absent
     * view is reported even if several are gone.
     */
    public static HomeFragmentBinding2 bind(View rootView) {
        int viewId;

        // A view with this ID but another class makes the implicit cast on assignment throw
        // ClassCastException rather than give null.
        viewId = R.id.banner_image_2;
        ImageView ivIcon1 = rootView.findViewById(viewId);
        if (ivIcon1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // An ImageView subclass passes the cast; any other class with this ID fails, and the null
        // check below is never reached.
        viewId = R.id.cover_image_2;
        ImageView ivIcon2 = rootView.findViewById(viewId);
        if (ivIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.poster_image;
        ImageView ivIcon3 = rootView.findViewById(viewId);
        if (ivIcon3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.iv_icon4;
        ImageView ivIcon4 = rootView.findViewById(viewId);
        if (ivIcon4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.iv_icon5;
        ImageView ivIcon5 = rootView.findViewById(viewId);
        if (ivIcon5 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.iv_icon6;
        ImageView ivIcon6 = rootView.findViewById(viewId);
        if (ivIcon6 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.iv_icon7;
        ImageView ivIcon7 = rootView.findViewById(viewId);
        if (ivIcon7 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // thumb_image feeds ivIcon8 while its neighbours use iv_iconN IDs; the index in the field
        // name does not come from the ID.
        viewId = R.id.thumb_image;
        ImageView ivIcon8 = rootView.findViewById(viewId);
        if (ivIcon8 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.iv_icon9;
        ImageView ivIcon9 = rootView.findViewById(viewId);
        if (ivIcon9 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // From here the found views must be SimpleDraweeView; a plain ImageView with this ID fails
        // this cast.
        viewId = R.id.avatar_view;
        SimpleDraweeView avatarView = rootView.findViewById(viewId);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // banner_view is bound as a drawee view; banner_image_2 above is a separate ID bound as an
        // ImageView.
        viewId = R.id.banner_view;
        SimpleDraweeView bannerView = rootView.findViewById(viewId);
        if (bannerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // No lookup or null check: the root itself is the refresh view, cast directly. If the
        // layout's top element is another class this throws ClassCastException, but only after the
        // eleven lookups above have succeeded.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

        // Removing layout_spare from the XML makes bind throw here, even though the binding
        // exposes no field for it.
        viewId = R.id.layout_spare;
        LinearLayout layoutSpare = rootView.findViewById(viewId);
        if (layoutSpare == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Header, body, footer and extra are cast to LinearLayout; the action container among them
        // is cast to its own class.
        viewId = R.id.layout_header_2;
        LinearLayout layoutHeader = rootView.findViewById(viewId);
        if (layoutHeader == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.layout_body_2;
        LinearLayout layoutBody = rootView.findViewById(viewId);
        if (layoutBody == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.layout_action_2;
        // A plain LinearLayout with this ID fails with ClassCastException, since the local is
        // NoDoubleClickLinearLayout.
        NoDoubleClickLinearLayout layoutAction = rootView.findViewById(viewId);
        if (layoutAction == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.layout_footer_2;
        LinearLayout layoutFooter = rootView.findViewById(viewId);
        if (layoutFooter == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.layout_extra_2;
        LinearLayout layoutExtra = rootView.findViewById(viewId);
        if (layoutExtra == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Stored nowhere: the view with ID right_layout_3 becomes the argument layoutSpare2, so
        // this ID is required only for the check.
        viewId = R.id.right_layout_3;
        LinearLayout layoutSpare2 = rootView.findViewById(viewId);
        if (layoutSpare2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Cast to RelativeLayout; if layout_top_2 becomes another view class, bind fails here.
        viewId = R.id.layout_top_2;
        RelativeLayout layoutTop = rootView.findViewById(viewId);
        if (layoutTop == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // From here to tvStat24 every lookup is a TextView; one absent ID among them ends bind
        // before any later view is checked.
        viewId = R.id.tv_name_2;
        TextView tvName = rootView.findViewById(viewId);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_level_2;
        TextView tvLevel = rootView.findViewById(viewId);
        if (tvLevel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_coins;
        TextView tvCoins = rootView.findViewById(viewId);
        if (tvCoins == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_gold;
        TextView tvGold = rootView.findViewById(viewId);
        if (tvGold == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_today_2;
        TextView tvToday = rootView.findViewById(viewId);
        if (tvToday == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_total_2;
        TextView tvTotal = rootView.findViewById(viewId);
        if (tvTotal == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // subtitle_text_5 feeds tvRank; the field name gives no hint of this ID.
        viewId = R.id.subtitle_text_5;
        TextView tvRank = rootView.findViewById(viewId);
        if (tvRank == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // tvStat1 to tvStat3 come from IDs outside the tv_stat numbering, as do tvStat12, tvStat13
        // and tvStat23; the rest use tv_statN.
        viewId = R.id.desc_text_3;
        TextView tvStat1 = rootView.findViewById(viewId);
        if (tvStat1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.rating_text;
        TextView tvStat2 = rootView.findViewById(viewId);
        if (tvStat2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.more_text;
        TextView tvStat3 = rootView.findViewById(viewId);
        if (tvStat3 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // tv_stat4 through tv_stat11 match the field numbers.
        viewId = R.id.tv_stat4;
        TextView tvStat4 = rootView.findViewById(viewId);
        if (tvStat4 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat5;
        TextView tvStat5 = rootView.findViewById(viewId);
        if (tvStat5 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat6;
        TextView tvStat6 = rootView.findViewById(viewId);
        if (tvStat6 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat7;
        TextView tvStat7 = rootView.findViewById(viewId);
        if (tvStat7 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat8;
        TextView tvStat8 = rootView.findViewById(viewId);
        if (tvStat8 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat9;
        TextView tvStat9 = rootView.findViewById(viewId);
        if (tvStat9 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat10;
        TextView tvStat10 = rootView.findViewById(viewId);
        if (tvStat10 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat11;
        TextView tvStat11 = rootView.findViewById(viewId);
        if (tvStat11 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // nickname feeds tvStat12, breaking the tv_statN pattern again.
        viewId = R.id.nickname;
        TextView tvStat12 = rootView.findViewById(viewId);
        if (tvStat12 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Checked but unkept, and placed between tvStat12 and tvStat13 in the constructor's
        // argument list, so the call at the end must pass it in that exact slot.
        viewId = R.id.tv_stat_spare;
        TextView tvStatSpare = rootView.findViewById(viewId);
        if (tvStatSpare == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // time_text_3 feeds tvStat13; the following IDs return to tv_statN.
        viewId = R.id.time_text_3;
        TextView tvStat13 = rootView.findViewById(viewId);
        if (tvStat13 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat14;
        TextView tvStat14 = rootView.findViewById(viewId);
        if (tvStat14 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat15;
        TextView tvStat15 = rootView.findViewById(viewId);
        if (tvStat15 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat16;
        TextView tvStat16 = rootView.findViewById(viewId);
        if (tvStat16 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat17;
        TextView tvStat17 = rootView.findViewById(viewId);
        if (tvStat17 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat18;
        TextView tvStat18 = rootView.findViewById(viewId);
        if (tvStat18 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat19;
        TextView tvStat19 = rootView.findViewById(viewId);
        if (tvStat19 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat20;
        TextView tvStat20 = rootView.findViewById(viewId);
        if (tvStat20 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat21;
        TextView tvStat21 = rootView.findViewById(viewId);
        if (tvStat21 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.tv_stat22;
        TextView tvStat22 = rootView.findViewById(viewId);
        if (tvStat22 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // star_level feeds tvStat23, between tv_stat22 and tv_stat24.
        viewId = R.id.star_level;
        TextView tvStat23 = rootView.findViewById(viewId);
        if (tvStat23 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Last TextView lookup; after it come the scroll view, the title view and the plain View
        // checks.
        viewId = R.id.tv_stat24;
        TextView tvStat24 = rootView.findViewById(viewId);
        if (tvStat24 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Support-library NestedScrollView; if the XML switches to another scroll class the cast
        // throws here.
        viewId = R.id.scroll_view_4;
        NestedScrollView scrollContent = rootView.findViewById(viewId);
        if (scrollContent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Must be TitleView from the comm_dealer widget package; bind checks its class and
        // presence but keeps no reference.
        viewId = R.id.title_view_2;
        TitleView titleRoom = rootView.findViewById(viewId);
        if (titleRoom == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Typed as View, so only presence is enforced for the divider and the panels below.
        viewId = R.id.divider_2;
        View divider = rootView.findViewById(viewId);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The seven panel lookups differ only in ID; each one fails the whole bind if its ID is
        // absent.
        viewId = R.id.panel_a;
        View panelA = rootView.findViewById(viewId);
        if (panelA == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.panel_b;
        View panelB = rootView.findViewById(viewId);
        if (panelB == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.panel_c;
        View panelC = rootView.findViewById(viewId);
        if (panelC == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.panel_d;
        View panelD = rootView.findViewById(viewId);
        if (panelD == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.panel_e;
        View panelE = rootView.findViewById(viewId);
        if (panelE == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.panel_f;
        View panelF = rootView.findViewById(viewId);
        if (panelF == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Last lookup; reaching the constructor call means every required ID was found.
        viewId = R.id.panel_g;
        View panelG = rootView.findViewById(viewId);
        if (panelG == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Arguments are positional and mostly share types, so they must follow the constructor's
        // parameter order exactly; swipeRefresh goes both first, as refreshLayout, and thirteenth,
        // as the public swipeRefresh field. Since every check has passed by now, construction
        // itself cannot fail on an absent view.
        return new HomeFragmentBinding2(swipeRefresh, ivIcon1, ivIcon2, ivIcon3, ivIcon4,
                ivIcon5, ivIcon6, ivIcon7, ivIcon8, ivIcon9, avatarView, bannerView, swipeRefresh,
                layoutSpare, layoutHeader, layoutBody, layoutAction, layoutFooter, layoutExtra, layoutSpare2, layoutTop,
                tvName, tvLevel, tvCoins, tvGold, tvToday, tvTotal, tvRank, tvStat1,
                tvStat2, tvStat3, tvStat4, tvStat5, tvStat6, tvStat7, tvStat8, tvStat9,
                tvStat10, tvStat11, tvStat12, tvStatSpare, tvStat13, tvStat14, tvStat15, tvStat16, tvStat17, tvStat18, tvStat19, tvStat20,
                tvStat21, tvStat22, tvStat23, tvStat24, scrollContent, titleRoom,
                divider, panelA, panelB, panelC, panelD, panelE, panelF, panelG);
    }

    /**
     * Creates an unattached tree with no parent, so the root's layout_ attributes produce no
     * LayoutParams until it is added somewhere.
     */
    public static HomeFragmentBinding2 inflate(LayoutInflater inflater) {
        // Delegates with attachToParent false, so the null parent is never used by addView.
        return inflate(inflater, null, false);
    }

    public static HomeFragmentBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams for the root from its layout_
        // attributes; inflation never attaches it, so the view is unattached when the choice below
        // is made, and bind sees the same tree either way.
        View view = inflater.inflate(R.layout.home_fragment2, parent, false);
        // Appends the root as the parent's last child before binding; parent must be non-null
        // here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
