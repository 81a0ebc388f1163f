// Part of the backend stand-in (see BackendServer): balances and ledgers, cash-outs and pay accounts,
// exchange, red packets, lottery, sign-ins (7-day and 15-day task sign), daily tasks, reward videos,
// addresses and VIP.
package com.belnelin.huluz.server;

import com.alibaba.fastjson.JSON;
import com.belnelin.huluz.server.BackendServer.Fail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.belnelin.huluz.server.BackendServer.STORE;
import static com.belnelin.huluz.server.BackendServer.check;
import static com.belnelin.huluz.server.BackendServer.l;
import static com.belnelin.huluz.server.BackendServer.map;
import static com.belnelin.huluz.server.BackendServer.o;
import static com.belnelin.huluz.server.BackendServer.range;
import static com.belnelin.huluz.server.Store.date;
import static com.belnelin.huluz.server.Store.day;
import static com.belnelin.huluz.server.Store.now;
import static com.belnelin.huluz.server.Store.yuan;

final class AccountActions {

    /** Cash-out amounts in yuan; the option id is the index + 1. */
    private static final int[] CASH = {1, 5, 10, 30, 50};
    /** Lottery prizes: title, coins, cents, weight; the last two are cards, paid with a card code. */
    private static final Object[][] PRIZES = {{"谢谢参与", 0, 0, 35}, {"1万葫芦豆", 10000, 0, 25}, {"5万葫芦豆", 50000, 0, 15},
            {"0.5元零钱", 0, 50, 10}, {"2元零钱", 0, 200, 4}, {"10元零钱", 0, 1000, 1}, {"10元话费卡", 0, 0, 6}, {"50元京东卡", 0, 0, 4}};
    /** Coins per yuan, as the app's exchange screen shows them (1元 = 10万豆). */
    static final long COINS_PER_YUAN = 100000;
    private static final int LOTTERY_PER_DAY = 5, VIDEOS_PER_DAY = 10;
    /** Daily tasks: type, title, counter, required count, reward cents. */
    private static final Object[][] DAILY = {{1, "签到1次", "sign", 1, 10}, {2, "完成1个任务", "tasks", 1, 20},
            {3, "看3个视频", "video", 3, 10}, {4, "抽奖1次", "lottery", 1, 10}};
    /** New-user gift tasks: id, title, all-time counter, count needed, reward in cents; claimed once. */
    private static final Object[][] NEWBIE = {{11, "完成第1个任务", "tasksAll", 1, 50}, {12, "完成3个任务", "tasksAll", 3, 100}};
    private static final String[][] VIPS = {{"1", "周卡", "7", "600"}, {"2", "月卡", "30", "1800"}};

    private AccountActions() {
    }

    static void spend(Store.User u, long cents, long coins, String tips) throws Fail {
        check(u.cents >= cents, 20005, "零钱余额不足");
        check(u.coins >= coins, 20004, "葫芦豆不足");
        STORE.credit(u, -cents, -coins, tips);
    }

    static Store.Cash cash(BackendServer.Call c, long cents, String title) throws Fail {
        int way = c.i("dataType", 1);
        check(way != 1 || !c.u.payId.isEmpty(), 10020, "请先绑定支付宝账号");
        spend(c.u, cents, 0, "提现" + title);
        Store.Cash cash = new Store.Cash();
        cash.id = STORE.nextId();
        cash.cents = cents;
        cash.title = title;
        cash.way = way;
        c.u.cashes.add(0, cash);
        c.msg = "提现申请已提交，" + (Store.REVIEW_MS / 1000) + "秒内审核到账";
        return cash;
    }

    static boolean signed(Store.User u) {
        return u.signDays.contains(day(now())) || u.taskSignDays.contains(day(now()));
    }

    static int done(Store.User u, String counter) {
        return counter.equals("sign") ? (signed(u) ? 1 : 0) : u.today(counter);
    }

