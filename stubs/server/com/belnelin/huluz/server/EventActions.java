// Part of the backend stand-in (see BackendServer): invites and disciples, sharing, the star-tab bubbles,
// bounty, G28 (three-minute rounds drawn from the round number, bets paid by the odds), mini games, the
// new-year and everyday red packets, the new lottery and card tickets.
package com.belnelin.huluz.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.belnelin.huluz.server.BackendServer.Fail;

import static com.belnelin.huluz.server.BackendServer.STORE;
import static com.belnelin.huluz.server.BackendServer.check;
import static com.belnelin.huluz.server.BackendServer.map;
import static com.belnelin.huluz.server.BackendServer.range;
import static com.belnelin.huluz.server.BackendServer.l;
import static com.belnelin.huluz.server.BackendServer.o;
import static com.belnelin.huluz.server.Store.date;
import static com.belnelin.huluz.server.Store.day;
import static com.belnelin.huluz.server.Store.now;
import static com.belnelin.huluz.server.Store.yuan;

final class EventActions {

    /** A G28 round; setting huluz.server.roundMs (default three minutes). */
    static final long ROUND_MS = Long.getLong("huluz.server.roundMs", 180000L);
    private static final String[] GAMES = {"消消乐", "跑酷"};
    private static final int[] LEVELS = {100, 500, 1000};
    /** How long each hour's new-year session is open; setting huluz.server.newYearOpenMs (default ten minutes). */
    static final long NEW_YEAR_OPEN_MS = Long.getLong("huluz.server.newYearOpenMs", 600000L);
    /** Videos that unlock the everyday packet; its first initial amount and the standard it is received at, in cents. */
    private static final int PACKET_VIDEOS = 1, PACKET_CENTS = 10;

    private EventActions() {
    }

    /** Cents u's disciples brought in, on day or (null) ever. */
    static long inviteIncome(Store.User u, String day, int from) {
        return u.records.stream().filter(r -> r.from != 0 && (from == 0 || r.from == from) && (day == null || day(r.time).equals(day)))
                .mapToLong(r -> r.cents).sum();
    }

    /** The three numbers of a G28 round, drawn from its number. */
    static int[] draw(long qi) {
        Random r = new Random(qi * 7919L);
        return new int[]{r.nextInt(10), r.nextInt(10), r.nextInt(10)};
    }

    /** The odds of sum s: 1000 draws over the draws giving s, less a twentieth. */
    static double rate(int s) {
        long ways = java.util.stream.IntStream.range(0, 1000).filter(i -> i / 100 + i / 10 % 10 + i % 10 == s).count();
        return Math.round(1000.0 / ways * 95) / 100.0;
    }

    static Map<String, Object> round(long qi, List<Map<String, Object>> bets) {
        long end = (qi + 1) * ROUND_MS, in = 0, out = 0;
        for (Map<String, Object> b : bets) {
            if ((Long) b.get("qi") == qi) {
                in += (Long) b.get("sumIn");
                out += (Long) b.get("sumOut");
            }
        }
        int[] n = draw(qi);
        boolean open = end > now();
        return o("qiId", (int) qi, "qi", (int) qi, "sumIn", in, "sumOut", out, "sumn", open ? -1 : n[0] + n[1] + n[2],
                "countDown", (int) Math.max(0, (end - now()) / 1000), "kTime", date(end), "endMillis", end,
                "num1", open ? "" : "" + n[0], "num2", open ? "" : "" + n[1], "num3", open ? "" : "" + n[2]);
    }

    /** Pays the user's bets on rounds that have ended, after placing the auto-bets due. */
    static void settle(Store.User u) {
        STORE.users.values().forEach(EventActions::autoBet);
        for (Map<String, Object> b : STORE.bets) {
            long qi = (Long) b.get("qi");
            if ((Integer) b.get("userId") == u.id && (Integer) b.get("openStatus") == 0 && (qi + 1) * ROUND_MS <= now()) {
                int[] n = draw(qi);
                int s = n[0] + n[1] + n[2];
                long win = Math.round(((long[]) b.get("nums"))[s] * rate(s));
                b.put("sumOut", win);
                b.put("sumn", s);
                b.put("openStatus", 1);
                if (win > 0) {
                    STORE.credit(u, 0, win, "幸运28第" + qi + "期中奖");
                }
            }
        }
    }

    /**
     * Auto-betting: from the round after it was started, each round gets the mode's bet while rounds remain and the coins
     * stay between the two limits; then it stops.
     */
    static void autoBet(Store.User u) {
        long qi = now() / ROUND_MS;
        if (u.counters.getOrDefault("autoOn", -1) != 1 || qi < u.total("autoFrom") || qi <= u.total("autoLast")) {
            return;
        }
        Map<String, Object> mode = null;
        for (Map<String, Object> m : u.models) {
            mode = m.get("id").equals(u.total("autoModel")) ? m : mode;
        }
        if (mode == null || u.total("autoDone") >= u.total("autoQi") || u.coins <= u.total("autoMin") || u.coins >= u.total("autoMax")
                || u.coins < (Long) mode.get("sumIn")) {
            u.counters.put("autoOn", -1);
            return;
        }
        u.counters.put("autoLast", (int) qi);
        u.add("autoDone", 1);
        long[] nums = new long[28];
        for (int i = 0; i < 28; i++) {
            nums[i] = (Long) mode.get("n" + i + "In");
        }
        STORE.credit(u, 0, -(Long) mode.get("sumIn"), "幸运28第" + qi + "期自动投注");
        STORE.bets.add(o("id", STORE.nextId(), "qi", qi, "userId", u.id, "nickName", u.nick, "nums", nums, "sumIn", mode.get("sumIn"),
                "sumOut", 0L, "sumn", -1, "openStatus", 0, "game", u.total("autoGame")));
    }

