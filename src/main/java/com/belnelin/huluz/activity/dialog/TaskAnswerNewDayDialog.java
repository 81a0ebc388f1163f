/*
 * Shows the newcomer three-day event card: a configured image, the reward so far, an optional
 * bonus line and a countdown to the end that updates every second. onCreate inflates the layout,
 * sizes the window and runs initUI, which binds the views and sends a status request. A successful
 * response with newStatus 1 fills in the texts and starts the countdown. The remaining time is
 * kept in mNew3Day2Second and counted down by message 20 on mNew3DayHandler. onStart resumes the
 * countdown, while onStop and both click handlers remove pending ticks.
 */
package com.belnelin.huluz.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.comm_dealer.utils.YdTimeUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.task.New3CheckEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.my.RCheckNew3DayRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.task.New3CheckResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.util.HttpHelper;

/**
 * 新人任务
 *
 */
public class TaskAnswerNewDayDialog extends Dialog {
	
	private Context context;
	private LinearLayout llNewAdd;
	private SimpleDraweeView simpleDraweeView;
	private ImageView imgClose;
	private TextView tvTime;
	//新人三天乐2的倒计时
	private int mNew3Day2Second;
	private TextView tvRewarde;
	private TextView tvAdd;
	/**
	 * When true, tapping the image also sends the action_to_upload broadcast before the dialog
	 * closes.
	 */
	public boolean type;
	@SuppressLint("HandlerLeak")
	private Handler mNew3DayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 20) {
				mNew3Day2Second--;
				try {
					// Expiry is shown once no seconds remain, and no further tick is
					// queued. For example, with remainSeconds 3 the ticks show 2 and 1,
					// then the third tick shows "活动已到期".
					if (mNew3Day2Second <= 0) {
						tvTime.setText("活动已到期");
					} else {
						tvTime.setText(YdTimeUtil.getTotalTimeStr(mNew3Day2Second));
						mNew3DayHandler.sendEmptyMessageDelayed(20, 1000);
					}
				} catch (Exception e) {}
			}
		};
	};

	public TaskAnswerNewDayDialog(Context context,boolean type) {
		super(context, R.style.Theme_TransparentDialog);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        this.setContentView(R.layout.task_new3day_dialog);
        Window dialogWindow = TaskAnswerNewDayDialog.this.getWindow();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		initUI();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Resumes the countdown when the dialog is shown again. Clearing first prevents two
		// pending ticks, which would count down twice a second. With no seconds left, or before
		// the response has arrived, nothing is queued.
		if (mNew3Day2Second > 0) {
			mNew3DayHandler.removeMessages(20);
			mNew3DayHandler.sendEmptyMessageDelayed(20, 1000);
		}
	}

	@Override
	protected void onStop() {
		// Stops ticking while the dialog is hidden. mNew3Day2Second keeps its value, so onStart
		// can resume from it.
		mNew3DayHandler.removeMessages(20);
		super.onStop();
	}
	/**
	 * 初始化UI
	 */
    private void initUI() {
		llNewAdd = (LinearLayout) findViewById(R.id.ll_new_add);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.iv_new3day2);
        // The image URI comes from the imgNew3Day2 config item.
        ImageShowder.show(simpleDraweeView, Uri.parse(CommManager.getConfigItem("imgNew3Day2")));
        imgClose = (ImageView) findViewById(R.id.iv_new3day2_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Pending ticks are removed before dismiss, so the handler stops updating a closed
            	// dialog.
            	mNew3DayHandler.removeMessages(20);
                dismiss();
            }
        });
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type){
                    context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));
                }
                mNew3DayHandler.removeMessages(20);
                dismiss();
            }
        });
        tvTime = (TextView) findViewById(R.id.tv_new3day2_end);
        tvRewarde = (TextView) findViewById(R.id.tv_new3day2_reward);
        tvAdd = (TextView) findViewById(R.id.tv_new3day2_add);
        getData();
    }
    /**
	 * 获取新人三天乐2状态
	 */
	private void getData() {
		HttpHelper.sendRequest(new RCheckNew3DayRequest(), new YdAsyncHttpResponseHandler(context, New3CheckResult.class) {

			@Override
			public void onASuccess(BaseResult baseResult) {
				New3CheckResult result = (New3CheckResult) baseResult;
				// A null, unsuccessful or data-less response leaves the texts as the layout shows
				// them and starts no countdown.
				if (result == null || !result.isSuccess() || result.data == null) {
					return;
				}
				New3CheckEntity data = result.data;
				
				// Any other status changes nothing.
				if (data.newStatus == 1) {//正在进行中
					tvRewarde.setText(StringUtil.splitNumber(data.totalMoney, 2) + "元");
					// The bonus is the sum of both extra amounts; for example 1.2 + 0.8 gives 2.0,
					// which is positive, so the row is shown.
					float total = data.totalNewMoney + data.totalVipAddMoney;
					if (total > 0) {
						llNewAdd.setVisibility(View.VISIBLE);
						tvAdd.setText(StringUtil.splitNumber(total, 2) + "元");
					} else {
						// INVISIBLE rather than GONE keeps the row's space, so the rest of the
						// layout does not shift.
						llNewAdd.setVisibility(View.INVISIBLE);
					}

					tvTime.setText("");
					mNew3Day2Second = data.remainSeconds;
					mNew3DayHandler.removeMessages(20);
					// The first tick comes after 100ms instead of 1000ms, so the countdown appears
					// almost at once. That tick already subtracts one second.
					mNew3DayHandler.sendEmptyMessageDelayed(20, 100);
				}
			}

			@Override
			public void onAFinish() {

			}

		});

	}
}
