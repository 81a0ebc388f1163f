/*
 * Static navigation helpers that each build an explicit Intent for one app screen, attach extras
 * under fixed string keys and start it from the given Activity; a few send broadcasts instead of
 * starting a screen. Jump and JumpData are the routing entry points. They read a jump description
 * (a JumpEntity or fastjson-parsed JumpDataEntity JSON), then wait for Business.checkLoginAndJump
 * to call back onIsLogin. From there an aimType of "outer" opens a HelpActivity web page, an aim
 * of "exp_random" builds a TaskEntity and goes through toTaskDetail, and any other aim string goes
 * to commentActivity. toTaskDetail picks a detail screen from sourceType, dataType, aimType and
 * step counts.
 */
package com.belnelin.huluz.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xianwan.sdklibrary.util.XWUtils;
import com.jaltetix.comm_dealer.utils.StringUtil;
import com.jaltetix.img_selecter.view.ImageSelectorActivity;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.account.VipListActivity;
import com.belnelin.huluz.activity.answer.AnswerPhotoActivity;
import com.belnelin.huluz.activity.answer.AnswerWebActivity;
import com.belnelin.huluz.activity.answer.DetailAnswerActivity;
import com.belnelin.huluz.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.huluz.activity.bookread.ReadBookActivity;
import com.belnelin.huluz.activity.cardticket.CardTicketActivity;
import com.belnelin.huluz.activity.daka.DakaWebActivity;
import com.belnelin.huluz.activity.daren.DarenWebActivity;
import com.belnelin.huluz.activity.dialog.TaskStepDialog;
import com.belnelin.huluz.activity.dialogactivity.AnswerDialogActivity;
import com.belnelin.huluz.activity.dialogactivity.CpaDialogActivity;
import com.belnelin.huluz.activity.dialogactivity.CpaPhotoDialogActivity;
import com.belnelin.huluz.activity.dialogactivity.CplCardDialogActivity;
import com.belnelin.huluz.activity.dialogactivity.DialogNewTaskActivity;
import com.belnelin.huluz.activity.dialogactivity.DialogNewTaskNotFinishedActivity;
import com.belnelin.huluz.activity.dialogactivity.Ehange28DialogActivity;
import com.belnelin.huluz.activity.dialogactivity.XianwanCardDialogActivity;
import com.belnelin.huluz.activity.disciple.DiscipleDetailsActivity;
import com.belnelin.huluz.activity.g28.G28Activity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.activity.jincai.JingcaiWebViewActivity;
import com.belnelin.huluz.sign15.activity.CommenSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignFiveActivity;
import com.belnelin.huluz.activity.task.DetailCpaActivity;
import com.belnelin.huluz.activity.task.DetailCpaAfterActivity;
import com.belnelin.huluz.activity.task.DetailCplActivity;
import com.belnelin.huluz.activity.task.DetailCplAndCpaActivity;
import com.belnelin.huluz.activity.task.DetailUploadManystepsActivity;
import com.belnelin.huluz.activity.task.DetailUploadOnestepActivity;
import com.belnelin.huluz.activity.task.DetailXianWanActivity;
import com.belnelin.huluz.activity.task.GalleryActivity;
import com.belnelin.huluz.activity.task.GonglueAcitivty;
import com.belnelin.huluz.activity.task.MyTaskRecordActivity;
import com.belnelin.huluz.activity.task.NewTaskActivity;
import com.belnelin.huluz.activity.task.OneCashActivity;
import com.belnelin.huluz.activity.task.TaskDialogActivity;
import com.belnelin.huluz.activity.task.TodayTaskActivity;
import com.belnelin.huluz.activity.task.WallActivity;
import com.belnelin.huluz.activity.webview.SignWebView;
import com.belnelin.huluz.activity.xiaochengxu.AdActivity;
import com.belnelin.huluz.business.Business;
import com.belnelin.huluz.comm.Constant;
import com.belnelin.huluz.entity.ImgEntity;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;
import com.belnelin.huluz.entity.task.AnswerDialogEntity;
import com.belnelin.huluz.entity.task.JumpDataEntity;
import com.belnelin.huluz.entity.task.NewPeopleTaskEntitiy;
import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Every method is static and the class declares no fields, so calls share no state. Beyond their
 * arguments they read only the YdApplication singleton and configuration through CommManager.
 */
public class GotoManager implements Constant {
	public static void toSignWebView(Activity activity, int id, String url, int type) {
		// The title extra is always the fixed "幸运转盘" string whatever type is passed; id and type
		// travel as int extras.
		Intent intent = new Intent(activity, SignWebView.class);
		intent.putExtra("com.belnelin.huluz.key_url", url);
		intent.putExtra("com.belnelin.huluz.key_id", id);
		intent.putExtra("com.belnelin.huluz.key_title", "幸运转盘");
		intent.putExtra("com.belnelin.huluz.key_type", type);
		activity.startActivity(intent);
	}

