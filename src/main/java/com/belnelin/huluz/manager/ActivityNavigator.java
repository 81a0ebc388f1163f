package com.belnelin.huluz.manager;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.HelpActivity;
import com.belnelin.huluz.activity.LoginActivity;
import com.belnelin.huluz.activity.SexActivity;
import com.belnelin.huluz.activity.account.CashActivity;
import com.belnelin.huluz.activity.dialogactivity.ASoDialogActivity;
import com.belnelin.huluz.activity.invite.InviteActivity;
import com.belnelin.huluz.activity.main.TabsActivity;
import com.belnelin.huluz.activity.my.UserBaomiActivity;
import com.belnelin.huluz.activity.task.AsoAdActivity;
import com.belnelin.huluz.activity.task.CpaTaskActivity;
import com.belnelin.huluz.activity.tasknotdone.TaskNotDoneActivity;
import com.belnelin.huluz.activity.webview.SignWebView;
import com.belnelin.huluz.activity.xiaochengxu.NanfengChuanguanActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengChuanguanAllActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDaBangActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengDetailActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengGameActivity;
import com.belnelin.huluz.activity.xiaochengxu.NanfengTimeActivity;
import com.belnelin.huluz.bounty.BountyDetailActivity;
import com.belnelin.huluz.bounty.BountyEndActivity;
import com.belnelin.huluz.bounty.BountyOpenActivity;
import com.belnelin.huluz.entity.ImgEntity;
import com.belnelin.huluz.entity.JumpEntity;
import com.belnelin.huluz.entity.SexListEntity;
import com.belnelin.huluz.entity.bounty.BountyDetailEntity;
import com.belnelin.huluz.entity.cardticket.TicketEntity;
import com.belnelin.huluz.entity.task.NewPeopleTaskEntitiy;
import com.belnelin.huluz.entity.task.TaskCplGonglueEntity;
import com.belnelin.huluz.entity.task.TaskEntity;
import com.belnelin.huluz.entity.task.TaskUploadStepEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.huluz.newlottery.activity.NewLotteryActivity;
import com.belnelin.huluz.newyearactivity.NewYearActivity;
import com.belnelin.huluz.newyearactivity.NewYearLandingPageActivity;
import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.huluz.shanhu.activity.ShanhuListActivity;
import com.belnelin.huluz.sign15.activity.CommenSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignActivity;
import com.belnelin.huluz.sign15.activity.TaskSignFiveActivity;
import com.belnelin.huluz.sign15.entity.SignHongbaoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Opens the app's screens. Extras go under the keys each screen reads; the routes shared with
 * GotoManager (jumps, task details, web pages) go through it.
 */
public class ActivityNavigator {

    private static final String KEY_DATA = "com.belnelin.huluz.key_data";
    private static final String KEY_DATA2 = "com.belnelin.huluz.key_data2";

    private static void open(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    private static void open(Activity activity, Class<?> screen, Serializable data) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra(KEY_DATA, data);
        activity.startActivity(intent);
    }

    // ---- jumps and task details

    public static void handleJump(Activity activity, JumpEntity entity, String where) {
        GotoManager.Jump(activity, entity, where);
    }

    public static void handleJumpData(Activity activity, String jumpData, String where) {
        GotoManager.JumpData(activity, jumpData, where);
    }

    /**
     * Jumps like handleJumpData; with once set, a blank jumpData is skipped without a parse.
     */
    public static void handleJumpDataOnce(Activity activity, String jumpData, String where, boolean once) {
        if (once && (jumpData == null || jumpData.trim().isEmpty())) {
            return;
        }
        GotoManager.JumpData(activity, jumpData, where);
    }

    public static void handleAdTask(Activity activity, TaskEntity task, String where) {
        GotoManager.toTaskDetail(activity, task, where);
    }

    public static void openCpaTask(Activity activity, boolean fromAppList, List list) {
        Intent intent = new Intent(activity, CpaTaskActivity.class);
        intent.putExtra(KEY_DATA, JSON.toJSONString(list));
        intent.putExtra(KEY_DATA2, fromAppList);
        activity.startActivity(intent);
    }

    public static void openAsoAd(Activity activity, TaskEntity task) {
        open(activity, AsoAdActivity.class, task);
    }

    public static void openAsoDialog(Activity activity, List<TaskUploadStepEntity> steps, int adId, float amount,
                                     List<TicketEntity> tickets, List<TicketEntity> newTickets) {
        Intent intent = new Intent(activity, ASoDialogActivity.class);
        intent.putExtra(KEY_DATA, (Serializable) steps);
        intent.putExtra(KEY_DATA2, adId);
        intent.putExtra("com.belnelin.huluz.key_data3", amount);
        intent.putExtra("com.belnelin.huluz.key_data4", (Serializable) tickets);
        intent.putExtra("com.belnelin.huluz.key_data6", (Serializable) newTickets);
        activity.startActivity(intent);
    }

