// Part of the backend stand-in (see BackendServer): what the app asks at start and on its home and my
// tabs: config, version, WeChat login, profile and sex, phone binding, banners, modules, home lists and
// messages.
package com.belnelin.huluz.server;

import com.alibaba.fastjson.JSON;
import com.belnelin.huluz.server.BackendServer.Fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.belnelin.huluz.server.BackendServer.STORE;
import static com.belnelin.huluz.server.BackendServer.check;
import static com.belnelin.huluz.server.BackendServer.jump;
import static com.belnelin.huluz.server.BackendServer.l;
import static com.belnelin.huluz.server.BackendServer.map;
import static com.belnelin.huluz.server.BackendServer.o;
import static com.belnelin.huluz.server.BackendServer.range;
import static com.belnelin.huluz.server.Store.date;
import static com.belnelin.huluz.server.Store.day;
import static com.belnelin.huluz.server.Store.now;
import static com.belnelin.huluz.server.Store.yuan;

final class StartActions {

    /** The newest app version code the backend offers (read at each check); the app shows its update dialog only above its own. */
    static int latestVersionCode() {
        int code = Integer.getInteger("huluz.server.latestVersionCode", 1);
        synchronized (STORE) {
            // the package the update's url names
            STORE.files.put("app.apk", ("PK\3\4 app package, version " + code).getBytes(StandardCharsets.UTF_8));
        }
        return code;
    }

    private static final String[][] SEX = {{"男", "女"}, {"18岁以下", "18-25岁", "26-35岁", "36-45岁", "45岁以上"},
            {"学生", "上班族", "自由职业", "宝妈", "其他"}};

    private StartActions() {
    }

    /** The config entries, contentKey and contentValue, that the app reads by key. */
    static List<Object> config(BackendServer.Call c) {
        Object[] kv = {"cpaInteSecond", "10", "todayTask_lotteryTime", "3", "pc28TouCloseTime", "30",
                "crazy28TouCloseTime", "30", "pushTaskCircleCount", "3", "pushTaskHideMinute", "10",
                "protocol", c.page("protocol"), "help_FQA", c.page("help"), "answerUrl", c.page("answer"),
                "turntable", c.page("turntable"), "turntableKeyUrl", c.page("turntable"), "recomActivity", jump("invite_more", "邀请"),
                "contactQQ", "10000", "weixinId", "service_account", "wxGongzhong", "公众号|service_account|" + c.img("wx"),
                "wxPublicUrl", c.page("wx"), "signTips", "每天签到领零钱", "signTipsV4", "连续签到奖励更多", "signTipsV5", "签到后完成任务可领取",
                "tiXianTips", "提现审核通过后到账", "lingQianToHuludouTips", "1元零钱兑换10万葫芦豆",
                "bindAlipayTips", "请填写实名认证的支付宝账号", "lotteryTips", "每天最多抽奖5次", "invite_rule_tips", "徒弟完成任务，你得10%25奖励",
                "wallTips", "完成任务墙任务获得奖励", "toDayDailyTask", "{\"open\":true,\"desc\":\"每日任务奖励当天领取\"}", "yiYuantixian1220", "完成3个任务即可提现1元", "28signHelp", c.page("g28help"),
                "teachVideo", "{}", "packageList", "[]", "bubblePos", JSON.toJSONString(range(1, 6, k -> o("item", range(0, k - 1, i -> o("x", 10 + i % 3 * 30, "y", 15 + i / 3 * 40))))), "imgDg28", c.img("g28"), "imgDgClose", c.img("close"),
                "imgInviteTopV3", c.img("invite"), "imgLotteryTopV2", c.img("lottery"), "imgNewTaskTopV2", c.img("newtask"),
                "qiandaoBg", c.img("sign"), "darenContact", c.img("daren") + "|daren_account", "huDongGaungGao1", "", "xinranShare", c.page("share"),
                "inviteActivity02", c.page("invite"), "wxShareAppId", "wx5e1f0c2a7b9d3e41", "qqShareAppId", "", "wxMiniAppId", "wx7c3a9e1b5d2f8046",
                "showFlag", "{\"28showFlag\":\"true\"}", "eleme_activity", JSON.toJSONString(o("aimType", "outer", "aim", c.page("eleme"), "title", "饿了么红包", "subTitle", "每天领外卖红包")),
                "28zhengBaSaiV1", c.img("jingcai") + "|200|300|" + jump(c.page("jingcai"), "竞猜"), "daRenContactIcon", c.img("daren_contact") + ",750,300",
                "pc28Help", c.page("pc28help"), "crazy28Help", c.page("crazy28help")};
        return range(0, kv.length / 2 - 1, i -> o("contentKey", kv[2 * i], "contentValue", kv[2 * i + 1]));
    }

