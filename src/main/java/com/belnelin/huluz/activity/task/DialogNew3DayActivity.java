/*
 * Shows a centered dialog screen that summarizes a TaskNew3DayEntity passed in the intent under
 * key_data: title, subtitle, total and extra amounts, an optional combined reward row and a logo.
 * onCreate reads the entity, inflates the layout and binds the views through initViews, then fills
 * them in; if no entity arrives, the screen closes straight away. The back key is ignored, so the
 * close view is the only exit, and it reports RESULT_OK to the caller.
 */
package com.belnelin.huluz.activity.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.entity.task.TaskNew3DayEntity;

public class DialogNew3DayActivity extends BaseDialogActivity {
    private TextView titleView;
    private SimpleDraweeView logoView;
    private TextView subTitleView, totalMoneyView, exMoneyView, rewardView;
    private TaskNew3DayEntity entity;
    private LinearLayout rewardLayout;

    @Override
    protected void initViews() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_desc);
        totalMoneyView = findViewById(R.id.tv_total_money);
        exMoneyView = findViewById(R.id.tv_ex_money);
        rewardView = findViewById(R.id.tv_reward);
        logoView = findViewById(R.id.iv_logo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The caller gets RESULT_OK with an int extra of 1 under key_data, the same key that
            // carried the entity in.
            case R.id.tv_close:
                Intent intent = new Intent();
                intent.putExtra("com.belnelin.huluz.key_data", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Left empty so the back key cannot dismiss the dialog without going through the close view's
     * result.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; the null check comes only after initViews has bound the
        // views.
        entity = (TaskNew3DayEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_dialog_new3_day);
        getWindow().setGravity(Gravity.CENTER);
        initViews();
        if (entity == null) {
            finish();
            return;
        }
        rewardLayout = findViewById(R.id.ll_reward);
        titleView.setText(entity.title);
        subTitleView.setText(entity.subTitle);
        totalMoneyView.setText(StringUtil.formatFloatGrouped(entity.totalMoney, 2));
        exMoneyView.setText(StringUtil.formatFloatGrouped(entity.exMoney, 2) + "元");
        // Example: newMoney 3 and vipMoney 0.5 give 3.5, so the reward row is shown; a sum of 0 or
        // less hides the whole row.
        float reward = entity.newMoney + entity.vipMoney;
        if (reward > 0) {
            rewardLayout.setVisibility(View.VISIBLE);
            rewardView.setText(StringUtil.formatFloatGrouped(reward, 2) + "元");
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
        logoView = findViewById(R.id.iv_logo);
        ImageLoader2.load(logoView, Uri.parse(entity.logo));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
