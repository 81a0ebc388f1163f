/*
 * Shows a centred dialog with a card's title, id and password taken from the launching intent.
 * Tapping a copy button puts the id or the password on the clipboard and shows a toast, and the
 * close icon finishes the dialog.
 */
package com.belnelin.huluz.activity.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.entity.fina.MyLotteryListEntity;

/**
 * 复制卡密
 */
public class DialogCopyKamiActivity extends BaseDialogActivity {
    /**
     * Card taken from the intent extra. onCreate finishes the activity when it is null, so the
     * copy handlers expect it to be set.
     */
    private MyLotteryListEntity cardEntity;

    @Override
    protected void initViews() {
        findViewById(R.id.tv_copy_1).setOnClickListener(this);
        findViewById(R.id.tv_copy_2).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);

        TextView tvCopy1 = findViewById(R.id.tv_copy_card_id);
        TextView tvCopy2 = findViewById(R.id.tv_copy_card_psd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy_1:
                // Copies the entity's value, which is the same string onCreate puts into the card
                // id field.
                ScreenUtil.copyToClipboard(cardEntity.cardId, context);
                ToastUtil2.showNonEmptyMessage(context, "已复制到剪贴板");
                break;

            case R.id.tv_copy_2:
                ScreenUtil.copyToClipboard(cardEntity.cardPassword, context);
                ToastUtil2.showNonEmptyMessage(context, "已复制到剪贴板");
                break;

            case R.id.iv_dialog_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cardEntity = (MyLotteryListEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");

        setContentView(R.layout.dialog_copy_kami);
        getWindow().setGravity(Gravity.CENTER);

        initViews();

        // Checked after initViews, so a missing extra still inflates the layout and registers the
        // listeners, then closes before any text is read from the null entity.
        if (cardEntity == null) {
            finish();
            return;
        }

        ((TextView) findViewById(R.id.tv_title)).setText(cardEntity.title);
        ((TextView) findViewById(R.id.tv_copy_card_id)).setText(cardEntity.cardId);
        ((TextView) findViewById(R.id.tv_copy_card_psd)).setText(cardEntity.cardPassword);
    }
}
