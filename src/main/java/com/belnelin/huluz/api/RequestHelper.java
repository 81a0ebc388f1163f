/*
 * Wraps the app's server calls in static methods: each one sends a request through HttpHelper and
 * turns the JsonResponseHandler callbacks into calls on a small listener or callback interface.
 * Most loaders fold every failure into a single listener call with null, whether it is a transport
 * error, a null result, an unsuccessful flag or missing data, so callers only need to test for
 * null. checkTaskChannel can fall through to checkTaskStall, and requireLogin either runs its
 * listener at once or starts LoginActivity for a result. The report methods pass a null handler,
 * so nothing hears their outcome, and no state is kept between calls.
 */
package com.belnelin.huluz.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.LoginActivity;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.SexSelectListener;
import com.belnelin.huluz.activity.callback.TaskTuiListListener;
import com.belnelin.huluz.activity.dialog.UpdateDialog;
import com.belnelin.huluz.entity.VersionEntity;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.request.RGetSexRequest;
import com.belnelin.huluz.http.request.RGetVersionRequest;
import com.belnelin.huluz.http.request.RSetStatisNanFengGameVideoRequest;
import com.belnelin.huluz.http.request.RSetStatisRequest;
import com.belnelin.huluz.http.request.RSetStatisTaskDownRequest;
import com.belnelin.huluz.http.request.TaskChannelRequest;
import com.belnelin.huluz.http.request.account.RGetMyAccountRequest;
import com.belnelin.huluz.http.request.my.RGetMsgNoReadCountRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.SexResult;
import com.belnelin.huluz.http.result.TaskChannelResult;
import com.belnelin.huluz.http.result.TaskChannelStallRequest;
import com.belnelin.huluz.http.result.VersionResult;
import com.belnelin.huluz.http.result.account.AccountResult;
import com.belnelin.huluz.http.result.my.MsgNoReadResult;
import com.belnelin.huluz.newlottery.callback.LotteryNineCallback;
import com.belnelin.huluz.newlottery.callback.LotteryResultCallback;
import com.belnelin.huluz.newlottery.callback.LotteryRollCallback;
import com.belnelin.huluz.newlottery.callback.LotteryShowCallback;
import com.belnelin.huluz.newlottery.callback.LotteryTaskCallback;
import com.belnelin.huluz.manager.TaskDialogHelper;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.newlottery.request.NewLotteryNineRequest;
import com.belnelin.huluz.newlottery.request.NewLotteryResultRequest;
import com.belnelin.huluz.newlottery.request.NewLotteryRollRequest;
import com.belnelin.huluz.newlottery.request.NewLotteryShowRequest;
import com.belnelin.huluz.newlottery.request.NewLotteryTaskRequest;
import com.belnelin.huluz.newlottery.result.NewLotteryNineResult;
import com.belnelin.huluz.newlottery.result.NewLotteryResultResult;
import com.belnelin.huluz.newlottery.result.NewLotteryRollResult;
import com.belnelin.huluz.newlottery.result.NewLotteryShowResult;
import com.belnelin.huluz.newlottery.result.NewLotteryTaskResult;
import com.belnelin.huluz.newyearactivity.callback.ConfigCallback;
import com.belnelin.huluz.newyearactivity.callback.HistoryCallback;
import com.belnelin.huluz.newyearactivity.callback.SecondCallback;
import com.belnelin.huluz.newyearactivity.callback.SessionCallback;
import com.belnelin.huluz.newyearactivity.http.NewYearConfigRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearConfigResult;
import com.belnelin.huluz.newyearactivity.http.NewYearHistoryRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearHistoryResult;
import com.belnelin.huluz.newyearactivity.http.NewYearNumberRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearNumberResult;
import com.belnelin.huluz.newyearactivity.http.NewYearSecondRequest;
import com.belnelin.huluz.newyearactivity.http.NewYearSecondResult;
import com.belnelin.huluz.sign15.request.TaskTuiListRequest;
import com.belnelin.huluz.sign15.result.TaskTuiListResult;
import com.belnelin.huluz.util.HttpHelper;

/**
 * 请求帮助类
 * function：统一网络请求和界面逻辑操作
 */

public class RequestHelper {

    /**
     * Callback for requireLogin; it runs only when the user is already logged in at the moment of
     * the call.
     */
    public interface LoginListener {
        void onLoggedIn();
    }

