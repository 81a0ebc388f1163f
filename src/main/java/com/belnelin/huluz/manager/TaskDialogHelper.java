/*
 * Backs the task, card, sign-in and config features with one shared helper. Most public methods
 * send one request through HttpHelper with a JsonResponseHandler subclass and turn the outcome
 * into calls on the listener or callback they are given. loadCardToday chains into
 * loadCardTomorrow, and the doing dialog from loadTaskDoing can lead into loadForgetDialog.
 * Dialogs stay cached in fields until dismissed, and topToday, signedToday and the bounty fields
 * hold the latest results, so every caller shares them. The rest are config getters that read the
 * account config cached by YdApplication, plus standalone utilities for text paint, image saving,
 * QR decoding, package queries and launches, signed request parameters and slide animations.
 */
package com.belnelin.huluz.manager;

import android.animation.Animator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.manager.DCommManager;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.Md5Util;
import com.jaltetix.comm_dealer.utils.NetUtil;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.dialog.AutoDismissDialog;
import com.belnelin.huluz.activity.dialog.reward.DoningRewardDialog;
import com.belnelin.huluz.activity.dialog.reward.TaskForgetDialog;
import com.belnelin.huluz.activity.callback.TaskRecordListener;
import com.belnelin.huluz.activity.callback.TaskTopTodayListener;
import com.belnelin.huluz.activity.callback.LoadingCallback;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.activity.callback.SignListener;
import com.belnelin.huluz.activity.callback.BountyDetailListener;
import com.belnelin.huluz.activity.callback.BronzeMedalListener;
import com.belnelin.huluz.activity.callback.TagListListener;
import com.belnelin.huluz.activity.callback.CpaFinishListener;
import com.belnelin.huluz.activity.callback.DialogActionListener;
import com.belnelin.huluz.activity.callback.ProgressListener;
import com.belnelin.huluz.activity.callback.SimpleCallback;
import com.belnelin.huluz.activity.callback.StringListListener;
import com.belnelin.huluz.activity.callback.TaskCardTicketListener;
import com.belnelin.huluz.activity.callback.TaskListListener;
import com.belnelin.huluz.activity.callback.TicketListListener;
import com.belnelin.huluz.activity.callback.TicketListener;
import com.belnelin.huluz.listener.AdRewardListener;
import com.belnelin.huluz.event.EventPoster;
import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.ConfigItemEntity;
import com.belnelin.huluz.entity.ConfigList;
import com.belnelin.huluz.entity.DoningDialogEntity;
import com.belnelin.huluz.entity.TaskDoingForgetEntity;
import com.belnelin.huluz.entity.TaskTopTodayEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.my.UserEntity;
import com.belnelin.huluz.entity.task.BronzeMedalDialogEntity;
import com.belnelin.huluz.entity.task.TaskCpaFinishEntity;
import com.belnelin.huluz.entity.task.TaskCplCardTicketEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskRecordEntity;
import com.belnelin.huluz.everydayhongbao.callback.EveryDayHongBaoResultCallback;
import com.belnelin.huluz.everydayhongbao.request.REverydayHongBaoRequest;
import com.belnelin.huluz.everydayhongbao.result.EverydayHongBaoResult;
import com.belnelin.huluz.http.request.RGetConfigListRequest;
import com.belnelin.huluz.http.request.RGetTaskCpaAfterCplRequest;
import com.belnelin.huluz.http.request.RGetTaskTopTodayRequest;
import com.belnelin.huluz.http.request.RMainZuanRequset;
import com.belnelin.huluz.http.request.RTaskDetailRequset;
import com.belnelin.huluz.http.request.RTaskForGetDataRequset;
import com.belnelin.huluz.http.request.RTaskIsUserRequest;
import com.belnelin.huluz.http.request.bounty.RGetBountyDetailRequest;
import com.belnelin.huluz.http.request.cardticket.CardPriceResult;
import com.belnelin.huluz.http.request.cardticket.RGetCardPriceRequest;
import com.belnelin.huluz.http.request.cardticket.RGetCardTodayRequest;
import com.belnelin.huluz.http.request.cardticket.RGetCardTodayXianwanRequest;
import com.belnelin.huluz.http.request.cardticket.RGetCardTomorrowRequest;
import com.belnelin.huluz.http.request.cardticket.RGetCplCardRequest;
import com.belnelin.huluz.http.request.my.RGetConfigRequest;
import com.belnelin.huluz.http.request.star.RGetToadaySignTaskStatusRequest;
import com.belnelin.huluz.http.request.task.BronzeMedalListDialogRequest;
import com.belnelin.huluz.http.request.task.RGetTaskCpaFinishRequest;
import com.belnelin.huluz.http.request.task.RGetTaskHomeDataRequest;
import com.belnelin.huluz.http.result.BaseResult;
import com.belnelin.huluz.http.result.ConfigListResult;
import com.belnelin.huluz.http.result.ConfigResult;
import com.belnelin.huluz.http.result.DoingDialogResult;
import com.belnelin.huluz.http.result.TaskForgetDataResult;
import com.belnelin.huluz.http.result.TaskTopTodayResult;
import com.belnelin.huluz.http.result.bounty.BountyDetailResult;
import com.belnelin.huluz.http.result.cardticket.CardTomorrowResult;
import com.belnelin.huluz.http.result.cardticket.CplCardListResult;
import com.belnelin.huluz.http.result.cardticket.NewCardListResult;
import com.belnelin.huluz.http.result.task.BronzeMedalListDialogResult;
import com.belnelin.huluz.http.result.task.TaskCplListResult;
import com.belnelin.huluz.http.result.task.TaskFinishDataResult;
import com.belnelin.huluz.http.result.task.TaskHomeTongguoResult;
import com.belnelin.huluz.http.result.task.TodaySignStatusResult;
import com.belnelin.huluz.net.JsonResponseHandler;
import com.belnelin.huluz.sign15.entity.CommenSignEntity;
import com.belnelin.huluz.sign15.entity.TodaySignStatusEntity;
import com.belnelin.huluz.sign15.request.RGetSignDayCenterRequest;
import com.belnelin.huluz.sign15.request.RGetSignDayRequest;
import com.belnelin.huluz.sign15.request.RGetSignDayVideoNumRequest;
import com.belnelin.huluz.sign15.result.SignHongbaoResult;
import com.belnelin.huluz.util.HttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance exists, obtained through getInstance, so the dialog fields and cached results
 * below are shared by every screen that uses it. Most methods return at once and report later,
 * from inside a JsonResponseHandler subclass, through the listener or callback they were given.
 */
public class TaskDialogHelper implements AdRewardListener {
    /**
     * Created on first use by getInstance and never reset.
     */
    private static TaskDialogHelper instance;

