/*
 * Shows a non-cancelable list of cashback entries, adds their reward values into the collect
 * button label, and on a tap sends one RGetNanfengDabangFinishRequest through HttpHelper.
 * initViews fills the adapter from the inherited cbDataList and builds the label. onClick uses the
 * requesting flag to block overlapping requests, and the response handler clears that flag in
 * onFinish. A successful result closes the dialog, and the message of any non-null result is
 * passed to ToastUtil2.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.adapter.game.CashbackAdapter;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.xiaoyouxi.RGetNanfengDabangFinishRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

import java.util.List;

public class CollectRewardDialog extends BaseDialog {
    private TextView collectButton;
    /**
     * Sum of every entry's reward, built in initViews; stays 0.0 when the list is null or empty.
     */
    private float totalReward;
    private CashbackAdapter adapter;
    private CustomRecyclerView recyclerView;
    /**
     * True while a collect request is in flight; taps that arrive in the meantime are ignored.
     */
    public boolean requesting;

    public CollectRewardDialog(Activity activity, int gravity, ActionListener callback, List<NanfengGaneCBDataEntity> cbDataList) {
        super(activity, gravity, callback, cbDataList, "");
    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.dialog_container);
        ScreenUtil.adjustTopMargin(activity, rootView, statusBarHeight - 76);

        recyclerView = findViewById(R.id.rv_container);
        adapter = new CashbackAdapter(activity);
        recyclerView.setAdapter(adapter);

        collectButton = findViewById(R.id.tv_ok);
        collectButton.setOnClickListener(this);

        // The total and the adapter rows come from the same list, e.g. rewards 1.5 and 2.0 give
        // totalReward 3.5 and two rows.
        if (cbDataList != null && cbDataList.size() > 0) {
            for (int i = 0; i < cbDataList.size(); i++) {
                totalReward += cbDataList.get(i).reward;
            }

            adapter.replaceAll(cbDataList);
        }

        // Float concatenation: an empty list shows 0.0 and the 3.5 total above shows 3.5.
        collectButton.setText("领取" + totalReward + "元");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_collect;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok && !requesting) {
            // Set before sending, so a second tap before the response cannot start another
            // request.
            requesting = true;
            HttpHelper.sendRequest(new RGetNanfengDabangFinishRequest(), new JsonResponseHandler(activity, BaseResult.class) {

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Re-enables the button once the handler reports the request finished,
                    // whatever the result was.
                    requesting = false;
                }

                @Override
                public void onResultReceived(BaseResult result) {
                    super.onResultReceived(result);
                    if (result != null) {
                        if (result.success) {
                            CollectRewardDialog.this.dismiss();
                        }
                        // The message is shown for success and failure alike, but only a success
                        // dismisses, so after a failure the user can tap again.
                        ToastUtil2.showNonEmptyMessage(CollectRewardDialog.this.activity, result.msg);
                    }
                }
            });
        }
    }
}
