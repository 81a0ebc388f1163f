/*
 * Shows a vertical list of full-width tappable entries at the centre or the bottom of the screen,
 * depending on the gravity given. btns() builds the column of entries, and show() attaches it to
 * the base container only if it is not attached yet. This lets the same dialog be shown
 * repeatedly.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;

import java.util.List;

import static com.jaltetix.comm_dealer.utils.SystemUtil.dp2px;

public class DListDialog extends DBaseDialog {
    private LinearLayout mVBtns;

    public DListDialog(Activity activity, int gravity) {
        super(activity, gravity);
        // Centre placement adds 40dp side margins and a slide-right animation; bottom placement
        // sets only a slide-from-bottom animation. Any other gravity keeps the default window
        // animation and gets no margins.
        if (gravity == Gravity.CENTER) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlDaolog.getLayoutParams();
            params.leftMargin = dp2px(mActivity, 40);
            params.rightMargin = dp2px(mActivity, 40);
            mLlDaolog.setLayoutParams(params);
            getWindow().setWindowAnimations(R.style.SlideRightInLeftOut);
        } else if (gravity == Gravity.BOTTOM) {
            getWindow().setWindowAnimations(R.style.SlideBottomInBottomOut);
        }
        mLlDaolog.setPadding(dp2px(mActivity, 10), dp2px(mActivity, 10), dp2px(mActivity, 10), dp2px(mActivity, 10));
    }

    @Override
    public void show() {

        // The parent check stops a second show() from adding the column again, which would throw
        // because a view can have only one parent.
        if (mVBtns != null && mVBtns.getParent() == null) {
            mLlDaolog.addView(mVBtns);
        }
        super.show();
    }

    public DListDialog btns(List<DDialogBtnItem> list) {
        mVBtns = new LinearLayout(getContext());
        mVBtns.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mVBtns.setLayoutParams(params);
        for (final DDialogBtnItem item : list) {
            // A one-pixel divider in the bg colour goes before every entry whose indexOf position
            // is above zero, so the first entry has none.
            if (list.indexOf(item) > 0) {
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundColor(getContext().getResources().getColor(R.color.bg));
                mVBtns.addView(view);
            }
            LinearLayout llBtn = new LinearLayout(getContext());
            llBtn.setOrientation(LinearLayout.HORIZONTAL);
            llBtn.setPadding(0, dp2px(mActivity, 10), 0, dp2px(mActivity, 10));
            llBtn.setBackgroundResource(R.drawable.btn_normal_white);
            llBtn.setGravity(Gravity.CENTER);
            // The whole row, not just its label, takes the tap; without a listener it dismisses
            // the dialog, otherwise only the listener runs.
            llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener == null) {
                        dismiss();
                    } else {
                        item.listener.onClick();
                    }
                }
            });
            TextView vBtn = new TextView(getContext());
            // A colour of 0 uses the default button colour resource; any other value is used
            // directly as a colour int.
            vBtn.setTextColor(item.color == 0 ? getContext().getResources().getColor(mBtnColor) : item.color);
            vBtn.setText(item.text);
            vBtn.setTextSize(16);
            vBtn.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            llBtn.addView(vBtn);

            mVBtns.addView(llBtn);
        }
        return this;
    }
}