    /**
     * Cached dialog from showDoingDialog. While it is non-null, a later call reuses it with the
     * entity it was built with. Its dismiss listener sets it back to null, so the next call builds
     * a new one.
     */
    private DoningRewardDialog doingDialog;
    /**
     * Cached dialog from loadForgetDialog, kept and cleared the same way. A later load with
     * different items keeps showing the first items until the dialog is dismissed.
     */
    private TaskForgetDialog forgetDialog;
    /**
     * Cached dialog from showTaskUserDialog. The message is fixed when the dialog is built, so a
     * second call before dismissal shows the first message again.
     */
    private AutoDismissDialog userDialog;

    /**
     * Last non-null entity received by loadTaskTopToday. It is never cleared, so a failed or empty
     * later load hands the listener the previous value, or null if none has arrived yet.
     */
    public TaskTopTodayEntity topToday;

    /**
     * Shows the pending-task dialog for entity. Cancelling posts an event through EventPoster when
     * easyAd is 1; for any other value it follows jumpData once through ActivityNavigator.
     * Confirming chains into loadForgetDialog with no listener.
     */
    private void showDoingDialog(DoningDialogEntity entity, Activity activity) {
        if (doingDialog == null) {
            doingDialog = new DoningRewardDialog(activity, entity, new ActionListener() {
                @Override
                public void onCancelAction() {
                    if (entity.easyAd == 1) {
                        EventPoster.getInstance().postValue("放弃任务", "还需要继续弹出特殊任务");
                    } else {
                        ActivityNavigator.handleJumpDataOnce(activity, entity.jumpData, "", true);
                    }
                }

                @Override
                public void onAction() {
                    loadForgetDialog(activity, entity, null);
                }
            });
        }
        // Showing a dialog on an activity that is finishing can fail with a bad window token, so
        // the show is skipped then; a dialog already on screen is not shown twice.
        if (!activity.isFinishing() && !doingDialog.isShowing()) {
            doingDialog.show();
        }
        // The listener is set on every call, even when show was skipped. Only a dismiss clears the
        // field, so a dialog that never appeared stays cached and is reused by the next call.
        doingDialog.setOnDismissListener(di -> clearDoingDialog(di));
    }

    /**
     * The dialog argument is ignored; the field is reset whichever dialog was dismissed.
     */
    private void clearDoingDialog(DialogInterface dialog) {
        doingDialog = null;
    }

