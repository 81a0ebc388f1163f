/*
 * Non-cancelable prompt that shows a bounty badge when the supplied bounty details report
 * bounties. Confirming sends a broadcast in that case, then dismisses the dialog and finishes its
 * host activity, while the close button only dismisses.
 */
package com.belnelin.huluz.sign7.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;

public class FirstSignBountyDialog extends BaseDialog {

    public FirstSignBountyDialog(Activity activity, int gravity, BountyDetailEntity bountyDetail, ActionListener callback) {
        super(activity, gravity, bountyDetail, callback);
    }

    private TextView confirmButton, closeButton, bountyBadge;

    /**
     * Set in initViews from bountyDetail and read by onClick, so it only holds a meaningful value
     * after the views are initialised.
     */
    public boolean hasBounty;

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bountyBadge = findViewById(R.id.tv_bounty);
        confirmButton = findViewById(R.id.tv_ok);
        closeButton = findViewById(R.id.tv_close);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // A null bountyDetail is handled the same as one without bounties: badge gone, flag false.
        if (bountyDetail != null && bountyDetail.haveBounties) {
            bountyBadge.setVisibility(View.VISIBLE);
            hasBounty = true;
        } else {
            hasBounty = false;
            bountyBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Broadcast only when a bounty was shown; either way the dialog is dismissed and
                // the host activity finished.
                if (hasBounty) {
                    activity.sendBroadcast(new Intent("com.belnelin.huluz.action_frist_sign_back"));
                }
                dismiss();
                activity.finish();

                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_back_tip;
    }
}
