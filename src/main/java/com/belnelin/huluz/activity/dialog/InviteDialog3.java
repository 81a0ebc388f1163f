/*
 * Bottom sheet for inviting friends. It renders URL-decoded rule text from the "invite_rule_tips"
 * config as rich text whose links carry JSON jump data. Each icon or rule tap maps either to a
 * task submission in the hosting activity or to a new invite screen, and every handled tap ends by
 * dismissing the dialog. The context must be an Activity for link handling and for task submission
 * to reach DakaWebActivity.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.daka.DakaWebActivity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.activity.invite.InvitePageActivity;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.f.k;

public class InviteDialog3 extends Dialog implements View.OnClickListener, AdRewardListener {

    private Context context;
    private TextView ruleTextView;

    public InviteDialog3(Context context) {
        super(context, R.style.HalfTransparentDialogTheme);
        this.context = context;
    }

    private void initRuleView() {
        ruleTextView = findViewById(R.id.desc_view);
        ruleTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        String ruleText = StringUtil.urlDecode(TaskDialogHelper.getInstance().getConfigValue("invite_rule_tips"));
        RichTextConfig.b_2 builder = RichText.k(ruleText);
        builder.d(new k() {
            @Override
            public boolean a(String url) {
                // Each link url is parsed as JSON into a JumpEntity and passed to
                // ActivityNavigator with an empty source string. The method returns true even when
                // parsing yields null.
                JumpEntity adapter = JSON.parseObject(url, JumpEntity.class);
                if (adapter != null) {
                    ActivityNavigator.handleJump((Activity) context, adapter, "");
                }
                return true;
            }
        });
        builder.c(ruleTextView);

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.txt_rule_1).setOnClickListener(this);
        findViewById(R.id.txt_rule_2).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_tiktok).setOnClickListener(this);
        findViewById(R.id.iv_kuaishou).setOnClickListener(this);
        findViewById(R.id.iv_kuaima_1).setOnClickListener(this);

        findViewById(R.id.iv_bottom).setOnClickListener(this);


    }

    private void dispatchTab(int type, boolean loadWeb) {
        // Submission reaches the activity only when the dialog was opened from a DakaWebActivity;
        // from any other host the tap just closes the dialog. All callers in this class pass
        // loadWeb false.
        if (context instanceof DakaWebActivity) {
            ((DakaWebActivity) context).submitTask(type, loadWeb);
        }
        dismiss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // txt_rule_1 and txt_rule_2 map to task types 1 and 2; the three icon ids that follow
            // map to 3, 4 and 5 in order.
            case R.id.txt_rule_1:
                dispatchTab(1, false);
                break;
            case R.id.txt_rule_2:
                dispatchTab(2, false);
                break;
            case R.id.iv_wechat:
                dispatchTab(3, false);
                break;
            case R.id.iv_tiktok:
                dispatchTab(4, false);
                break;
            case R.id.iv_kuaishou:
                dispatchTab(5, false);
                break;
            case R.id.iv_kuaima_1:
                // These two cases start separate invite activities instead of submitting a task
                // type.
                Intent invitePageIntent = new Intent(context, InvitePageActivity.class);
                context.startActivity(invitePageIntent);
                dismiss();
                break;
            case R.id.iv_bottom: //邀请页
                Intent intent = new Intent(context, InviteActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_3);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.MyDialogAnimation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initRuleView();
    }

}