    /**
     * When logged in, the listener runs at once on the calling thread. Otherwise the listener is
     * not kept, so this code never calls it after login; LoginActivity gets viewKey as an extra
     * and is started with request code 16440. The outcome therefore arrives in the given
     * activity's onActivityResult, and the caller must resume the action there.
     */
    public static void requireLogin(Activity context, LoginListener listener, String viewKey) {
        if (isLoggedIn()) {
            if (listener != null) listener.onLoggedIn();
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("com.belnelin.huluz.key_view", viewKey);
            context.startActivityForResult(intent, 16440);
        }
    }

    /**
     * Reads the login flag from the application singleton, so every caller sees the same state.
     */
    public static boolean isLoggedIn() {
        return YdApplication.getInstance().isLoggedIn();
    }


    /**
     * 获取账户信息
     */
    public interface AccountListener {
        /**
         * Gets the account entity after the _send amounts have been added into the main balances
         * (see loadAccount).
         */
        void onAccountLoaded(AccountEntity accountEntity);

        void onAccountFailed();

        void onFinish();
    }

    /**
     * Every path calls the listener without a null check, so a non-null listener is required. A
     * null result, an unsuccessful result and a transport error all end in onAccountFailed.
     */
    public static void loadAccount(final Context context, final AccountListener listener) {
        HttpHelper.sendRequest(new RGetMyAccountRequest(), new JsonResponseHandler(context, AccountResult.class) {

            @Override
            public void onResultReceived(BaseResult root) {
                AccountResult result = (AccountResult) root;
                if (result == null || !result.isSuccess() || result.data == null) {
                    listener.onAccountFailed();
                    return;
                }
                // Each _send amount is added into its main field before delivery. For example,
                // huludou 100 and huludou_send 20 reach the listener as huludou 120. The change is
                // made in place on result.data, and huludou_send still reads 20 afterwards.
                result.data.huludou += result.data.huludou_send;
                result.data.hulubi += result.data.hulubi_send;
                listener.onAccountLoaded(result.data);
            }

            @Override
            public void onError() {
                listener.onAccountFailed();
            }

            @Override
            public void onFinish() {
                // Forwarded from the handler's onFinish without condition, so it can follow either
                // onAccountLoaded or onAccountFailed.
                listener.onFinish();
            }
        });
    }

