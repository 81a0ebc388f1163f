/*
 * Offers a draw that the user can accept or decline, showing a count and a price passed in as
 * strings. Back presses and outside touches cannot close it. Yes calls onAction and leaves the
 * dialog open. No calls onCancelAction and then dismisses.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

import java.util.List;

public class SignThreeAndFiveChoujiangDialog extends BaseDialog {

    private TextView tvNum;
    private TextView tvNo;
    private TextView tvYes;
    private TextView tvPrice;

    public SignThreeAndFiveChoujiangDialog(Activity activity, int gravity, ActionListener callBack, List<String> lStr) {
        super(activity, gravity, callBack);
        // tvNum and tvPrice are only looked up in initViews, so they must already be assigned by
        // the time super(...) returns. lStr needs at least two entries; for example ["3","1.5"]
        // shows 3 and 1.5元.
        tvNum.setText("" + lStr.get(0));
        tvPrice.setText(lStr.get(1) + "元");
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvYes = (TextView) findViewById(R.id.tv_yes);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yes:
                if (callback != null) {
                    callback.onAction();
                }
                // There is no dismiss here, so the dialog stays on screen after accepting. The
                // listener has to close it if that is wanted.
                break;
            case R.id.tv_no:
                if (callback != null) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_three_five_choujiang;
    }

}
