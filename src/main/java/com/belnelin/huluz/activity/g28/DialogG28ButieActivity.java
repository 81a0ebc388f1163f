/*
 * Dialog activity that loads a breakdown of figures from the server when created and shows them as
 * formula lines (a percentage share, an income division and a recommendation percentage). Tapping
 * tv_customer sends a second request. On success it broadcasts a finance-changed action and swaps
 * the result layout for the success layout. Both layouts start hidden, so what shows depends only
 * on the latest server reply. The views must be looked up before the first request, because its
 * callback writes into them.
 */
package com.belnelin.huluz.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.activity.BaseDialogActivity;
import com.belnelin.huluz.entity.g28.G28BuTieEntity;
import com.belnelin.huluz.manager.ActivityNavigator;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.http.request.g28.RGetG28ButieGetRequest;
import com.belnelin.huluz.http.request.g28.RGetG28ButieRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.g28.G28ButieResult;
import com.belnelin.huluz.util.HttpHelper;

public class DialogG28ButieActivity extends BaseDialogActivity {
    private LinearLayout resultLayout;
    private LinearLayout successLayout;
    private TextView titleView;
    private TextView signHelpView;
    private TextView totalView;
    private TextView resultView;
    private TextView percentView;
    private TextView sumInResultView;
    private TextView sumInView;
    private TextView sumRecomResultView;
    private TextView sumRecomView;

    /**
     * Shows no loading indicator, and onFinish does nothing. A network error toasts err1, and a
     * failed or empty result toasts err0. In either case the result layout stays hidden.
     */
    private void loadButieData() {
        RGetG28ButieRequest request = new RGetG28ButieRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, G28ButieResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getResources().getString(R.string.err1));
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResultReceived(BaseResult result) {
                G28ButieResult rs = (G28ButieResult) result;
                if(rs == null || !rs.isSuccess() || rs.data == null) {
                    ToastUtil2.showNonEmptyMessage(activity, getResources().getString(R.string.err0));
                    return;
                }

                G28BuTieEntity butie = rs.data;
                totalView.setText(StringUtil.formatLongGrouped(butie.sumTotal));
                resultView.setText(StringUtil.formatLongGrouped(butie.sumResult));
                // The percentage is truncated by the int cast, so 0.155 appears as 15%. The
                // right-hand side is sumResult as sent by the server and is not recomputed from
                // the left.
                percentView.setText(StringUtil.formatLongGrouped(butie.sum)+"*"+ ((int)(butie.sumPercent*100.0))+"%="+StringUtil.formatLongGrouped(butie.sumResult));
                sumInResultView.setText(StringUtil.formatLongGrouped(butie.sumInResult));
                // The divisor is printed unformatted, and the quotient shown is again the server's
                // sumInResult.
                sumInView.setText(StringUtil.formatLongGrouped(butie.sumIn)+"/"+butie.sumInDivisor+"="+StringUtil.formatLongGrouped(butie.sumInResult));
                sumRecomResultView.setText(StringUtil.formatLongGrouped(butie.sumRecomResult));
                // Unlike the line above, this percentage is concatenated as a double without a
                // cast, so 0.5 appears as 50.0% with a decimal part.
                sumRecomView.setText(StringUtil.formatLongGrouped(butie.sumRecom)+"*"+butie.sumRecomPercent*100.0+"%="+StringUtil.formatLongGrouped(butie.sumRecomResult));
                resultLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The loading indicator shown here is hidden only in onFinish.
     */
    private void submitTransfer() {
        showLoading(activity);

        RGetG28ButieGetRequest request = new RGetG28ButieGetRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onError() {
                ToastUtil2.showNonEmptyMessage(activity, getResources().getString(R.string.err1));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                if(result == null) {
                    ToastUtil2.showNonEmptyMessage(activity, getResources().getString(R.string.err0));
                    return;
                }
                if(result.isSuccess()) {
                    // Notifies any receivers registered for this action before the dialog switches
                    // to the success layout.
                    sendBroadcast(new Intent("com.belnelin.huluz.action_finance_changed"));
                    resultLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil2.showNonEmptyMessage(activity, result.msg);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        resultLayout = findViewById(R.id.result_layout);
        successLayout = findViewById(R.id.success_layout);
        // Both hidden until a response decides which one to show.
        resultLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);

        signHelpView = findViewById(R.id.tv_content);

        titleView = findViewById(R.id.tv_title);
        totalView = findViewById(R.id.tv_total);
        resultView = findViewById(R.id.tv_sign_result);
        percentView = findViewById(R.id.tv_sign_total);
        sumInResultView = findViewById(R.id.tv_income_result);
        sumInView = findViewById(R.id.tv_income);
        sumRecomResultView = findViewById(R.id.tv_recom_result);
        sumRecomView = findViewById(R.id.tv_recom);

        TaskDialogHelper.getInstance().setBoldText(titleView);
        TaskDialogHelper.getInstance().setBoldText(totalView);

        TaskDialogHelper.getInstance().setUnderlineText(signHelpView);
        signHelpView.setOnClickListener(this);
        findViewById(R.id.tv_customer).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_close) {
            finish();
        } else if(id == R.id.tv_content) {
            // The help page address comes from the config value stored under "28signHelp".
            ActivityNavigator.openHelpPage(this, TaskDialogHelper.getInstance().getConfigValue("28signHelp"));
        } else if(id == R.id.tv_customer) {
            submitTransfer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById needs it.
        setContentView(R.layout.activity_dialog_g28_butie);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        initViews();
        // Runs after initViews because the response callback writes into the views found there.
        loadButieData();
    }
}
