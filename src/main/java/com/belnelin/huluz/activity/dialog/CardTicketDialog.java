/*
 * Shows a full-width dialog with a header image over a list of ticket entries. The ticket list
 * passed to the constructor is held until initListener builds a TicketPriceAdapter and fills it
 * with those entries. Tapping titleText calls the listener's cancel action and then dismisses the
 * dialog. setupContentView inflates the DraweeRecyclerBinding that every other method reads
 * through binding.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.adapter.ticket.TicketPriceAdapter;
import com.belnelin.huluz.binding.DraweeRecyclerBinding;
import com.belnelin.huluz.entity.cardticket.TicketEntity;

import java.util.List;

public class CardTicketDialog extends AbstractBaseDialog<DraweeRecyclerBinding> {
    /**
     * Held as given until initListener hands it to the adapter; it is not copied or filtered here.
     */
    private List<TicketEntity> tickets;
    private TicketPriceAdapter adapter;

    public CardTicketDialog(Activity activity, List<TicketEntity> tickets, ActionListener listener) {
        super(activity, false, false, listener);
        this.tickets = tickets;
    }

    @Override
    public void setupContentView() {
        binding = DraweeRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        // Only the width is forced to the full screen width; the height keeps whatever the base
        // class set.
        params.width = ScreenUtil.screenWidth((Activity) context);
    }

    private void onCloseClick(View v) {
        // The listener is optional, so a null callback just skips the notification and the dialog
        // still closes.
        if (callback != null) {
            callback.onCancelAction();
        }
        dismiss();
    }

    @Override
    public void initData() {
        binding.titleText.setOnClickListener(this::onCloseClick);
    }


    @Override
    public void initListener() {

        // The image is screen-wide with a 375:242 aspect ratio; multiplying before dividing keeps
        // integer precision, e.g. width 1080 gives 1080 * 242 / 375 = 696.
        ScreenUtil.setViewSize((Activity) context, binding.imageView, ScreenUtil.screenWidth((Activity) context), ScreenUtil.screenWidth((Activity) context) * 242 / 375);
        ImageLoader2.load(binding.imageView, Uri.parse("http://static.rewards.example/img/system/bg_new.png"));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new TicketPriceAdapter((Activity) context);
        binding.recyclerView.setAdapter(adapter);
        // The adapter is created and attached before its contents are replaced, so the list shows
        // the constructor's tickets.
        adapter.replaceAll(tickets);
    }

    @Override
    public void onClick(View v) {
    }

}
