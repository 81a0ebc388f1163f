/*
 * A bottom-sheet dialog that shows invite rule tips and a row of share and invite buttons. The
 * tips come from the config item "invite_rule_tips", are decoded, and are rendered as rich text
 * whose links carry JSON for a JumpEntity handed to GotoManager. The five share buttons pass a
 * numeric type to the hosting DakaWebActivity through onClickItem. The poster and invitation
 * buttons start their own activities. Every handled button closes the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.daka.DakaWebActivity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.activity.invite.InvitePageActivity;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class DakaDialog extends Dialog implements View.OnClickListener, Constant {
    /**
     * Used to start activities and to reach the host's share method. It is cast to Activity when a
     * tip link is clicked, so it must be an Activity by then.
     */
    private Context context;
    private TextView tvTips;

    public DakaDialog(@NonNull Context context) {
        super(context, R.style.clockdialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daka);
        // The window is pinned to the bottom, spans the full width and wraps its height. The
        // animation style slides it in and out from the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.SlideBottomInBottomOut);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    private void initUI() {
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvTips.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The raw config value goes through StringUtil.decode before RichText parses it, so the
        // stored form is not the markup itself.
        String tips = CommManager.getConfigItem("invite_rule_tips");
        RichText.from(StringUtil.decode(tips))
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // Each link's URL is treated as JSON for a JumpEntity. A null result is
                        // ignored, and returning true marks the click as handled either way.
                        JumpEntity entity = JSON.parseObject(url, JumpEntity.class);
                        if (entity != null) {
                            GotoManager.Jump((Activity) context, entity, "");
                        }
                        return true;
                    }
                })
                .into(tvTips);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_qzone).setOnClickListener(this);
        findViewById(R.id.ll_link).setOnClickListener(this);
        findViewById(R.id.ll_page).setOnClickListener(this);
        findViewById(R.id.tv_invitation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Share type codes passed on are: ll_wx 1, ll_circle 2, ll_qq 3, ll_qzone 4 and ll_link 5.
        // isSure is always false from this dialog.
        switch (v.getId()) {
            case R.id.ll_circle: // 朋友圈
                onClickItem(2,false);
                break;
            case R.id.ll_link: // 复制链接
                onClickItem(5,false);
                break;
            case R.id.ll_page: // 邀请海报
                // The activity is started through the stored context before the dialog is
                // dismissed.
                context.startActivity(new Intent(context, InvitePageActivity.class));
                this.dismiss();
                break;
            case R.id.ll_qq: // QQ
                onClickItem(3,false);
                break;
            case R.id.ll_qzone: // QQ空间
                onClickItem(4,false);
                break;
            case R.id.ll_wx: // 微信
                onClickItem(1,false);
                break;
            case R.id.tv_cancel: // 取消
                this.dismiss();
                break;
            case R.id.tv_invitation: // 邀请
                context.startActivity(new Intent(context, InviteActivity.class));
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The share only happens when the dialog was built with a DakaWebActivity as its context. With
     * any other context the click just closes the dialog.
     */
    private void onClickItem(int type, boolean isSure) {
        if (context instanceof DakaWebActivity) {
            ((DakaWebActivity) context).share(type, isSure);
        }
        this.dismiss();
    }
}