    /**
     * Shows a centred auto-dismissing dialog with message, and finishes the activity once it goes
     * away when finishOnDismiss is true. Any exception while building or showing is printed and
     * swallowed, which leaves userDialog as it was set.
     */
    private void showTaskUserDialog(Activity activity, boolean finishOnDismiss, String message) {
        try {
            if (userDialog == null) {
                userDialog = new AutoDismissDialog(activity, Gravity.CENTER, null, message);
            }
            if (!activity.isFinishing() && !userDialog.isShowing()) {
                userDialog.show();
            }
            // Replaced on each call, so the activity and finishOnDismiss of the latest call decide
            // what happens on dismiss, even when an earlier call built the dialog.
            userDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    userDialog = null;
                    if (finishOnDismiss) {
                        activity.finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the current user may take task adId. Success starts loading through
     * callback, which may be null. A failed result shows the server message and a network error
     * shows a fixed retry message, both through showTaskUserDialog.
     */
    public void checkTaskUser(Activity activity, int adId, boolean finishOnDismiss, LoadingCallback callback) {
        HttpHelper.sendRequest(new RTaskIsUserRequest(adId), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                if (result.success) {
                    if (callback != null) {
                        callback.onLoadingStart();
                    }
                } else {
                    showTaskUserDialog(activity, finishOnDismiss, result.msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                showTaskUserDialog(activity, finishOnDismiss, "网络开小差了～，请稍后重试");
            }

            // Overridden with an empty body, so JsonResponseHandler's own onFinish does not run
            // for this request.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the user's unfinished task and shows the doing dialog when the server reports one
     * through havaGetUndo. mSource 1 uses the main request and mSource 2 the task-detail request,
     * which needs a non-null taskEntity for its adId. For any other mSource nothing is sent and
     * callback is never called.
     */
    public void loadTaskDoing(Activity activity, int mSource, TaskEntity taskEntity, SimpleCallback callback) {
        if (mSource == 1) {
            HttpHelper.sendRequest(new RMainZuanRequset(), new JsonResponseHandler(activity, DoingDialogResult.class) {
                @Override
                public void onResultReceived(BaseResult result) {
                    super.onResultReceived(result);
                    DoingDialogResult dialogResult = (DoingDialogResult) result;
                    if (dialogResult != null && dialogResult.success) {
                        DoningDialogEntity entity = dialogResult.data;
                        // When the dialog is shown the method returns without onDone. So callback
                        // fires only when no dialog appears: a failed result, null data, no
                        // unfinished task or a network error.
                        if (entity != null && entity.havaGetUndo) {
                            showDoingDialog(entity, activity);
                            return;
                        }
                    }

                    if (callback != null) {
                        callback.onDone();
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        } else if (mSource == 2) {
            // The first request argument is fixed at 2 here; taskEntity is only dereferenced on
            // this path.
            HttpHelper.sendRequest(new RTaskDetailRequset(2, taskEntity.adId), new JsonResponseHandler(activity, DoingDialogResult.class) {
                @Override
                public void onResultReceived(BaseResult result) {
                    super.onResultReceived(result);
                    DoingDialogResult dialogResult = (DoingDialogResult) result;
                    if (dialogResult != null && dialogResult.success) {
                        DoningDialogEntity entity = dialogResult.data;
                        if (entity != null && entity.havaGetUndo) {
                            showDoingDialog(entity, activity);
                            return;
                        }
                    }

                    if (callback != null) {
                        callback.onDone();
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            });
        }
    }

    private TaskDialogHelper() {
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists. The
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static TaskDialogHelper getInstance() {
        if (instance == null) {
            synchronized (TaskDialogHelper.class) {
                if (instance == null) {
                    instance = new TaskDialogHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Loads the tasks the user may have left unfinished and shows them in a TaskForgetDialog with
     * entity and listener. A failed result, a null or empty list, or a network error shows nothing
     * and never calls listener. A dialog already cached keeps its original entity, items and
     * listener.
     */
    public void loadForgetDialog(Activity activity, DoningDialogEntity entity, final ActionListener listener) {
        HttpHelper.sendRequest(new RTaskForGetDataRequset(), new JsonResponseHandler(activity, TaskForgetDataResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                TaskForgetDataResult dataResult = (TaskForgetDataResult) result;
                if (dataResult != null && dataResult.success) {
                    List<TaskDoingForgetEntity> items = dataResult.data;
                    if (items != null && items.size() > 0) {
                        if (forgetDialog == null) {
                            forgetDialog = new TaskForgetDialog(activity, entity, dataResult.data, listener);
                        }

                        if (!activity.isFinishing() && !forgetDialog.isShowing()) {
                            forgetDialog.show();
                        }

                        // Cleared on dismiss so the next load builds a dialog with fresh items.
                        forgetDialog.setOnDismissListener(di -> clearForgetDialog(di));
                    }
                }
            }

            // Declared inside the anonymous handler, but it writes the outer class's field.
            private void clearForgetDialog(DialogInterface dialog) {
                forgetDialog = null;
            }
        });
    }

    /**
     * Together with bountyDetail, reset at the start of every loadBountyDetail and filled by its
     * handler. Both are shared fields, so overlapping loads can overwrite each other's values
     * before the listener reads them.
     */
    private String bountyMessage;
    private BountyDetailEntity bountyDetail;

    /**
     * Reports one bounty as (entity, message). Success with data gives (data, msg) and success
     * with null data gives (null, msg). A failed result shows msg as a toast and gives (null,
     * msg); a network error gives (null, "") from the reset at the top. A null result never
     * reaches the listener.
     */
    public void loadBountyDetail(Activity activity, int bountyId, final BountyDetailListener listener) {
        bountyDetail = null;
        bountyMessage = "";

        HttpHelper.sendRequest(new RGetBountyDetailRequest(bountyId), new JsonResponseHandler(activity, BountyDetailResult.class) {
            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                BountyDetailResult dataResult = (BountyDetailResult) result;
                if (dataResult != null) {
                    if (dataResult.success) {
                        BountyDetailEntity entity = dataResult.data;
                        if (entity != null) {
                            bountyDetail = entity;
                        }
                    } else {
                        ToastUtil2.showShort(activity, dataResult.msg);
                    }

                    // Taken from the result on both success and failure, so the listener sees the
                    // server's text either way.
                    bountyMessage = dataResult.msg;
                    if (listener != null) {
                        listener.onBountyDetailLoaded(bountyDetail, bountyMessage);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onBountyDetailLoaded(bountyDetail, bountyMessage);
                }
            }
        });
    }

    /**
     * Reports (true, entity) only for a successful result with non-null data, and (false, null)
     * for every other outcome, including a network error. Unlike several loaders here, it does not
     * call super.onResultReceived.
     */
    public void loadCplCards(Activity activity, int mAdId, final TaskCardTicketListener listener) {
        HttpHelper.sendRequest(new RGetCplCardRequest(mAdId), new JsonResponseHandler(activity, CplCardListResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onCardTicketLoaded(false, null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                CplCardListResult dataResult = (CplCardListResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    TaskCplCardTicketEntity ticketEntity = dataResult.data;
                    if (ticketEntity != null) {
                        if (listener != null) {
                            listener.onCardTicketLoaded(true, ticketEntity);
                        }

                        return;
                    }
                }

                if (listener != null) {
                    listener.onCardTicketLoaded(false, null);
                }
            }
        });
    }

    /**
     * Reports the card price for adId through onProgressChanged, counting only a successful result
     * with a price above zero. A price of 2.5 gives (true, 2.5); a price of 0, a negative price, a
     * failed result or an error gives (false, 0f).
     */
    public void loadCardPrice(Activity activity, int adId, ProgressListener listener) {
        HttpHelper.sendRequest(new RGetCardPriceRequest(adId), new JsonResponseHandler(activity, CardPriceResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onProgressChanged(false, 0f);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                CardPriceResult priceResult = (CardPriceResult) result;
                if (priceResult != null && priceResult.isSuccess()) {
                    float price = priceResult.data;
                    if (price > 0f) {
                        if (listener != null) {
                            listener.onProgressChanged(true, price);
                        }

                        return;
                    }
                }

                if (listener != null) {
                    listener.onProgressChanged(false, 0f);
                }
            }
        });
    }

    /**
     * Second stage of the card chain. hasToday and cards pass through unchanged, and the third and
     * fourth arguments report tomorrow's request. Each outcome calls a non-null listener once.
     */
    public void loadCardTomorrow(Context context, int userType, boolean hasToday, List<TicketEntity> cards, final TicketListListener listener) {
        HttpHelper.sendRequest(new RGetCardTomorrowRequest(userType), new JsonResponseHandler(context, CardTomorrowResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onTicketsLoaded(hasToday, cards, false, null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                CardTomorrowResult dataResult = (CardTomorrowResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    CardTomorrowEntity entity = dataResult.data;
                    if (entity != null) {
                        if (listener != null) {
                            listener.onTicketsLoaded(hasToday, cards, true, entity);
                        }

                        return;
                    }
                }

                if (listener != null) {
                    listener.onTicketsLoaded(hasToday, cards, false, null);
                }
            }
        });
    }

    /**
     * First stage of the card chain: loads today's cards, then always asks for tomorrow's, so the
     * listener hears back once, from loadCardTomorrow. For example, three cards today and a failed
     * tomorrow request give onTicketsLoaded(true, those three, false, null).
     */
    public void loadCardToday(Context context, int userType, final TicketListListener listener) {
        HttpHelper.sendRequest(new RGetCardTodayRequest(), new JsonResponseHandler(context, NewCardListResult.class) {
            @Override
            public void onError() {
                super.onError();
                // A network error today does not stop the chain; it continues with hasToday false
                // and no cards.
                TaskDialogHelper.this.loadCardTomorrow(context, userType, false, null, listener);
            }

            @Override
            public void onResultReceived(BaseResult result) {
                NewCardListResult dataResult = (NewCardListResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    List<TicketEntity> tickets = dataResult.data;
                    if (tickets != null && tickets.size() > 0) {
                        TaskDialogHelper.this.loadCardTomorrow(context, userType, true, dataResult.data, listener);
                        return;
                    }
                }
                // A failed result or an empty list is handled like the error case and continues
                // with hasToday false.
                TaskDialogHelper.this.loadCardTomorrow(context, userType, false, null, listener);
            }
        });
    }

    /**
     * Loads a card list with the request argument 0. It reports (true, list) only for a non-empty
     * list; an empty list, a failed result or a network error reports (false, null).
     */
    public void loadXianwanCards(Activity activity, final TicketListener listener) {
        HttpHelper.sendRequest(new RGetCardTodayXianwanRequest(0), new JsonResponseHandler(activity, NewCardListResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onTicketsResult(false, null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                NewCardListResult dataResult = (NewCardListResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    List<TicketEntity> tickets = dataResult.data;
                    if (tickets != null && tickets.size() > 0) {
                        if (listener != null) {
                            listener.onTicketsResult(true, dataResult.data);
                        }

                        return;
                    }
                }

                if (listener != null) {
                    listener.onTicketsResult(false, null);
                }
            }
        });
    }

    /**
     * listener must be non-null, since every path calls it without a check. Only a successful,
     * non-empty record list gives (true, list). onError skips super.onError and onFinish is empty,
     * so neither base method runs.
     */
    public void loadTaskHomeTongguo(Activity activity, final TaskRecordListener listener) {
        HttpHelper.sendRequest(new RGetTaskHomeDataRequest(), new JsonResponseHandler(activity, TaskHomeTongguoResult.class) {
            @Override
            public void onError() {
                listener.onTaskRecordLoaded(false, null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskHomeTongguoResult dataResult = (TaskHomeTongguoResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    List<TaskRecordEntity> items = dataResult.data;
                    if (items != null && items.size() > 0) {
                        listener.onTaskRecordLoaded(true, dataResult.data);

                        return;
                    }
                }

                listener.onTaskRecordLoaded(false, null);
            }
        });
    }

    /**
     * Loads one page of finished tasks into listener, which must be non-null. An empty or failed
     * page reports onCpaFinishLoaded(false, null). onCpaFinishEmpty is called separately from
     * onFinish, whenever JsonResponseHandler invokes that.
     */
    public void loadCpaFinishTasks(Activity activity, final CpaFinishListener listener, int page, int pageNum) {
        HttpHelper.sendRequest(new RGetTaskCpaFinishRequest(page, pageNum), new JsonResponseHandler(activity, TaskFinishDataResult.class) {
            @Override
            public void onError() {
                // The Logger calls in this handler only write fixed texts to the log and do not
                // affect what the listener receives.
                Logger.error("11today没有数据error", "bbbb");
                listener.onCpaFinishLoaded(false, null);
            }

            @Override
            public void onFinish() {
                listener.onCpaFinishEmpty();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskFinishDataResult dataResult = (TaskFinishDataResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    List<TaskCpaFinishEntity> items = dataResult.data;
                    if (items != null && items.size() > 0) {
                        listener.onCpaFinishLoaded(true, dataResult.data);

                        Logger.error("11today有数据", "aaaa");
                        return;
                    }
                }

                Logger.error("11today没有数据today", "bbbb");
                listener.onCpaFinishLoaded(false, null);
            }
        });
    }

    /**
     * Loads the bronze medal list and passes on a non-empty one. A failed result first shows its
     * message as a toast. Every other outcome, including a network error, reports null when
     * listener is non-null.
     */
    public void loadBronzeMedalDialog(Activity activity, final BronzeMedalListener listener) {
        HttpHelper.sendRequest(new BronzeMedalListDialogRequest(), new JsonResponseHandler(activity, BronzeMedalListDialogResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onBronzeMedalLoaded(null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                BronzeMedalListDialogResult dialogResult = (BronzeMedalListDialogResult) result;
                if (dialogResult != null) {
                    if (dialogResult.success) {
                        List<BronzeMedalDialogEntity> items = dialogResult.data;
                        if (items != null && items.size() > 0) {
                            if (listener != null) {
                                listener.onBronzeMedalLoaded(dialogResult.data);
                                // The return sits inside the listener check, so with a null
                                // listener control falls through to the final check, which also
                                // does nothing.
                                return;
                            }
                        }
                    } else {
                        ToastUtil2.showNonEmptyMessage(activity, dialogResult.msg);
                    }
                }

                if (listener != null) {
                    listener.onBronzeMedalLoaded(null);
                }
            }
        });
    }

    /**
     * Loads the tasks offered after a CPL task, sending this device's id from YdApplication;
     * listener must be non-null. A non-empty list goes to onTasksLoaded, and an empty or failed
     * one goes to onTasksEmpty. A network error also calls onTasksEmpty, while onTasksError is
     * called from onFinish.
     */
    public void loadCplAfterTasks(Activity activity, final TaskListListener listener) {
        String androidId = YdApplication.getInstance().getDeviceId_2();
        HttpHelper.sendRequest(new RGetTaskCpaAfterCplRequest(androidId), new JsonResponseHandler(activity, TaskCplListResult.class) {
            @Override
            public void onError() {
                listener.onTasksEmpty();
            }

            @Override
            public void onFinish() {
                listener.onTasksError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskCplListResult dataResult = (TaskCplListResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    List<TaskEntity> tasks = dataResult.data;
                    if (tasks != null && tasks.size() > 0) {
                        listener.onTasksLoaded(dataResult.data);

                        return;
                    }
                }

                listener.onTasksEmpty();
            }
        });
    }

    /**
     * The listener is called from onFinish, not onResultReceived, so it gets whatever topToday
     * holds at that point: the new entity after a good result, or the previous one after a
     * failure.
     */
    public void loadTaskTopToday(Activity activity, final TaskTopTodayListener listener) {
        HttpHelper.sendRequest(new RGetTaskTopTodayRequest(), new JsonResponseHandler(activity, TaskTopTodayResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                TaskTopTodayResult dataResult = (TaskTopTodayResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    TaskTopTodayEntity entity = dataResult.data;
                    if (entity != null) {
                        topToday = entity;
                    }
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onTaskTopTodayLoaded(topToday);
                }
            }
        });
    }

    /**
     * Loads the daily red-packet data. Success passes (data, null). A failed result shows its
     * message only when showToast is true, then passes (null, null), as do an error and a null
     * result. callback is null-checked only on the error and null-result paths, so it must be
     * non-null once a result arrives.
     */
    public void loadEverydayHongBao(Activity activity, final EveryDayHongBaoResultCallback callback, boolean showToast) {
        HttpHelper.sendRequest(new REverydayHongBaoRequest(), new JsonResponseHandler(activity, EverydayHongBaoResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                EverydayHongBaoResult dataResult = (EverydayHongBaoResult) result;
                if (dataResult != null) {
                    if (dataResult.success) {
                        callback.onResult(dataResult.data, null);
                    } else {
                        if (showToast) {
                            ToastUtil2.showNonEmptyMessage(activity, dataResult.msg);
                        }
                        callback.onResult(null, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null, null);
                    }
                }
            }
        });
    }


    /**
     * Same flow as loadEverydayHongBao, except that a failed result is handed back as the second
     * argument so the caller can read its fields.
     */
    public void loadEverydayHongBaoWithResult(Activity activity, final EveryDayHongBaoResultCallback callback, boolean showToast) {
        HttpHelper.sendRequest(new REverydayHongBaoRequest(), new JsonResponseHandler(activity, EverydayHongBaoResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                EverydayHongBaoResult dataResult = (EverydayHongBaoResult) result;
                if (dataResult != null) {
                    if (dataResult.success) {
                        callback.onResult(dataResult.data, null);
                    } else {
                        if (showToast) {
                            ToastUtil2.showNonEmptyMessage(activity, dataResult.msg);
                        }
                        // The raw result goes back only here; success, error and a null result
                        // still pass null as the second argument.
                        callback.onResult(null, result);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null, null);
                    }
                }
            }
        });
    }

    /**
     * Loads whether today's sign-in is done into signedToday; onFinish then calls
     * listener.onToggle with it, followed by onConfirm, so listener must be non-null. signedToday
     * is true only when a successful result has an entity with signToday set; a failure, null data
     * or an error leaves it false.
     */
    public void loadTodaySignStatus(Activity activity, final DialogActionListener listener) {
        HttpHelper.sendRequest(new RGetToadaySignTaskStatusRequest(), new JsonResponseHandler(activity, TodaySignStatusResult.class) {
            @Override
            public void onError() {
                super.onError();
                signedToday = false;
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);

                TodaySignStatusResult dataResult = (TodaySignStatusResult) result;
                if (dataResult != null && dataResult.isSuccess()) {
                    TodaySignStatusEntity entity = dataResult.data;
                    if (entity != null && entity.signToday) {
                        signedToday = true;
                        return;
                    }
                }

                signedToday = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listener.onToggle(signedToday);
                listener.onConfirm();
            }
        });
    }

    /**
     * Package-private and written only by loadTodaySignStatus's handler; false until its first
     * load finishes.
     */
    boolean signedToday;

    /**
     * 读取AndroidManifest里的Meta
     *
     * @param context          上下文
     * @param packageName      程序包名
     * @param activityClassPkg 获取Meta的activity类名
     * @param metaKey          要读取Meta的key
     */
    public String readManifestMeta(Context context, String packageName,
                                   String activityClassPkg, String metaKey) {
        // Tries the lookups in a fixed order: application getString, getInt, getLong, then
        // activity getString and getInt. Each later step runs only while the value is still empty,
        // or "0" from the getInt step on. A package or activity with no meta-data block counts as
        // not found, like a missing one.
        String metaValue = "";
        if (TextUtils.isEmpty(metaValue)) {
            try {
                // getString returns null for a key stored as a number, so an integer meta value
                // such as 12345 is picked up by the getInt step instead.
                metaValue = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString(metaKey);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(metaValue)) {
            try {
                // Bundle.getInt returns 0 both for an absent key and for a value of another type,
                // so a missing key turns metaValue into "0" here, which the later checks treat
                // like empty.
                metaValue = ""
                        + context.getPackageManager()
                        .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getInt(metaKey);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(metaValue) || metaValue.equals("0")) {
            try {
                metaValue = ""
                        + context.getPackageManager()
                        .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getLong(metaKey);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(activityClassPkg)) {
            if (TextUtils.isEmpty(metaValue) || metaValue.equals("0")) {
                try {
                    ComponentName cn = new ComponentName(packageName, activityClassPkg);
                    // A null from getString here fails the isEmpty check, so the getInt step below
                    // still runs.
                    metaValue = context.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA).metaData.getString(metaKey);
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {

                }
            }

            if (TextUtils.isEmpty(metaValue) || metaValue.equals("0")) {
                try {
                    ComponentName cn = new ComponentName(packageName, activityClassPkg);
                    // The explicit default 0 makes a missing key yield "0" again.
                    metaValue = "" + context.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA).metaData.getInt(metaKey, 0);
                } catch (PackageManager.NameNotFoundException | NullPointerException e) {

                }
            }
        }

        return metaValue;
    }

    /**
     * Uses the paint's fake bold flag, which thickens the strokes of the current typeface instead
     * of switching to a bold font.
     */
    public void setBoldText(TextView tv) {
        setFakeBold(tv, true);
    }

    public void setFakeBold(TextView tv, boolean bold) {
        tv.getPaint().setFakeBoldText(bold);
    }

    /**
     * setFlags replaces every paint flag, so afterwards only strike-through and anti-alias are
     * set; any fake bold or underline set earlier on this paint is cleared.
     */
    public void setBoldStrike(TextView tv) {
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * setFlags replaces all flags with underline alone, which also clears anti-alias, so
     * anti-alias is switched back on right after.
     */
    public void setUnderlineText(TextView tv) {
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    public void setStrikeText(TextView tv) {
        tv.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * Loads the font asset on every call. A missing or unreadable asset is caught and printed, and
     * the view keeps its current typeface.
     */
    public void setDinTypeface(Context context, TextView tv) {
        try {
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "din_alternate_bold.ttf");
            tv.setTypeface(typeFace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a drawable by a name built from modelType and sets it on imageView; for example,
     * modelType 2 gives "g28_crazy28".
     */
    public void setModelImage(Context context, ImageView imageView, int modelType) {
        int drawable = ScreenUtil.getDrawableId(context, "g28_" + getModelKey(modelType));
        imageView.setImageResource(drawable);
    }

    /**
     * Maps 2 to crazy28; 1 and every other value, including 0 and negatives, map to pc28.
     */
    public String getModelKey(int modelType) {
        if (modelType == 1) {
            return "pc28";
        } else if (modelType == 2) {
            return "crazy28";
        }

        return "pc28";
    }

    /**
     * Reads a per-model config value; for example, modelType 1 reads the key "pc28TouCloseTime".
     * getConfigValue returns "" for a missing key, and Integer.parseInt then throws
     * NumberFormatException, as it does for any non-numeric value. So the key must be present and
     * numeric.
     */
    public int getTouCloseTime(int modelType) {
        String value = getConfigValue(getModelKey(modelType) + "TouCloseTime");
        return Integer.parseInt(value);
    }

    /**
     * Writes bitmap as a JPEG at quality 90 into the DCIM Camera folder of external storage,
     * registers it with MediaStore and broadcasts a media scan for the file. The name comes from
     * url: for ".../img/a.png" the substring from the last slash is "/a.png", giving "a.png.jpg"
     * in that folder. Success and failure each end with a toast.
     */
    public void saveBitmapToAlbum(Context context, final Bitmap bitmap, final String url,
                                  String headline, String imageId) {

        FileOutputStream fos = null;
        File absPath = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
        // Runs before the try, so a url with no slash makes substring(-1) throw to the caller
        // instead of showing the failure toast.
        String fileName = url.substring(url.lastIndexOf("/"));
        String fileAbsPath = null;
        try {
            File fileDirectory = new File(absPath, fileName + ".jpg");
            fileAbsPath = fileDirectory.toString();
            // The folder is not created here; if it is missing, opening the stream throws and the
            // failure toast is shown.
            fos = new FileOutputStream(fileAbsPath);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                throw new IOException("compress failed");
            }
            // insertImage adds a copy to the media store; the broadcast below also asks the
            // scanner to index the written file itself.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    fileDirectory.getAbsolutePath(), fileAbsPath, null);
            // 保存图片后发送广播通知更新数据库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(fileDirectory);
            intent.setData(uri);
            context.sendBroadcast(intent);

            ToastUtil2.showNonEmptyMessage(context, "图片已保存至相册");
        } catch (Exception e) {
            e.getStackTrace();
            ToastUtil2.showNonEmptyMessage(context, "保存失败");
        } finally {
            // Runs whether or not compressing and inserting succeeded, so the stream is always
            // closed once opened.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each getter down to getTurntableKeyUrl reads one fixed key from the cached account config
     * through getConfigValue and returns "" when the key is absent.
     */
    public String getHuDongAd() {
        return getConfigValue("huDongGaungGao1");
    }

    public String getImgDg28() {
        return getConfigValue("imgDg28");
    }

    public String getImgDgClose() {
        return getConfigValue("imgDgClose");
    }

    public String getTiXianTips() {
        return getConfigValue("tiXianTips");
    }

    public String getLingQianTips() {
        return getConfigValue("lingQianToHuludouTips");
    }

    public String getHelpFqa() {
        return getConfigValue("help_FQA");
    }

    public String getTurntableKeyUrl() {
        return getConfigValue("turntableKeyUrl");
    }

    /**
     * Looks the key up in the account config cached by YdApplication, without any request. The
     * first entry whose contentKey equals key wins, and each backslash followed by n in its value
     * becomes a real newline, so the characters a, backslash, n, b read as a, newline, b. A
     * missing config, an empty list or no match returns "".
     */
    public String getConfigValue(String key) {
        ConfigResult result = YdApplication.getInstance().getAccountConfig();
        if (result != null) {
            List<ConfigItemEntity> items = result.data;
            if (items != null && items.size() > 0) {
                for (ConfigItemEntity item : items) {
                    // equals is called on the entry's contentKey, so every entry checked before a
                    // match needs a non-null contentKey, and the matching entry also needs a
                    // non-null contentValue.
                    if (item.contentKey.equals(key)) {
                        return item.contentValue.replace("\\n", "\n");
                    }
                }
            }
        }

        return "";
    }

    /**
     * Asks the WeChat SDK first, using the share app id from config. If the SDK says no, it scans
     * the installed packages for the WeChat package name, ignoring case. On Android 11 and later
     * that scan only sees packages visible to this app.
     */
    public boolean isWeChatInstalled(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, getWxShareAppId());
        boolean isInstall = iwxapi.isWXAppInstalled();
        if (isInstall) {
            return true;
        }

        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    /**
     * Like the getters above, each of these reads one fixed config key and returns "" when it is
     * absent.
     */
    public String getContactQq() {
        return getConfigValue("contactQQ");
    }

    public String getProtocol() {
        return getConfigValue("protocol");
    }

    public String getAnswerUrl() {
        return getConfigValue("answerUrl");
    }

    public String getQqShareAppId() {
        return getConfigValue("qqShareAppId");
    }

    public String getWxPublicUrl() {
        return getConfigValue("wxPublicUrl");
    }

    public String getWxShareAppId() {
        return getConfigValue("wxShareAppId");
    }

    /**
     * Null-safe wrapper used by loadConfigItems on its success path.
     */
    private void notifyConfigCallback(StringListListener listener, List<String> items) {
        if (listener != null) {
            listener.onStringsLoaded(items);
        }
    }

    /**
     * listener must not be null. Values come back in keys order, and an empty list reports
     * onTagsError.
     */
    public void loadConfigList(Activity activity, String[] keys, TagListListener listener) {
        HttpHelper.sendRequest(new RGetConfigListRequest(keys), new JsonResponseHandler(activity, ConfigListResult.class) {
            @Override
            public void onError() {
                super.onError();
                listener.onTagsError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                super.onResultReceived(result);
                ConfigListResult dataResult = (ConfigListResult) result;
                // A failed result is handled like an empty list and reports onTagsError.
                if (dataResult != null && dataResult.success) {
                    List<ConfigList> items = dataResult.data;
                    if (items != null && items.size() > 0) {
                        listener.onTagsLoaded(matchConfigValues(keys, dataResult.data));
                        return;
                    }
                }

                listener.onTagsError();
            }
        });
    }

    // 按 keys 的顺序取出对应的配置值，找不到的位置补空串
    public List<String> matchConfigValues(String[] keys, List<ConfigList> list) {
        // The returned list always has one entry per key. Because of the break, the first list
        // item with a matching key wins, and its value passes through StringUtil.urlDecode. A key
        // listed twice gets its value twice: keys [a, b, a] with only a present give [value of a,
        // "", value of a].
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            boolean found = false;
            for (ConfigList item : list) {
                // equals is called on the requested key, so a list item with a null contentKey is
                // skipped, but a null entry in keys throws.
                if (key.equals(item.contentKey)) {
                    values.add(StringUtil.urlDecode(item.contentValue));
                    found = true;
                    break;
                }
            }

            if (!found) {
                values.add("");
            }
        }

        return values;
    }

    /**
     * Fetches the whole account config from the server, finds the entry for key and parses its
     * value as a JSON object. It then returns one string per name in params, in the same order.
     * For example, a value {"title":"Hi","n":3} with params [title, url, n] gives [Hi, "", 3]. A
     * blank key, null or empty params, a network error, a failed result, an empty config, a
     * missing key or a value that is not a JSON object all give an empty list.
     */
    public void loadConfigItems(Context context, final String key, final List<String> params, final StringListListener listener) {
        try {
            final List<String> values = new ArrayList<>();
            if (StringUtil.isNotBlank(key) && params != null && params.size() > 0) {
                HttpHelper.sendRequest(new RGetConfigRequest(), new JsonResponseHandler(context, ConfigResult.class) {
                    @Override
                    public void onError() {
                        super.onError();
                        if (listener != null) {
                            listener.onStringsLoaded(values);
                        }
                    }

                    @Override
                    public void onResultReceived(BaseResult result) {
                        ConfigResult dataResult = (ConfigResult) result;
                        if (dataResult != null && dataResult.isSuccess()) {
                            List<ConfigItemEntity> items = dataResult.data;
                            if (items != null && items.size() > 0) {
                                String value = "";
                                // No break here, so with duplicate keys the last matching entry
                                // wins, unlike getConfigValue, where the first one does.
                                for (ConfigItemEntity item : dataResult.data) {
                                    if (item.contentKey.equals(key)) {
                                        value = item.contentValue.replace("\\n", "\n");
                                    }
                                }

                                if (StringUtil.isNotBlank(value)) {
                                    try {
                                        JSONObject json = new JSONObject(value);
                                        // 读取其它参数
                                        for (int i = 0; i < params.size(); i++) {
                                            String item = params.get(i);
                                            String itemValue = json.optString(item);
                                            // optString returns "" for an absent name and turns
                                            // numbers and booleans into text, so each param adds
                                            // exactly one element.
                                            if (StringUtil.isNotBlank(itemValue)) {
                                                values.add(itemValue);
                                            } else {
                                                values.add("");
                                            }
                                        }

                                        notifyConfigCallback(listener, values);

                                        return;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        if (listener != null) {
                                            listener.onStringsLoaded(values);
                                        }
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onStringsLoaded(values);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onStringsLoaded(values);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onStringsLoaded(values);
                            }
                        }
                    }
                });
            } else {
                if (listener != null) {
                    listener.onStringsLoaded(values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String appendRequestParams(int appkeyUseType, String url) {
        Map<String, String> paramMap = buildRequestParams(appkeyUseType, "", "page", "");
        Set set = paramMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            url = url + (url.contains("?") ? "&" : "?") + entry.getKey() + "=" + ((entry.getKey().equals("utdId") ? URLEncoder.encode((String) entry.getValue()) : entry.getValue()));
        }

        return url;
    }

    /**
     * Builds the map sent with requests: device and app identifiers from YdApplication, a
     * timestamp, channel, version and network type, and an MD5 sign. The sign covers baseKey and
     * the timestamp, plus req and utdId on the "api" branch. With baseKey k, timestamp 1000, req r
     * and utdId u, that is md5 of "k1000ru"; otherwise it is md5 of "k1000".
     */
    public Map buildRequestParams(int appkeyUseType, String req, String pageType, String hlzTest) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("req", req);
        String utdId = YdApplication.getInstance().getString("account_utdid");
        paramMap.put("oaid", YdApplication.getInstance().getString("android_imei"));
        paramMap.put("androidosv", Build.VERSION.SDK);
        paramMap.put("utdId", utdId);

        // The same timestamp value is sent as timeStamp and used in the sign; rnd reads the clock
        // again and may differ by a few milliseconds.
        long timestamp = System.currentTimeMillis();
        String baseKey;
        paramMap.put("timeStamp", "" + timestamp);
        paramMap.put("phoneType", "1");
        paramMap.put("channelId", "" + YdApplication.getInstance().getChannel());
        UserEntity userEntity = YdApplication.getInstance().getUserInfo();

        String signKey = "";
        // Without a logged-in user, or when appkeyUseType is 1, the fixed default key signs the
        // request; otherwise the user's own appKey does.
        if (appkeyUseType == 1 || userEntity == null) {
            baseKey = "YOUR_DEFAULT_APP_KEY";
        } else {
            baseKey = userEntity.appKey;
        }

        if (pageType == "api") {
            signKey = baseKey + timestamp + req + utdId;
        } else {
            signKey = baseKey + timestamp;
        }

        paramMap.put("sign", Md5Util.md5(signKey));
        // userId is only sent for a logged-in user, and acc_sign only for a logged-in user when
        // appkeyUseType is 0. hlzTest must be non-null here, since equals is called on it.
        if (userEntity != null) {
            // The value "test" puts a fixed userId in place of the user's own id and adds
            // hlzTest=1.
            if (hlzTest.equals("test")) {
                paramMap.put("userId", "101346");
                paramMap.put("hlzTest", "1");
            } else {
                paramMap.put("userId", "" + userEntity.userId);
            }

            if (appkeyUseType == 0) {
                paramMap.put("acc_sign", userEntity.sign);
            }
        }

        paramMap.put("version", "" + ScreenUtil.getAppVersion(YdApplication.getInstance()));
        paramMap.put("rnd", "" + System.currentTimeMillis());
        paramMap.put("pageType", pageType);
        paramMap.put("deviceId", YdApplication.getInstance().getDeviceId_2());
        paramMap.put("pacHlz", YdApplication.getInstance().getPackageName());
        paramMap.put("networkType", NetUtil.getNetType(YdApplication.getInstance()) + "");
        paramMap.put("baseband", YdApplication.getInstance().getBasebandVersion() + "");

        return paramMap;
    }

    /**
     * Registers appId with the WeChat SDK on every call, then asks WeChat to open the mini program
     * userName at path. The return value of sendReq is ignored, so a failed launch is not
     * reported.
     */
    public void openMiniProgram(Context context, String appId, String userName, String path) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId);
        iwxapi.registerApp(appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = 0;
        iwxapi.sendReq(req);
    }

    /**
     * Loads the sign-in centre data. A network error reports null to the listener. A failed result
     * or null data only shows the server message as a toast and never calls the listener, and a
     * null result does nothing at all.
     */
    public void loadTodaySignDayCenter(Context context, final SignListener listener) {
        HttpHelper.sendRequest(new RGetSignDayCenterRequest(), new JsonResponseHandler(context, SignHongbaoResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onSignLoaded(null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignHongbaoResult dataResult = (SignHongbaoResult) result;
                if (dataResult != null) {
                    if (dataResult.isSuccess()) {
                        CommenSignEntity entity = dataResult.data;
                        if (entity != null) {
                            if (listener != null) {
                                listener.onSignLoaded(entity);
                            }

                            return;
                        }
                    }

                    ToastUtil2.showNonEmptyMessage(context, dataResult.msg);
                }

            }
        });
    }

    /**
     * Same handling as loadTodaySignDayCenter, with the sign-day request: only an error or a good
     * entity reaches the listener.
     */
    public void loadSignDay(Context context, final SignListener listener) {
        HttpHelper.sendRequest(new RGetSignDayRequest(), new JsonResponseHandler(context, SignHongbaoResult.class) {
            @Override
            public void onError() {
                super.onError();
                if (listener != null) {
                    listener.onSignLoaded(null);
                }
            }

            @Override
            public void onResultReceived(BaseResult result) {
                SignHongbaoResult dataResult = (SignHongbaoResult) result;
                if (dataResult != null) {
                    if (dataResult.isSuccess()) {
                        CommenSignEntity entity = dataResult.data;
                        if (entity != null) {
                            if (listener != null) {
                                listener.onSignLoaded(entity);
                            }

                            return;
                        }
                    }

                    ToastUtil2.showNonEmptyMessage(context, dataResult.msg);
                }
            }
        });
    }

    /**
     * Checks whether another video sign-in is allowed. Success calls
     * loadingListener.onLoadingStart, so loadingListener must be non-null. A failed result shows
     * its message as a toast, and an error only runs the base onError.
     */
    public void checkVideoSignNum(Context context, final LoadingCallback loadingListener) {
        HttpHelper.sendRequest(new RGetSignDayVideoNumRequest(), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onResultReceived(BaseResult result) {
                BaseResult dataResult = result;
                if (dataResult != null) {
                    if (!dataResult.success) {
                        ToastUtil2.showNonEmptyMessage(context, dataResult.msg);
                    } else {
                        loadingListener.onLoadingStart();
                    }
                }
            }
        });
    }

    /**
     * The cast to T is unchecked and erased, so it always succeeds here. If the caller assigns the
     * plain BaseEntity to a subclass type, the ClassCastException is thrown at the caller's
     * assignment.
     */
    public <T extends BaseEntity> T buildTypeTwoEntity() {
        BaseEntity entity = new BaseEntity();
        entity.setViewType(2);
        return (T) entity;
    }

    /**
     * Same as buildTypeTwoEntity, with view type 6.
     */
    public <T extends BaseEntity> T buildTypeSixEntity() {
        BaseEntity entity = new BaseEntity();
        entity.setViewType(6);
        return (T) entity;
    }

    public float getRatio() {
        return 0.3f;
    }

    public String getEncryptKey() {
        return "YOUR_ENCRYPT_KEY";
    }

    public String getPlatformId() {
        return "YOUR_PLATFORM_ID";
    }

    public String getSignSalt() {
        return "YOUR_SIGN_SALT";
    }

    /**
     * info holds "url,width,height". With width above 0, the view is sized to keep the image's
     * aspect ratio using integer division: "u,750,300" with width 375 gives height 375*300/750 =
     * 150. With width 0 or less, only the URL part is used and the view keeps its size.
     */
    public void showTaskCover(Activity activity, SimpleDraweeView imageView, int width, String info) {
        try {
            String[] params = info.split(",");
            Uri imgUri = Uri.parse(params[0]);
            if (width > 0) {
                int oriWidth = Integer.parseInt(params[1]);
                int oriHeigit = Integer.parseInt(params[2]);
                int height = width * oriHeigit / oriWidth;
                ScreenUtil.setViewSize(activity, imageView, width, height);
            }

            Logger.error("aaaaaa", imgUri.getPath());
            // Any exception above, such as too few parts, non-numeric sizes or an original width
            // of 0, is swallowed before this line runs, so the image is not loaded at all.
            ImageLoader2.load(imageView, imgUri);
        } catch (Exception e) {

        }
    }

    /**
     * Slides target_view back to its resting position over 200 ms. animate() returns the view's
     * single ViewPropertyAnimator, so setListener replaces any listener left by animateSlideOut.
     * If this animation is cancelled, its listener starts animateSlideOut.
     */
    public void animateSlideIn(View target_view, Interpolator interpolator) {
        ViewPropertyAnimator animat = target_view.animate().translationY(0).setInterpolator(interpolator).setDuration(200);
        animat.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animateSlideOut(target_view, interpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animat.start();
    }

    public void animateSlideOut(View target_view, Interpolator interpolator) {
        // Moves the view down by its full height, read at call time; before layout the height is 0
        // and the view does not move. A cancel hands over to animateSlideIn.
        ViewPropertyAnimator animat = target_view.animate().translationY(target_view.getHeight()).setInterpolator(interpolator).setDuration(200);
        animat.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animateSlideIn(target_view, interpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animat.start();
    }

    /**
     * Upward counterpart of animateSlideIn: returns to translation 0 and, if cancelled, starts
     * animateSlideOutUp with the same arguments.
     */
    public void animateBackIn(View target_view, View backImageView, Interpolator interpolator) {
        ViewPropertyAnimator animat = target_view.animate().translationY(0).setInterpolator(interpolator).setDuration(200);
        animat.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animateSlideOutUp(target_view, backImageView, interpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animat.start();
    }

    public void animateSlideOutUp(View target_view, View backImageView, Interpolator interpolator) {
        // Moves the view up by its height, read at call time; a cancel starts animateBackIn.
        ViewPropertyAnimator animat = target_view.animate().translationY(-target_view.getHeight()).setInterpolator(interpolator).setDuration(200);
        animat.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animateBackIn(target_view, backImageView, interpolator);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animat.start();
    }

    /**
     * Decodes a QR code from bitmap with ZXing, limited to the QR format and UTF-8 text. Every
     * pixel is copied into an int array first, so a 1080 by 1920 bitmap needs 2,073,600 ints,
     * about 8 MB. Not found, checksum and format errors all return "".
     */
    public String decodeQrCode(Bitmap bitmap) {
        Hashtable<DecodeHintType, Object> mHashtable = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        if (decodeFormats.isEmpty()) {
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
        }

        mHashtable.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        mHashtable.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer turns the luminance into black and white using local thresholds before
        // the reader looks for the code.
        BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        QRCodeReader mQrCodeReader = new QRCodeReader();
        try {
            result = mQrCodeReader.decode(bBitmap, mHashtable);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }

        if (result != null) {
            return result.getText();
        }

        return "";
    }

    public void openMarketOrApp(Context mContext, String pacHlz, String packageName) {
        if (StringUtil.isNotBlank(packageName)) {
            try {
                Uri uri = Uri.parse(String.format(Locale.CHINA, "market://search?q=%s", packageName));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // FLAG_ACTIVITY_NEW_TASK is needed when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(pacHlz);
                mContext.startActivity(intent);
            } catch (Exception e) {
                launchApp(mContext, pacHlz);
            }
        } else {
            launchApp(mContext, pacHlz);
        }
    }

    /**
     * Does nothing when pacHlz has no launch intent, for example when it is not installed; start
     * failures are printed and swallowed.
     */
    public void launchApp(Context mContext, String pacHlz) {
        try {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(pacHlz);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchWeChat(Context mContext) {
        // Unlike launchApp, this is not wrapped in a try, so a failure to start propagates to the
        // caller.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns true outright when oppo is empty. Otherwise it compares oppo with the meta-data read
     * through readManifestMeta, using packageName as the package, activityClassName as the activity class and
     * pacHlz as the key. A key that is absent comes back as "0", so oppo "0" matches a missing
     * key.
     */
    public boolean isChannelMatch(Context context, String packageName, String activityClassName, String pacHlz, String oppo) {
        // An empty key falls back to a fixed default meta-data key name before the lookup.
        if (TextUtils.isEmpty(pacHlz)) {
            pacHlz = "UMENG_CHANNEL";
        }

        String value;
        boolean isMyChannel;
        if (TextUtils.isEmpty(oppo)) {
            isMyChannel = true;
            Logger.error("isMyChannel", "1111");
        } else {
            // The value is compared as text, so a number stored as integer meta-data matches oppo
            // written in digits.
            value = readManifestMeta(context, packageName, activityClassName, pacHlz);
            isMyChannel = oppo.equals(value);
            Logger.error("isChannel", value);
        }

        Logger.error("isMyChannel", isMyChannel + "");
        return isMyChannel;
    }

    /**
     * Blank names return false without a lookup. A package that getPackageInfo cannot find,
     * including one hidden by package visibility on Android 11 and later, also counts as not
     * installed. The synchronized block locks on the given context object.
     */
    public boolean isPackageInstalled(Context mContext, String packageName) {
        if (!StringUtil.isNotBlank(packageName)) {
            return false;
        }

        boolean installed = false;
        try {
            synchronized (mContext) {
                mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                installed = true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        Logger.error("installed", installed + "");
        return installed;
    }

    /**
     * Starts the system uninstall prompt for pacHlz, which the user still has to confirm. No
     * FLAG_ACTIVITY_NEW_TASK is set, so mContext should be an Activity.
     */
    public void uninstallPackage(Context mContext, String pacHlz) {
        Uri uri = Uri.fromParts("package", pacHlz, null);
        Intent it = new Intent(Intent.ACTION_DELETE, uri);
        mContext.startActivity(it);
    }

    public void installApk(Activity context, String path) {
        File apkFile = new File(path);
        // A file that is missing, or 10 bytes or smaller, is ignored without any message.
        if (!apkFile.exists() || apkFile.length() <= 10) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 及以上通过 FileProvider 的 Uri 安装，需授予临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // The Uri comes from DCommManager.makeUri with the application context; the read grant
        // added above lets the installer open it on Android 7.0 and later.
        Uri uri = DCommManager.makeUri(context.getApplicationContext(), apkFile);
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        Logger.error("path", path);
        Logger.error("prividerpath", uri.getPath());
        context.startActivity(intent);
    }
}
