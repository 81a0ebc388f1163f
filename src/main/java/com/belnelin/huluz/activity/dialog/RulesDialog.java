/*
 * Shows one of two rule panels in a dialog that only the confirm button closes. The inherited
 * position value picks the panel: 1 shows rule_layout_a under the title 闯关规则, and any other value,
 * including 0 or a negative number, shows rule_layout_b under 打榜规则. All four rule texts get the
 * typeface from TaskDialogHelper, whichever panel is visible.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class RulesDialog extends BaseDialog {

    private TextView confirmButton;

    private LinearLayout ruleLayoutA;
    private TextView titleText;
    private LinearLayout ruleLayoutB;

    private TextView ruleTextOne;
    private TextView ruleTextTwo;
    private TextView ruleTextThree;
    private TextView ruleTextFour;


    public RulesDialog(Activity activity, int gravity, ActionListener callback, int position) {
        super(activity, gravity, callback, position);
    }

    @Override
    public void initViews() {
        // Back presses and outside touches are disabled, which leaves tv_confirm as the only way
        // to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rootView = findViewById(R.id.dailog_root);
        ScreenUtil.setStatusBarMargin(activity, rootView, statusBarHeight - 76);

        confirmButton = findViewById(R.id.tv_confirm);
        ruleLayoutA = findViewById(R.id.rule_layout_a);
        titleText = findViewById(R.id.tv_rule_title);
        ruleLayoutB = findViewById(R.id.rule_layout_b);
        ruleTextOne = findViewById(R.id.rule_text_one);
        ruleTextTwo = findViewById(R.id.rule_text_two);
        TaskDialogHelper.getInstance().setDinTypeface(activity, ruleTextOne);
        TaskDialogHelper.getInstance().setDinTypeface(activity, ruleTextTwo);

        ruleTextThree = findViewById(R.id.rule_text_three);
        ruleTextFour = findViewById(R.id.rule_text_four);
        TaskDialogHelper.getInstance().setDinTypeface(activity, ruleTextThree);
        TaskDialogHelper.getInstance().setDinTypeface(activity, ruleTextFour);
        confirmButton.setOnClickListener(this);
        // Both layouts are set on every call, so the hidden one is GONE and takes no space,
        // whatever the XML default is.
        if (position == 1) {
            ruleLayoutA.setVisibility(View.VISIBLE);
            ruleLayoutB.setVisibility(View.GONE);
            titleText.setText("闯关规则");
        } else {
            ruleLayoutB.setVisibility(View.VISIBLE);
            ruleLayoutA.setVisibility(View.GONE);
            titleText.setText("打榜规则");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rules;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}
