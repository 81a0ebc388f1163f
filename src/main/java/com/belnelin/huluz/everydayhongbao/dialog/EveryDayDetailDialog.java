/*
 * Shows a daily red-packet detail dialog with a summed amount, a day count, the user's avatar, and
 * either a list of detail rows or a footer view. The entity passed in supplies every displayed
 * value and is only read. Its rows go to a detail adapter built against the host activity. Tapping
 * the badge view is the only close path set up here.
 */
package com.belnelin.huluz.everydayhongbao.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.dialog.AbstractBaseDialog;
import com.belnelin.huluz.binding.CardListBinding;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.everydayhongbao.entity.EveryDayDetailEntity;
import com.belnelin.huluz.everydayhongbao.adapter.EveryDayDetailAdapter;

/**
 * 每日红包明细列表弹框
 */
public class EveryDayDetailDialog extends AbstractBaseDialog<CardListBinding> {

    /**
     * Supplies the summed amount, day count and row list. It is read in initListener, so it must
     * not be null by then.
     */
    private EveryDayDetailEntity detailEntity;
    private EveryDayDetailAdapter detailAdapter;

    public EveryDayDetailDialog(Activity activity, EveryDayDetailEntity detailEntity, ActionListener callback) {
        super(activity, callback);
        this.detailEntity = detailEntity;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void setupContentView() {
        binding = CardListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.dimAmount = 0.6f;
        // The width is fixed at 294 dp, converted to pixels for this context.
        windowParams.width = ScreenUtil.dpToPx(context, 294);
    }

    @Override
    public void initData() {
        binding.badge.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onClick(View v) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // redSumMoney is formatted with two fraction digits and followed by the yuan unit, and
        // redCount gets the day suffix, so a count of 5 shows as 5天.
        binding.subtitleText.setText(StringUtil.formatFloatGrouped( detailEntity.redSumMoney,2) + "元");
        binding.titleText.setText(detailEntity.redCount + "天");
        detailAdapter = new EveryDayDetailAdapter((Activity) context);
        binding.recyclerView.setAdapter(detailAdapter);
        // Rows and footer are mutually exclusive. A null or empty list (size 0) hides the recycler
        // and shows the footer instead, and setData is then never called.
        if(detailEntity.list != null && detailEntity.list.size() > 0){
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.footer.setVisibility(View.GONE);
            detailAdapter.setData(detailEntity.list);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.footer.setVisibility(View.VISIBLE);
        }

        // The avatar is loaded only when user info exists and has a non-blank face URL; otherwise
        // the cover keeps what the layout provides.
        UserEntity user = YdApplication.getInstance().getUserInfo();
        if(user != null){
            if(StringUtil.isNotBlank(user.faceUrl)) {
                ImageLoader2.load(binding.cover, Uri.parse(user.faceUrl));
            }
        }
    }
}
