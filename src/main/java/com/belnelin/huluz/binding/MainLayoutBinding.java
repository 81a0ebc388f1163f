/*
 * Binds main_layout, whose root is a RelativeLayout, to a holder of its drag views, nested
 * layouts, refresh layout, recycler views, text views, close image and pager. The inflate methods
 * inflate the layout and pass the root to bind, and bind can also take a root the caller already
 * has. bind resolves every child id in a fixed order and stops at the first one that is absent.
 * The private constructor stores the found views, so callers read the public fields only after
 * bind returns. Nothing here sets content, adapters or listeners; the holder only locates views.
 */
package com.belnelin.huluz.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.belnelin.huluz.widget.ViewPagerStop;

public final class MainLayoutBinding {
    private final RelativeLayout rootView;

    /**
     * dragView1 through dragView3 come from drag_view1 through drag_view3, and dragView4 comes
     * from drag_view4. The lookup for dragView4 runs later in bind, after overlay_layout.
     */
    public final MyDragView1 dragView1;

    public final MyDragView1 dragView2;

    public final MyDragView1 dragView3;

    public final ImageView imageView;

    /**
     * refresh_layout_2 is the same id that DetailLayoutBinding binds. Each lookup searches only
     * the root passed to bind, so the two layouts stay separate.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * firstLayout through seventhLayout come from first_layout through seventh_layout.
     */
    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final LinearLayout fourthLayout;

    public final LinearLayout fifthLayout;

    public final LinearLayout sixthLayout;

    public final LinearLayout seventhLayout;

    /**
     * Unlike the other numbered layouts, this one comes from the right_layout_3 id.
     */
    public final LinearLayout eighthLayout;

    /**
     * This is a RelativeLayout found inside the root, not the root itself.
     */
    public final RelativeLayout overlayLayout;

    public final MyDragView1 dragView4;

    /**
     * This comes from content_layout_5 and is a separate RelativeLayout from the one that getRoot
     * returns.
     */
    public final RelativeLayout contentLayout;

    /**
     * The two recycler views come from recycler_view1 and recycler_view2. Adapters and layout
     * managers must be set by the caller before they show items.
     */
    public final RecyclerView recyclerView1;

    public final RecyclerView recyclerView2;

    /**
     * textView1 through textView6, textView8 and textView9 use matching text_view ids, but
     * textView7 comes from action_text_3.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * The action_text_3 id is also read by ItemTitleBinding, as its subtitleText. Here it is
     * resolved within main_layout's root.
     */
    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final View divider;

    public final ImageView closeImage;

    /**
     * This is the ViewPagerStop found under view_pager_3, the last id that bind checks.
     */
    public final ViewPagerStop viewPager;

