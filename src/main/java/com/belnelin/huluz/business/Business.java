/*
 * Static helpers that gate screens on login and wrap app-level network calls. Most methods build a
 * request object, send it through HttpHelper.sendRequest, and turn the YdAsyncHttpResponseHandler
 * callbacks into calls on a small listener interface declared next to them. getChannel and
 * getChannelInStall form a two-step chain: the first request can hand off to the second when the
 * task's package is installed, and the finish signal moves to whichever request ends the chain.
 * statisWanka also chains two GET requests, passing the IP text parsed from the first response
 * into the query of the second.
 */
package com.belnelin.huluz.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.utils.MiscUtil;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.LoginActivity;
import com.belnelin.huluz.activity.callback.CallBackTask;
import com.belnelin.huluz.activity.main.DialogNewVersionActivity;
import com.belnelin.huluz.entity.VersionEntity;
import com.belnelin.huluz.entity.fina.AccountEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.http.YdAsyncHttpResponseHandler;
import com.belnelin.huluz.http.request.RGetVersionRequest;
import com.belnelin.huluz.http.request.RSetStatisRequest;
import com.belnelin.huluz.http.request.RSetStatisTaskDownRequest;
import com.belnelin.huluz.http.request.TaskChannelRequest;
import com.belnelin.huluz.http.request.account.RGetMyAccountRequest;
import com.belnelin.huluz.http.request.my.RGetMsgNoReadCountRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.TaskChannelResult;
import com.belnelin.huluz.http.result.TaskChannelStallRequest;
import com.belnelin.huluz.http.result.VersionResult;
import com.belnelin.huluz.http.result.account.AccountResult;
import com.belnelin.huluz.http.result.my.MsgNoReadResult;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.util.HttpHelper;
import com.belnelin.huluz.util.PhoneUtils;

import cz.msebera.android.httpclient.Header;

public class Business {

    /**
     * Reads the login flag held by the YdApplication singleton, and checkLoginAndJump decides on
     * its result.
     */
    public static boolean isLogin() {
        return YdApplication.getInstance().isLoggedIn();
    }

    /**
     * When logged in, the callback runs at once. Otherwise LoginActivity starts for a result with
     * request code 16440, and toView travels under the key_view extra so the login screen and the
     * caller's onActivityResult can match it. The callback is not called on the login path, so the
     * caller has to resume from the activity result.
     */
    public static void checkLoginAndJump(Activity activity, CheckLoginCallbak callbak, String toView) {
        if (Business.isLogin()) {
            if (callbak != null) {
                callbak.onIsLogin();
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("com.belnelin.huluz.key_view", toView);
            activity.startActivityForResult(intent, 16440);
        }
    }

    public interface CheckLoginCallbak {
        void onIsLogin();
    }

    public interface GetAccountListener {
        void onOk(AccountEntity data);
        void onFinish();
        void onErr();
    }
    /**
     * A null, unsuccessful or data-less result goes to onErr, and onFinish is tied to the
     * handler's onAFinish. The listener is called without a null check, so it must not be null.
     */
    public static void getAccountLeft(final Context ctx, final GetAccountListener listener) {
        HttpHelper.sendRequest(new RGetMyAccountRequest(), new YdAsyncHttpResponseHandler(ctx, AccountResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                AccountResult accountResult = (AccountResult) result;
                if (accountResult != null && accountResult.isSuccess() && accountResult.data != null) {
                    AccountEntity account = accountResult.data;
                    // The sent amounts are added into the totals on the entity itself before onOk.
                    // For huludou 100 and huludou_send 20 the listener gets huludou 120, and
                    // hulubi is merged the same way.
                    account.huludou += account.huludou_send;
                    account.hulubi += account.hulubi_send;
                    listener.onOk(account);
                } else {
                    listener.onErr();
                }
            }

            @Override
            public void onAError() {
                listener.onErr();
            }

            @Override
            public void onAFinish() {
                listener.onFinish();
            }
        });
    }