    static Map<String, Object> user(Store.User u, BackendServer.Call c) {
        return o("userId", u.id, "nickName", u.nick, "faceUrl", c.img(u.face), "sign", u.sign, "status", 1,
                "createTime", u.created, "phone", u.phone, "appKey", u.appKey, "recomUserId", u.id,
                "inviteExpert", invitees(u).size() >= 3 ? 1 : 0, "isNew", u.isNew);
    }

    static List<Store.User> invitees(Store.User u) {
        return STORE.users.values().stream().filter(other -> other.inviter == u.id).collect(Collectors.toList());
    }

    /** A jump into the task detail the app's GotoManager opens for this task. */
    static String taskJump(Store.Task t) {
        return JSON.toJSONString(o("aimType", "inner", "aim", "exp_random", "param", "" + t.id, "dataType", t.dataType,
                "adAimType", t.aimType, "stepNum", t.steps.size(), "title", t.title));
    }

    /** Pictures with a jump, for the banner places (dataType 2 sign, 4 cash, 5 my tab, 6 home). */
    static List<Object> banners(BackendServer.Call c, int place) {
        String[][] all = {{"sign", "每日签到领零钱"}, {"invite_more", "邀请好友赚10%"}, {"luck_28", "幸运28"}, {"vip", "开通VIP奖励多20%"}};
        return range(0, all.length - 1, i -> place != 6 && i % 2 != place % 2 ? null : o("id", place * 10 + i, "title", all[i][1],
                "subTitle", "", "imgSrc", c.img("banner_" + all[i][0]), "width", 690, "height", 200, "aimType", "inner", "aim", all[i][0], "jumpData", jump(all[i][0], all[i][1])));
    }

    /** Entry icons of the home tab: 1 top row, 2 second row, 3 the task-hall row. */
    static List<Object> modules(BackendServer.Call c, int place) {
        String[][] all = place == 1 ? new String[][]{{"sign", "签到"}, {"today_task", "今日任务"}, {"invite_more", "邀请"}, {"cash_yiyuan", "1元提现"}}
                : place == 2 ? new String[][]{{"luck_28", "幸运28"}, {"xiaoyouxi_baoqu", "小游戏"}, {"vip", "VIP"}, {"my_task_record", "任务记录"}}
                : new String[][]{{"reward_qingsong", "轻松赚"}, {"exp_highreward", "高额赚"}, {"task_newuser", "新手任务"}, {"daily_task", "每日任务"}};
        return range(0, all.length - 1, i -> o("id", place * 10 + i, "title", all[i][1], "subTitle", "", "comment", "",
                "logo", c.img("module_" + all[i][0]), "index", i, "orderId", i, "status", 1, "width", 120, "height", 120, "aimType", "inner", "aim", all[i][0], "jumpData", jump(all[i][0], all[i][1])));
    }

    /** Income of u on day (yyyy-MM-dd) or (null) ever, in cents. */
    static long income(Store.User u, String day) {
        return u.records.stream().filter(r -> r.cents > 0 && (day == null || day(r.time).equals(day))).mapToLong(r -> r.cents).sum();
    }

    static Object sendCode(BackendServer.Call c, String phone, int digits) {
        String code = String.format("%0" + digits + "d", STORE.random.nextInt((int) Math.pow(10, digits)));
        STORE.smsCodes.put(phone, code);
        STORE.message(c.u, "验证码", "您的验证码是" + code);
        return c.ok("验证码已发送");
    }

    static Object homeTask(BackendServer.Call c, Store.Task t, String desc) {
        return o("id", t.id, "title", t.title, "icon", c.img(t.logo), "type", t.dataType, "reward", "" + yuan(t.cents()),
                "desc", desc, "jumpData", taskJump(t));
    }

