/*
 * A transparent-themed dialog that shows invite rules and a close icon. The rules text comes from
 * the config item "recomDescribleV2" and is decoded, then rendered with RichText. Its links hold
 * JSON that is parsed into a JumpEntity and handed to GotoManager.Jump.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class InviteRuleDialog extends Dialog{
    private Context context;
    private ImageView imgClose;
    private TextView tvRule;

    /**
     * The context must be an Activity, because the link handler casts it to one.
     */
    public InviteRuleDialog(Context context) {
        super(context, R.style.Theme_TransparentDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_rule_dialog);
        // Full width with wrapped height. No gravity is set, so the window keeps its default
        // placement.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    private void initUI() {
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteRuleDialog.this.dismiss();
            }
        });
        tvRule = findViewById(R.id.tv_tips);
        tvRule.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        String recomDescrible = CommManager.getConfigItem("recomDescribleV2");
        RichText.from(StringUtil.decode(recomDescrible))
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // A link whose URL parses to null does nothing. Returning true marks the
                        // click as handled.
                        JumpEntity entity = JSON.parseObject(url, JumpEntity.class);
                        if (entity != null) {
                            GotoManager.Jump((Activity) context, entity, "");
                        }
                        return true;
                    }
                })
                .into(tvRule);
    }
}
