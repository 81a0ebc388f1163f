// Part of the backend stand-in (see BackendServer): the tasks: lists, details, receiving a task, timed
// trial reports, upload and answer submissions (reviewed by Store.settle), CPL rewards, giving up, records
// and the small task dialogs.
package com.belnelin.huluz.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnelin.huluz.server.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.belnelin.huluz.server.BackendServer.STORE;
import static com.belnelin.huluz.server.BackendServer.check;
import static com.belnelin.huluz.server.BackendServer.l;
import static com.belnelin.huluz.server.BackendServer.map;
import static com.belnelin.huluz.server.BackendServer.o;
import static com.belnelin.huluz.server.BackendServer.range;
import static com.belnelin.huluz.server.Store.date;
import static com.belnelin.huluz.server.Store.day;
import static com.belnelin.huluz.server.Store.now;
import static com.belnelin.huluz.server.Store.prog;
import static com.belnelin.huluz.server.Store.yuan;

final class TaskActions {

    /** Time to finish a received step before it lapses. */
    static final int LIMIT_SECONDS = 1800;

    private static final String[] REASONS = {"任务太难", "奖励太少", "审核太慢", "其他原因"};

    private TaskActions() {
    }

    /** The step's status after a lapsed time limit is applied. */
    static int status(Store.Prog p) {
        if (p.status == 1 && now() - p.start > LIMIT_SECONDS * 1000L) {
            p.status = -1;
            p.tips = "任务已超时，请重新开始";
        }
        return p.status;
    }

    static boolean started(Store.User u, Store.Task t) {
        return t.steps.stream().anyMatch(s -> status(prog(u, s)) != -2);
    }

    /** Tasks the user has started and not finished, of dataType (0 any). */
    static List<Store.Task> doing(Store.User u, int dataType) {
        return todo(u).stream().filter(t -> started(u, t) && (dataType == 0 || t.dataType == dataType)).collect(Collectors.toList());
    }

    static List<Store.Task> doing(Store.User u) {
        return doing(u, 0);
    }

    /** Tasks with a step left to do. */
    static List<Store.Task> todo(Store.User u) {
        return STORE.tasks.stream().filter(t -> Store.current(u, t) != null).collect(Collectors.toList());
    }

    static int finishers(Store.Task t) {
        return map(STORE.users.values(), u -> Store.current(u, t) == null ? u : null).size();
    }

    static Map<String, Object> step(BackendServer.Call c, Store.Step s) {
        Store.Prog p = prog(c.u, s);
        int status = status(p);
        boolean today = p.done > 0 && day(p.done).equals(day(now()));
        // The app's step codes: 1 done, 0 expired; the step to do now is 2 and a later one 3 (TaskUploadAdapter),
        // the other way round on the answer-URL page (TaskUploadStepAdapter, 3 loads the question).
        boolean current = s == Store.current(c.u, s.task), url = s.task.aimType == 7;
        return o("stepId", s.id, "title", s.title, "describle", s.describle, "tabName", "第" + (s.task.steps.indexOf(s) + 1) + "步",
                "status", status == 2 ? 1 : status == -1 ? 0 : current == url ? 3 : 2, "showStatus", status, "endSecond", s.seconds, "reward", yuan(s.cents), "expCreateTime", p.start,
                "remainTime", status == 1 ? (int) Math.max(0, LIMIT_SECONDS - (now() - p.start) / 1000) : 0,
                "stepTime", today || status != 2 ? "今天" : day(p.done), "stepType", s.seconds > 0 ? 2 : 1, "tips", p.tips,
                "stepAdType", s.task.aimType, "todayTaskDone", today ? 1 : 0, "thisToday", today ? 1 : 0, "isMmine", status != -2,
                "packageId", s.task.packageId, "cardMoney", 0);
    }