    public static void openGonglue(Activity activity, List<TaskCplGonglueEntity> list) {
        GotoManager.toTaskGonglueAcitivty(activity, list);
    }

    public static void openTaskDialog(Activity activity) {
        GotoManager.toTaskDialogActivity(activity);
    }

    /**
     * Opens the task dialog page of the given type, except for users who opened CPL.
     */
    public static void openTaskDialogIfNotCpl(Activity activity, int dialogType) {
        if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
            GotoManager.toTaskDialogActivity(activity, dialogType);
        }
    }

    public static void openNewTaskDialog(Activity activity, NewPeopleTaskEntitiy entity) {
        GotoManager.toDialogNewTaskActivity(activity, entity);
    }

    public static void openTodayTask(Activity activity, int index) {
        GotoManager.toTodayTaskAcitivty(activity, index);
    }

    public static void openTaskPage(Activity activity, int index) {
        GotoManager.toTodayTaskAcitivty(activity, index);
    }

    public static void openTaskNotDone(Activity activity) {
        open(activity, TaskNotDoneActivity.class);
    }

    public static void openMyTaskRecord(Activity activity) {
        GotoManager.toMyTaskRecordActivity(activity);
    }

    public static void openWall(Activity activity) {
        GotoManager.toWallActivity(activity);
    }

    public static void openXianwanCardDialog(Activity activity, List<TicketEntity> tickets, int useTicketId) {
        GotoManager.toXianwanCardDialogActivity(activity, tickets, useTicketId);
    }

    public static void openXwAd(Activity activity) {
        GotoManager.goXianwanAfterLogin(activity);
    }

    /**
     * The Moku task wall SDK is not part of the app; its entry opens the task wall instead.
     */
    public static void startMokuSdk(Activity activity) {
        GotoManager.toWallActivity(activity);
    }

    // ---- images and answers

    public static void openAnswerWeb(Activity activity, String url) {
        GotoManager.toAnswerWebViewActivity(activity, url);
    }

    public static void openAnswerPhoto(Activity activity, String image) {
        GotoManager.toAnswerPhotoActivity(activity, image);
    }

    public static void openGallery(Activity activity, List<ImgEntity> images, int index) {
        GotoManager.toGallery(activity, images, index);
    }

    public static void openImageSelector(Activity activity, int maxSelectNum, int selectMode, boolean showCamera,
                                         boolean preview, boolean crop, boolean directCamera, boolean resize) {
        GotoManager.toPickPhoto(activity, maxSelectNum, selectMode, showCamera, preview, crop, directCamera, resize);
    }

    // ---- web pages and service

    public static void openHelpPage(Activity activity, String url) {
        GotoManager.toWebview(activity, url);
    }

    public static void openHelpWithUrl(Activity activity, String url, String title) {
        GotoManager.toWebview(activity, url, title);
    }

    /**
     * Help page with its title bar shown when visTitle is set.
     */
    public static void openHelpPageTitled(Activity activity, String url, String title, boolean visTitle) {
        if (activity instanceof HelpActivity) {
            activity.finish();
        }
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.belnelin.huluz.key_url", CommManager.makeUrlParas(0, url));
        intent.putExtra("com.belnelin.huluz.key_title", title);
        intent.putExtra("com.belnelin.huluz.key_vis_title", visTitle);
        activity.startActivity(intent);
    }

    public static void openCustomerService(Activity activity) {
        GotoManager.toKefu(activity);
    }

    public static void openFaq(Activity activity) {
        GotoManager.toKefuCpl(activity);
    }

    public static void openGuanzhuPage(Activity activity) {
        GotoManager.toWebview(activity, TaskDialogHelper.getInstance().getWxPublicUrl());
    }

    public static void openUserBaomi(Activity activity) {
        open(activity, UserBaomiActivity.class);
    }

    public static void openDaren(Activity activity) {
        GotoManager.toDarenWebview(activity);
    }

    public static void openClockIn(Activity activity) {
        GotoManager.toDakaWebview(activity);
    }

    public static void openJingcaiWeb(Activity activity, String url) {
        GotoManager.toJingcaiWebView(activity, url);
    }

    public static void openSignWebView(Activity activity, int id, String url, int type) {
        GotoManager.toSignWebView(activity, id, url, type);
    }

    /**
     * The lucky wheel page of a sign-in: times goes as its id, entity as its sign data.
     */
    public static void openSignUrl(Activity activity, int times, String url, int type, SignHongbaoEntity entity) {
        Intent intent = new Intent(activity, SignWebView.class);
        intent.putExtra("com.belnelin.huluz.key_url", url);
        intent.putExtra("com.belnelin.huluz.key_id", times);
        intent.putExtra("com.belnelin.huluz.key_title", "幸运转盘");
        intent.putExtra("com.belnelin.huluz.key_type", type);
        intent.putExtra(KEY_DATA, entity);
        activity.startActivity(intent);
    }

    // ---- account, login and main pages

    public static void openLogin(Activity activity, String targetView) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("com.belnelin.huluz.key_view", targetView);
        activity.startActivity(intent);
    }

    public static void openSex(Activity activity, SexListEntity sexList, String targetView, boolean isNewUser) {
        Intent intent = new Intent(activity, SexActivity.class);
        intent.putExtra(KEY_DATA, sexList);
        intent.putExtra("com.belnelin.huluz.key_view", targetView);
        intent.putExtra("com.belnelin.huluz.key_login_is_new", isNewUser);
        activity.startActivity(intent);
    }

    /**
     * Main page for users who opened CPL: the tabs opened on the task tab.
     */
    public static void openCplHome(Activity activity) {
        Intent intent = new Intent(activity, TabsActivity.class);
        intent.putExtra("com.belnelin.huluz.key_index", 1);
        activity.startActivity(intent);
    }

    public static void broadcastToMy(Activity activity) {
        GotoManager.toMy(activity);
    }

    public static void openAccountRecord(Activity activity) {
        GotoManager.toAccountRecordActivity(activity);
    }

    public static void openCash(Activity activity) {
        open(activity, CashActivity.class);
    }

    public static void openOneCash(Activity activity) {
        GotoManager.toOnecashActivity(activity);
    }

    public static void openCardTicket(Activity activity, int index) {
        GotoManager.toCardTicketActivity(activity, index);
    }

    public static void openInvite(Activity activity) {
        open(activity, InviteActivity.class);
    }

    public static void openDiscipleDetails(Activity activity, int index) {
        GotoManager.toDiscipleDetails(activity, index);
    }

    public static void openNewLottery(Activity activity) {
        open(activity, NewLotteryActivity.class);
    }

    public static void openG28(Activity activity) {
        GotoManager.to28Activity(activity);
    }

    // ---- sign-in, bounty and events

    public static void openCommenSign(Activity activity) {
        open(activity, CommenSignActivity.class, 0);
    }

    /**
     * Opens the sign-in task page: "签到" the sign task, any other type the five-day one.
     */
    public static void openTaskSign(Activity activity, String type, SignHongbaoEntity entity) {
        Intent intent = new Intent(activity, "签到".equals(type) ? TaskSignActivity.class : TaskSignFiveActivity.class);
        intent.putExtra("com.belnelin.huluz.key_sign_type", type);
        intent.putExtra(KEY_DATA, entity);
        activity.startActivity(intent);
    }

    public static void openBountyDetail(Activity activity) {
        open(activity, BountyDetailActivity.class);
    }

    /** The page of a bounty just claimed. */
    public static void openBountySuccess(Activity activity, BountyDetailEntity detail) {
        open(activity, BountyOpenActivity.class, detail);
    }

    /** The page shown once every bounty is done. */
    public static void openBountyFinished(Activity activity, BountyDetailEntity detail) {
        open(activity, BountyEndActivity.class, detail);
    }

    public static void openBountyRule(Activity activity) {
        GotoManager.toWebview(activity, "http://static.app.example/signup/bountyRule.html", "赏金规则");
    }

    /** Bounty rewards are booked as income, so the record is the account record. */
    public static void openBountyRecord(Activity activity) {
        GotoManager.toAccountRecordActivity(activity);
    }

    public static void openNewYear(Activity activity, NewYearCurrentSessionEntity session) {
        open(activity, NewYearActivity.class, session);
    }

    public static void openNewYearLanding(Activity activity) {
        open(activity, NewYearLandingPageActivity.class);
    }

    public static void openShanhuList(Activity activity) {
        open(activity, ShanhuListActivity.class);
    }

    /**
     * The mini game area of the welfare page.
     */
    public static void openTopEntry(Activity activity) {
        GotoManager.toAdActivity(activity);
    }

    // ---- mini games

    public static void openNanfengDetail(Activity activity) {
        open(activity, NanfengDetailActivity.class);
    }

    public static void openNanfengGame(Activity activity, NanfengGaneCommenEntity game, int mode) {
        Intent intent = new Intent(activity, NanfengGameActivity.class);
        intent.putExtra(KEY_DATA, game);
        intent.putExtra(KEY_DATA2, mode);
        activity.startActivity(intent);
    }

    public static void openNanfengChuanguan(Activity activity, NanfengGaneCommenEntity game) {
        open(activity, NanfengChuanguanActivity.class, game);
    }

    /**
     * The ranking page of a game, opened on the given tab.
     */
    public static void openNanfengChuanguan(Activity activity, NanfengGaneCommenEntity game, int tab) {
        Intent intent = new Intent(activity, NanfengDaBangActivity.class);
        intent.putExtra(KEY_DATA, game);
        intent.putExtra(KEY_DATA2, tab);
        activity.startActivity(intent);
    }

    public static void openNanfengChuanguanAll(Activity activity, NanfengDetailListEntity detail) {
        open(activity, NanfengChuanguanAllActivity.class, detail);
    }

    public static void openNanfengTime(Activity activity, NanfengDetailListEntity detail) {
        open(activity, NanfengTimeActivity.class, detail);
    }
}
