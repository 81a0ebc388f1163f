/*
 * Dialog-style activity that shows the content text of a G28TipsEntity passed in its intent.
 * Closing and the customer link both finish it, and the link also opens customer service.
 */
package com.belnelin.huluz.activity.g28;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.entity.g28.G28TipsEntity;
import com.belnelin.huluz.manager.ActivityNavigator;

/**
 * Shows the text of a G28TipsEntity that the caller passes under "com.belnelin.huluz.key_data".
 */
public class Dialog28TipsActivity extends BaseDialogActivity {
    private G28TipsEntity tipsEntity;

    @Override
    protected void initViews() {
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(tipsEntity.contentValue);

        findViewById(R.id.tv_customer).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_close) {
            finish();
        } else if(id == R.id.tv_customer) {
            // finish() runs before the navigation, so leaving customer service does not come back
            // to this dialog.
            finish();
            ActivityNavigator.openCustomerService(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity must be read before initViews, which dereferences it, so callers must always
        // supply this extra.
        tipsEntity = (G28TipsEntity) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        setContentView(R.layout.activity_dialog28_tips);
        initViews();
    }
}