    /** A task as the TaskEntity the app reads, with its steps and the user's progress. */
    static Map<String, Object> task(BackendServer.Call c, Store.Task t) {
        Store.Step cur = Store.current(c.u, t);
        long earned = 0;
        for (Store.Step s : t.steps) {
            earned += prog(c.u, s).status == 2 ? s.cents : 0;
        }
        Map<String, Object> first = cur == null ? o("tips", "", "showStatus", 2, "remainTime", 0) : step(c, cur);
        return o("adId", t.id, "title", t.title, "subTitle", t.subTitle, "logo", c.img(t.logo), "icon", c.img(t.logo),
                "description", t.title, "describle", t.steps.get(0).describle, "tips", first.get("tips"),
                "reward", yuan(t.cents()), "dataType", t.dataType, "aimType", t.aimType, "typeId", t.typeId, "typeName", "类型" + t.typeId,
                "packageId", t.packageId, "downUrl", t.sourceType == 1 ? c.page("xianwan") + "?id=" + t.id : t.aimType == 4 ? "pages/task/index?u=${1}&id=${2}"
                        : c.base + "/files/" + t.packageId + ".apk", "apiChannel", t.aimType == 4 ? "gh_3f5a0c1d7e92" : "", "marketName", "应用市场", "marketDownUrl", c.base + "/files/market.apk",
                "stepNum", t.steps.size(), "adSteps", map(t.steps, s -> step(c, s)), "adStepDetails", l(),
                "labels", l(o("color", "#ff763a", "content", "简单")), "showStatus", first.get("showStatus"), "status", cur == null ? 2 : 1,
                "remainTime", first.get("remainTime"), "stepId", cur == null ? 0 : cur.id, "stepDone", cur == null,
                "orderIndex", cur == null ? t.steps.size() : t.steps.indexOf(cur) + 1,
                "incomeAll", yuan(t.cents()), "totalEarnMoney", yuan(earned), "stepOne", yuan(t.steps.get(0).cents),
                "nextStepMoney", cur == null ? 0 : yuan(cur.cents), "alreadyExperienceNum", finishers(t), "remainderNum", 100,
                "sourceType", t.sourceType, "easyAd", 1, "canInAnyWay", 1, "size", 20.5, "guidedStep", "", "copyContent", t.title,
                "expireTime", now() + LIMIT_SECONDS * 1000L, "todayTimes", 0,
                "accountType", t.dataType == 1 || t.dataType == 3 ? 2 : 1, "addFeildTips", "请填写游戏里注册的手机号", "phone", c.u.gamePhones.getOrDefault(t.id, ""));
    }

    static List<Object> tasks(BackendServer.Call c, List<Store.Task> list) {
        return map(list, t -> task(c, t));
    }

    /** Takes a task: its first open step starts now with the time limit. */
    static Map<String, Object> receive(BackendServer.Call c, int adId) throws Fail {
        Store.Step s = Store.current(c.u, STORE.task(adId));
        check(s != null, 80008, "任务已完成");
        Store.Prog p = prog(c.u, s);
        check(status(p) != 0, 80009, "正在审核中，请耐心等待");
        if (p.status != 1) {
            p.status = 1;
            p.start = now();
            p.seconds = 0;
            p.tips = "";
            p.content.clear();
        }
        c.msg = "任务已开始";
        return o("remainTime", (int) Math.max(0, LIMIT_SECONDS - (now() - p.start) / 1000));
    }

    private static Store.Step doingStep(BackendServer.Call c, int adId, int stepId) throws Fail {
        Store.Step s = stepId > 0 ? STORE.step(stepId) : Store.current(c.u, STORE.task(adId));
        check(s != null && prog(c.u, s).status != 2, 90001, "任务已完成");
        check(status(prog(c.u, s)) == 1, 80005, "请先开始任务");
        return s;
    }

    /** Adds a reported trial interval (at most a minute a report); done when the step's time is reached. */
    static int addTime(BackendServer.Call c, Store.Step s) throws Fail {
        Store.Prog p = prog(c.u, doingStep(c, s.task.id, s.id));
        p.seconds += Math.max(0, Math.min(60, c.i("time")));
        if (p.seconds < s.seconds) {
            return 0;
        }
        STORE.finish(c.u, s, p);
        c.msg = "完成啦！奖励已发放";
        return 1;
    }

    static Store.Step reported(BackendServer.Call c) throws Fail {
        Store.Step s = c.i("stepId", 0) > 0 ? STORE.step(c.i("stepId")) : Store.current(c.u, STORE.task(c.i("adId")));
        check(s != null, 90001, "任务已完成");
        return s;
    }

    /** The next unanswered question of an answer step. */
    static Map<String, Object> answer(BackendServer.Call c, Store.Step s) throws Fail {
        check(!s.items.isEmpty() && s.items.get(0).length == 3, 10002, "不是答题任务");
        Store.Prog p = prog(c.u, s);
        int next = 0;
        while (next < s.items.size() && p.content.containsKey(s.id * 10 + next)) {
            next++;
        }
        String[] q = s.items.get(Math.min(next, s.items.size() - 1));
        return o("adId", s.task.id, "stepId", s.id, "stepDetailId", s.id * 10 + next, "questionId", s.id * 10 + next,
                "orderId", next, "qTitle", q[1], "qOptions", map(s.items, item -> item[2]), "requrieType", 5, "reward", yuan(s.cents),
                "status", p.status, "sumNO", s.items.size(), "thisNo", Math.min(next + 1, s.items.size()), "stepDone", next >= s.items.size(),
                "right", -1, "tips", "选出正确答案", "friendlyTips", "");
    }

