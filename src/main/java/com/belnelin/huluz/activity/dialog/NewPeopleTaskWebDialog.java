/*
 * A BaseDialog subclass that tells the user how many more videos to watch. The count is the base
 * class field level minus a watched count read from app preferences. That count is rendered as
 * inline HTML through RichTextHelper. tv_no calls onCancelAction and tv_yes calls onAction, each
 * only when a callback exists, and both then dismiss.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.util.RichTextHelper;

public class NewPeopleTaskWebDialog extends BaseDialog {
    private TextView tvYes, tvNo, tvDes, tv_money;
    private LinearLayout v_root;

    public NewPeopleTaskWebDialog(Activity activity, int gravity, ActionListener dialogCallBack, int num) {
        super(activity, gravity, dialogCallBack, num);
    }

    @Override
    public void initViews() {
        tv_money = findViewById(R.id.tv_money);
        // Reads the stored watched-video count, defaulting to 0 when the key is absent.
        int watchedCount = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
        // The remaining count is level - watchedCount with no clamping. For example, a level of 5
        // with 2 watched shows 3, and a watched count above level shows a negative number.
        String moneyHtml = "完成<span style=\"color:#fc9153!important;\">" + (level - watchedCount) + "</span>次视频观看就能直接领取<br/><span style=\"color:#fc9153!important;\">1元</span>现金，超级简单哦～";
        // The HTML string goes to RichTextHelper in raw form, so the inline color spans are
        // applied when it renders.
        RichTextHelper.setRichTextRaw(activity, tv_money, moneyHtml);

        tvDes = findViewById(R.id.tv_des);
        tvNo = findViewById(R.id.tv_no);
        tvYes = findViewById(R.id.tv_yes);

        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no:
                if (callback != null) {
                    callback.onCancelAction();
                }
                this.dismiss();
                break;
            case R.id.tv_yes: {
                // The callback runs before the dialog is dismissed.
                if (callback != null) {
                    callback.onAction();
                }
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_people_task_web;
    }
}