    public interface GetVersionListener {
        void onFail();
    }
    /**
     * Only the first entry of the returned list is checked. If its code is above the installed
     * version code, DialogNewVersionActivity starts with the entity as key_data, so code 12
     * against installed 11 opens the dialog. When the app is already current, toast true shows a
     * message and toast false calls onFail. An empty or failed response, or a network error, also
     * calls onFail, and a null first entry produces no callback at all. listener may be null.
     */
    public static void getVersion(Activity ctx, GetVersionListener listener, boolean toast) {
        HttpHelper.sendRequest(new RGetVersionRequest(), new YdAsyncHttpResponseHandler(ctx, VersionResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                VersionResult versionResult = (VersionResult) result;
                if (versionResult != null && versionResult.isSuccess()
                        && versionResult.data != null && versionResult.data.size() > 0) {
                    VersionEntity data1 = versionResult.data.get(0);
                    if (data1 != null) {
                        if (data1.code > SystemUtil.getAppVersionCode(ctx)) {
                            Intent intent = new Intent(ctx, DialogNewVersionActivity.class);
                            intent.putExtra("com.belnelin.huluz.key_data", data1);
                            ctx.startActivity(intent);
                        } else {
                            if (toast) {
                                MiscUtil.toastShortShow(ctx, "当前已经是最新版本");
                            } else {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            }
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            }

            @Override
            public void onAError() {
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
    }

    public static void statis(Activity ctx, String pageName, int actionType, String name) {
        RSetStatisRequest req = new RSetStatisRequest(pageName, actionType, name);
        // A null handler means nothing reads the response, so the caller learns nothing of success
        // or failure.
        HttpHelper.sendRequest(req, null);
    }

    public static void statisTaskDown(int taskId) {
        RSetStatisTaskDownRequest request = new RSetStatisTaskDownRequest(taskId);
        // Same pattern as statis: the task id is sent with no handler and no result comes back.
        HttpHelper.sendRequest(request, null);
    }

    public interface MsgNoReadListener {
        void onCount(int count);
    }
    public static void getMsgNoReadCount(final Context ctx, final MsgNoReadListener listener) {
        HttpHelper.sendRequest(new RGetMsgNoReadCountRequest(), new YdAsyncHttpResponseHandler(ctx, MsgNoReadResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                MsgNoReadResult msgResult = (MsgNoReadResult)result;
                // onCount fires only on success. A failed result or a network error produces no
                // callback, so a listener waiting on the count gets nothing in those cases.
                if (msgResult != null && msgResult.isSuccess()) {
                    listener.onCount(msgResult.data);
                }
            }
        });
    }

    /**
     *
     * @param activity
     * @param type 1：激活   2：注册
     */
    public static void statisWanka(final Activity activity, final int type) {
        // The IP is taken as the text from index 28 up to the next double quote after it. An
        // exception from a short or differently shaped body, or an HTTP failure, falls back to an
        // empty IP, so the second request is still sent in every case.
        HttpHelper.getAsync("http://pv.sohu.com/cityjson?ie=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                try {
                    String myIp = new String(binaryData);
                    myIp = myIp.substring(28, myIp.indexOf("\"", 28));
                    onAFinishStr(myIp, type, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    onAFinishStr("", type, activity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                onAFinishStr("", type, activity);
            }
        });
    }

    /**
     * type 1 picks the active endpoint and type 2 the register endpoint. Both append the query
     * string that PhoneUtils.getPhoneInfo builds from the activity and the IP. A success is logged
     * only when result is 0.
     */
    private static void onAFinishStr(String myIp, int type, Activity activity) {
        String url = "";
        if (type == 1) {
            url = "http://stats.example/effect/v1/active?" + PhoneUtils.getPhoneInfo(activity, myIp);
        } else if (type == 2) {
            url = "http://stats.example/effect/v1/register?" + PhoneUtils.getPhoneInfo(activity, myIp);
        }
        Logger.error("网咖请求地址: ", url);
        HttpHelper.getAsync(url, new YdAsyncHttpResponseHandler(activity, BaseResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                super.onASuccess(result);
                if (result != null && result.result == 0) {
                    Logger.error("网咖请求成功了", "成功");
                }
            }
        });
    }

    /**
     * Asks for a channel for taskEntity.adId. A successful result whose data is true goes to
     * callBack(data). False data, an unsuccessful or null result, and a network error all take the
     * same branch: if the task's package is installed, getChannelInStall takes over, and if not,
     * callBack() is called with no argument.
     */
    public static void getChannel(final Activity activity, final TaskEntity taskEntity, final CallBackTask callBackTask) {
        HttpHelper.sendRequest(new TaskChannelRequest(taskEntity.adId), new YdAsyncHttpResponseHandler(activity, TaskChannelResult.class) {
            // Set only on the branches that send the fallback request. onFinish reads it to decide
            // whether this handler or the fallback handler reports completion.
            private boolean inStallStarted;

            @Override
            public void onASuccess(BaseResult result) {
                super.onASuccess(result);
                TaskChannelResult taskChannelResult = (TaskChannelResult) result;
                if (taskChannelResult != null && taskChannelResult.success) {
                    if (taskChannelResult.data) {
                        if (callBackTask != null) {
                            callBackTask.callBack(taskChannelResult.data);
                        }
                    } else {
                        if (CommManager.isInstalled(activity, taskEntity.packageId)) {
                            inStallStarted = true;
                            Business.getChannelInStall(activity, taskEntity, callBackTask);
                        } else {
                            if (callBackTask != null) {
                                callBackTask.callBack();
                            }
                        }
                    }
                } else {
                    if (CommManager.isInstalled(activity, taskEntity.packageId)) {
                        inStallStarted = true;
                        Business.getChannelInStall(activity, taskEntity, callBackTask);
                    } else {
                        if (callBackTask != null) {
                            callBackTask.callBack();
                        }
                    }
                }
            }

            @Override
            public void onAError() {
                super.onAError();
                if (CommManager.isInstalled(activity, taskEntity.packageId)) {
                    inStallStarted = true;
                    Business.getChannelInStall(activity, taskEntity, callBackTask);
                } else {
                    if (callBackTask != null) {
                        callBackTask.callBack();
                    }
                }
            }

            @Override
            public void onFinish() {
                // callBackFinish fires when this request ends. If the fallback request ran, its
                // handler fires it instead, once that request ends.
                super.onFinish();
                if (!inStallStarted && callBackTask != null) {
                    callBackTask.callBackFinish();
                }
            }
        });
    }

    /**
     * The fallback request for installed packages. Any successful result, including one whose data
     * is false, is delivered through callBack(data). Anything else calls callBack(), and onFinish
     * always sends callBackFinish when a callback is present.
     */
    public static void getChannelInStall(final Activity activity, TaskEntity taskEntity, final CallBackTask callBackTask) {
        HttpHelper.sendRequest(new TaskChannelStallRequest(taskEntity.adId), new YdAsyncHttpResponseHandler(activity, TaskChannelResult.class) {
            @Override
            public void onASuccess(BaseResult result) {
                super.onASuccess(result);
                TaskChannelResult taskChannelResult = (TaskChannelResult) result;
                if (taskChannelResult != null && taskChannelResult.success) {
                    if (callBackTask != null) {
                        callBackTask.callBack(taskChannelResult.data);
                    }
                } else {
                    if (callBackTask != null) {
                        callBackTask.callBack();
                    }
                }
            }

            @Override
            public void onAError() {
                super.onAError();
                if (callBackTask != null) {
                    callBackTask.callBack();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callBackTask != null) {
                    callBackTask.callBackFinish();
                }
            }
        });
    }


}