    static List<Object> records(BackendServer.Call c, boolean passedOnly) throws Fail {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Store.Prog> e : c.u.progress.entrySet()) {
            Store.Prog p = e.getValue();
            Store.Step s = STORE.step(e.getKey());
            long t = p.done > 0 ? p.done : p.submit > 0 ? p.submit : p.start;
            if (p.status == 2 || (!passedOnly && p.status != -2)) {
                list.add(o("adId", s.task.id, "title", s.task.title, "adStepName", s.title, "tips", p.tips, "adLogo", c.img(s.task.logo),
                        "reward", yuan(s.cents), "status", p.status == 2 ? 1 : p.status == -1 ? -1 : 0, "createTime", t, "timeStr", date(t), "stepType", s.seconds > 0 ? 2 : 1,
                        "adDataType", s.task.dataType, "totalEarn", p.status == 2 ? yuan(s.cents) : 0, "jumpData", StartActions.taskJump(s.task)));
            }
        }
        return list;
    }

    /** Seconds left of a new user's first three days. */
    static long newUserSeconds(Store.User u) {
        return Math.max(0, (u.created + 3 * 86400000L - now()) / 1000);
    }

    static Map<String, Object> tui(BackendServer.Call c, Store.Task t) {
        Store.Step s = Store.current(c.u, t);
        return o("adId", t.id, "title", t.title, "logo", c.img(t.logo), "reward", yuan(t.cents()), "newReward", 0, "dataType", t.dataType,
                "donePeoNum", finishers(t), "isFinsh", s == null, "adStepName", s == null ? "" : s.title, "jumpData", StartActions.taskJump(t),
                "step", o("addition", 0, "reward", s == null ? 0 : yuan(s.cents), "comment", s == null ? "" : s.title));
    }

    static void register() {
        BackendServer.on("aid/flash/getAllList", c -> {
            int type = c.i("type", 0);
            return map(todo(c.u), t -> t.dataType == 2 && (type == 0 || (type == 1 && !started(c.u, t)) || (type == 2 && t.steps.size() == 1)
                    || (type == 3 && t.cents() >= 100)) ? task(c, t) : null);
        });
        BackendServer.on("task/getTodayTaskOneForJune", c -> tasks(c, todo(c.u).subList(0, Math.min(1, todo(c.u).size()))));
        for (String a : new String[]{"aid/flash/getFlashAd", "aid/flash/getMixTimeAd", "aid/cpl/getById"}) {
            BackendServer.on(a, c -> task(c, STORE.task(c.i("id"))));
        }
        // The answer pages (DetailAnswerUrlActivity, DetailAnswerActivity) load the question of the step marked 3.
        BackendServer.on("aid/flash/getDatiAd", c -> {
            Map<String, Object> t = task(c, STORE.task(c.i("id")));
            Store.Step cur = Store.current(c.u, STORE.task(c.i("id")));
            for (Object st : (List<?>) t.get("adSteps")) {
                if (cur != null && ((Map<?, ?>) st).get("stepId").equals(cur.id) && status(prog(c.u, cur)) != -1) {
                    ((Map<String, Object>) st).put("status", 3);
                }
            }
            return t;
        });
        for (String a : new String[]{"aid/time/getListById", "aid/time/getAsoAd"}) {
            BackendServer.on(a, c -> task(c, STORE.task(c.i("adId"))));
        }
        BackendServer.on("aid/flash/receiveAd", c -> receive(c, c.i("aid")));
        BackendServer.on("aid/flash/getAdStepDetail", c -> {
            Store.Step s = STORE.step(c.i("stepId"));
            return range(0, s.items.size() - 1, i -> o("stepId", s.id, "adId", s.task.id, "stepDetailId", s.id * 10 + i,
                    "requrieType", Integer.parseInt(s.items.get(i)[0]), "tips", s.items.get(i)[1], "demo", c.img("demo" + s.id + i),
                    "demoWidth", 300, "demoLength", 500, "content", prog(c.u, s).content.get(s.id * 10 + i), "friendlyTips", "", "isQRCode", false));
        });
        BackendServer.on("aid/flash/submit", c -> {
            JSONObject vo;
            try {
                vo = JSON.parseObject(c.s("adExperienceVO"));
            } catch (RuntimeException e) {
                throw new Fail(10002, "参数错误: adExperienceVO");
            }
            Store.Step s = doingStep(c, vo.getIntValue("adId"), vo.getIntValue("stepId"));
            Store.Prog p = prog(c.u, s);
            JSONArray details = vo.getJSONArray("adExDetails");
            for (int i = 0; details != null && i < details.size(); i++) {
                JSONObject d = details.getJSONObject(i);
                boolean image = d.getIntValue("requrieType") != 1;
                String v = image ? (d.getIntValue("fileId") > 0 ? d.getString("local_img_url") : null) : d.getString("content");
                check(v != null && !v.trim().isEmpty(), 10002, image ? "请上传截图" : "请填写内容");
                p.content.put(d.getIntValue("stepDetailId"), v);
            }
            p.status = 0;
            p.submit = now();
            return c.ok("提交成功，等待审核");
        });
        BackendServer.on("file/upload", c -> {
            byte[] file = c.files.get("file");
            check(file != null && file.length > 0, 10002, "缺少参数: file");
            int id = STORE.nextId();
            STORE.files.put("" + id, file);
            return o("fileId", id, "fileUrl", c.base + "/files/" + id);
        });
        BackendServer.on("aid/flash/getAdDatiStepDetail", c -> answer(c, STORE.step(c.i("stepId"))));
        BackendServer.on("aid/flash/datiSubmit", c -> {
            Store.Step s = doingStep(c, c.i("adId"), c.i("stepId"));
            int index = c.i("questionId") - s.id * 10;
            check(index >= 0 && index < s.items.size(), 10002, "参数错误: questionId");
            boolean right = s.items.get(index)[2].equals(c.s("aContent"));
            if (right) {
                prog(c.u, s).content.put(s.id * 10 + index, c.s("aContent"));
            }
            Map<String, Object> next = answer(c, s);
            if ((Boolean) next.get("stepDone")) {
                STORE.finish(c.u, s, prog(c.u, s));
            }
            next.putAll(o("right", right ? 1 : 0, "isError", !right, "result", right ? "回答正确" : "回答错误"));
            // the task's steps as the reward dialogs read them (AnswerDialogEntity: status 1 done, 2 in progress)
            next.put("steps", map(s.task.steps, st -> o("stepId", st.id, "stepTime", "今天", "reward", yuan(st.cents), "thisToday", st == s ? 1 : 0,
                    "status", prog(c.u, st).status == 2 ? 1 : 2, "todayTaskDone", prog(c.u, st).status == 2 ? 1 : 2, "expCreateTime", prog(c.u, st).start)));
            c.msg = right ? "回答正确" : "回答错误，再想想";
            return next;
        });
        BackendServer.on("aid/flash/getRemainderSecond", c -> {
            Store.Step s = STORE.step(c.i("stepId"));
            return o("remainderSec", Math.max(0, s.seconds - prog(c.u, s).seconds), "status", status(prog(c.u, s)));
        });
        BackendServer.on("experience/addTime", c -> addTime(c, reported(c)));
        BackendServer.on("experience/addAsoTime", c -> {
            Store.Step s = reported(c);
            int done = addTime(c, s);
            return o("remainderSec", Math.max(0, s.seconds - prog(c.u, s).seconds), "status", done);
        });
        BackendServer.on("aid/flash/giveUpReason", c -> range(1, REASONS.length, i -> o("reasonId", i, "reasonMsg", REASONS[i - 1], "status", 0)));
        BackendServer.on("aid/flash/giveUpAd", c -> {
            Store.Step s = Store.current(c.u, STORE.task(c.i("aid")));
            check(s != null && status(prog(c.u, s)) != -2, 10002, "没有进行中的任务");
            c.u.progress.remove(s.id);
            return c.ok("已放弃任务");
        });
        BackendServer.on("aid/playing/getDoingList", c -> tasks(c, doing(c.u)));
        BackendServer.on("aid/playing/getDoingListByDataType", c -> tasks(c, doing(c.u, c.i("dataType"))));
        BackendServer.Action record = c -> {
            int passed = records(c, true).size();
            return o("list", c.page(records(c, false)), "yin", passed / 3, "tong", passed, "jin", passed / 10);
        };
        BackendServer.on("aid/playing/getExList", record);
        BackendServer.on("experience/getExNumByType", record);
        BackendServer.on("aid/flash/auditPassNotice", c -> records(c, true).subList(0, Math.min(3, records(c, true).size())));
        BackendServer.on("aid/playing/getUnDoingAds", c -> {
            List<Object> list = map(doing(c.u), t -> o("adId", t.id, "title", t.title, "logo", c.img(t.logo), "remainDay", 1,
                    "expireTime", now() + 86400000L, "oldRewardSum", yuan(t.cents()), "jumpData", StartActions.taskJump(t)));
            return o("list", c.page(list), "isLastPage", c.i("pageIndex", 1) * c.i("pageSize", 20) >= list.size());
        });
        BackendServer.on("aid/flash/popWindowTodayTask", c -> map(STORE.task(c.i("adId")).steps, s -> o("stepId", s.id,
                "expCreateTime", prog(c.u, s).start, "todayTaskDone", prog(c.u, s).status == 2 ? 1 : 0)));
        BackendServer.on("aid/flash/getBronzeAdList", c -> map(STORE.tasks, t -> o("adId", t.id, "dataType", t.dataType, "aimTYpe", t.aimType,
                "easyAd", 1, "done", Store.current(c.u, t) == null ? 1 : 0)));
        BackendServer.on("aid/getRecommendAd", c -> {
            Store.Task t = STORE.task(c.i("adId"));
            check(Store.current(c.u, t) != null, 80011, "任务已完成");
            return o("dataType", t.dataType, "icon", c.img(t.logo), "adTitle", t.title, "adLogo", c.img(t.logo), "notice", "",
                    "allReward", yuan(t.cents()), "addReward", 0, "vip", c.u.vip() ? 1 : 0, "vipAdd", yuan(t.cents() / 5),
                    "newuser", c.u.isNew ? 1 : 0, "newuserAdd", 0, "aimType", t.aimType, "donePeoNum", finishers(t),
                    "rewardNext", yuan(t.cents()), "jumpData", StartActions.taskJump(t), "stepList", map(t.steps, s -> o("stepId", s.id,
                            "comment", s.title, "todayRight", "", "stepType", s.seconds > 0 ? 2 : 1, "reward", yuan(s.cents), "todayTaskDone", 0,
                            "done", prog(c.u, s).status == 2 ? 1 : 0, "showThis", s == Store.current(c.u, t) ? 1 : 0, "statusTime", prog(c.u, s).start)));
        });
        BackendServer.Action undo = c -> {
            List<Store.Task> list = doing(c.u);
            Store.Task t = list.isEmpty() ? null : list.get(0);
            return t == null ? o("havaGetUndo", false) : o("adId", t.id, "easyAd", 1, "havaGetUndo", true, "firstStepReward",
                    yuan(t.steps.get(0).cents), "jumpData", StartActions.taskJump(t), "title", t.title, "incomeAll", yuan(t.cents()), "logo", c.img(t.logo));
        };
        BackendServer.on("aid/getUndo/adInfo", undo);
        BackendServer.on("aid/getUndo/needJumpUndo", undo);
        BackendServer.on("aid/isIllegalUserForThisAd", c -> Store.current(c.u, STORE.task(c.i("adId"))) == null);
        BackendServer.on("aid/isIllegalUserForInstalledAd", c -> Store.current(c.u, STORE.task(c.i("adId"))) == null);
        BackendServer.on("aid/checkUserDoneAd", c -> {
            check(Store.current(c.u, STORE.task(c.i("adId"))) != null, 80008, "您已做过该任务");
            return null;
        });
        BackendServer.on("aduserRecord/download", c -> {
            STORE.task(c.i("aid"));
            c.u.add("downloads", 1);
            return c.u.total("downloads");
        });
        BackendServer.on("aid/recommendList", c -> map(todo(c.u), t -> o("adId", t.id, "packageId", t.packageId, "weight", 1, "weightUsed", 0,
                "doing", started(c.u, t) ? 1 : 0, "dataType", t.dataType, "isDown", false, "todayTask", 0)));
        BackendServer.on("aid/recommendList/new", c -> map(todo(c.u), t -> tui(c, t)));
        BackendServer.on("aid/recommendList/bounty", c -> map(todo(c.u), t -> tui(c, t)));
        BackendServer.on("aid/thirdWall/get", c -> l(o("id", 1, "title", "游戏任务墙", "subTitle", "试玩游戏赚零钱", "icon", c.img("wall1")),
                o("id", 2, "title", "应用任务墙", "subTitle", "下载应用赚零钱", "icon", c.img("wall2"))));
        BackendServer.on("user/haveNewExRewardAdd", c -> o("newStatus", c.u.isNew ? 1 : 0, "totalMoney", yuan(StartActions.income(c.u, null)),
                "totalExMonney", 0, "totalNewMoney", 0, "totalVipAddMoney", 0, "remainSeconds", newUserSeconds(c.u)));
        BackendServer.on("aid/getNewAdRewardPage", c -> {
            Store.Task t = STORE.task(c.i("adId"));
            return o("alreadyDone", Store.current(c.u, t) == null ? 1 : 0, "newMoney", 0, "newStatus", c.u.isNew ? 1 : 0, "vipMoney",
                    yuan(t.cents() / 5), "exMoney", yuan(t.cents()), "remainSeconds", newUserSeconds(c.u), "totalMoney", yuan(t.cents()),
                    "subTitle", t.subTitle, "logo", c.img(t.logo), "title", t.title);
        });
        // CPL (game) tasks: taken by binding a phone, then each level's reward is claimed in order.
        BackendServer.on("aid/cpl/get", c -> map(todo(c.u), t -> t.dataType == 1 || t.dataType == 3 ? task(c, t) : null));
        BackendServer.on("aid/recomAd/get", c -> map(todo(c.u), t -> t.dataType == 1 ? task(c, t) : null));
        // The app appends its own "更多" entry (typeId 0, opens the task wall); the server's categories are real types.
        BackendServer.on("aid/cpl/type/get", c -> l(o("typeId", 4, "typeName", "游戏", "icon", c.img("type4"), "selected", true)));
        BackendServer.on("aid/cpl/getInstruction", c -> {
            Store.Task t = STORE.task(c.i("id"));
            return l(o("adId", t.id, "adTitle", t.title, "instructionId", 1, "instructionTitle", "攻略", "instructionContent", "按步骤升级即可领取奖励",
                    "instructionPic", c.img("guide" + t.id), "instructionType", 1, "orderId", 1, "picWidth", 300, "picLength", 500, "status", 1));
        });
        BackendServer.on("aid/cpl/rewardList/get", c -> {
            Store.Task t = STORE.task(c.i("id"));
            return o("experience", map(t.steps, s -> o("pos", t.steps.indexOf(s), "adId", t.id, "stepId", s.id, "reward", yuan(s.cents),
                    "describle", s.title, "stepType", 1, "status", prog(c.u, s).status == 2 ? 1 : 0, "hostReward", yuan(s.cents), "extra", 0,
                    "comment", "", "cardMoney", 0)), "recharge", l(), "topReward", l(), "headIcon", c.img(t.logo), "expIcon", c.img("exp"),
                    "rechargeIcon", c.img("recharge"), "subsidy", o("title", "补贴", "money", 0, "addition", 0, "isReceive", 0, "subsidyRules", l()));
        });
        BackendServer.on("aid/playing/record", c -> {
            check(c.s("phone").matches("1\\d{10}"), 10002, "手机号格式不正确");
            receive(c, c.i("id"));
            c.u.gamePhones.put(c.i("id"), c.s("phone"));
            return c.ok("绑定成功");
        });
        BackendServer.on("aid/cpl/account/get", c -> o("accountMsg", started(c.u, STORE.task(c.i("id"))) ? "已绑定账号，去游戏中升级吧" : ""));
        BackendServer.on("aid/cpl/status", c -> c.ok(started(c.u, STORE.task(c.i("adId"))) ? "进行中" : "未开始"));
        BackendServer.on("aid/cpl/reward/get", c -> {
            Store.Step s = STORE.step(c.i("stepId"));
            check(Store.current(c.u, s.task) == s, 80006, prog(c.u, s).status == 2 ? "奖励已领取" : "请先完成前面的等级");
            check(started(c.u, s.task), 80005, "请先开始任务");
            STORE.finish(c.u, s, prog(c.u, s));
            Store.Step next = Store.current(c.u, s.task);
            if (next != null) {
                prog(c.u, next).status = 1;
                prog(c.u, next).start = now();
            }
            return c.ok("领取成功，奖励" + yuan(s.cents) + "元");
        });
        BackendServer.on("aid/cpl/subsidy/get", c -> {
            STORE.task(c.i("adId"));
            throw new Fail(80007, "暂无可领取的补贴");
        });
    }
}