    static void register() {
        BackendServer.open("config/get", StartActions::config);
        BackendServer.open("config/getConfigByKey", c -> {
            List<String> keys = JSON.parseArray(c.s("keys"), String.class);
            return map(config(c), e -> keys.contains(((Map<?, ?>) e).get("contentKey")) ? e : null);
        });
        BackendServer.open("config/update/get", c -> l(o("code", latestVersionCode(), "hard", 0, "tips", "修复问题，提升体验",
                "url", c.base + "/files/app.apk", "abandom_mode", 0, "phone_type", 1)));
        BackendServer.open("user/loginByWx", c -> {
            // The invite code is the clipboard text: an invite link of this server names the inviter.
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("/h5/invite\\?u=(\\d{1,9})").matcher(c.opt("bxmId", ""));
            Store.User u = STORE.login(c.s("code"), c.opt("deviceId", ""), c.i("recomUserId", 0) > 0 || !link.find() ? c.i("recomUserId", 0) : Integer.parseInt(link.group(1)));
            c.msg = "登录成功";
            return user(u, c);
        });
        BackendServer.on("user/get", c -> user(c.u, c));
        BackendServer.on("user/info/select", c -> c.u.sexSet ? null : o("gender", sexList(0, c.u.gender), "age", sexList(1, c.u.age),
                "job", sexList(2, c.u.job)));
        BackendServer.on("user/info/save", c -> {
            c.u.gender = choice(c, "gender", 0);
            c.u.age = choice(c, "age", 1);
            c.u.job = choice(c, "job", 2);
            if (!c.u.sexSet) {
                c.u.sexSet = true;
                STORE.credit(c.u, 0, 50, "完善资料奖励");
            }
            return c.ok("保存成功");
        });
        BackendServer.on("user/phone/getCode", c -> {
            check(c.s("phone").matches("1\\d{10}"), 10002, "手机号格式不正确");
            return sendCode(c, c.s("phone"), 6);
        });
        BackendServer.on("user/phone/bind", c -> {
            String phone = c.s("phone");
            check(c.s("code").equals(STORE.smsCodes.get(phone)), 10024, "验证码错误");
            for (Store.User other : STORE.users.values()) {
                check(other == c.u || !phone.equals(other.phone), 10022, "该手机号已绑定其他账号");
            }
            STORE.smsCodes.remove(phone);
            c.u.phone = phone;
            return c.ok("绑定成功");
        });
        BackendServer.on("user/phone/getPhoneVoiceCode", c -> {
            check(!c.u.phone.isEmpty(), 100001, "请先绑定手机号");
            return sendCode(c, c.u.phone, 4);
        });
        BackendServer.on("user/phone/verificationPhoneVoiceCode", c -> {
            check(c.s("code").equals(STORE.smsCodes.remove(c.u.phone)), 10024, "验证码错误");
            return c.ok("验证成功");
        });
        BackendServer.open("user/device/record", c -> null);
        BackendServer.open("statistics", c -> null);
        BackendServer.open("config/homeBanner", c -> banners(c, c.i("dataType")));
        BackendServer.open("config/homeModule/new", c -> modules(c, c.i("dataType")));
        BackendServer.on("config/getSystemNotice", c -> {
            int doing = TaskActions.doing(c.u).size();
            return o("noticeContent", "今日已有" + STORE.users.size() + "位用户在赚钱", "statusContent",
                    doing > 0 ? "你有" + doing + "个任务进行中" : "", "content", "完成任务即可提现");
        });
        BackendServer.on("task/today", c -> o("processing", TaskActions.doing(c.u).size(), "today", "" + c.u.today("tasks")));
        BackendServer.on("task/getTodayTaskHaveFinishedByCach", c -> o("type", 1, "done", c.u.today("tasks") > 0 && AccountActions.signed(c.u),
                "getReward", c.u.today("todayReward") > 0, "signToday", AccountActions.signed(c.u), "getTimes", c.u.total("todayReward")));
        BackendServer.on("account/TodayAndAll", c -> o("todayIncome", yuan(income(c.u, day(now()))), "allIncome", yuan(income(c.u, null))));
        BackendServer.on("account/getScrolList", c -> {
            List<Object> list = new ArrayList<>();
            for (Store.User u : STORE.users.values()) {
                list.addAll(map(u.cashes, cash -> o("id", cash.id, "userId", u.id, "nickName", u.nick, "faceUrl", c.img(u.face),
                        "cashTitle", cash.title, "needLingqian", (int) yuan(cash.cents), "status", cash.status, "statusName", cash.status == 1 ? "已到账" : "审核中",
                        "createTime", date(cash.time), "opeTime", date(cash.time), "tips", u.nick + "提现" + cash.title)));
            }
            return list;
        });
        BackendServer.on("account/recent", c -> {
            List<Object> list = new ArrayList<>();
            for (Store.User u : STORE.users.values()) {
                for (Map.Entry<Integer, Store.Prog> e : u.progress.entrySet()) {
                    Store.Step s = STORE.step(e.getKey());
                    if (e.getValue().status == 2) {
                        list.add(o("userIcon", c.img(u.face), "userName", u.nick, "time", date(e.getValue().done), "taskIcon", c.img(s.task.logo),
                                "taskName", s.task.title, "reward", "" + yuan(s.cents), "jumpData", taskJump(s.task)));
                    }
                }
            }
            return list;
        });
        BackendServer.on("account/top", c -> {
            String day = day(now() + c.i("day", 0) * 86400000L);
            List<Store.User> users = new ArrayList<>(STORE.users.values());
            users.sort((a, b) -> Long.compare(income(b, day), income(a, day)));
            return map(users.subList(0, Math.min(20, users.size())), u -> o("userId", "" + u.id, "userIcon", c.img(u.face), "userName", u.nick,
                    "num", yuan(income(u, day)), "totalNum", yuan(income(u, null)), "thisUserRankInfo", u == c.u ? "第" + (users.indexOf(u) + 1) + "名" : ""));
        });
        BackendServer.on("account/top/detail", c -> {
            Store.User u = STORE.users.get(c.i("tUserId"));
            check(u != null, 10002, "用户不存在");
            return map(u.records, r -> r.cents <= 0 ? null : o("title", r.tips, "icon", c.img("income"), "num", "" + yuan(r.cents)));
        });
        BackendServer.on("user/doing", c -> map(TaskActions.doing(c.u), t -> homeTask(c, t, "进行中")));
        BackendServer.on("user/featuredTask", c -> map(TaskActions.todo(c.u), t -> homeTask(c, t, t.subTitle)));
        BackendServer.on("aid/flash/haveGuanzhuAdByUser", c -> TaskActions.doing(c.u).isEmpty() ? ""
                : JSON.toJSONString(o("haveGuanzhu", true, "jumpData", taskJump(TaskActions.doing(c.u).get(0)))));
        BackendServer.on("aid/flash/guanzhuDetailProcess", c -> {
            Store.Task t = STORE.task(102);
            int done = 0;
            for (Store.Step s : t.steps) {
                done += Store.prog(c.u, s).status == 2 ? 1 : 0;
            }
            return o("allNum", t.steps.size(), "haveGuanzhu", Store.prog(c.u, t.steps.get(0)).status != -2, "process", done);
        });
        BackendServer.on("user/recom/getActivityPopup", c -> c.u.isNew && invitees(c.u).isEmpty()
                ? l(o("contentKey", "invite", "contentValue", jump("invite_more", "邀请好友"))) : l());
        BackendServer.on("message/allMessage/get", c -> map(c.page(c.u.msgs), m -> o("id", m.id, "type", 1, "createTime", date(m.time),
                "title", m.title, "status", m.status, "content", m.content)));
        BackendServer.on("message/notReadSize", c -> map(c.u.msgs, m -> m.status == 0 ? m : null).size());
        BackendServer.on("message/read", c -> {
            msg(c).status = 1;
            return null;
        });
        BackendServer.on("message/delete", c -> {
            c.u.msgs.remove(msg(c));
            return c.ok("删除成功");
        });
        BackendServer.on("message/allMessage/empty", c -> {
            c.u.msgs.clear();
            return c.ok("已清空");
        });
    }

    private static List<Object> sexList(int kind, int selected) {
        // The app codes gender 1 male, 0 female; age and job from 1.
        return range(1, SEX[kind].length, i -> o("desc", SEX[kind][i - 1], "code", kind == 0 ? 2 - i : i, "isSelect", selected == i));
    }

    private static int choice(BackendServer.Call c, String k, int kind) throws Fail {
        int v = c.i(k);
        check(v >= (kind == 0 ? 0 : 1) && v <= (kind == 0 ? 1 : SEX[kind].length), 10002, "请选择" + new String[]{"性别", "年龄", "职业"}[kind]);
        return v;
    }

    private static Store.Msg msg(BackendServer.Call c) throws Fail {
        int id = c.i("messageId");
        return c.u.msgs.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> new Fail(10002, "消息不存在"));
    }
}
