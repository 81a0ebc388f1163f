/*
 * Builds a guide screen of seven text views and seven image views, giving each text the typeface
 * from TaskDialogHelper and sizing each image to the screen width. The layout is inflated in
 * onCreateView. onViewCreated then runs onLazyLoad straight away before marking the fragment
 * ready, so rootView is set before any lookup.
 */
package com.belnelin.huluz.activity.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;
import com.belnelin.huluz.manager.TaskDialogHelper;

/**
 * 新手教程
 */

public class NewGuideFragement extends BaseFragment {

    private TextView guideText1, guideText2, guideText3, guideText4, guideText5, guideText6, guideText7;
    private ImageView guideImage1, guideImage2, guideImage3, guideImage4, guideImage5, guideImage6, guideImage7;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        guideText1 = rootView.findViewById(R.id.guide_text1);
        guideText2 = rootView.findViewById(R.id.guide_text2);
        guideText3 = rootView.findViewById(R.id.guide_text3);
        guideText4 = rootView.findViewById(R.id.guide_text4);
        guideText5 = rootView.findViewById(R.id.guide_text5);
        guideText6 = rootView.findViewById(R.id.guide_text6);
        guideText7 = rootView.findViewById(R.id.guide_text7);
        TaskDialogHelper.getInstance().setDinTypeface(activity, guideText1);
        TaskDialogHelper.getInstance().setDinTypeface(activity, guideText2);
        TaskDialogHelper.getInstance().setDinTypeface(activity, guideText3);
        TaskDialogHelper.getInstance().setDinTypeface(activity, guideText4);
        TaskDialogHelper.getInstance().setDinTypeface(activity, guideText5);
        TaskDialogHelper.getInstance().setDinTypeface(activity, guideText6);
        TaskDialogHelper.getInstance().setDinTypeface(activity, guideText7);

        guideImage1 = rootView.findViewById(R.id.guide_image1);
        guideImage2 = rootView.findViewById(R.id.guide_image2);
        guideImage3 = rootView.findViewById(R.id.guide_image3);
        guideImage4 = rootView.findViewById(R.id.guide_image4);
        guideImage5 = rootView.findViewById(R.id.guide_image5);
        guideImage6 = rootView.findViewById(R.id.guide_image6);
        guideImage7 = rootView.findViewById(R.id.guide_image7);

        // Every image is as wide as the screen minus 95dp, and its height keeps a fixed ratio to a
        // base width of 280.
        int imageW = (ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 95));
        // Multiplying before dividing keeps precision in integer math. With imageW at 985 px this
        // height is 985*140/280 = 492, and guideImage2 below gets 985*200/280 = 703.
        ScreenUtil.setViewSize(activity, guideImage1, imageW, imageW * 140 / 280);
        ScreenUtil.setViewSize(activity, guideImage2, imageW, imageW * 200 / 280);
        ScreenUtil.setViewSize(activity, guideImage3, imageW, imageW * 144 / 280);
        ScreenUtil.setViewSize(activity, guideImage4, imageW, imageW * 140 / 280);
        ScreenUtil.setViewSize(activity, guideImage5, imageW, imageW * 140 / 280);
        ScreenUtil.setViewSize(activity, guideImage6, imageW, imageW * 140 / 280);
        ScreenUtil.setViewSize(activity, guideImage7, imageW, imageW * 140 / 280);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_guide_new, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called directly here instead of waiting, so the views are bound as soon as the view
        // exists; ready is set only after that.
        onLazyLoad();

        ready = true;
    }
}