    static Map<String, Object> sign15(BackendServer.Call c) {
        Store.User u = c.u;
        boolean today = u.taskSignDays.contains(day(now()));
        int n = u.taskSignDays.size();
        List<Object> days = range(1, 16, d -> o("id", d, "day", d, "showDay", d == n + (today ? 0 : 1) ? "今天" : "第" + d + "天",
                "img", c.img("sign" + d), "money", yuan(d == 16 ? 500 : 10 + d * 2), "costTask", d > 3 ? 1 : 0, "status", d <= n ? 1 : 2,
                "createTime", 0, "signStatus", d <= n ? 0 : d == n + 1 && !today && d <= 15 ? 1 : d == 16 ? (n >= 15 && u.total("sign15Extra") == 0 ? 4 : 3) : -1));
        long total = n * 10 + n * (n + 1);
        List<Object> recent = map(STORE.users.values(), other -> other.taskSignDays.isEmpty() ? null : o("faceUrl", c.img(other.face),
                "nickName", other.nick, "money", yuan(10 + other.taskSignDays.size() * 2), "updateTime", now()));
        return o("taskSigns", days, "signList", l(), "recentSign", recent, "todaySign", today, "times", n, "totalCount", n,
                "totalMoney", yuan(total), "totalReward", yuan(total), "todayReward", today ? yuan(10 + n * 2) : 0, "todayTask", u.today("tasks"),
                "task_count", u.today("tasks"), "video_count", u.today("video"), "isFirst", n == 0, "cashProcess", 2,
                "payFaceUrl", c.img(u.face), "payNickName", u.nick, "reward_task", 0, "reward_voucher", 0);
    }

    static Object taskSign(BackendServer.Call c) throws Fail {
        Store.User u = c.u;
        if (c.i("id", 0) == 16) {
            // day 16: the extra reward of a finished round
            check(u.taskSignDays.size() >= 15 && u.total("sign15Extra") == 0, 80012, "请先完成15天签到，再来领取5元额外奖励");
            u.add("sign15Extra", 1);
            STORE.credit(u, 500, 0, "15天签到额外奖励");
            c.msg = "领取成功，获得5.0元";
            return sign15(c);
        }
        check(!u.taskSignDays.contains(day(now())), 80012, "今天已经签到过了");
        int d = u.taskSignDays.size() + 1;
        check(d <= 15, 80012, "本轮签到已完成");
        // a sign ticket (the new user's card) stands in for the day's task, and is used up
        boolean ticket = c.action.endsWith("ticket");
        check(!ticket || u.total("voucherUsed") == 0, 80012, "没有可用的签到卡");
        check(ticket || d <= 3 || u.today("tasks") > 0, 80010, "今天完成1个任务后才能签到");
        if (ticket) {
            u.counters.put("voucherUsed", 1);
        }
        u.taskSignDays.add(day(now()));
        STORE.credit(u, 10 + d * 2, 0, "签到第" + d + "天");
        c.msg = "签到成功，获得" + yuan(10 + d * 2) + "元";
        return sign15(c);
    }

    static Map<String, Object> video(Store.User u, String counter, int perDay) {
        return o("count", perDay, "todayCount", u.today(counter), "times", perDay - u.today(counter), "playTime", 15,
                "minMoney", 0.01, "maxMoney", 0.1, "reward", 0, "msg", "", "time", 0);
    }

    static Object watched(BackendServer.Call c, String counter, int perDay, String tips) throws Fail {
        check(c.u.today(counter) < perDay, 80012, "今天的次数已用完，明天再来");
        c.u.inc(counter);
        long cents = 1 + STORE.random.nextInt(10);
        STORE.credit(c.u, cents, 0, tips);
        Map<String, Object> v = video(c.u, counter, perDay);
        v.putAll(o("reward", yuan(cents), "msg", "获得" + yuan(cents) + "元"));
        c.msg = "获得" + yuan(cents) + "元";
        return v;
    }

