/*
 * A centered dialog for opening a bonus red packet, given a list result and an already-opened
 * amount through the intent. An amount above 0 shows the result layout straight away. Otherwise
 * the open button is shown, and the open request starts either when the user taps it or on its own
 * after one second. The requesting flag keeps the tap and the timer from both sending a request,
 * and back presses are ignored, so only the close icon dismisses the dialog.
 */
package com.belnelin.huluz.activity.my;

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
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.http.request.my.RGetHongbaoAllRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.account.HongbaoListResult;
import com.belnelin.huluz.http.result.account.HongbaoOpenResult;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.util.HttpHelper;

public class DialogHongbaoActivity extends BaseDialogActivity {

    private HongbaoListResult listResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_hongbao);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        listResult = (HongbaoListResult) getIntent().getSerializableExtra("com.belnelin.huluz.key_data");
        // The default of 0 means a missing extra takes the not-yet-opened path.
        openedAmount = getIntent().getFloatExtra("com.belnelin.huluz.key_data2", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the intent sets this value, so after a successful open the timer's check relies on
     * requesting rather than on this amount.
     */
    private float openedAmount;

    private View btnOpen;
    private View resultLayout;


    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        btnOpen = findViewById(R.id.layout_open);
        resultLayout = findViewById(R.id.layout_result);
        if (openedAmount > 0) {
            resultLayout.setVisibility(View.VISIBLE);
            btnOpen.setVisibility(View.GONE);
        } else {
            resultLayout.setVisibility(View.GONE);
            btnOpen.setVisibility(View.VISIBLE);
            btnOpen.setOnClickListener(this);
        }
        // opens automatically after one second unless already opened or requested
        btnOpen.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (openedAmount <= 0 && !requesting) {
                    requesting = true;
                    requestOpen();
                }
            }
        }, 1000);
    }

    /**
     * Set before each request and cleared only on the failure paths. After a success it stays
     * true, so neither the button nor the timer can open the packet again.
     */
    private boolean requesting;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_open:
                if (requesting) {
                    return;
                }
                requesting = true;
                requestOpen();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Left empty so the back key does nothing; together with setFinishOnTouchOutside(false) this
     * leaves the close icon as the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Fills up to five face slots from the list. For example, a count of 3 shows slots 0 to 2 with
     * the senders' faces and hides slots 3 and 4. This needs layout_faces to have at least five
     * children and data to hold count entries. A count of 1 or less reads data.get(0) for the
     * nickname, so data must have at least one entry.
     */
    private void showResult(float amount) {
        btnOpen.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        LinearLayout layoutFaces = (LinearLayout) findViewById(R.id.layout_faces);
        for (int i = 0; i < 5; i++) {
            SimpleDraweeView ivFace = (SimpleDraweeView) layoutFaces.getChildAt(i);
            if (i < listResult.count) {
                ivFace.setVisibility(View.VISIBLE);
                ImageLoader2.load(ivFace, Uri.parse(listResult.data.get(i).fromUserFaceUrl));
            } else {
                ivFace.setVisibility(View.GONE);
            }
        }

        TextView tvNum = (TextView) findViewById(R.id.tv_result_num);
        TaskDialogHelper.getInstance().setDinTypeface(activity, tvNum);
        tvNum.setText(StringUtil.formatFloatGrouped(amount, 2));

        String formatCount = StringUtil.formatIntGrouped(listResult.count);
        TextView tvCount = (TextView) findViewById(R.id.tv_count);
        tvCount.setText("+" + formatCount);

        TextView tvNickname = (TextView) findViewById(R.id.tv_nickname);
        if (listResult.count > 1) {
            tvNickname.setText("有" + formatCount + "人给予你分红奖励！");
        } else {
            tvNickname.setText(listResult.data.get(0).fromUserNickName + "给予你分红奖励！");
        }
    }

    private void requestOpen() {
        showLoading(activity);
        // Requests with argument 0 and shows a loading indicator that onFinish hides on every
        // path. Success with data shows the amount in lingqian. A failed result or missing data
        // shows the server message, a null result shows the network-error text, and onError shows
        // the request-error text. Each of these failure paths clears requesting so the user can
        // try again.
        HttpHelper.sendRequest(new RGetHongbaoAllRequest(0), new JsonResponseHandler(activity, HongbaoOpenResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                HongbaoOpenResult r = (HongbaoOpenResult) result;
                if (result != null) {
                    if (result.isSuccess() && r.data != null) {
                        showResult(r.data.lingqian);
                    } else {
                        requesting = false;
                        ToastUtil2.showNonEmptyMessage(activity, result.msg);
                    }
                } else {
                    requesting = false;
                    ToastUtil2.showNonEmptyMessage(activity, getString(R.string.network_error));
                }
            }

            @Override
            public void onError() {
                requesting = false;
                ToastUtil2.showNonEmptyMessage(activity, getString(R.string.request_error));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
