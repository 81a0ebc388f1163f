/*
 * Hosts TaskWallFragment under a title bar and forwards the card-added broadcast to it. The
 * receiver is registered in onCreate and unregistered in onDestroy. Across recreation, the
 * fragment is saved and restored through the fragment manager, so the broadcast reaches the
 * instance actually on screen.
 */
package com.belnelin.huluz.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseActivity;

public class WallActivity extends BaseActivity {

    private TaskWallFragment taskFragment;
    private TitleView titleView;

    /**
     * On the card action, onCardAdded replays the last tapped wall entry. Before the fragment
     * exists, the broadcast is ignored.
     */
    private BroadcastReceiver cardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnelin.huluz.action_xianwan_card")) {
                if (taskFragment != null) {
                    taskFragment.onCardAdded();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);

        registerReceiver(cardReceiver, new IntentFilter("com.belnelin.huluz.action_xianwan_card"));

        this.titleView = (TitleView) findViewById(R.id.titleView);
        this.titleView.showLine();
        this.titleView.setListener(new TitleView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        this.titleView.setTitle("更多");

        // Reusing the restored instance keeps taskFragment pointing at the fragment the manager
        // recreated, not at a detached new one.
        if (savedInstanceState != null) {
            this.taskFragment = (TaskWallFragment) getSupportFragmentManager().getFragment(savedInstanceState, "wallFragment");
        } else {
            this.taskFragment = new TaskWallFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.id_frame_fragment, this.taskFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cardReceiver != null) {
            unregisterReceiver(cardReceiver);
        }
    }

    /**
     * Stores the fragment under the same key that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "wallFragment", this.taskFragment);
    }

}