    /**
     * 获取任务渠道信息
     */
    public static void checkTaskChannel(final Activity context, final TaskEntity task, final DialogActionListener listener) {
        // Asks the server about the task's channel by adId. A true answer goes straight to
        // onToggle(true). A false answer, a failed result or a transport error all take the same
        // fallback: if task.packageId is installed, checkTaskStall is queried; if not, onCancel is
        // called.
        HttpHelper.sendRequest(new TaskChannelRequest(task.adId), new JsonResponseHandler(context, TaskChannelResult.class) {

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                TaskChannelResult result = (TaskChannelResult) root;
                if (result != null && result.success) {
                    // result.data is a plain boolean, so only true and false are possible here.
                    boolean status = result.data;
                    if (status) {
                        if (listener != null) listener.onToggle(status);
                    } else {
                        if (TaskDialogHelper.getInstance().isPackageInstalled(context, task.packageId)) {
                            checkTaskStall((Activity) context, task, listener);
                        } else {
                            if (listener != null) listener.onCancel();
                        }
                    }
                } else {
                    // A null or unsuccessful result is treated the same as a false answer, not as
                    // a hard failure.
                    if (TaskDialogHelper.getInstance().isPackageInstalled(context, task.packageId)) {
                        checkTaskStall((Activity) context, task, listener);
                    } else {
                        if (listener != null) listener.onCancel();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Transport errors take the same installed-package fallback, so an installed app
                // still gets a second chance through checkTaskStall.
                if (TaskDialogHelper.getInstance().isPackageInstalled(context, task.packageId)) {
                    checkTaskStall((Activity) context, task, listener);
                } else {
                    if (listener != null) listener.onCancel();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onConfirm is sent from onComplete whatever branch ran above. When the fallback
                // fires, the checkTaskStall request has its own onComplete, so the listener can
                // get onConfirm from both requests.
                if (listener != null) listener.onConfirm();
            }
        });
    }

    /**
     * 获取任务渠道安装状态
     */
    public static void checkTaskStall(final Activity context, final TaskEntity task, final DialogActionListener listener) {
        // Second query, keyed by adId, used as the fallback from checkTaskChannel. On success its
        // boolean is passed to onToggle unchanged, including false. Any failure ends in onCancel,
        // and there is no further fallback.
        HttpHelper.sendRequest(new TaskChannelStallRequest(task.adId), new JsonResponseHandler(context, TaskChannelResult.class) {

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                TaskChannelResult result = (TaskChannelResult) root;
                if (result != null && result.success) {
                    if (listener != null) listener.onToggle(result.data);
                } else {
                    if (listener != null) listener.onCancel();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onCancel();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // As in checkTaskChannel, onConfirm is sent from onComplete apart from the
                // onToggle or onCancel decision.
                if (listener != null) listener.onConfirm();
            }
        });
    }

    public static void reportTaskDown(int taskId) {
        // The null handler makes this fire-and-forget: the caller never learns whether the report
        // reached the server.
        HttpHelper.sendRequest(new RSetStatisTaskDownRequest(taskId), null);
    }

/**
 * 获取未读消息数
 */
    public interface MsgCountListener {
        /**
         * Gets the unread count from result.data only on a successful reply.
         */
        void onCountLoaded(int num);
    }

    /**
     * Nothing calls the listener on failure or transport error, since onError is not overridden,
     * so the caller keeps whatever count it last showed. The listener is dereferenced without a
     * null check when a successful reply arrives.
     */
    public static void loadMsgNoReadCount(final Context context, final MsgCountListener listener) {
        HttpHelper.sendRequest(new RGetMsgNoReadCountRequest(), new JsonResponseHandler(context, MsgNoReadResult.class) {

            @Override
            public void onResultReceived(BaseResult root) {
                MsgNoReadResult result = (MsgNoReadResult) root;
                if (result == null || !result.isSuccess()) return;
                listener.onCountLoaded(result.data);
            }
        });
    }

    /**
     * Delivers the list or null; a non-null list always has at least one element.
     */
    public static void loadLotteryNine(final Activity activity, final LotteryNineCallback listener) {
        HttpHelper.sendRequest(new NewLotteryNineRequest(), new JsonResponseHandler(activity, NewLotteryNineResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onNineLoaded(null);
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewLotteryNineResult result = (NewLotteryNineResult) root;
                // A successful reply with an empty list is treated like a failure, so callers
                // never get an empty list.
                if (result == null || !result.success || result.data == null || result.data.size() <= 0) {
                    if (listener != null) listener.onNineLoaded(null);
                    return;
                }
                if (listener != null) listener.onNineLoaded(result.data);
            }
        });
    }

    /**
     * Delivers the data or null, and unlike the other lottery loaders it also shows a toast to the
     * user on failure.
     */
    public static void loadLotteryResult(final Activity activity, final LotteryResultCallback listener) {
        HttpHelper.sendRequest(new NewLotteryResultRequest(), new JsonResponseHandler(activity, NewLotteryResultResult.class) {

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewLotteryResultResult result = (NewLotteryResultResult) root;
                if (result == null || !result.success) {
                    // The server's own msg is shown only when a reply object exists; a null result
                    // gives no toast, only the null callback.
                    if (result != null) ToastUtil2.showShort(activity, root.msg);
                    if (listener != null) listener.onResultLoaded(null);
                    return;
                }
                if (listener != null) listener.onResultLoaded(result.data);
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtil2.showShort(activity, "抽奖失败请重试～");
                if (listener != null) listener.onResultLoaded(null);
            }
        });
    }