    /**
     * Only bind calls this constructor, and only once every lookup has produced a view. That
     * guarantees that no public field is null.
     */
    private MainLayoutBinding(RelativeLayout rootView, MyDragView1 dragView1, MyDragView1 dragView2,
            MyDragView1 dragView3, ImageView imageView, SwipeRefreshLayout refreshLayout,
            LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
            LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout,
            LinearLayout seventhLayout, LinearLayout eighthLayout, RelativeLayout overlayLayout,
            MyDragView1 dragView4, RelativeLayout contentLayout, RecyclerView recyclerView1,
            RecyclerView recyclerView2, TextView textView1, TextView textView2, TextView textView3,
            TextView textView4, TextView textView5, TextView textView6, TextView textView7,
            TextView textView8, TextView textView9, VerticalBannerView verticalBannerView,
            View divider, ImageView closeImage, ViewPagerStop viewPager) {
        this.rootView = rootView;
        this.dragView1 = dragView1;
        this.dragView2 = dragView2;
        this.dragView3 = dragView3;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.overlayLayout = overlayLayout;
        this.dragView4 = dragView4;
        this.contentLayout = contentLayout;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.divider = divider;
        this.closeImage = closeImage;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent-specific LayoutParams and is not attached. The
        // caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root receives LayoutParams of the parent's type. Attach
        // stays false so that inflate returns the layout's own root rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.main_layout, parent, false);
        // Attaching happens by hand after inflation, so a true attachToParent with a null parent
        // fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish in bind, so inflated and existing roots go through the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The lookups below run in the order written, and the first missing view breaks out of
        // this labeled block. When several ids are absent, only the earliest one in this sequence
        // is reported.
        missingId: {
            id = R.id.drag_view1;
            MyDragView1 dragView1 = rootView.findViewById(R.id.drag_view1);
            if (dragView1 == null) {
                break missingId;
            }

            id = R.id.drag_view2;
            MyDragView1 dragView2 = rootView.findViewById(R.id.drag_view2);
            if (dragView2 == null) {
                break missingId;
            }

            id = R.id.drag_view3;
            MyDragView1 dragView3 = rootView.findViewById(R.id.drag_view3);
            if (dragView3 == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            ImageView imageView = rootView.findViewById(R.id.image_view_2);
            if (imageView == null) {
                break missingId;
            }

            // refresh_layout_2 is checked before the numbered layouts. A layout missing both it
            // and first_layout reports refresh_layout_2.
            id = R.id.refresh_layout_2;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout_2);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.first_layout;
            LinearLayout firstLayout = rootView.findViewById(R.id.first_layout);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = rootView.findViewById(R.id.second_layout);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.third_layout;
            LinearLayout thirdLayout = rootView.findViewById(R.id.third_layout);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.fourth_layout;
            LinearLayout fourthLayout = rootView.findViewById(R.id.fourth_layout);
            if (fourthLayout == null) {
                break missingId;
            }

            id = R.id.fifth_layout;
            LinearLayout fifthLayout = rootView.findViewById(R.id.fifth_layout);
            if (fifthLayout == null) {
                break missingId;
            }

            id = R.id.sixth_layout;
            LinearLayout sixthLayout = rootView.findViewById(R.id.sixth_layout);
            if (sixthLayout == null) {
                break missingId;
            }

            id = R.id.seventh_layout;
            LinearLayout seventhLayout = rootView.findViewById(R.id.seventh_layout);
            if (seventhLayout == null) {
                break missingId;
            }

            // The eighth layout lookup uses right_layout_3. Renaming that id in the XML means
            // changing it here too.
            id = R.id.right_layout_3;
            LinearLayout eighthLayout = rootView.findViewById(R.id.right_layout_3);
            if (eighthLayout == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            RelativeLayout overlayLayout = rootView.findViewById(R.id.overlay_layout);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.drag_view4;
            MyDragView1 dragView4 = rootView.findViewById(R.id.drag_view4);
            if (dragView4 == null) {
                break missingId;
            }

            id = R.id.content_layout_5;
            RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout_5);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view1;
            RecyclerView recyclerView1 = rootView.findViewById(R.id.recycler_view1);
            if (recyclerView1 == null) {
                break missingId;
            }

            id = R.id.recycler_view2;
            RecyclerView recyclerView2 = rootView.findViewById(R.id.recycler_view2);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.text_view1;
            TextView textView1 = rootView.findViewById(R.id.text_view1);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView textView2 = rootView.findViewById(R.id.text_view2);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.text_view3;
            TextView textView3 = rootView.findViewById(R.id.text_view3);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.text_view4;
            TextView textView4 = rootView.findViewById(R.id.text_view4);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.text_view5;
            TextView textView5 = rootView.findViewById(R.id.text_view5);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.text_view6;
            TextView textView6 = rootView.findViewById(R.id.text_view6);
            if (textView6 == null) {
                break missingId;
            }

            // textView7 is resolved through action_text_3 rather than a text_view id, unlike its
            // neighbours.
            id = R.id.action_text_3;
            TextView textView7 = rootView.findViewById(R.id.action_text_3);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.text_view8;
            TextView textView8 = rootView.findViewById(R.id.text_view8);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.text_view9;
            TextView textView9 = rootView.findViewById(R.id.text_view9);
            if (textView9 == null) {
                break missingId;
            }

            // vertical_banner_view must be present in the layout, or bind ends with the same
            // exception as the other views.
            id = R.id.vertical_banner_view;
            VerticalBannerView verticalBannerView = rootView.findViewById(R.id.vertical_banner_view);
            if (verticalBannerView == null) {
                break missingId;
            }

            id = R.id.divider_4;
            View divider = rootView.findViewById(R.id.divider_4);
            if (divider == null) {
                break missingId;
            }

            id = R.id.close_image;
            ImageView closeImage = rootView.findViewById(R.id.close_image);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.view_pager_3;
            ViewPagerStop viewPager = rootView.findViewById(R.id.view_pager_3);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups succeed. A root of another
            // type fails here with ClassCastException, not with the missing-view message.
            return new MainLayoutBinding((RelativeLayout) rootView, dragView1, dragView2, dragView3,
                    imageView, refreshLayout, firstLayout, secondLayout, thirdLayout, fourthLayout,
                    fifthLayout, sixthLayout, seventhLayout, eighthLayout, overlayLayout, dragView4,
                    contentLayout, recyclerView1, recyclerView2, textView1, textView2, textView3,
                    textView4, textView5, textView6, textView7, textView8, textView9,
                    verticalBannerView, divider, closeImage, viewPager);
        }
        // getResourceName expands the last recorded id into a full resource name. For example, if
        // divider_4 is the first view missing, the message ends with "id/divider_4".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
