/*
 * Shows a subsidy amount, with an optional income boost given as a percentage, filled from a
 * SubsidyEntity. initViews shifts the content down from the status bar height minus 76 and applies
 * the helper's typeface to the money figure. It wires the close view to dismiss, and when an
 * entity is present it fills the amounts and toggles the addition row. With a null entity, every
 * view keeps its layout content and the dialog stays open.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.task.SubsidyEntity;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class SubsidyDialog extends BaseDialog {

    private LinearLayout contentLayout;
    private TextView moneyText;
    private TextView amountText;
    private TextView rateText;
    private TextView closeText;
    private LinearLayout additionLayout;
    private TextView additionTitle;

    public SubsidyDialog(Activity activity, int gravity, ActionListener callback, SubsidyEntity subsidy) {
        super(activity, gravity, callback, subsidy);
    }

    @Override
    public void initViews() {
        contentLayout = findViewById(R.id.ll_reward_item);
        ScreenUtil.setMarginTop(activity, contentLayout, statusBarHeight - 76);

        additionLayout = findViewById(R.id.ll_2);
        additionTitle = findViewById(R.id.tv_title_2);

        moneyText = findViewById(R.id.tv_reward_total);
        TaskDialogHelper.getInstance().setDinTypeface(activity, moneyText);
        TextView descText = findViewById(R.id.tv_des);
        amountText = findViewById(R.id.tv_reward);
        rateText = findViewById(R.id.tv_reward_2);
        closeText = (TextView) findViewById(R.id.ll_close);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Nothing below runs without an entity, so the addition row keeps whatever visibility the
        // layout gives it.
        if (subsidy != null) {
            // The addition row and its title appear only for a positive value; zero or a negative
            // value hides both.
            if (subsidy.addition > 0.0f) {
                additionLayout.setVisibility(View.VISIBLE);
                additionTitle.setVisibility(View.VISIBLE);
                // addition is a fraction that is scaled to a percent before formatting. A value of
                // 0.15 becomes 15, so the text reads 收益+, then the formatted 15, then %.
                rateText.setText("收益+" + StringUtil.formatDecimal(subsidy.addition * 100) + "%");
            } else {
                additionLayout.setVisibility(View.GONE);
                additionTitle.setVisibility(View.GONE);
            }

            // The same money value fills both the large total and the detail line; + "" turns the
            // number into text.
            moneyText.setText(subsidy.money + "");
            amountText.setText(subsidy.money + "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subsidy;
    }

    @Override
    public void onClick(View v) {

    }
}