    /**
     * Same contract as loadLotteryNine: null for an error, an unsuccessful result, or a missing or
     * empty list.
     */
    public static void loadLotteryRoll(final Activity activity, final LotteryRollCallback listener) {
        HttpHelper.sendRequest(new NewLotteryRollRequest(), new JsonResponseHandler(activity, NewLotteryRollResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onRollLoaded(null);
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewLotteryRollResult result = (NewLotteryRollResult) root;
                if (result == null || !result.success || result.data == null || result.data.size() <= 0) {
                    if (listener != null) listener.onRollLoaded(null);
                    return;
                }
                if (listener != null) listener.onRollLoaded(result.data);
            }
        });
    }

    /**
     * The id is passed straight into the request; the handler never reads it.
     */
    public static void loadLotteryShow(final Activity activity, int id, final LotteryShowCallback listener) {
        HttpHelper.sendRequest(new NewLotteryShowRequest(id), new JsonResponseHandler(activity, NewLotteryShowResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onShowLoaded(null);
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewLotteryShowResult result = (NewLotteryShowResult) root;
                // Only the success flag is checked, not the data, so onShowLoaded can receive null
                // even on success. A null argument therefore does not prove the request failed.
                if (result == null || !result.success) {
                    if (listener != null) listener.onShowLoaded(null);
                    return;
                }
                if (listener != null) listener.onShowLoaded(result.data);
            }
        });
    }

    /**
     * As in loadLotteryShow, a successful reply with null data is passed through, so null covers
     * both failure and empty success.
     */
    public static void loadLotteryTask(final Activity activity, final LotteryTaskCallback listener) {
        HttpHelper.sendRequest(new NewLotteryTaskRequest(), new JsonResponseHandler(activity, NewLotteryTaskResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onTaskLoaded(null);
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewLotteryTaskResult result = (NewLotteryTaskResult) root;
                if (result == null || !result.success) {
                    if (listener != null) listener.onTaskLoaded(null);
                    return;
                }
                if (listener != null) listener.onTaskLoaded(result.data);
            }
        });
    }

    /**
     * 获取新年活动配置
     */
    public static void loadNewYearConfig(final Activity activity, final ConfigCallback listener) {
        // Any failure, including a successful reply without data, reaches the callback as null.
        HttpHelper.sendRequest(new NewYearConfigRequest(), new JsonResponseHandler(activity, NewYearConfigResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onConfigLoaded(null);
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewYearConfigResult result = (NewYearConfigResult) root;
                if (result == null || !result.success || result.data == null) {
                    if (listener != null) listener.onConfigLoaded(null);
                } else {
                    if (listener != null) listener.onConfigLoaded(result.data);
                }
            }
        });
    }

    /**
     * 获取新年活动历史
     */
    public static void loadNewYearHistory(final Activity activity, final HistoryCallback listener) {
        // Same null-on-any-failure contract as loadNewYearConfig.
        HttpHelper.sendRequest(new NewYearHistoryRequest(), new JsonResponseHandler(activity, NewYearHistoryResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onHistoryLoaded(null);
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewYearHistoryResult result = (NewYearHistoryResult) root;
                if (result == null || !result.success || result.data == null) {
                    if (listener != null) listener.onHistoryLoaded(null);
                } else {
                    if (listener != null) listener.onHistoryLoaded(result.data);
                }
            }
        });
    }

    /**
     * The callback takes data, code and msg. code is 0 on success, on a transport error and on a
     * null result; only a server-reported failure passes result.code. msg is empty after a
     * transport error or null result, and otherwise comes from the server.
     */
    public static void loadNewYearNumber(final Activity activity, final SessionCallback listener) {
        HttpHelper.sendRequest(new NewYearNumberRequest(), new JsonResponseHandler(activity, NewYearNumberResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onSessionLoaded(null, 0, "");
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewYearNumberResult result = (NewYearNumberResult) root;
                // Example: a successful reply without data gives (null, 0, msg). A transport error
                // gives (null, 0, ""). So the caller must use data and msg, not code alone, to
                // tell success from local failure.
                if(result != null){
                    if(result.success){
                        if (result.data != null) {
                            if (listener != null) listener.onSessionLoaded(result.data, 0, result.msg);
                        } else {
                            if (listener != null) listener.onSessionLoaded(null, 0, result.msg);
                        }
                    }else{
                        if (listener != null) listener.onSessionLoaded(null, result.code, result.msg);
                    }
                }else{
                    if (listener != null) listener.onSessionLoaded(null, 0, "");
                }
            }
        });
    }

    /**
     * The argument order differs from loadNewYearNumber: here it is (data, msg, code). Success
     * always reports code 200 with an empty msg. A transport error or null result gives (null, "",
     * 0). Any other reply, including success without data, passes the server's msg and code.
     */
    public static void loadNewYearSecond(final Activity activity, final SecondCallback listener) {
        HttpHelper.sendRequest(new NewYearSecondRequest(), new JsonResponseHandler(activity, NewYearSecondResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onSecondLoaded(null, "", 0);
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                NewYearSecondResult result = (NewYearSecondResult) root;
                if(result != null){
                    // Success without data counts as a failure here, unlike loadNewYearNumber, so
                    // the server's code, likely the success code, reaches the callback with null
                    // data.
                    if(result.success && result.data != null){
                        if (listener != null) listener.onSecondLoaded(result.data, "", 200);
                    }else{
                        if (listener != null) listener.onSecondLoaded(null, result.msg, result.code);
                    }
                }else{
                    if (listener != null) listener.onSecondLoaded(null, "", 0);
                }
            }
        });
    }

    /**
     * 获取性别信息
     */
    public static void loadSexList(final Activity activity, final SexSelectListener listener) {
        // onShow is called from onFinish and onDismiss from onError, so the listener's order
        // depends on the order of the handler's callbacks.
        HttpHelper.sendRequest(new RGetSexRequest(), new JsonResponseHandler(activity, SexResult.class) {

            @Override
            public void onFinish() {
                super.onFinish();
                if (listener != null) listener.onShow();
            }

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onDismiss();
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                SexResult result = (SexResult) root;
                // With data, onSexSelected runs and returns before onDismiss. A null or
                // unsuccessful result skips this block and only reaches onDismiss.
                if (result != null && result.success) {
                    if (result.data != null) {
                        if (listener != null) {
                            listener.onSexSelected(result.data);
                            return;
                        }
                    }
                    // data missing: hide first, then fall through to dismiss
                    if (listener != null) listener.onHide();
                }
                if (listener != null) listener.onDismiss();
            }
        });
    }
    /**
     * 获取任务推荐列表数据
     */
    public static void loadTaskTuiList(final Activity activity, final TaskTuiListListener listener) {
        // Delivers a non-empty list or null; an empty list counts as failure, as in
        // loadLotteryNine.
        HttpHelper.sendRequest(new TaskTuiListRequest(), new JsonResponseHandler(activity, TaskTuiListResult.class) {

            @Override
            public void onError() {
                super.onError();
                if (listener != null) listener.onTaskTuiListLoaded(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onResultReceived(BaseResult root) {
                super.onResultReceived(root);
                TaskTuiListResult result = (TaskTuiListResult) root;
                if (result == null || !result.success || result.data == null || result.data.size() <= 0) {
                    if (listener != null) listener.onTaskTuiListLoaded(null);
                } else if (listener != null) {
                    listener.onTaskTuiListLoaded(result.data);
                }
            }
        });
    }
    /**
     * 上报统计信息
     */
    public static void reportStatis(final Activity activity, String time, int type, String task) {
        // Fire-and-forget report of time, type and task; the activity argument is not passed on to
        // the request.
        HttpHelper.sendRequest(new RSetStatisRequest(time, type, task), null);
    }

    /**
     * 上报南风游戏视频统计
     */
    public static void reportNanFengVideo(int ad_id) {
        // Fire-and-forget, like the other report methods; failures are silent.
        HttpHelper.sendRequest(new RSetStatisNanFengGameVideoRequest(ad_id), null);
    }
    /**
     * onSuccess means a newer version was found and an update dialog is about to be shown.
     * onNoUpdate covers failure and, when toasts are off, being up to date.
     */
    public interface VersionCheckListener {
        void onNoUpdate();

        void onSuccess();
    }

    /**
     * Only the first entry of result.data is compared: its code against the installed version code
     * from ScreenUtil. For example, server code 12 against installed 11 calls onSuccess and then
     * shows UpdateDialog; 11 against 11 takes the up-to-date branch.
     */
    public static void checkVersion(Activity activity, final VersionCheckListener listener, final boolean isToast) {
        HttpHelper.sendRequest(new RGetVersionRequest(), new JsonResponseHandler(activity, VersionResult.class) {

            @Override
            public void onResultReceived(BaseResult root) {
                VersionResult result = (VersionResult) root;
                if (result == null || !result.isSuccess() || result.data == null || result.data.size() <= 0) {
                    if (listener != null) listener.onNoUpdate();
                    return;
                }
                VersionEntity entity = result.data.get(0);
                // A null first entry returns here, and neither listener method is called.
                if (entity == null) return;
                int curVersion =  ScreenUtil.getVersionCode(activity);
                if (entity.code > curVersion) {
                    if (listener != null) listener.onSuccess();
                    Dialog updateDialog = new UpdateDialog(activity, entity, null);
                    // The dialog is skipped while the activity is finishing, because showing a
                    // dialog on a closing window can fail on Android.
                    if (!activity.isFinishing() && !updateDialog.isShowing()) updateDialog.show();
                } else {
                    // With isToast set, the up-to-date case shows a toast instead of calling
                    // onNoUpdate. The listener then hears nothing for that case.
                    if (isToast) {
                        ToastUtil2.showNonEmptyMessage(activity, "当前已经是最新版本");
                    } else {
                        if (listener != null) listener.onNoUpdate();
                    }
                }
            }

            @Override
            public void onError() {
                // Transport errors always report onNoUpdate, even when isToast is set, and no
                // toast is shown.
                if (listener != null) listener.onNoUpdate();
            }
        });
    }
}
