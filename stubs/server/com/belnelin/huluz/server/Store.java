// Part of the backend stand-in (see BackendServer): the in-memory state the answers are computed from:
// users with their balances (cash in cents, coins), ledger, cash-outs, messages, addresses, task progress
// and daily counters; the task catalogue the backend offers; uploaded files.
package com.belnelin.huluz.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {

    /** How long a submitted step or a cash-out waits for review. */
    static final long REVIEW_MS = Long.getLong("huluz.server.reviewMs", 5000L);

    static final class User {
        int id;
        String nick, face, sign, appKey, wxCode, deviceId, phone = "", payId = "", payName = "";
        long created;
        int inviter, gender, age, job, vipCard;
        long vipUntil;
        boolean isNew = true, sexSet;
        long cents, coins;
        final List<Rec> records = new ArrayList<>();
        final List<Cash> cashes = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final Map<Integer, Prog> progress = new LinkedHashMap<>();
        final Map<Integer, String> gamePhones = new HashMap<>();
        final Map<String, Integer> counters = new HashMap<>();
        final List<String> signDays = new ArrayList<>(), taskSignDays = new ArrayList<>();
        final List<Hb> hongbao = new ArrayList<>();
        final List<Map<String, Object>> prizes = new ArrayList<>(), models = new ArrayList<>();

        /** Today's count of name. */
        int today(String name) {
            Integer n = counters.get(day(now()) + "|" + name);
            return n == null ? 0 : n;
        }

        int inc(String name) {
            int n = today(name) + 1;
            counters.put(day(now()) + "|" + name, n);
            return n;
        }

        /** All-time count of name. */
        int total(String name) {
            Integer n = counters.get(name);
            return n == null ? 0 : n;
        }

        void add(String name, int by) {
            counters.put(name, total(name) + by);
        }

        boolean vip() {
            return vipUntil > now();
        }
    }

    /** A ledger entry: cash in cents and coins changed, with what for. */
    static final class Rec {
        long time = now(), cents, coins;
        String tips;
        int from;
    }

    static final class Cash {
        int id, cashId, way, status;
        long time = now(), cents;
        String title;
    }

    static final class Msg {
        int id, status;
        long time = now();
        String title, content;
    }

    /** A red packet waiting to be opened (status 0) or opened (1). */
    static final class Hb {
        /** kind: the dataType that user/hongbao/openAll names it by, 3 for a three-friends team packet, else 0 */
        int id, status, from, kind;
        long time = now(), opened, cents, coins;
        String tips;
    }

    static final class Task {
        int id, dataType, aimType, typeId, sourceType;
        String title, logo, packageId, subTitle;
        final List<Step> steps = new ArrayList<>();

        long cents() {
            return steps.stream().mapToLong(s -> s.cents).sum();
        }
    }

    static final class Step {
        int id, seconds;
        Task task;
        String title, describle;
        long cents;
        /** Upload items: text (1) or screenshot (2) with the tips shown; for answer tasks the question and its answer. */
        final List<String[]> items = new ArrayList<>();
    }

    /** A user's progress on one step: -2 not started, 1 doing, 0 in review, -1 rejected, 2 done. */
    static final class Prog {
        int status = -2, seconds;
        long start, submit, done;
        String tips = "";
        final Map<Integer, String> content = new HashMap<>();
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byWx = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Task> tasks = new ArrayList<>();
    final List<Map<String, Object>> bets = new ArrayList<>();
    final Random random = new Random();
    private int nextUser = 100001, nextId = 1;

    Store() {
        task(101, "注册应用并上传截图", 2, 1, 1, step("注册并截图", 150, 0, "2|上传注册成功的截图", "1|填写注册的手机号"));
        task(102, "关注公众号（两步）", 2, 1, 1, step("关注公众号", 80, 0, "2|上传关注成功的截图"),
                step("次日签到", 120, 0, "2|上传签到成功的截图"));
        task(103, "试玩应用3分钟", 2, 5, 2, step("打开试玩3分钟", 100, 180));
        task(104, "回答三个问题", 2, 6, 3, step("答题", 60, 0, "2|葫芦豆可以兑换什么？|零钱", "2|每日最多签到几次？|1",
                "2|提现需要绑定什么？|支付宝"));
        task(105, "游戏试玩：升到10级", 1, 1, 4, step("注册账号", 50, 0), step("升到5级", 150, 0), step("升到10级", 300, 0));
        task(106, "搜索下载应用（ASO）", 2, 1, 2, step("搜索并试玩2分钟", 120, 120));
        task(107, "阅读文章回答问题", 2, 7, 3, step("阅读并答题", 60, 0, "2|文章介绍的应用叫什么？|葫芦"));
        // a task of the xianwan game wall (sourceType 1), a game with trial and levels (CPL+CPA), a WeChat mini program
        task(108, "闲玩游戏：试玩领奖励", 2, 1, 4, step("试玩游戏", 200, 0)).sourceType = 1;
        task(109, "下载游戏并升级", 3, 1, 4, step("下载并注册", 80, 0), step("升到5级", 200, 0));
        task(110, "小程序签到", 2, 4, 1, step("打开小程序签到", 50, 0));
    }

    private Task task(int id, String title, int dataType, int aimType, int typeId, Step... steps) {
        Task t = new Task();
        t.id = id;
        t.title = title;
        t.dataType = dataType;
        t.aimType = aimType;
        t.typeId = typeId;
        t.logo = "task" + id;
        t.packageId = "com.example.task" + id;
        t.subTitle = steps.length + "步完成";
        // the package its download link names
        files.put(t.packageId + ".apk", ("PK\3\4 task package " + t.packageId).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        for (int i = 0; i < steps.length; i++) {
            steps[i].id = id * 10 + i + 1;
            steps[i].task = t;
            t.steps.add(steps[i]);
        }
        tasks.add(t);
        return t;
    }

    private static Step step(String title, long cents, int seconds, String... items) {
        Step s = new Step();
        s.title = title;
        s.describle = title + "，完成后奖励到账";
        s.cents = cents;
        s.seconds = seconds;
        for (String item : items) {
            s.items.add(item.split("\\|"));
        }
        return s;
    }

    // ---- users

    User login(String wxCode, String deviceId, int inviter) {
        User u = byWx.get(wxCode);
        if (u != null) {
            u.isNew = false;
        } else {
            u = new User();
            u.id = nextUser++;
            u.nick = "用户" + u.id;
            u.face = "face" + u.id;
            u.created = now();
            u.wxCode = wxCode;
            u.inviter = users.containsKey(inviter) ? inviter : 0;
            users.put(u.id, u);
            byWx.put(wxCode, u);
            hongbao(u, 30, 100, "新人红包", 0);
            message(u, "欢迎加入", "送你一个新人红包，打开领取吧");
            User master = users.get(u.inviter);
            if (master != null) {
                hongbao(master, 50, 0, "邀请" + u.nick + "的红包", u.id);
                message(master, "邀请成功", u.nick + "接受了你的邀请，送你一个红包");
            }
        }
        u.deviceId = deviceId;
        u.sign = UUID.randomUUID().toString().replace("-", "");
        u.appKey = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    Task task(int id) throws BackendServer.Fail {
        return tasks.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new BackendServer.Fail(80011, "任务不存在"));
    }

    Step step(int stepId) throws BackendServer.Fail {
        return task(stepId / 10).steps.get(Math.max(0, Math.min(stepId % 10 - 1, task(stepId / 10).steps.size() - 1)));
    }

    static Prog prog(User u, Step s) {
        Prog p = u.progress.get(s.id);
        if (p == null) {
            p = new Prog();
            u.progress.put(s.id, p);
        }
        return p;
    }

    /** The first step of t that is not done, or null when all are. */
    static Step current(User u, Task t) {
        for (Step s : t.steps) {
            if (prog(u, s).status != 2) {
                return s;
            }
        }
        return null;
    }

    // ---- money

    /** Adds cents and coins (either may be negative) with a ledger entry; task income also pays the inviter a tenth. */
    void credit(User u, long cents, long coins, String tips) {
        u.cents += cents;
        u.coins += coins;
        Rec r = new Rec();
        r.cents = cents;
        r.coins = coins;
        r.tips = tips;
        u.records.add(0, r);
        User master = users.get(u.inviter);
        if (master != null && cents > 0 && tips.startsWith("任务")) {
            Rec m = new Rec();
            m.cents = Math.max(1, cents / 10);
            m.tips = "徒弟" + u.nick + "贡献";
            m.from = u.id;
            master.cents += m.cents;
            master.records.add(0, m);
        }
    }

    Hb hongbao(User u, long cents, long coins, String tips, int from) {
        Hb h = new Hb();
        h.id = nextId++;
        h.cents = cents;
        h.coins = coins;
        h.tips = tips;
        h.from = from;
        u.hongbao.add(0, h);
        return h;
    }

    void message(User u, String title, String content) {
        Msg m = new Msg();
        m.id = nextId++;
        m.title = title;
        m.content = content;
        u.msgs.add(0, m);
    }

    int nextId() {
        return nextId++;
    }

    /** Finishes reviews that have waited long enough: a step with every item filled passes, else it is sent back. */
    void settle() {
        long now = now();
        for (User u : users.values()) {
            for (Map.Entry<Integer, Prog> e : u.progress.entrySet()) {
                Prog p = e.getValue();
                if (p.status != 0 || now - p.submit < REVIEW_MS) {
                    continue;
                }
                Step s;
                try {
                    s = step(e.getKey());
                } catch (BackendServer.Fail f) {
                    continue;
                }
                boolean complete = true;
                for (int i = 0; i < s.items.size(); i++) {
                    String v = p.content.get(s.id * 10 + i);
                    complete &= v != null && !v.trim().isEmpty();
                }
                if (complete) {
                    finish(u, s, p);
                } else {
                    p.status = -1;
                    p.tips = "资料不完整，请重新提交";
                    message(u, "审核未通过", s.task.title + "：" + p.tips);
                }
            }
            for (Cash c : u.cashes) {
                if (c.status == 0 && now - c.time >= REVIEW_MS) {
                    c.status = 1;
                    message(u, "提现到账", "提现" + yuan(c.cents) + "元已到账");
                }
            }
        }
    }

    /** Marks the step done and pays its reward (VIPs get a fifth more). */
    void finish(User u, Step s, Prog p) {
        p.status = 2;
        p.done = now();
        long cents = s.cents + (u.vip() ? s.cents / 5 : 0) + (u.total("voucherUsed") == 0 ? 10 : 0);
        u.counters.put("voucherUsed", 1);
        credit(u, cents, 0, "任务奖励：" + s.task.title);
        u.inc("tasks");
        u.add("tasksAll", 1);
        message(u, "任务完成", s.task.title + "（" + s.title + "）奖励" + yuan(cents) + "元已到账");
    }

    // ---- formats

    static long now() {
        return System.currentTimeMillis();
    }

    static double yuan(long cents) {
        return cents / 100.0;
    }

    static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }
}