    static void register() {
        BackendServer.on("account/get", c -> o("hulubi", yuan(c.u.cents), "huludou", c.u.coins, "hulubi_send", 0, "huludou_send", 0));
        BackendServer.Action ledger = c -> {
            boolean coins = c.action.endsWith("HldList");
            return c.page(map(c.u.records, r -> (coins ? r.coins == 0 : r.cents == 0) ? null
                    : o("createTime", date(r.time), "tips", r.tips, "num", coins ? r.coins : yuan(r.cents))));
        };
        BackendServer.on("account/LqList", ledger);
        BackendServer.on("account/HldList", ledger);
        BackendServer.on("account/cash/get", c -> range(1, CASH.length, i -> o("id", i, "title", CASH[i - 1] + "元", "needLingqian", CASH[i - 1])));
        BackendServer.on("account/cash/do", c -> {
            int id = c.i("cashId");
            check(id >= 1 && id <= CASH.length, 10002, "参数错误: cashId");
            cash(c, CASH[id - 1] * 100L, CASH[id - 1] + "元").cashId = id;
            return null;
        });
        BackendServer.on("account/cash/do/newcomer", c -> {
            check(c.u.total("newcomerCash") == 0, 80012, "新人提现只能一次");
            cash(c, 30, "新人0.3元");
            c.u.add("newcomerCash", 1);
            return null;
        });
        BackendServer.on("account/canGetOneYuan", c -> {
            // Three steps: the logos of the first passed tasks, then locked ones; status -1 sends the user to do tasks.
            List<Object> done = TaskActions.records(c, true);
            List<Object> logos = new ArrayList<>(), rewards = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                logos.add(i < done.size() ? ((Map<?, ?>) done.get(i)).get("adLogo") : c.img("loked"));
                rewards.add(i < done.size() ? ((Map<?, ?>) done.get(i)).get("reward") : 0);
            }
            return o("adDOLogo", logos, "status", c.u.total("oneYuan") > 0 ? 2 : done.size() >= 3 ? 1 : -1, "reward", rewards);
        });
        BackendServer.on("account/cash/oneYuan", c -> {
            check(c.u.total("oneYuan") == 0, 80012, "已经提现过了");
            check(TaskActions.records(c, true).size() >= 3, 80012, "完成3个任务即可提现1元");
            STORE.credit(c.u, 100, 0, "1元提现奖励");
            cash(c, 100, "1元");
            c.u.add("oneYuan", 1);
            return null;
        });
        BackendServer.on("account/cash/watchTv", c -> o("exLogo", new String[0], "exContext", new String[0], "context", "", "exNum", 0,
                "exStatus", 0, "popVideo", false));
        // opeType is the way paid (1 Alipay, 2 WeChat; none lists all); WeChat's cashWay 1 lists the one-off cash-outs (new user,
        // one yuan), 0 the chosen amounts.
        BackendServer.on("account/userCashList", c -> {
            int way = c.i("opeType", 0), oneOff = c.i("cashWay", 0);
            return c.page(map(c.u.cashes, cash -> way != 0 && (cash.way != way || way == 2 && (cash.cashId == 0 ? 1 : 0) != oneOff) ? null
                    : o("createTime", date(cash.time), "needLingqian", yuan(cash.cents), "statusName",
                    cash.status == 1 ? "已到账" : "审核中", "cashTitle", cash.title, "cashId", cash.id, "tips", cash.way == 1 ? "支付宝" : "微信",
                    "userId", c.u.id, "status", cash.status, "money", yuan(cash.cents), "threeGo", l())));
        });
        BackendServer.on("account/lingqian2huludou", c -> {
            float num = c.f("num");
            check(num > 0, 10002, "参数错误: num");
            spend(c.u, Store.cents(num), 0, "兑换葫芦豆");
            STORE.credit(c.u, 0, Math.round(num * COINS_PER_YUAN), "零钱兑换");
            return c.ok("兑换成功，获得" + Math.round(num * COINS_PER_YUAN) + "葫芦豆");
        });
        BackendServer.on("user/alipay/get", c -> c.i("dataType", 1) == 2 ? o("payId", c.u.nick, "payName", "微信")
                : c.u.payId.isEmpty() ? null : o("payId", c.u.payId, "payName", c.u.payName));
        BackendServer.on("user/alipay/bind", c -> {
            c.u.payId = c.s("payId");
            c.u.payName = c.s("payName");
            return c.ok("绑定成功");
        });
        // red packets
        BackendServer.on("user/hongbao/get", c -> {
            List<Object> list = map(c.u.hongbao, h -> hongbao(c, h));
            return BackendServer.top(c.page(list), "count", list.size());
        });
        BackendServer.on("user/hongbao/noOpen/get", c -> {
            List<Object> list = map(c.u.hongbao, h -> h.status == 0 ? hongbao(c, h) : null);
            return BackendServer.top(list, "count", list.size());
        });
        BackendServer.Action open = c -> {
            // openOne names one packet by id; openAll names a kind by dataType (3 the team packets, 0 every packet)
            int id = c.action.endsWith("openOne") ? c.i("hongbaoId") : 0;
            int kind = id == 0 ? c.i("dataType", 0) : 0;
            long cents = 0;
            for (Store.Hb h : c.u.hongbao) {
                if (h.status == 0 && (id == 0 || h.id == id) && (kind == 0 || h.kind == kind)) {
                    h.status = 1;
                    h.opened = now();
                    cents += h.cents;
                    STORE.credit(c.u, h.cents, h.coins, "打开" + h.tips);
                }
            }
            check(cents > 0 || id == 0, 80012, "红包不存在或已领取");
            c.msg = cents == 0 ? "没有可领取的红包" : "领取成功";
            return o("lingqian", yuan(cents));
        };
        BackendServer.on("user/hongbao/openOne", open);
        BackendServer.on("user/hongbao/openAll", open);
        // lottery
        BackendServer.on("present/choose", c -> l(o("id", 1, "title", "10万葫芦豆抽一次", "money", 1, "needHuludou", COINS_PER_YUAN, "icon", c.img("lottery1")),
                o("id", 2, "title", "2万葫芦豆抽一次", "money", 0.2, "needHuludou", COINS_PER_YUAN / 5, "icon", c.img("lottery2"))));
        BackendServer.on("present/list", c -> {
            c.f("money");
            return range(1, PRIZES.length, i -> o("id", i, "title", PRIZES[i - 1][0], "price", yuan((Integer) PRIZES[i - 1][2]), "imgSrc", c.img("prize" + i)));
        });
        BackendServer.on("present/remainTimes/get", c -> o("allTimes", LOTTERY_PER_DAY, "remianTimes", LOTTERY_PER_DAY - c.u.today("lottery")));
        BackendServer.on("present/do", c -> {
            float money = c.f("money");
            check(money == 1 || Math.abs(money - 0.2f) < 0.001, 10002, "参数错误: money");
            check(c.u.today("lottery") < LOTTERY_PER_DAY, 80012, "今天的抽奖次数已用完");
            spend(c.u, 0, Math.round(money * COINS_PER_YUAN), "抽奖");
            c.u.inc("lottery");
            int pick = STORE.random.nextInt(100), i = 0;
            while (pick >= (Integer) PRIZES[i][3]) {
                pick -= (Integer) PRIZES[i++][3];
            }
            if (i > 0) {
                STORE.credit(c.u, (Integer) PRIZES[i][2], (Integer) PRIZES[i][1], "抽奖获得" + PRIZES[i][0]);
                boolean card = i >= 6;
                c.u.prizes.add(0, o("id", STORE.nextId(), "title", PRIZES[i][0], "cardId", card ? "KM" + (10000000 + STORE.random.nextInt(90000000)) : "",
                        "cardPassword", card ? Long.toHexString(STORE.random.nextLong()) : "",
                        "createTime", date(now()), "status", 1, "addr", "", "user", c.u.nick, "face", c.u.face));
            }
            return o("id", i + 1, "comment", i == 0 ? "很遗憾，没有抽中" : "恭喜获得" + PRIZES[i][0]);
        });
        BackendServer.on("present/user/list", c -> c.page(c.u.prizes));
        BackendServer.on("present/getScrolList", c -> {
            List<Object> list = new ArrayList<>();
            for (Store.User u : STORE.users.values()) {
                list.addAll(map(u.prizes, p -> o("recomUserFaceUrl", c.img(u.face), "comment", u.nick + "抽中了" + p.get("title"))));
            }
            return list;
        });
        // 7-day sign: the current week from Sunday
        BackendServer.on("user/sign/list", c -> {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            return range(0, 6, i -> {
                String d = day(cal.getTimeInMillis() + i * 86400000L);
                return o("signDay", d, "status", c.u.signDays.contains(d) ? 1 : d.equals(day(now())) ? 2 : 0, "reward", yuan(10), "rewardAdd", yuan(5));
            });
        });
        BackendServer.on("user/sign", c -> {
            check(!c.u.signDays.contains(day(now())), 80012, "今天已经签到过了");
            c.u.signDays.add(day(now()));
            STORE.credit(c.u, 10, 0, "每日签到");
            return c.ok("签到成功");
        });
        BackendServer.on("user/signAdd", c -> {
            check(c.u.signDays.contains(day(now())), 80012, "请先签到");
            check(c.u.inc("signAdd") == 1, 80012, "今天已经领取过分享奖励");
            STORE.credit(c.u, 5, 0, "签到分享奖励");
            return c.ok("分享成功，额外获得0.05元");
        });
        // 15-day task sign
        for (String a : new String[]{"taskSign/list", "taskSign/list/new", "taskSign/total"}) {
            BackendServer.on(a, AccountActions::sign15);
        }
        for (String a : new String[]{"taskSign/sign", "taskSign/sign/one", "taskSign/sign/ticket"}) {
            BackendServer.on(a, AccountActions::taskSign);
        }
        BackendServer.on("taskSign/sign/new", c -> {
            taskSign(c);
            return o("reward_task", 0, "video_count", c.u.today("video"), "task_count", c.u.today("tasks"),
                    "cashProcess", Math.min(100, c.u.taskSignDays.size() * 100 / 15));
        });
        BackendServer.on("taskSign/userIsSignToday", c -> o("signToday", c.u.taskSignDays.contains(day(now()))));
        BackendServer.on("taskSign/demand", c -> o("first", c.u.taskSignDays.size(), "second", 15, "third", c.u.today("tasks"), "fourth", 1));
        BackendServer.on("taskSign/watch/video", c -> {
            c.u.inc("video");
            return null;
        });
        BackendServer.on("taskSign/canSignLastHongbao", c -> {
            List<Object> steps = map(TaskActions.todo(c.u), t -> o("adId", t.id, "title", t.title, "describle", t.subTitle, "logo", c.img(t.logo),
                    "reward", yuan(t.cents()), "jumpData", StartActions.taskJump(t)));
            // taskSign/sign with day 16 pays it
            return o("canSign", c.u.taskSignDays.size() >= 15 && c.u.total("sign15Extra") == 0, "steps", steps);
        });
        BackendServer.on("taskSign/giveupSign", c -> {
            c.i("id");
            c.u.taskSignDays.clear();
            return c.ok("已放弃本轮签到");
        });
        // the logos of the steps finished today, one each
        BackendServer.on("taskSign/finish", c -> {
            return map(c.u.progress.entrySet(), e -> e.getValue().status == 2 && day(e.getValue().done).equals(day(now()))
                    ? c.img("task" + e.getKey() / 10) : null);
        });
        // daily tasks
        BackendServer.on("task/getDailyTaskForJune", c -> {
            return map(java.util.Arrays.asList(DAILY), d -> o("type", d[0], "description", d[1], "reward", yuan((Integer) d[4]),
                    "requiretTotalNum", d[3], "alreadyDoneNum", Math.min(done(c.u, (String) d[2]), (Integer) d[3]),
                    "status", c.u.today("daily" + d[0]) > 0 ? 1 : done(c.u, (String) d[2]) >= (Integer) d[3] ? 0 : -1));
        });
        BackendServer.on("task/rewardDailyTask", c -> claimDaily(c, c.i("type")));
        BackendServer.on("task/get", c -> {
            return o("dailyTask", map(java.util.Arrays.asList(DAILY), d -> o("taskId", d[0], "icon", c.img("daily" + d[0]), "title", d[1],
                    "subTitle", done(c.u, (String) d[2]) + "/" + d[3], "btnContent", "去完成", "lingqianNum", yuan((Integer) d[4]),
                    "status", c.u.today("daily" + d[0]) > 0 ? 1 : done(c.u, (String) d[2]) >= (Integer) d[3] ? 2 : 0,
                    "jumpData", BackendServer.jump("today_task", "今日任务"))), "newUserTask", map(java.util.Arrays.asList(NEWBIE), d -> o("taskId", d[0],
                    "icon", c.img("newbie" + d[0]), "title", d[1], "subTitle", Math.min(c.u.total((String) d[2]), (Integer) d[3]) + "/" + d[3],
                    "btnContent", "去完成", "lingqianNum", yuan((Integer) d[4]), "aimType", "inner", "aim", "reward_qingsong",
                    "status", c.u.total("newbie" + d[0]) > 0 ? 1 : c.u.total((String) d[2]) >= (Integer) d[3] ? 2 : 0)));
        });
        BackendServer.on("task/do", c -> c.i("taskId") > 10 ? claimNewbie(c, c.i("taskId")) : claimDaily(c, c.i("taskId")));
        BackendServer.on("task/getTodayTaskHaveDone", c -> o("done", c.u.today("tasks") > 0 && done(c.u, "sign") > 0,
                "getReward", c.u.today("todayReward") > 0, "signToday", done(c.u, "sign") > 0));
        BackendServer.on("task/rewardTodayTask", c -> {
            check(c.u.today("todayReward") == 0, 80012, "今日奖励已领取");
            check(c.u.today("tasks") > 0 && signed(c.u), 80012, "完成今日任务和签到后可领取");
            c.u.inc("todayReward");
            c.u.add("todayReward", 1);
            STORE.credit(c.u, 30, 0, "今日任务奖励");
            return c.ok("领取成功，获得0.3元");
        });
        BackendServer.on("task/refuseTodayTaskType", c -> {
            c.u.counters.put("refused|" + c.i("type"), 1);
            return null;
        });
        // reward videos and small games
        BackendServer.on("user/watchVideo/info", c -> video(c.u, "video", VIDEOS_PER_DAY));
        BackendServer.on("user/watchVideo/reward", c -> watched(c, "video", VIDEOS_PER_DAY, "看视频奖励"));
        // time: the seconds of play a reward needs
        BackendServer.on("user/playGame/info", c -> {
            Map<String, Object> v = video(c.u, "game", VIDEOS_PER_DAY);
            v.put("time", 120);
            return v;
        });
        BackendServer.on("user/playGame/reward", c -> watched(c, "game", VIDEOS_PER_DAY, "小程序游戏奖励"));
        BackendServer.on("user/getTuiaReward", c -> {
            Map<String, Object> v = (Map<String, Object>) watched(c, "tuia", VIDEOS_PER_DAY, "互动广告奖励");
            return o("reward", v.get("reward"), "todayCount", c.u.today("tuia"), "count", VIDEOS_PER_DAY);
        });
        BackendServer.on("aid/getShanhuShowReward", c -> {
            watched(c, "shanhu", VIDEOS_PER_DAY, "浏览奖励");
            return null;
        });
        BackendServer.on("signUp/getTodayTotalAmount", c -> o("totalAmount", (int) yuan(StartActions.income(c.u, day(now())))));
        // module 2 (the middle list) offers the shanhu app-trial list, the others the reward video
        BackendServer.on("config/welfareModule", c -> c.i("dataType", 1) == 2 ? l(o("id", 2, "title", "体验任务", "subTitle", "下载并试玩2分钟",
                "aim", "shanhu", "aimType", "inner", "dataType", "2", "buttonName", "去体验", "logo", c.img("welfare2"))) : l(o("id", 1, "title", "看视频赚零钱", "subTitle", "每天" + VIDEOS_PER_DAY + "次", "aim", "watch_video",
                "aimType", "inner", "dataType", "" + c.i("dataType", 1), "buttonName", "去观看", "logo", c.img("welfare1"), "configData",
                JSON.toJSONString(o("count", VIDEOS_PER_DAY, "todayCount", c.u.today("video"), "time", 0, "tipsMsg", "",
                        "isCanDo", c.u.today("video") < VIDEOS_PER_DAY)))));
        // addresses
        BackendServer.on("user/addressList/get", c -> c.page(c.u.addresses));
        BackendServer.on("user/address/add", c -> {
            c.u.addresses.add(o("id", STORE.nextId(), "consigneeName", c.s("consigneeName"), "consigneePhone", c.s("consigneePhone"),
                    "consigneeAddress", c.s("consigneeAddress"), "status", c.u.addresses.isEmpty() ? 1 : 0));
            return c.ok("添加成功");
        });
        BackendServer.on("user/address/del", c -> {
            c.u.addresses.remove(address(c));
            return c.ok("删除成功");
        });
        BackendServer.on("user/autoAddress/set", c -> {
            Map<String, Object> a = address(c);
            for (Map<String, Object> other : c.u.addresses) {
                other.put("status", 0);
            }
            a.put("status", 1);
            return c.ok("已设为默认地址");
        });
        // VIP: an order is made; it counts only once paid, and payment here always answers unpaid.
        BackendServer.on("vip/getList", c -> {
            return map(java.util.Arrays.asList(VIPS), v -> {
                boolean own = c.u.vipCard == Integer.parseInt(v[0]) && c.u.vip();
                return o("vipCardId", Integer.parseInt(v[0]), "name", v[1], "iconUrl", c.img("vip" + v[0]), "showTips", "任务奖励加成20%",
                        "price", yuan(Long.parseLong(v[3])), "days", Integer.parseInt(v[2]), "dailyReward", 100, "firstReward", 1.0,
                        "sendReward", 0, "experienceAdd", 0.2, "permissions", l(o("name", "加成", "iconUrl", c.img("perm"), "context", "任务奖励多20%")),
                        "colorStart", "#ffd27a", "colorEnd", "#ff9f2e", "colorButton", "#ff763a", "ownStatus", own ? 1 : 0,
                        "expireTime", own ? date(c.u.vipUntil) : "", "expireTimeStamp", own ? c.u.vipUntil : 0, "note", "");
            });
        });
        BackendServer.on("vip/getHighestByUser", c -> c.u.vip() ? o("name", VIPS[c.u.vipCard - 1][1], "iconUrl", c.img("vip" + c.u.vipCard),
                "permissions", l(o("name", "加成", "iconUrl", c.img("perm"), "context", "任务奖励多20%"))) : null);
        BackendServer.on("vip/pay", c -> {
            int card = c.i("vipCardId");
            check(card >= 1 && card <= VIPS.length, 10002, "参数错误: vipCardId");
            int number = c.i("payNumber");
            check(number >= 1 && number <= 20, 10002, "参数错误: payNumber");
            String order = "VIP" + STORE.nextId() + "_" + c.u.id;
            return o("prepayid", order, "orderInfoStr", "out_trade_no=" + order + "&total_amount=" + yuan(number * Long.parseLong(VIPS[card - 1][3])),
                    "partnerid", "", "noncestr", Long.toHexString(STORE.random.nextLong()), "timestamp", "" + now() / 1000, "appid", "", "sign", "");
        });
    }

    private static Object claimDaily(BackendServer.Call c, int type) throws Fail {
        for (Object[] d : DAILY) {
            if ((Integer) d[0] == type) {
                check(c.u.today("daily" + type) == 0, 80012, "已经领取过了");
                check(done(c.u, (String) d[2]) >= (Integer) d[3], 80012, "任务还没完成");
                c.u.inc("daily" + type);
                STORE.credit(c.u, (Integer) d[4], 0, "每日任务：" + d[1]);
                return c.ok("领取成功");
            }
        }
        throw new Fail(10002, "参数错误: " + (c.p.containsKey("type") ? "type" : "taskId"));
    }

    private static Object claimNewbie(BackendServer.Call c, int id) throws Fail {
        for (Object[] d : NEWBIE) {
            if ((Integer) d[0] == id) {
                check(c.u.total("newbie" + id) == 0, 80012, "已经领取过了");
                check(c.u.total((String) d[2]) >= (Integer) d[3], 80012, "任务还没完成");
                c.u.add("newbie" + id, 1);
                STORE.credit(c.u, (Integer) d[4], 0, "新手任务：" + d[1]);
                return c.ok("领取成功");
            }
        }
        throw new Fail(10002, "参数错误: taskId");
    }

    private static Map<String, Object> hongbao(BackendServer.Call c, Store.Hb h) {
        Store.User from = STORE.users.get(h.from);
        return o("hongbaoId", h.id, "status", h.status, "lingqian", yuan(h.cents), "huludou", h.coins, "tips", h.tips,
                "fromUserNickName", from == null ? "系统" : from.nick, "fromUserFaceUrl", c.img(from == null ? "system" : from.face),
                "createTime", date(h.time), "getTime", h.opened > 0 ? date(h.opened) : "");
    }

    private static Map<String, Object> address(BackendServer.Call c) throws Fail {
        int id = c.i("id");
        return c.u.addresses.stream().filter(a -> a.get("id").equals(id)).findFirst().orElseThrow(() -> new Fail(10002, "地址不存在"));
    }
}
