/*
 * Summarises the income and reward cards earned, using a ListItemBinding2 view binding with a 300
 * dp wide window. The constructor stores the card bonus, the income and two ticket lists. initData
 * wires two views to dismiss and one to the card ticket page. initListener sums the voucher
 * amounts, using new tickets first and unused tickets otherwise, and fills the title, the income
 * and the bonus line. It hides a section whose data is absent.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.binding.ListItemBinding2;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

import java.util.List;

public class TicketRewardDialog extends AbstractBaseDialog<ListItemBinding2> {

    private List<TicketEntity> unusedTickets;
    private List<TicketEntity> newTickets;
    /**
     * Starts at zero and is summed inside initListener from whichever ticket list is chosen.
     */
    private float totalVoucher;
    private float voucherBonus;
    private float income;

    public TicketRewardDialog(Activity activity, float bonus, float income, List<TicketEntity> unusedTickets,
                              List<TicketEntity> newTickets, ActionListener listener
    ) {
        super(activity, listener);
        this.voucherBonus = bonus;
        this.income = income;
        this.unusedTickets = unusedTickets;
        this.newTickets = newTickets;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onOkClick(View view) {
        dismiss();
    }

    /**
     * Opens the card ticket screen at index 0 and then closes this dialog.
     */
    private void onDetailClick(View view) {
        ActivityNavigator.openCardTicket((Activity) context, 0);
        dismiss();
    }

    @Override
    public void setupContentView() {
        binding = ListItemBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void adjustWindowParams(WindowManager.LayoutParams params) {
        params.width = ScreenUtil.dpToPx(context, 300.0f);
    }

    @Override
    public void initData() {
        binding.timeText.setOnClickListener(view -> onCloseClick(view));
        binding.icon.setOnClickListener(view -> onOkClick(view));
        binding.subText.setOnClickListener(view -> onDetailClick(view));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initListener() {
        // New tickets take priority, and unused tickets are counted only when the new list is null
        // or empty. For example, two new tickets worth 1.5 and 2 give a total of 3.5 and the title
        // 恭喜获得2张3.5元的奖励卡. When both lists are empty or null, the right section is hidden.
        if (newTickets != null && newTickets.size() > 0) {
            binding.rightLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < newTickets.size(); i++) {
                totalVoucher += newTickets.get(i).voucherNum;
            }
            binding.titleText.setText(String.format("恭喜获得%d张%s元的奖励卡", newTickets.size(), totalVoucher));
        } else if (unusedTickets != null && unusedTickets.size() > 0) {
            for (int i = 0; i < unusedTickets.size(); i++) {
                totalVoucher += unusedTickets.get(i).voucherNum;
            }
            binding.rightLayout.setVisibility(View.VISIBLE);
            // %d takes the list size and %s takes the float total, so the unused total prints in
            // the float's string form.
            binding.titleText.setText(String.format("今日有%d张%s元的奖励卡未使用", unusedTickets.size(), totalVoucher));
        } else {
            binding.rightLayout.setVisibility(View.GONE);
        }

        // Income always shows with a plus sign, grouped and with 2 decimal places.
        binding.priceText.setText(String.format("+%s", StringUtil.formatFloatGrouped(income, 2)));

        // The bonus section appears only for a positive bonus, formatted with 1 decimal place.
        if (voucherBonus > 0.0f) {
            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.bottomItem.text.setText(String.format("奖励卡已+%s", StringUtil.formatFloatGrouped(voucherBonus, 1)));
        } else {
            binding.leftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