    static Map<String, Object> bet(Map<String, Object> b) {
        Map<String, Object> m = o("qiId", (int) (long) (Long) b.get("qi"), "qi", (int) (long) (Long) b.get("qi"), "id", b.get("id"),
                "nickName", b.get("nickName"), "sumIn", b.get("sumIn"), "sumOut", b.get("sumOut"), "sumn", b.get("sumn"), "openStatus", b.get("openStatus"));
        long[] nums = (long[]) b.get("nums");
        for (int i = 0; i < 28; i++) {
            m.put("n" + i + "In", nums[i]);
        }
        return m;
    }

    static List<Object> games(BackendServer.Call c) {
        return range(1, GAMES.length, g -> game(c, g));
    }

    static Map<String, Object> game(BackendServer.Call c, int g) {
        long best = c.u.total("gameScore" + g);
        List<Object> levels = new ArrayList<>();
        for (int i = 0; i < LEVELS.length; i++) {
            levels.add(o("id", g * 10 + i, "score", LEVELS[i], "reward", yuan(10 * (i + 1)),
                    "status", c.u.total("level" + (g * 10 + i)) > 0 ? 2 : best >= LEVELS[i] ? 1 : 0));
        }
        // type 0: the lists start a play (nfGame/user/save) and open the game with its id; 1 would open it with none
        return o("id", g, "game", GAMES[g - 1], "icon", c.img("game" + g), "url", c.page("game" + g), "type", 0, "description", "闯关领零钱",
                "total", yuan(60), "nfGameLevels", levels, "baifenbi", (int) Math.min(100, best * 100 / LEVELS[LEVELS.length - 1]), "color", 0);
    }