	public static void toWebview(Activity activity, String url) {
		// Finishing the current HelpActivity first means the new page replaces it instead of
		// stacking a second web page on the back stack.
		if (activity instanceof HelpActivity)
			activity.finish();

		Intent intent = new Intent(activity, HelpActivity.class);
		// The URL is passed exactly as given; unlike the three-argument overload, it is not run
		// through CommManager.makeUrlParas.
		intent.putExtra("com.belnelin.huluz.key_url", url);
		activity.startActivity(intent);
	}

	public static void toWebview(Activity activity, String url, String title) {
		if (activity instanceof HelpActivity)
			activity.finish();

		Intent intent = new Intent(activity, HelpActivity.class);
		// The URL is first rewritten by CommManager.makeUrlParas(0, url) before HelpActivity
		// receives it.
		intent.putExtra("com.belnelin.huluz.key_url", CommManager.makeUrlParas(0, url));
		intent.putExtra("com.belnelin.huluz.key_title", title);
		activity.startActivity(intent);
	}

	public static void toDarenWebview(Activity activity, String url) {
		Intent intent = new Intent(activity, DarenWebActivity.class);
		// This screen reads its address from the unprefixed key "key_daren_url", not the
		// com.belnelin.huluz.key_url key used by HelpActivity.
		intent.putExtra("key_daren_url", url);

		activity.startActivity(intent);
	}

	/**
	 * 跳转达人webview链接
	 * 
	 * @param activity
	 */
	public static void toDarenWebview(Activity activity) {
		Intent intent = new Intent(activity, DarenWebActivity.class);
		// The no-argument overload always opens one fixed address and passes it without
		// makeUrlParas.
		intent.putExtra("key_daren_url", "http://static.app.example/signup/apply.html");

		activity.startActivity(intent);
	}

	/**
	 * 跳转每日打卡账号webview链接
	 * 
	 * @param activity
	 */
	public static void toDakaWebview(Activity activity) {
		Intent intent = new Intent(activity, DakaWebActivity.class);
		// The default address is wrapped by makeUrlParas(0, …), while the overload that takes a
		// url passes its argument untouched.
		intent.putExtra("key_daka_url", CommManager.makeUrlParas(0, "http://static.app.example/signup/index.html"));

		activity.startActivity(intent);
	}

	/**
	 * 跳转每日打卡账号webview链接
	 * 
	 * @param activity
	 */
	public static void toDakaWebview(Activity activity, String url) {
		Intent intent = new Intent(activity, DakaWebActivity.class);
		// The caller's url is forwarded as is, so any parameters it needs must already be in it.
		intent.putExtra("key_daka_url", url);

		activity.startActivity(intent);
	}

	/**
	 * 跳转阅读webview链接
	 * 
	 * @param activity
	 */
	public static void toBookReadWebview(Activity activity) {
		Intent intent = new Intent(activity, ReadBookActivity.class);
		// Uses the same fixed address and makeUrlParas wrapping as the default toDakaWebview, but
		// under "key_bookread_url" for ReadBookActivity.
		intent.putExtra("key_bookread_url", CommManager.makeUrlParas(0, "http://static.app.example/signup/index.html"));

		activity.startActivity(intent);
	}

	/**
	 * 跳转阅读webview链接
	 * 
	 * @param activity
	 */
	public static void toBookReadWebview(Activity activity, String url) {
		Intent intent = new Intent(activity, ReadBookActivity.class);
		intent.putExtra("key_bookread_url", url);

		activity.startActivity(intent);
	}

	/**
	 * 跳转TaskDialogActivity
	 * 
	 * @param activity
	 */
	public static void toTaskDialogActivity(Activity activity, int dialogType) {
		Intent intent = new Intent(activity, TaskDialogActivity.class);
		// dialogType goes under the key "key_teak_dialog"; the receiving activity must read that
		// exact spelling.
		intent.putExtra("key_teak_dialog", dialogType);

		activity.startActivity(intent);
	}