    /** The ranking: each game's share of the players leads its description ("N%..."), the shares add up to 100. */
    @SuppressWarnings("unchecked")
    static List<Object> top(BackendServer.Call c) {
        List<Object> top = games(c);
        for (int i = 0; i < top.size(); i++) {
            ((Map<String, Object>) top.get(i)).put("description", (100 / top.size() + (i < 100 % top.size() ? 1 : 0)) + "%的人在玩");
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    static Object gameTime(BackendServer.Call c, Object video) {
        ((Map<String, Object>) video).putAll(o("count", c.u.today("gameTime"), "times", 5));
        return video;
    }

    static List<Object> inviteeList(BackendServer.Call c) throws Fail {
        return c.page(map(StartActions.invitees(c.u), s -> o("userId", s.id, "userIdNickName", s.nick, "userIdFaceUrl", c.img(s.face), "createTime", date(s.created),
                    "status", s.total("tasksAll") > 0 ? 1 : 0, "incomeToday", yuan(inviteIncome(c.u, day(now()), s.id)),
                    "incomeAll", yuan(inviteIncome(c.u, null, s.id)), "sonUserId", s.id, "recomUserId", c.u.id, "nickName", s.nick,
                    "confirmFlag", c.u.total("confirm" + s.id), "totalIncome", yuan(inviteIncome(c.u, null, s.id)), "validNumAll", s.total("tasksAll"))));
    }

    static Map<String, Object> share(BackendServer.Call c) throws Fail {
        return o("shareUrl", c.page("invite") + "?u=" + c.u.id, "title", c.u.nick + "邀请你一起赚零钱", "subTitle", "做任务赚零钱，提现秒到账",
                "iconUrl", c.img("share"), "fileUrl", c.img("poster" + c.u.id), "shareType", c.i("shareFor", 1), "width", 750, "height", 1334);
    }

    /**
     * Today's packet (its initial amount the one opened for it the day before, else PACKET_CENTS) is locked (1) until unLockRedPackage
     * after PACKET_VIDEOS videos, then unlocked (2) or, once tasks and videos raised it to the standard, ready (3); received (4);
     * tomorrow's packet opened (0).
     */
    static Object packet(BackendServer.Call c) {
        Store.User u = c.u;
        Integer opened = u.counters.get("packet|" + day(now()));
        long init = opened == null ? PACKET_CENTS : opened, up = Math.min(3, u.today("tasks")) * 10 + Math.min(3, u.today("video")) * 5;
        List<Object> history = map(u.records, r -> r.tips.equals("每日红包") ? o("tips", date(r.time), "receiveMoney", yuan(r.cents),
                "initialMoney", 0, "upMoney", 0, "status", 1) : null);
        boolean received = u.today("packetReceived") > 0;
        int status = received ? (u.counters.containsKey("packet|" + day(now() + 86400000L)) ? 0 : 4)
                : u.today("packetUnlocked") == 0 ? 1 : init + up >= PACKET_CENTS ? 3 : 2;
        return o("currentStatus", status, "newUser", u.isNew, "badUser", false, "watchVideoCount", PACKET_VIDEOS,
                "faceUrl", c.img(u.face), "redCount", history.size(), "redSumMoney", yuan(sumTips(u, "每日红包")), "currentReceiveMoney", yuan(init + up),
                "currrentInitialMoney", yuan(init), "canReceiveStandardMoney", yuan(PACKET_CENTS), "redPackageVOS", history, "upTaskVideoList", l(),
                "upTaskEx", o("type", 1, "doneStatus", u.today("tasks") > 0 ? 1 : 0, "upMoney", yuan(10)),
                "upTaskMoreList", l(o("type", 1, "doneStatus", u.today("tasks") >= 3 ? 1 : 0, "doneNum", Math.min(3, u.today("tasks")), "standardNum", 3),
                        o("type", 2, "doneStatus", u.today("video") >= 3 ? 1 : 0, "doneNum", Math.min(3, u.today("video")), "standardNum", 3)));
    }

    static long sumTips(Store.User u, String tips) {
        return u.records.stream().filter(r -> r.tips.equals(tips)).mapToLong(r -> r.cents).sum();
    }

    static void register() {
        // invites
        BackendServer.on("user/recom/sum", c -> {
            int today = 0, valid = 0;
            for (Store.User s : StartActions.invitees(c.u)) {
                today += day(s.created).equals(day(now())) ? 1 : 0;
                valid += s.total("tasksAll") > 0 ? 1 : 0;
            }
            return o("recomNumAll", StartActions.invitees(c.u).size(), "recomNumToday", today, "incomeAll", yuan(inviteIncome(c.u, null, 0)),
                    "incomeToday", yuan(inviteIncome(c.u, day(now()), 0)), "validNumAll", valid);
        });
        BackendServer.on("user/recom/list", EventActions::inviteeList);
        BackendServer.on("user/recom/getUserRecomData", c -> o("list", inviteeList(c)));
        BackendServer.on("user/recom/confirmOrCancelSonUser", c -> {
            int son = c.i("sonUserId");
            Store.User s = STORE.users.get(son);
            check(s != null && s.inviter == c.u.id, 10002, "不是你的徒弟");
            // the app sends the flag the row shows and flips it itself
            c.u.counters.put("confirm" + son, c.i("currentConfirmFlag") == 1 ? 0 : 1);
            return null;
        });
        BackendServer.on("user/recom/incomelist", c -> {
            return c.page(map(c.u.records, r -> r.from == 0 ? null : o("userIdNickName", STORE.users.get(r.from).nick,
                    "userIdFaceUrl", c.img(STORE.users.get(r.from).face), "num", yuan(r.cents), "createTime", date(r.time), "dateType", 1, "status", 1)));
        });
        BackendServer.on("user/recom/incomList", c -> {
            List<String> days = new ArrayList<>();
            return c.page(map(c.u.records, r -> r.from == 0 || days.contains(day(r.time)) || !days.add(day(r.time)) ? null
                    : o("time", day(r.time), "sum", yuan(inviteIncome(c.u, day(r.time), 0)), "count", StartActions.invitees(c.u).size(),
                    "validNumAll", StartActions.invitees(c.u).size())));
        });
        BackendServer.on("user/recom/sumList", c -> {
            List<Store.User> users = new ArrayList<>(STORE.users.values());
            users.sort((a, b) -> Long.compare(inviteIncome(b, null, 0), inviteIncome(a, null, 0)));
            return c.page(map(users, u -> o("recomUserId", u.id, "userIdNickName", u.nick, "userIdFaceUrl", c.img(u.face),
                    "num", yuan(inviteIncome(u, null, 0)), "createTime", date(u.created))));
        });
        BackendServer.on("user/recom/activity/status", c -> 1);
        BackendServer.on("user/recom/getQRCode", EventActions::share);
        BackendServer.on("user/recom/getQRCodePoster", c -> l(share(c)));
        BackendServer.on("user/share/answerRevive", c -> {
            c.u.inc("revive");
            return null;
        });
        // three-friends event (hd): each three disciples make a red packet of 3 yuan; the app lays the made packets' money
        // (threeGo/get) onto the teams
        BackendServer.on("user/recom/threeGo/sum/get", c -> o("recomNum", StartActions.invitees(c.u).size(), "recomLingqian", yuan(c.u.total("threeGo") * 300L)));
        BackendServer.on("user/recom/threeList/get", c -> {
            List<Object> groups = new ArrayList<>(), people = new ArrayList<>();
            for (Store.User s : StartActions.invitees(c.u)) {
                people.add(o("userId", s.id, "nickName", s.nick, "faceUrl", c.img(s.face), "phone", s.phone, "payId", s.payId));
                if (people.size() == 3) {
                    groups.add(o("money", 0, "threeGo", people));
                    people = new ArrayList<>();
                }
            }
            return c.page(groups);
        });
        BackendServer.on("user/recom/threeRank/get", c -> {
            return map(STORE.users.values(), u -> o("userIdNickName", u.nick, "userIdFaceUrl", c.img(u.face), "recomUserNum",
                    StartActions.invitees(u).size(), "incomeAll", yuan(u.total("threeGo") * 300L)));
        });
        BackendServer.on("user/hongbao/threeGo/make", c -> {
            check(StartActions.invitees(c.u).size() / 3 > c.u.total("threeGo"), 80012, "再邀请" + (3 - StartActions.invitees(c.u).size() % 3) + "位好友即可领取");
            c.u.add("threeGo", 1);
            STORE.hongbao(c.u, 300, 0, "邀请3位好友红包", 0).kind = 3;
            return c.ok("红包已发放，去我的红包打开吧");
        });
        BackendServer.on("user/hongbao/threeGo/get", c -> {
            return range(1, c.u.total("threeGo"), i -> o("lingqian", 3.0));
        });
        BackendServer.on("user/hongbao/getScrolList", c -> {
            return map(STORE.users.values(), u -> u.total("threeGo") == 0 ? null : o("userNickName", u.nick, "lingqian", yuan(u.total("threeGo") * 300L)));
        });
        // star tab: four bubbles a day, each collected once
        BackendServer.on("bubble/openBubblePage", c -> {
            return range(1, 4, i -> c.u.today("bubble" + i) > 0 ? null : o("bubbleId", i, "bubbleName", i == 4 ? "零钱" : "葫芦豆",
                    "bubbleType", i == 4 ? 1 : 0, "bubbleNum", i == 4 ? 0.05 : 20 * i, "realBubble", 1, "btnContent", "领取", "status", 0,
                    "expireTime", now() + 86400000L, "createTime", now(), "colorStyle", i % 3));
        });
        BackendServer.on("bubble/clickBubble", c -> {
            int id = c.i("bubbleId");
            check(id >= 1 && id <= 4 && c.u.inc("bubble" + id) == 1, 110001, "气泡已领取");
            STORE.credit(c.u, id == 4 ? 5 : 0, id == 4 ? 0 : 20 * id, "星球气泡");
            return c.ok("领取成功");
        });
        BackendServer.on("bubble/getSystemTotalPrize", c -> {
            long sum = 0;
            for (Store.User u : STORE.users.values()) {
                sum += sumTips(u, "星球气泡");
            }
            return o("systemTotalPrize", "" + yuan(sum));
        });
        BackendServer.on("bubble/getScrolList", c -> {
            return recs("星球气泡", (u, r) -> o("userFaceUrl", c.img(u.face), "time", date(r.time), "comment", u.nick + "领取了气泡"));
        });
        BackendServer.on("task/getBubbleTasks", c -> {
            return map(TaskActions.todo(c.u), t -> o("taskId", t.id, "title", t.title, "icon", c.img(t.logo), "subTitle", t.subTitle,
                    "btnContent", "去完成", "status", 0, "lingqianNum", yuan(t.cents()), "orderId", t.id, "jumpData", StartActions.taskJump(t)));
        });
        // bounty: opened, then two tasks finished after it pay 1 yuan; -1 waits to be opened, 0 in progress, 1 claimable, 2 paid
        BackendServer.Action bounty = c -> {
            int opened = c.u.total("bountyOpen"), done = Math.min(2, c.u.total("tasksAll") - c.u.total("bountyTasksAt"));
            int status = opened == 0 ? -1 : c.u.total("bountyPaid") > 0 ? 2 : done >= 2 ? 1 : 0;
            return o("currentStatus", status, "haveBounties", true, "haveBountyOpen", opened == 0, "needExNum", 2,
                    "bountyAllDone", status == 2, "reward", 1.0, "bountyTotalReward", 1.0, "lastReward", 1.0, "hulubi", yuan(c.u.cents),
                    "remainderTime", 86400, "firstSign", !c.u.signDays.isEmpty() || !c.u.taskSignDays.isEmpty(), "bountyList",
                    l(o("status", status, "reward", 1.0, "desc", "完成2个任务", "realBounty", true, "thisBounty", true)), "scrollList", l(),
                    "currentExs", opened == 0 ? l() : finished(c, done));
        };
        BackendServer.on("bounty/haveBountyOpen", bounty);
        BackendServer.on("bounty/getBountyStyle", bounty);
        BackendServer.on("bounty/openBounty", c -> {
            check(c.u.total("bountyOpen") == 0, 80012, "赏金已开启");
            c.u.add("bountyOpen", 1);
            c.u.counters.put("bountyTasksAt", c.u.total("tasksAll"));
            return c.ok("赏金已开启，完成2个任务领取1元");
        });
        BackendServer.on("bounty/rewardBounty", c -> {
            check(c.u.total("bountyPaid") == 0, 80012, "赏金已领取");
            check(c.u.total("bountyOpen") > 0 && c.u.total("tasksAll") - c.u.total("bountyTasksAt") >= 2, 80012, "完成2个任务后可领取赏金");
            c.u.add("bountyPaid", 1);
            STORE.credit(c.u, 100, 0, "赏金奖励");
            return o("message", "赏金1元已到账");
        });
        BackendServer.on("bounty/getBountyScroll", c -> {
            return recs("赏金奖励", (u, r) -> o("userIcon", c.img(u.face), "userName", u.nick, "time", date(r.time), "reward", 1.0));
        });
        // G28
        // the open round and the next one first, then those drawn; the trend has the drawn ones only
        BackendServer.on("bettings/result/page/get", c -> c.page(range(-1, 30, i -> round(now() / ROUND_MS - i, STORE.bets))));
        BackendServer.on("bettings/result/trand/get", c -> c.page(range(1, 30, i -> round(now() / ROUND_MS - i, STORE.bets))));
        BackendServer.on("bettings/result/get", c -> {
            long qi = c.i("qiId");
            settle(c.u);
            Map<String, Object> cur = round(qi, STORE.bets), prev = round(qi - 1, STORE.bets), mine = null;
            for (int i = 0; i < 28; i++) {
                cur.put("n" + i + "rate", rate(i));
            }
            for (Map<String, Object> b : STORE.bets) {
                mine = (Integer) b.get("userId") == c.u.id && (Long) b.get("qi") == qi ? bet(b) : mine;
            }
            return o("priviousQi", prev, "bettingRate", cur, "bettingNum", mine);
        });
        BackendServer.on("bettings", c -> {
            long qi = c.i("qiId");
            // the open round until 30 s before its draw, and the next one (listed first)
            check(qi >= now() / ROUND_MS && qi <= now() / ROUND_MS + 1 && (qi + 1) * ROUND_MS - now() >= 30000, 80012, "本期已截止投注");
            String[] parts = c.s("nstr").split(",");
            long[] nums = new long[28];
            long sum = 0;
            for (int i = 0; i < 28 && i < parts.length; i++) {
                try {
                    nums[i] = Math.max(0, Long.parseLong(parts[i].trim()));
                } catch (NumberFormatException e) {
                    throw new Fail(10002, "参数错误: nstr");
                }
                sum += nums[i];
            }
            check(sum > 0, 10002, "请输入投注葫芦豆");
            AccountActions.spend(c.u, 0, sum, "幸运28第" + qi + "期投注");
            STORE.bets.add(o("id", STORE.nextId(), "qi", qi, "userId", c.u.id, "nickName", c.u.nick, "nums", nums, "sumIn", sum, "sumOut", 0L,
                    "sumn", -1, "openStatus", 0, "game", c.i("game", 1)));
            return c.ok("投注成功");
        });
        BackendServer.on("bettings/mine/get", c -> {
            settle(c.u);
            List<Object> list = map(STORE.bets, b -> (Integer) b.get("userId") == c.u.id ? bet(b) : null);
            java.util.Collections.reverse(list);
            return c.page(list);
        });
        BackendServer.on("bettings/lately/get", c -> {
            Map<String, Object> last = null;
            for (Map<String, Object> b : STORE.bets) {
                last = (Integer) b.get("userId") == c.u.id ? bet(b) : last;
            }
            return last;
        });
        BackendServer.on("bettings/resultList/get", c -> {
            long qi = c.i("qiId");
            List<Object> list = map(STORE.bets, b -> (Long) b.get("qi") == qi && (Long) b.get("sumOut") > 0 ? bet(b) : null);
            return BackendServer.top(c.page(list), "count", list.size());
        });
        BackendServer.on("bettings/mine/collect", c -> {
            settle(c.u);
            long[] sums = new long[3];
            for (Map<String, Object> b : STORE.bets) {
                long age = now() - (Long) b.get("qi") * ROUND_MS;
                for (int i = 0; i < 3 && (Integer) b.get("userId") == c.u.id; i++) {
                    sums[i] += age < new long[]{86400000L, 7 * 86400000L, 30 * 86400000L}[i] ? (Long) b.get("sumOut") - (Long) b.get("sumIn") : 0;
                }
            }
            return o("dayNum", sums[0], "weekNum", sums[1], "monthNum", sums[2]);
        });
        // auto-betting is off (-1) until the user starts it (1)
        BackendServer.on("bettings/autoSet/get", c -> o("douMin", c.u.total("autoMin"), "douMax", c.u.total("autoMax"), "qiNum", c.u.total("autoQi"),
                "id", 1, "nowModelId", c.u.total("autoModel"), "status", c.u.counters.getOrDefault("autoOn", -1), "beginMoshiId", c.u.total("autoModel")));
        BackendServer.on("bettings/autoSet/modify", c -> {
            for (String[] k : new String[][]{{"autoMin", "douMin"}, {"autoMax", "douMax"}, {"autoQi", "qiNum"}, {"autoModel", "beginMoshiId"}, {"autoOn", "status"}}) {
                c.u.counters.put(k[0], c.i(k[1]));
            }
            // bets start with the next round
            c.u.counters.put("autoFrom", (int) (now() / ROUND_MS + 1));
            c.u.counters.put("autoDone", 0);
            c.u.counters.put("autoGame", c.i("game", 1));
            return c.ok("保存成功");
        });
        BackendServer.Action saveModel = c -> {
            int id = c.action.endsWith("add") ? STORE.nextId() : c.i("id");
            Map<String, Object> m = o("id", id, "modelName", c.s("modelName"), "winTo", c.i("winTo", 0), "lossTo", c.i("lossTo", 0));
            long sum = 0;
            String[] parts = c.s("nstr").split(",");
            for (int i = 0; i < 28; i++) {
                long v = i < parts.length && parts[i].trim().matches("\\d+") ? Long.parseLong(parts[i].trim()) : 0;
                m.put("n" + i + "In", v);
                sum += v;
            }
            m.put("sumIn", sum);
            c.u.models.removeIf(old -> old.get("id").equals(id));
            c.u.models.add(m);
            return c.ok("保存成功");
        };
        BackendServer.on("model/add", saveModel);
        BackendServer.on("model/update", saveModel);
        BackendServer.on("model/get", c -> {
            int id = c.i("id", 0);
            return map(c.u.models, m -> id == 0 || m.get("id").equals(id) ? m : null);
        });
        BackendServer.on("model/remove", c -> {
            int id = c.i("id");
            c.u.models.removeIf(m -> m.get("id").equals(id));
            return c.ok("删除成功");
        });
        BackendServer.on("28wageDetails", c -> {
            long loss = Math.max(0, -wage(c.u)), share = loss / 20;
            return o("sumTotal", loss, "sum", loss, "sumIn", loss, "sumInDivisor", 20, "sumResult", share, "sumInResult", share, "sumRecomResult", 0,
                    "sumPercent", 0.05, "sumRecomPercent", 0, "sumRecom", 0);
        });
        BackendServer.on("receive28wage", c -> {
            long share = Math.max(0, -wage(c.u)) / 20;
            check(share > 0 && c.u.today("wage") == 0, 80012, "今天没有可领取的补贴");
            c.u.inc("wage");
            STORE.credit(c.u, 0, share, "幸运28补贴");
            return null;
        });
        // mini games
        BackendServer.on("nfGame/list", c -> o("recent", games(c), "level", games(c), "time", games(c), "top", top(c)));
        for (String a : new String[]{"nfGame/recent", "nfGame/new", "nfGame/getGameForRankList"}) {
            BackendServer.on(a, EventActions::games);
        }
        // a play started here has an id that the game's score comes back with, signed with the user's key
        BackendServer.on("nfGame/user/save", c -> {
            int g = c.i("gameId"), id = STORE.nextId();
            check(g >= 1 && g <= GAMES.length, 10002, "游戏不存在");
            c.u.counters.put("gamePlay" + id, g);
            return id;
        });
        BackendServer.on("nfGame/user/update", c -> {
            int id = c.i("id"), g = c.u.total("gamePlay" + id), score = c.i("score");
            check(g > 0, 10002, "请先开始游戏");
            check(c.s("gameSign").equals(BackendServer.md5("" + c.u.id + id + c.s("score") + c.u.appKey).substring(0, 10)), 10003, "签名错误");
            c.u.counters.put("gameScore" + g, Math.max(score, c.u.total("gameScore" + g)));
            return null;
        });
        BackendServer.on("nfGame/level/info", c -> {
            Map<String, Object> g = game(c, c.i("gameId"));
            long received = 0;
            for (int i = 0; i < LEVELS.length; i++) {
                received += c.u.total("level" + (c.i("gameId") * 10 + i)) > 0 ? 10 * (i + 1) : 0;
            }
            return o("score", c.u.total("gameScore" + c.i("gameId")), "totalReward", g.get("total"), "receiveReward", yuan(received),
                    "levels", g.get("nfGameLevels"));
        });
        BackendServer.on("nfGame/level/receive", c -> {
            int id = c.i("levelId"), g = id / 10, i = id % 10;
            check(c.u.total("level" + id) == 0, 80012, "已经领取过了");
            check(g >= 1 && g <= GAMES.length && i < LEVELS.length && c.u.total("gameScore" + g) >= LEVELS[i], 80012, "还没达到这一关");
            c.u.add("level" + id, 1);
            STORE.credit(c.u, 10 * (i + 1), 0, "游戏闯关奖励");
            return null;
        });
        BackendServer.on("nfGame/user/top", c -> o("score", c.u.total("gameScore" + c.i("gameId")), "sort", rank(c.u, c.i("gameId"))));
        BackendServer.on("nfGame/game/sort", c -> {
            int g = c.i("gameId");
            List<Object> sort = new ArrayList<>();
            for (Store.User u : STORE.users.values()) {
                sort.add(o("sort", rank(u, g), "userName", u.nick, "userFaceUrl", c.img(u.face), "score", u.total("gameScore" + g)));
            }
            sort.sort((a, b) -> Integer.compare((Integer) ((Map<?, ?>) a).get("sort"), (Integer) ((Map<?, ?>) b).get("sort")));
            return o("endTime", (now() / 86400000L + 1) * 86400000L - now(), "reward", l(o("begin", 1, "end", 3, "reward", 1.0)),
                    "user", o("sort", rank(c.u, g), "userName", c.u.nick, "userFaceUrl", c.img(c.u.face), "score", c.u.total("gameScore" + g)), "sort", sort);
        });
        BackendServer.on("nfGame/sort/record", c -> l());
        BackendServer.on("nfGame/sort/receive", c -> {
            throw new Fail(80012, "榜单结算后才能领取");
        });
        // the game-time screens read count as today's plays and times as the daily limit
        BackendServer.on("nfGame/time/record", c -> gameTime(c, AccountActions.video(c.u, "gameTime", 5)));
        BackendServer.on("nfGame/time/receive", c -> {
            check(c.i("playTime") >= 60, 80012, "玩满1分钟才能领取");
            return gameTime(c, AccountActions.watched(c, "gameTime", 5, "游戏时长奖励"));
        });
        BackendServer.on("nfGame/add/video", c -> AccountActions.video(c.u, "video", 10));
        // new-year red packets: a session each hour, open for its first NEW_YEAR_OPEN_MS, one grab per session
        BackendServer.on("newYearRedEnvelope/buoyShow", c -> true);
        BackendServer.on("newYearRedEnvelope/getCurrentSessionConfig", c -> o("sessionNum", (int) (now() / 3600000L % 24), "startTime",
                date(now() / 3600000L * 3600000L), "probability", 0.5, "num", 1, "defaultVideoNum", 1));
        BackendServer.Action session = c -> {
            // status 1: this session's packet is grabbed and paid out (money), 0: grabbed and waiting for its video, -1: not
            // grabbed yet; packets are left while it is open; the event ends at midnight
            long start = now() / 3600000L * 3600000L, end = start + NEW_YEAR_OPEN_MS;
            Integer grabbed = c.u.counters.get("newYear|" + now() / 3600000L);
            return o("status", grabbed == null ? -1 : c.u.counters.containsKey("newYearPaid|" + now() / 3600000L) ? 1 : 0,
                    "redEnvelopeCount", now() < end ? STORE.users.size() : 0,
                    "untilEndSecond", ((now() / 86400000L + 1) * 86400000L - now()) / 1000,
                    "untilNextSessionSecond", (start + 3600000 - now()) / 1000, "money", yuan(grabbed != null ? grabbed : 0), "msg", "", "accountType", 1,
                    "showRedEnvelopeMsg", 0, "landingMsg", "");
        };
        BackendServer.on("newYearRedEnvelope/getUserRedEnvelopeStatus", session);
        BackendServer.on("newYearRedEnvelope/getNewYearRedEnvelopeSecond", session);
        BackendServer.on("newYearRedEnvelope/grabNewYearRedEnvelope", c -> {
            String key = "newYear|" + now() / 3600000L;
            check(!c.u.counters.containsKey(key), 80012, "本场已经抢过了");
            check(now() % 3600000L < NEW_YEAR_OPEN_MS, 80012, "本场还没开始");
            // the app has drawn the box by the session's probability; the amount waits for sendRedEnvelope
            int cents = 10 + STORE.random.nextInt(90);
            c.u.counters.put(key, cents);
            return o("money", yuan(cents), "msg", "抢到" + yuan(cents) + "元");
        });
        // after the video(s) the open dialog asks for: pays the session's grabbed amount
        BackendServer.on("newYearRedEnvelope/sendRedEnvelope", c -> {
            c.i("accountType");
            c.i("redEnvelopeType");
            long hour = now() / 3600000L;
            check(c.u.counters.containsKey("newYear|" + hour), 18003, "本场还没有抢到红包");
            check(!c.u.counters.containsKey("newYearPaid|" + hour), 18003, "本场红包已经领取了");
            c.u.counters.put("newYearPaid|" + hour, 1);
            STORE.credit(c.u, c.u.counters.get("newYear|" + hour), 0, "新年红包");
            return c.ok("红包已存入余额");
        });
        BackendServer.on("newYearRedEnvelope/getUserRedEnvelopeList", c -> {
            return map(c.u.records, r -> r.tips.equals("新年红包") ? o("createTime", date(r.time), "status", 1, "accountType", 1, "money", yuan(r.cents)) : null);
        });
        BackendServer.on("newYearRedEnvelope/getScrolList", c -> {
            return recs("新年红包", (u, r) -> o("faceUrl", c.img(u.face), "nickName", u.nick, "money", yuan(r.cents)));
        });
        // everyday red packet: unlocked once a day, raised by tasks and videos, then received (cashProcess 1: credited at once)
        BackendServer.on("redPackage/list", EventActions::packet);
        // opens tomorrow's packet once today's is received
        BackendServer.on("redPackage/openRedPackage", c -> {
            check(c.u.today("packetReceived") > 0, 80012, "领取今天的红包后才能打开明天的红包");
            check(!c.u.counters.containsKey("packet|" + day(now() + 86400000L)), 80012, "明天的红包已经打开了");
            c.u.counters.put("packet|" + day(now() + 86400000L), 5 + STORE.random.nextInt(10));
            return null;
        });
        BackendServer.on("redPackage/unLockRedPackage", c -> {
            check(c.u.today("packetUnlocked") == 0, 80012, "今天的红包已经解锁了");
            c.u.inc("packetUnlocked");
            return null;
        });
        BackendServer.on("redPackage/receiveUptask", c -> {
            Map<?, ?> p = (Map<?, ?>) packet(c);
            return o("receiveMoney", p.get("currentReceiveMoney"), "upMoney", (Double) p.get("currentReceiveMoney") - (Double) p.get("currrentInitialMoney"),
                    "initialMoney", p.get("currrentInitialMoney"));
        });
        BackendServer.on("redPackage/receiveRedPackage", c -> {
            Map<?, ?> p = (Map<?, ?>) packet(c);
            check(p.get("currentStatus").equals(3), 80012, p.get("currentStatus").equals(4) || p.get("currentStatus").equals(0) ? "今天已经领取过了"
                    : p.get("currentStatus").equals(2) ? "红包还没达到领取金额" : "请先解锁红包");
            c.u.inc("packetReceived");
            STORE.credit(c.u, Store.cents((Double) p.get("currentReceiveMoney")), 0, "每日红包");
            return o("receiveMoney", p.get("currentReceiveMoney"), "redSumMoney", yuan(sumTips(c.u, "每日红包")), "redCount", (Integer) p.get("redCount") + 1,
                    "cashProcess", 1, "nickName", c.u.nick);
        });
        BackendServer.on("redPackage/cashList", c -> {
            Map<?, ?> p = (Map<?, ?>) packet(c);
            return o("redCount", p.get("redCount"), "redSumMoney", p.get("redSumMoney"), "list", c.page((List<?>) p.get("redPackageVOS")));
        });
        BackendServer.on("redPackage/getScrollList", c -> {
            return recs("每日红包", (u, r) -> o("nickName", u.nick, "faceUrl", c.img(u.face), "money", yuan(r.cents)));
        });
        // new lottery: every finished task is one draw
        BackendServer.on("lottery/homeShow", c -> o("show", chances(c.u) > 0, "msg", "你有" + chances(c.u) + "次抽奖机会"));
        BackendServer.on("lottery/getLotteryRewardList", c -> {
            return range(1, 9, i -> o("id", i, "imgSrc", c.img("nine" + i), "price", yuan(i * 10)));
        });
        BackendServer.on("lottery/clickLottery", c -> {
            check(chances(c.u) > 0, 80012, "完成1个任务可获得1次抽奖机会");
            int cents = nextDraw(c.u);
            c.u.add("draws", 1);
            c.u.counters.remove("nextDraw");
            STORE.credit(c.u, cents, 0, "幸运抽奖");
            return o("cashProcess", Math.min(100, c.u.total("draws") * 10), "message", "恭喜抽中" + yuan(cents) + "元");
        });
        BackendServer.on("lottery/getScrollLotteryList", c -> {
            return recs("幸运抽奖", (u, r) -> o("comment", u.nick + "抽中" + yuan(r.cents) + "元", "createTime", date(r.time),
                    "faceUrl", c.img(u.face), "nickName", u.nick, "price", yuan(r.cents), "userId", u.id));
        });
        BackendServer.on("lottery/getUserLotteryTaskList", c -> o("alreadyLotteryCount", c.u.total("draws"), "alreadyuseExperienceNum",
                c.u.total("tasksAll"), "lotterySort", 1, "price", yuan(nextDraw(c.u)), "status", chances(c.u) == 0 && c.u.total("draws") > 0 ? 1 : 0,
                "totalLotteryCount", c.u.total("tasksAll"),
                "useExperienceNum", 1, "videoNum", 0));
        // card tickets: the new user's voucher adds to the next task reward
        BackendServer.Action cards = c -> {
            List<Object> unused = new ArrayList<>();
            if (c.u.total("voucherUsed") == 0) {
                unused.add(o("voucherId", 1, "status", 0, "voucherType", 1, "userId", c.u.id, "voucherNum", 0.1, "strDate", day(c.u.created),
                        "createTime", c.u.created, "startDateTime", c.u.created));
            }
            return o("before", l(), "today", unused, "tomorrow", l(), "unUse", l(), "alreadyUse", l());
        };
        BackendServer.on("aid/getVoucherList", cards);
        BackendServer.on("taskSign/getTicketList", cards);
        BackendServer.on("aid/getHaveVoucherList", c -> ((Map<?, ?>) cards.run(c)).get("today"));
        BackendServer.on("aid/getIsSendVoucherForNew", c -> c.u.inc("voucherShown") == 1 ? ((Map<?, ?>) cards.run(c)).get("today") : l());
        BackendServer.on("aid/getHaveVoucher", c -> c.u.total("voucherUsed") == 0 ? 0.1 : 0);
        BackendServer.on("aid/getHaveVouchersToday", c -> o("fixVochersMap", new java.util.HashMap<>(), "goldVochersList", ((Map<?, ?>) cards.run(c)).get("today")));
        BackendServer.on("aid/getIsAddVoucher", c -> o("havaV", c.u.total("voucherUsed") == 0, "adVouchers", ((Map<?, ?>) cards.run(c)).get("today"),
                "num", c.u.total("voucherUsed") == 0 ? 0.1 : 0));
        BackendServer.on("taskSign/ticket", c -> o("sign", c.u.taskSignDays.size(), "ticket", c.u.total("voucherUsed") == 0 ? 1 : 0));
        BackendServer.on("user/newcomer/task", c -> {
            List<Store.Task> todo = TaskActions.todo(c.u);
            return o("one", o("status", c.u.total("tasksAll") > 0 ? 1 : 0, "receiveCount", c.u.total("tasksAll"),
                    "data", todo.isEmpty() ? null : TaskActions.task(c, todo.get(0))), "two", c.u.signDays.isEmpty() ? 0 : 1, "three", c.u.cashes.isEmpty() ? 0 : 1);
        });
    }

    static int chances(Store.User u) {
        return u.total("tasksAll") - u.total("draws");
    }

    /** The cents of the next draw: one of the wheel's cells, chosen once and shown as the task's price until drawn. */
    static int nextDraw(Store.User u) {
        if (u.total("nextDraw") == 0) {
            u.add("nextDraw", (1 + STORE.random.nextInt(8)) * 10);
        }
        return u.total("nextDraw");
    }

    static int rank(Store.User u, int g) {
        return 1 + (int) STORE.users.values().stream().filter(o -> o.total("gameScore" + g) > u.total("gameScore" + g)).count();
    }

    /** Yesterday's G28 result of u in coins (negative for a loss). */
    static long wage(Store.User u) {
        return STORE.bets.stream().filter(b -> (Integer) b.get("userId") == u.id && day((Long) b.get("qi") * ROUND_MS).equals(day(now() - 86400000L)))
                .mapToLong(b -> (Long) b.get("sumOut") - (Long) b.get("sumIn")).sum();
    }

    /** f of each user's ledger entries with these tips. */
    static List<Object> recs(String tips, java.util.function.BiFunction<Store.User, Store.Rec, Object> f) {
        List<Object> list = new ArrayList<>();
        for (Store.User u : STORE.users.values()) {
            list.addAll(map(u.records, r -> r.tips.equals(tips) ? f.apply(u, r) : null));
        }
        return list;
    }

    /** The tasks of the last n steps u finished. */
    static List<Object> finished(BackendServer.Call c, int n) throws Fail {
        List<Map.Entry<Integer, Store.Prog>> done = new ArrayList<>(c.u.progress.entrySet());
        done.removeIf(e -> e.getValue().status != 2);
        done.sort((a, b) -> Long.compare(b.getValue().done, a.getValue().done));
        List<Object> tasks = new ArrayList<>();
        for (int i = 0; i < n && i < done.size(); i++) {
            tasks.add(TaskActions.tui(c, STORE.task(done.get(i).getKey() / 10)));
        }
        return tasks;
    }
}