	/**
	 * 跳转TaskDialogActivity
	 * 
	 * @param activity
	 */
	public static void toTaskDialogActivity(Activity activity) {
		// No dialog type extra is set here, so TaskDialogActivity gets whatever default it uses
		// when "key_teak_dialog" is absent.
		Intent intent = new Intent(activity, TaskDialogActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 跳转1块钱专区Activity
	 * 
	 * @param activity
	 */
	public static void toOnecashActivity(Activity activity) {
		Intent intent = new Intent(activity, OneCashActivity.class);
		activity.startActivity(intent);
	}

	public static void toKefu(Activity activity) {

		if (activity instanceof HelpActivity)
			activity.finish();

		Intent intent = new Intent(activity, HelpActivity.class);
		// The URL comes from CommManager.getKefuUrl(), and key_kefu is set to true so HelpActivity
		// can tell this page apart from other web pages.
		intent.putExtra("com.belnelin.huluz.key_url", CommManager.getKefuUrl());
		intent.putExtra("com.belnelin.huluz.key_kefu", true);
		intent.putExtra("com.belnelin.huluz.key_title", "客服中心");
		activity.startActivity(intent);
	}

	// 常见问题：有CPL视频地址时打开，否则转客服
	public static void toKefuCpl(Activity activity) {

		if (activity instanceof HelpActivity)
			activity.finish();

		// If the application has no teaching URL for getTeachVideo(1), that is, it returns null or
		// empty, the method falls back to toKefu, which opens the service page instead.
		String url = YdApplication.getInstance().getTeachVideo(1);
		if (StringUtil.isNotEmpty(url)) {
			Intent intent = new Intent(activity, HelpActivity.class);
			intent.putExtra("com.belnelin.huluz.key_url", url);
			intent.putExtra("com.belnelin.huluz.key_title", "常见问题");
			activity.startActivity(intent);
		} else
			toKefu(activity);
	}

	/**
	 * 跳转 问答任务详情
	 * 
	 * @param activity
	 * @param downUrl
	 */
	public static void toAnswerWebViewActivity(Activity activity, String downUrl) {
		// A null or empty downUrl makes this a no-op: no screen opens and nothing is reported to
		// the caller.
		if (StringUtil.isNotEmpty(downUrl)) {
			Intent intent = new Intent(activity, AnswerWebActivity.class);
			intent.putExtra("key_answer_url", downUrl);
			activity.startActivity(intent);
		}
	}

	/**
	 * 跳转 AnswerDialogActivity
	 * 
	 * @param activity
	 */
	public static void toAnswerDialogActivity(Activity activity, int adId, List<AnswerDialogEntity> answers, int rightNum, float amount,
			float doubleRewardIncome, List<TicketEntity> useTicketIds, List<TicketEntity> openRights) {
		Intent intent = new Intent(activity, AnswerDialogActivity.class);
		// Extras are keyed by position (key_data to key_data7). AnswerDialogActivity must read
		// each key with the matching type, e.g. amount with getFloatExtra, or it silently gets
		// defaults.
		intent.putExtra("com.belnelin.huluz.key_data", adId);
		// The cast requires the runtime list to implement Serializable (such as ArrayList);
		// otherwise a ClassCastException is thrown here before the screen starts.
		intent.putExtra("com.belnelin.huluz.key_data2", (Serializable) answers);
		intent.putExtra("com.belnelin.huluz.key_data3", rightNum);
		intent.putExtra("com.belnelin.huluz.key_data4", amount);
		intent.putExtra("com.belnelin.huluz.key_data5", doubleRewardIncome);
		intent.putExtra("com.belnelin.huluz.key_data6", (Serializable) useTicketIds);
		intent.putExtra("com.belnelin.huluz.key_data7", (Serializable) openRights);

		activity.startActivity(intent);
	}

	/**
	 * 跳转 CpaDialogActivity
	 * 
	 * @param activity
	 */
	public static void toCpaDialogActivity(Activity activity, List<TaskUploadStepEntity> steps, int adId, float amount, List<TicketEntity> tickets,
			int showType, List<TicketEntity> openRigths) {
		Intent intent = new Intent(activity, CpaDialogActivity.class);
		// The key order differs from toAnswerDialogActivity: here steps go under key_data and adId
		// under key_data2, so the two dialogs cannot share reading code.
		intent.putExtra("com.belnelin.huluz.key_data", (Serializable) steps);
		intent.putExtra("com.belnelin.huluz.key_data2", adId);
		intent.putExtra("com.belnelin.huluz.key_data3", amount);
		intent.putExtra("com.belnelin.huluz.key_data4", (Serializable) tickets);
		intent.putExtra("com.belnelin.huluz.key_data5", showType);
		intent.putExtra("com.belnelin.huluz.key_data6", (Serializable) openRigths);

		activity.startActivity(intent);
	}

	/**
	 * 跳转 AnswerPhotoActivity
	 * 
	 * @param activity
	 */
	public static void toAnswerPhotoActivity(Activity activity, String answer) {
		// An empty answer string opens nothing.
		if (StringUtil.isNotEmpty(answer)) {
			Intent intent = new Intent(activity, AnswerPhotoActivity.class);
			intent.putExtra("com.belnelin.huluz.key_data", answer);
			activity.startActivity(intent);
		}
	}

	/**
	 * 跳转 TaskStepDialog
	 * 
	 * @param activity
	 */
	public static void toTaskStepDialogActivity(Activity activity, String stepsData) {
		Intent intent = new Intent(activity, TaskStepDialog.class);
		intent.putExtra("com.belnelin.huluz.key_data", stepsData);
		// Started for a result with request code 16453, so the calling Activity's onActivityResult
		// must check that same code to receive what TaskStepDialog returns.
		activity.startActivityForResult(intent, 16453);
	}

	/**
	 * 跳转 G28Activity
	 * 
	 * @param activity
	 */
	public static void to28Activity(Activity activity) {
		activity.startActivity(new Intent(activity, G28Activity.class));
	}

	/**
	 * 跳转 JingcaiWebViewActivity
	 * 
	 * @param activity
	 */
	public static void toJingcaiWebView(Activity activity, String url) {
		Intent intent = new Intent(activity, JingcaiWebViewActivity.class);

		// The URL is wrapped by makeUrlParas and stored under "key_daka_url", the same key name
		// DakaWebActivity uses.
		intent.putExtra("key_daka_url", CommManager.makeUrlParas(0, url));
		activity.startActivity(intent);
	}

	/**
	 * 跳转 Ehange28DialogActivity
	 * 
	 * @param activity
	 */
	public static void toEhange28DialogActivity(Activity activity) {
		activity.startActivity(new Intent(activity, Ehange28DialogActivity.class));
	}

	/**
	 * 跳转 MyTaskRecordActivity
	 * 
	 * @param activity
	 */
	public static void toMyTaskRecordActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MyTaskRecordActivity.class));
	}

	public static void toAccountRecordActivity(Activity activity) {
		activity.startActivity(new Intent(activity, AccountRecordActivity.class));
	}

	/**
	 * 跳转 WallActivity
	 * 
	 * @param activity
	 */
	public static void toWallActivity(Activity activity) {
		activity.startActivity(new Intent(activity, WallActivity.class));
	}

	/**
	 * 跳转CardTicketActivity
	 * 
	 * @param activity
	 */
	public static void toCardTicketActivity(Activity activity, int index) {
		Intent intent = new Intent(activity, CardTicketActivity.class);
		// index is the starting tab. commentActivity passes 0 for "card_ticket01" and 1 for
		// "card_ticket02".
		intent.putExtra("com.belnelin.huluz.key_data", index);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 CplCardDialogActivity
	 * 
	 * @param activity
	 */
	public static void toCplCardDialogActivity(Activity activity, float doubleRewardAmount, float doubleRewardIncome, List<TicketEntity> useTicketIds,
			int type, List<TicketEntity> openRights) {
		Intent intent = new Intent(activity, CplCardDialogActivity.class);
		// Same key layout as toCpaPhotoDialogActivity: amount, income, type, then the two ticket
		// lists under key_data4 and key_data5.
		intent.putExtra("com.belnelin.huluz.key_data", doubleRewardAmount);
		intent.putExtra("com.belnelin.huluz.key_data2", doubleRewardIncome);
		intent.putExtra("com.belnelin.huluz.key_data3", type);
		intent.putExtra("com.belnelin.huluz.key_data4", (Serializable) useTicketIds);
		intent.putExtra("com.belnelin.huluz.key_data5", (Serializable) openRights);

		activity.startActivity(intent);
	}

	/**
	 * 跳转 CpaPhotoDialogActivity
	 * 
	 * @param activity
	 */
	public static void toCpaPhotoDialogActivity(Activity activity, float doubleRewardAmount, float doubleRewardIncome, List<TicketEntity> useTicketIds,
			int type, List<TicketEntity> openRights) {

		Intent intent = new Intent(activity, CpaPhotoDialogActivity.class);
		intent.putExtra("com.belnelin.huluz.key_data", doubleRewardAmount);
		intent.putExtra("com.belnelin.huluz.key_data2", doubleRewardIncome);
		intent.putExtra("com.belnelin.huluz.key_data3", type);
		intent.putExtra("com.belnelin.huluz.key_data4", (Serializable) useTicketIds);
		intent.putExtra("com.belnelin.huluz.key_data5", (Serializable) openRights);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 XianwanCardDialogActivity
	 * 
	 * @param activity
	 */
	public static void toXianwanCardDialogActivity(Activity activity, List<TicketEntity> openRights, int useTicketId) {
		Intent intent = new Intent(activity, XianwanCardDialogActivity.class);
		// The keys are not sequential here: openRights goes under key_data4 and useTicketId under
		// key_data, and the receiver must use exactly these keys.
		intent.putExtra("com.belnelin.huluz.key_data4", (Serializable) openRights);
		intent.putExtra("com.belnelin.huluz.key_data", useTicketId);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 DialogNewTaskActivity 新人任务弹窗
	 * 
	 * @param activity
	 */
	public static void toDialogNewTaskActivity(Activity activity, NewPeopleTaskEntitiy entity) {
		Intent intent = new Intent(activity, DialogNewTaskActivity.class);
		// The whole entity is passed as an object extra under key_data rather than as separate
		// fields.
		intent.putExtra("com.belnelin.huluz.key_data", entity);
		activity.startActivity(intent);
	}

	public static void toDialogNewTaskNotFinishedActivity(Activity activity, NewPeopleTaskEntitiy entity) {
		Intent intent = new Intent(activity, DialogNewTaskNotFinishedActivity.class);
		intent.putExtra("com.belnelin.huluz.key_data", entity);
		activity.startActivity(intent);
	}

	public static void toCommenSignActivity(Activity activity, int pageType) {
		Intent intent = new Intent(activity, CommenSignActivity.class);
		// commentActivity calls this with pageType 0 for the "sign" aim.
		intent.putExtra("com.belnelin.huluz.key_data", pageType);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 任务详情
	 * 
	 * @param activity
	 * @param entity
	 * @param where
	 *            入口
	 */
	public static void toTaskDetail(final Activity activity, final TaskEntity entity, String where) {
		// All routing runs inside onIsLogin, so nothing opens unless Business.checkLoginAndJump
		// decides the user is logged in. where is forwarded to that check unchanged.
		Business.checkLoginAndJump(activity, new Business.CheckLoginCallbak() {
			@Override
			public void onIsLogin() {
				// Only sourceType 0 and 1 are handled; any other value, or a dataType other than
				// 1, 2 or 3 under sourceType 0, opens nothing.
				if (entity.sourceType == 0) { // 壹钱任务
					if (entity.dataType == 1) {// cpl

						Intent intent = new Intent(activity, DetailCplActivity.class);
						intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
						intent.putExtra("com.belnelin.huluz.key_data2", entity.dialogType);
						activity.startActivity(intent);
					} else if (entity.dataType == 3) {// cpl+cpa
						Intent intent = new Intent(activity, DetailCplAndCpaActivity.class);
						intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
						intent.putExtra("com.belnelin.huluz.key_data2", entity.dialogType);
						activity.startActivity(intent);
					} else if (entity.dataType == 2) {// cpa
						// CPA tasks branch on aimType: 5 opens the CPA detail or its "after"
						// screen depending on toCpaDetailAfter, 6 and 7 open the two answer
						// screens, and every other value is treated as an upload task.
						if (entity.aimType == 5) {
							if (entity.toCpaDetailAfter) {
								Intent intent = new Intent(activity, DetailCpaAfterActivity.class);
								intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
								activity.startActivity(intent);
							} else {
								Intent intent = new Intent(activity, DetailCpaActivity.class);
								intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
								intent.putExtra("com.belnelin.huluz.key_data2", entity.dialogType);
								activity.startActivity(intent);
							}
						} else if (entity.aimType == 6) {
							toDetailAnswer(activity, entity);
						} else if (entity.aimType == 7) {
							toDetailAnswerUrl(activity, entity);
						} else {
							// A task counts as one-step only if both stepNum is at most 1 and
							// adSteps is null or has at most one entry. For example, stepNum 1
							// with three adSteps goes to the many-steps screen.
							if (entity.stepNum <= 1 && (entity.adSteps == null || entity.adSteps.size() <= 1)) {// 一步任务

								if (entity.aimType == 4) {
									// Placeholders in downUrl are filled in: ${1} becomes the
									// current userId and ${2} the adId. For example
									// "p?u=${1}&a=${2}" with userId 42 and adId 7 becomes
									// "p?u=42&a=7".
									String url = entity.downUrl.replace("${1}", YdApplication.getInstance().getUserInfo().userId + "").replace("${2}",
											entity.adId + "");
									// Instead of opening an app screen, the filled path goes to
									// CommManager.openWxMiNi together with the configured
									// "wxMiniAppId" item and the task's apiChannel.
									CommManager.openWxMiNi(activity, CommManager.getConfigItem("wxMiniAppId"), entity.apiChannel, url);
								} else {
									// 跳转CPA任务详情
									Intent intent = new Intent(activity, DetailUploadOnestepActivity.class);
									intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
									intent.putExtra("com.belnelin.huluz.key_data2", entity.dialogType);
									activity.startActivity(intent);
								}
							} else {
								// 跳转CPA任务详情
								Intent intent = new Intent(activity, DetailUploadManystepsActivity.class);
								intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
								intent.putExtra("com.belnelin.huluz.key_data2", entity.dialogType);
								activity.startActivity(intent);
							}

						}
					}
				} else if (entity.sourceType == 1) { // 闲玩任务
					// This branch passes downUrl, title and adId; dataType and aimType are not
					// consulted for sourceType 1.
					Intent intent = new Intent(activity, DetailXianWanActivity.class);
					intent.putExtra("com.belnelin.huluz.key_data", entity.downUrl);
					intent.putExtra("com.belnelin.huluz.key_title", entity.title);
					intent.putExtra("com.belnelin.huluz.key_id", entity.adId);
					activity.startActivity(intent);

				}

			}
		}, where);
	}

	/**
	 * 跳转 问答任务详情
	 * 
	 * @param activity
	 * @param entity
	 */

	public static void toDetailAnswer(final Activity activity, final TaskEntity entity) {
		// Passes the same two extras as the other detail screens: adId under key_data and
		// dialogType under key_data2.
		Intent intent = new Intent(activity, DetailAnswerActivity.class);
		intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
		intent.putExtra("com.belnelin.huluz.key_data2", entity.dialogType);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 问答任务url详情
	 * 
	 * @param activity
	 * @param entity
	 */

	public static void toDetailAnswerUrl(final Activity activity, final TaskEntity entity) {
		// Identical extras to toDetailAnswer; only the target screen differs, chosen by
		// toTaskDetail from aimType 7.
		Intent intent = new Intent(activity, DetailAnswerUrlActivity.class);
		intent.putExtra("com.belnelin.huluz.key_data", entity.adId);
		intent.putExtra("com.belnelin.huluz.key_data2", entity.dialogType);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 拍照
	 * 
	 * @param activity
	 */
	public static void toPickPhoto(final Activity activity, int maxSelectNum, int imgChosedMode, boolean isShowCamera, boolean isPreview, boolean isCrop,
			boolean directCamera, boolean isResize) {
		Intent intent = new Intent(activity, ImageSelectorActivity.class);

		// These unprefixed keys are the ones ImageSelectorActivity reads, including its own
		// spelling "directCamara".
		intent.putExtra("maxSelectNum", maxSelectNum);
		intent.putExtra("SelectMode", imgChosedMode);
		intent.putExtra("ShowCamera", isShowCamera);
		intent.putExtra("EnablePreview", isPreview);
		intent.putExtra("EnableCrop", isCrop);
		intent.putExtra("directCamara", directCamera);
		intent.putExtra("resize", isResize);
		// The selection comes back to the caller's onActivityResult under request code 66.
		activity.startActivityForResult(intent, 66);
	}

	/**
	 * 跳转
	 * 
	 * @param activity
	 */
	public static void Jump(final Activity activity, final JumpEntity entity, String where) {
		// Both aimType and aim on the outer entity must be non-null even when jumpData is present
		// and its own fields are the ones used.
		if (entity == null || entity.aimType == null || entity.aim == null)
			return;
		Business.checkLoginAndJump(activity, new Business.CheckLoginCallbak() {
			@Override
			public void onIsLogin() {

				// A non-empty jumpData takes precedence. The outer entity's aimType, aim and other
				// fields are then ignored, and routing uses the parsed JumpDataEntity instead.
				if (StringUtil.isNotEmpty(entity.jumpData)) {
					JumpDataEntity dataEntity = JSON.parseObject(entity.jumpData, JumpDataEntity.class);
					// A parse result missing aimType or aim ends the jump silently after the login
					// check has already passed.
					if (dataEntity == null || dataEntity.aimType == null || dataEntity.aim == null)
						return;

					// "outer" is matched on aimType, while the later cases match on aim; an aim of
					// "exp_random" is therefore ignored when aimType is "outer".
					if (dataEntity.aimType.equals("outer")) {// 壹钱内 外链
						if (activity instanceof HelpActivity)
							activity.finish();
						Intent intent = new Intent(activity, HelpActivity.class);
						intent.putExtra("com.belnelin.huluz.key_url", CommManager.makeUrlParas(0, dataEntity.aim));
						intent.putExtra("com.belnelin.huluz.key_title", dataEntity.title);
						// statusBarBool goes under key_data and statusBarColor under
						// key_status_bar_color; the HelpActivity title comes from the entity.
						intent.putExtra("com.belnelin.huluz.key_data", dataEntity.statusBarBool);
						intent.putExtra("com.belnelin.huluz.key_status_bar_color", dataEntity.statusBarColor);
						activity.startActivity(intent);
					} else if (dataEntity.aim.equals("exp_random")) {// 跳转任务详情
						try {
							// param must be a decimal integer above 0. A value of "123" opens task
							// 123, while "abc", null or "0" opens nothing, because the exception
							// is swallowed and non-positive ids are skipped.
							int adId = Integer.parseInt(dataEntity.param);
							if (adId > 0) {
								// Only the fields copied below reach toTaskDetail.
								TaskEntity task = new TaskEntity();
								task.adId = adId;
								task.aimType = dataEntity.adAimType;
								task.stepNum = dataEntity.stepNum;
								task.dataType = dataEntity.dataType;
								task.sourceType = dataEntity.sourceType;
								task.downUrl = dataEntity.downUrl;
								task.apiChannel = dataEntity.apiChannel;
								task.dialogType = dataEntity.dialogType;
								// toTaskDetail runs its own login check, here with an empty where,
								// so a nested check happens inside this callback.
								toTaskDetail(activity, task, "");
							}
						} catch (Exception e) {

						}
					} else {
						commentActivity(dataEntity.aim, activity);
					}
				} else {
					// Same routing as the jumpData branch, but read from the JumpEntity's own
					// fields.
					if (entity.aimType.equals("outer")) {// 壹钱内 外链
						if (activity instanceof HelpActivity)
							activity.finish();
						Intent intent = new Intent(activity, HelpActivity.class);
						intent.putExtra("com.belnelin.huluz.key_url", CommManager.makeUrlParas(0, entity.aim));
						intent.putExtra("com.belnelin.huluz.key_title", entity.title);
						intent.putExtra("com.belnelin.huluz.key_status_bar_color", entity.statusBarColor);
						intent.putExtra("com.belnelin.huluz.key_data", entity.statusBarBool);
						activity.startActivity(intent);
					} else if (entity.aim.equals("exp_random")) {// 跳转任务详情
						try {
							// Parsing follows the same rules as the jumpData branch: a
							// non-numeric, null or non-positive param quietly does nothing.
							int adId = Integer.parseInt(entity.param);
							if (adId > 0) {
								TaskEntity task = new TaskEntity();
								task.adId = adId;
								task.aimType = entity.adAimType;
								task.stepNum = entity.stepNum;
								task.dataType = entity.dataType;
								task.sourceType = entity.sourceType;
								task.downUrl = entity.downUrl;
								task.apiChannel = entity.apiChannel;
								task.dialogType = entity.dialogType;
								toTaskDetail(activity, task, "");
							}
						} catch (Exception e) {

						}
					} else {
						commentActivity(entity.aim, activity);

					}
				}

			}
		}, where);
	}

	/**
	 * 跳转 新版本 JumData
	 * 
	 * @param activity
	 */
	public static void JumpData(final Activity activity, String jumpData, String where) {
		try {
			// A parse failure here is caught by the outer catch and only printed, so a malformed
			// jumpData string opens nothing.
			final JumpDataEntity entity = JSON.parseObject(jumpData, JumpDataEntity.class);
			if (entity == null || entity.aimType == null || entity.aim == null)
				return;
			Business.checkLoginAndJump(activity, new Business.CheckLoginCallbak() {
				@Override
				public void onIsLogin() {
					// Same three-way routing as Jump: "outer" web page, "exp_random" task detail,
					// everything else through commentActivity.
					if (entity.aimType.equals("outer")) {// 壹钱内 外链
						if (activity instanceof HelpActivity)
							activity.finish();
						Intent intent = new Intent(activity, HelpActivity.class);
						intent.putExtra("com.belnelin.huluz.key_url", CommManager.makeUrlParas(0, entity.aim));
						intent.putExtra("com.belnelin.huluz.key_title", entity.title);
						intent.putExtra("com.belnelin.huluz.key_status_bar_color", entity.statusBarColor);
						intent.putExtra("com.belnelin.huluz.key_data", entity.statusBarBool);
						activity.startActivity(intent);
					} else if (entity.aim.equals("exp_random")) {// 跳转任务详情
						try {
							// A param that does not parse as a positive integer drops the jump
							// without any message.
							int adId = Integer.parseInt(entity.param);
							if (adId > 0) {
								TaskEntity task = new TaskEntity();
								task.adId = adId;
								task.aimType = entity.adAimType;
								task.stepNum = entity.stepNum;
								task.dataType = entity.dataType;
								task.sourceType = entity.sourceType;
								task.downUrl = entity.downUrl;
								task.apiChannel = entity.apiChannel;
								task.dialogType = entity.dialogType;
								toTaskDetail(activity, task, "");
							}
						} catch (Exception e) {

						}
					} else {
						commentActivity(entity.aim, activity);
					}
				}
			}, where);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a fixed set of aim strings to screens or broadcasts. An unrecognised aim does nothing,
	 * and aim must be non-null because equals is called on it; Jump and JumpData check for null
	 * before calling.
	 */
	private static void commentActivity(String aim, Activity activity) {
		if (aim.equals("luck_28")) { // 28
			activity.startActivity(new Intent(activity, G28Activity.class));
		} else if (aim.equals("invite_more")) { // 邀请
			activity.startActivity(new Intent(activity, InviteActivity.class));
		} else if (aim.equals("exp_highreward")) {// 高返任务
			// The broadcast is sent only when the stored "is_cpl" flag (default 0) is not 1; when
			// it is 1 this aim does nothing.
			if (YdApplication.getInstance().getInt("is_cpl", 0) == 1) {// 已开通cpl

			} else {// 未开通cpl
				// Broadcast aims switch views through whatever receiver listens for the action; if
				// none is registered, nothing visible happens.
				activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
			}
		} else if (aim.equals("cash_yiyuan")) { // 1元任务
			activity.startActivity(new Intent(activity, OneCashActivity.class));
		} else if (aim.equals("exp_playing")) { // 我的参与
			activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_doing"));
		} else if (aim.equals("luck_turntable")) {// 幸运抽奖
			String hudongUrl = CommManager.getHudongUrl();
			// A null or empty URL from CommManager.getHudongUrl() means no page is opened.
			if (!TextUtils.isEmpty(hudongUrl)) {
				Intent intent = new Intent(activity, HelpActivity.class);
				intent.putExtra("com.belnelin.huluz.key_url", hudongUrl);
				intent.putExtra("com.belnelin.huluz.key_title", "免费抽奖");
				activity.startActivity(intent);
			}
		} else if (aim.equals("task_newuser")) {// 新手任务
			activity.startActivity(new Intent(activity, NewTaskActivity.class));
		} else if (aim.equals("vip")) {// 开通超级vip
			activity.startActivity(new Intent(activity, VipListActivity.class));
		} else if (aim.equals("threego")) {
			// 不做处理
		} else if (aim.equals("reward_qingsong")) {
			// 轻松赚 跳转 CPA任务列表界面
			activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_upload"));

		} else if (aim.equals("xingqiu")) { // 星球界面
			activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_star"));
		} else if (aim.equals("sign")) {// 签到
			GotoManager.toCommenSignActivity(activity, 0);
		} else if (aim.equals("kefu")) {
			// 客服
			GotoManager.toKefu(activity);
		} else if (aim.equals("daka_web")) {
			// Uses the no-argument overload, so the fixed default address wrapped by makeUrlParas
			// is opened.
			GotoManager.toDakaWebview(activity);
		}

		else if (aim.equals("my_task_record")) {// 我的任务记录
			GotoManager.toMyTaskRecordActivity(activity);
		} else if (aim.equals("my_account_record")) {// 我的收益
			GotoManager.toAccountRecordActivity(activity);
		} else if (aim.equals("card_ticket01")) {// 卡券--加钱券
			GotoManager.toCardTicketActivity(activity, 0);
		} else if (aim.equals("card_ticket02")) {// 卡券--幸运券
			GotoManager.toCardTicketActivity(activity, 1);
		} else if (aim.equals("invite_disciple")) {// 我的徒弟--徒弟列表
			// Index 0 and 1 select the disciple list and the reward view, matching the aims
			// "invite_disciple" and "invite_reward".
			GotoManager.toDiscipleDetails(activity, 0);
		} else if (aim.equals("invite_reward")) {// 我的徒弟--徒弟奖励
			GotoManager.toDiscipleDetails(activity, 1);
		} else if (aim.equals("today_task")) {// 今日任务
			// Index 0 is used for "today_task" and 1 for "daily_task".
			GotoManager.toTodayTaskAcitivty(activity, 0);
		} else if (aim.equals("daily_task")) {// 每日任务
			GotoManager.toTodayTaskAcitivty(activity, 1);
		} else if (aim.equals("xiaoyouxi_baoqu")) {// 小游戏包区
			GotoManager.toAdActivity(activity);
		}
	}

	/**
	 * Configures the XWUtils SDK with the app id, secret and current userId, then sets title,
	 * colours and mode before calling jumpToAd last, so those settings are in place when it
	 * launches.
	 */
	public static void goXianwanAfterLogin(Context context) {
		// 跳转闲玩游戏
		XWUtils.getInstance(context).init(CommManager.getXianwanAppid(), CommManager.getXianwanSecret(),
				YdApplication.getInstance().getUserInfo().userId + "");
		XWUtils.getInstance(context).setTitle("游戏任务");
		XWUtils.getInstance(context).setTitleBGColorString("#ff763a");
		XWUtils.getInstance(context).setTitleTextColorString("#ffffff");
		XWUtils.getInstance(context).setMode(0);
		XWUtils.getInstance(context).jumpToAd();
	}

	/**
	 * 跳转 GalleryActivity
	 * 
	 * @param activity
	 */
	public static void toGallery(Activity activity, List<ImgEntity> images, int index) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		// The image list is cast to Serializable, so it must be a serializable List
		// implementation; index travels under key_index.
		intent.putExtra("com.belnelin.huluz.key_data", (Serializable) images);
		intent.putExtra("com.belnelin.huluz.key_index", index);
		activity.startActivity(intent);
	}

	public static void toMy(Activity activity) {
		// Sends a broadcast only; no activity is started from here.
		activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_my"));
	}

	public static void toMyParticipation(Activity activity) {
		// Sends the same action as the "exp_playing" aim in commentActivity.
		activity.sendBroadcast(new Intent("com.belnelin.huluz.action_to_doing"));
	}

	/**
	 * 新人任务签到和天天5
	 *
	 * @param activity
	 */
	public static void toTaskSign(Activity activity, String type, SignHongbaoEntity entity) {
		Intent intent;
		// Only the exact string "签到" selects TaskSignActivity; any other value opens
		// TaskSignFiveActivity. type must be non-null because equals is called on it.
		if (type.equals("签到")) {
			intent = new Intent(activity, TaskSignActivity.class);
		} else {
			intent = new Intent(activity, TaskSignFiveActivity.class);
		}
		// The type string is forwarded too, so the chosen screen can see which variant was asked
		// for.
		intent.putExtra("com.belnelin.huluz.key_sign_type", type);
		intent.putExtra("com.belnelin.huluz.key_data", entity);
		activity.startActivity(intent);
	}

	/**
	 * 跳转DiscipleDetails activity
	 * 
	 * @param activity
	 */
	public static void toDiscipleDetails(Activity activity, int index) {
		Intent intent = new Intent(activity, DiscipleDetailsActivity.class);
		// Uses the unprefixed key "key_discple_details", with that spelling.
		intent.putExtra("key_discple_details", index);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 toTodayTaskAcitivty activity
	 * 
	 * @param activity
	 */
	public static void toTodayTaskAcitivty(Activity activity, int index) {
		Intent intent = new Intent(activity, TodayTaskActivity.class);
		// The index goes under key_index, the same key toGallery uses for its position.
		intent.putExtra("com.belnelin.huluz.key_index", index);
		activity.startActivity(intent);
	}

	/**
	 * 跳转 AdActivity activity
	 * 
	 * @param activity
	 */
	public static void toAdActivity(Activity activity) {

		// Below API level 21 the method shows a long toast and returns without starting
		// AdActivity.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			Toast.makeText(activity, "手机系统版本过低，仅支持android 5.0或以上系统!", Toast.LENGTH_LONG).show();
			return;
		}
		activity.startActivity(new Intent(activity, AdActivity.class));
	}

	/**
	 * 跳转 GonglueAcitivty activity
	 * 
	 * @param activity
	 */
	public static void toTaskGonglueAcitivty(Activity activity, List<TaskCplGonglueEntity> list) {
		Intent intent = new Intent(activity, GonglueAcitivty.class);
		// The guide entries are passed as one Serializable list under key_data, so the list must
		// be a serializable implementation.
		intent.putExtra("com.belnelin.huluz.key_data", (Serializable) list);
		activity.startActivity(intent);
	}
}
