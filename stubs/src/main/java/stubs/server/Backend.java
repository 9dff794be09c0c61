/*
 * Stand-in for the app's backend server (not part of the app): routes each request on
 * objkey/msgkey and answers from per-user state (login token and profile, balance, gold flow,
 * withdrawals and their states, bindings, red packets issued and taken, sign-in days and
 * additional sign-in rewards taken, video counts) and from its content file server-data.json
 * (groups and their messages, withdraw options, tasks and activity texts, sign-in rewards of the
 * sign-in SDK and of the sign-in group). Success is errCode "10000"; refusals use
 * codes outside 10001-10014 with a readable errMsg.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

public class Backend {
    public static final String OK = "10000";
    public static final String ERR_UNKNOWN = "20000";
    public static final String ERR_BAD_DATA = "20001";
    public static final String ERR_LOGIN = "20002";
    public static final String ERR_PARAM = "20003";
    public static final String ERR_STATE = "20004";

    /** One account. */
    public static class User {
        String userId;
        String token = "";
        String device = "";
        String nickName;
        String avatar = "";
        String registerTime;
        BigDecimal money = BigDecimal.ZERO;
        String alipayAccount = "";
        String alipayName = "";
        boolean wechatBound;
        boolean realName;
        boolean newUserRewardTaken;
        int msgSeq;
        int redSeq;
        /** Red packets sent to this user: redPacketCount -> group. */
        final Map<String, String> redIssued = new HashMap<>();
        /** Red packets taken: redPacketCount -> amount. */
        final Map<String, BigDecimal> redTaken = new LinkedHashMap<>();
        final List<JSONObject> goldFlow = new ArrayList<>();
        final List<JSONObject> withdrawals = new ArrayList<>();
        final TreeSet<String> signInDays = new TreeSet<>();
        /** Day (yyyyMMdd) the sign-in's additional reward was last taken. */
        String additionalDay = "";
        /** Day (yyyyMMdd) the two daily counters below belong to. */
        String countDay = "";
        int videosToday;
        int videoPhasesToday;
        /** Tasks of the task SDK whose reward was paid, and the task rewards paid since the last reward poll. */
        final List<String> tasksPaid = new ArrayList<>();
        BigDecimal taskRewardUnpolled = BigDecimal.ZERO;
    }

    /** One answer: errCode, errMsg and returnData (null for errCode only). */
    static class Reply {
        final String code;
        final String msg;
        final Object data;

        Reply(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    protected final JSONObject data;
    protected final List<User> users = new ArrayList<>();
    protected final Map<String, Map<String, Long>> adData = new HashMap<>();
    protected final List<JSONObject> logs = new ArrayList<>();
    protected int nextUserId = 10001;
    protected int nextKey = 1;

    public Backend(JSONObject data) {
        this.data = data;
    }

    /** Content from the classpath resource server-data.json, else the file the server.data setting names. */
    public static Backend load() {
        try (InputStream in = Backend.class.getResourceAsStream("/server-data.json")) {
            String text = in != null ? new String(AppServer.readAll(in), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(new File(System.getProperty("server.data",
                    "stubs/src/main/resources/server-data.json")).toPath()), StandardCharsets.UTF_8);
            return new Backend(new JSONObject(text));
        } catch (Exception e) {
            throw new IllegalStateException("server-data.json: " + e, e);
        }
    }

    public synchronized byte[] handle(JSONObject req) {
        Reply r;
        try {
            r = route(req.optString("objkey") + "/" + req.optString("msgkey"), req, content(req));
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            r = new Reply(ERR_UNKNOWN, "服务器异常", null);
        }
        return ServerProtocol.encodeReply(r.code, r.msg, r.data);
    }

    protected Reply route(String key, JSONObject req, JSONObject p) throws JSONException {
        long now = System.currentTimeMillis();
        // Calls that need no login.
        switch (key) {
            case "RedPagController/redPagLogon":
                return login(req, p);
            case "UserManage/getServerTime":
                return ok(new JSONObject().put("servertime", String.valueOf(now / 1000)));
            case "PackageController/gainPackageInfo":
                // The setting server.versionType ("business" / "ordinary"), if given, overrides the content file's.
                return ok(new JSONObject(data.getJSONObject("packageInfo").toString()).put("versionType",
                        System.getProperty("server.versionType", data.getJSONObject("packageInfo").getString("versionType"))));
            case "UserController/logOnSeeVideoInfo":
                return newUserConfig(userOf(req));
            case "ChatGroupController/gainChatGroup":
                return chatGroups();
            case "ChatGroupController/gainGroupDetailMsg":
                return groupHistory(p.optString("groupNumber"));
            case "UserWithdrawController/userWithdrawMoney":
                return ok(new JSONObject().put("WithdrawManage", data.getJSONObject("withdraw")));
            case "UserManage/cancelOutRequestInfoByRedPag":
                return ok(new JSONObject().put("cancleConfigData", data.getJSONObject("logOff")));
            case "FlexibleEmploymentController/getFlexibleEmploymentPreviewUrl":
                return ok(new JSONObject().put("data", new JSONObject().put("url", data.getString("agreementUrl"))));
            case "TaskManage/gainTaskShowConfig":
                return ok(data.getJSONObject("taskShowConfig"));
            case "SignInBzManage/gainSignInGroup":
                return signInGroup(userOf(req), now);
            case "SignInBzManage/gainSignInGroupBonus":
                return ok(data.getJSONObject("signInGroup"));
            case "SignInBzManage/gainSignInGuideData":
                // Tourists (no account yet) see the first day's reward.
                return signInGuide(userOf(req), now);
            case "UserLogController/logEscalation":
                logs.add(new JSONObject(p.toString()).put("time", now / 1000));
                return ok(null);
            case "AdStatisticsFactoryController/addAdData":
                return adData(p);
            default:
                break;
        }
        User u = userOf(req);
        if (u == null) {
            return fail(ERR_LOGIN, "登录已失效，请重新登录");
        }
        rollDay(u, now);
        switch (key) {
            case "RedPagController/redPagTokenCheck":
                return ok(profile(u));
            case "RedPagController/weChatBindByRedPag":
                if (p.optString("weChatCode").isEmpty()) {
                    return fail(ERR_PARAM, "微信授权失败");
                }
                u.wechatBound = true;
                return ok(profile(u));
            case "UserController/gainAccountBalance":
                return ok(new JSONObject().put("money", yuan(u.money)).put("alipayRealName", u.alipayName)
                        .put("alipayAccount", u.alipayAccount).put("isBindWechat", u.wechatBound)
                        .put("isRealName", u.realName));
            case "BehaviorController/gainUserBehaviorNumber":
                return ok(new JSONObject().put("keyBehaviorNum", u.goldFlow.size() + u.withdrawals.size()));
            case "UserController/newUserReward":
                return newUserReward(u, now);
            case "ChatGroupController/gainGroupMsgList":
                return groupMessages(u, p.optString("groupNumber"));
            case "ChatGroupController/redPagRewardMoney":
                return takeRedPacket(u, p.optString("redPacketCount"), now);
            case "UserWithdrawController/alipayBind":
                if (p.optString("alipayAccount").isEmpty() || p.optString("alipayName").isEmpty()) {
                    return fail(ERR_PARAM, "请填写支付宝账号和姓名");
                }
                u.alipayAccount = p.optString("alipayAccount");
                u.alipayName = p.optString("alipayName");
                return ok(null);
            case "UserWithdrawController/checkPaymentInfo":
                return checkPaymentInfo(u, p.optString("typeKey"));
            case "UserWithdrawController/userWithdraw":
                return withdraw(u, p.optString("taskId"), p.optString("withdrawWay"), now);
            case "WithdrawalManager/redPageWithdrawalRecordGet":
                return ok(new JSONObject().put("withdrawalList", withdrawals(u, null, now).toString()));
            case "WithdrawalManager/getUserAllApplyDetails":
                return ok(withdrawals(u, p.optString("date"), now));
            case "WithdrawalManager/getWithdrawalApplySummaryObjInfoList":
                return ok(new JSONObject().put("useDataList", days(u.withdrawals)));
            case "WithdrawalManager/WithdrawalFailOrder":
                return retryPayment(u, p.optString("withdrawalKey"), p.optString("paymentPlatform"), now);
            case "TaskManage/getUserGoldDayObjInfoListV3":
                return ok(new JSONObject().put("useDataList", days(u.goldFlow)));
            case "UserManage/getUserGoldFlow":
                return ok(new JSONObject().put("goldFlowList", ofDay(u.goldFlow, p.optString("date"))));
            case "UserManage/cancelOutApplyByRedPag":
                users.remove(u);
                return ok(null);
            case "FlexibleEmploymentController/flexibleEmploymentUserSign":
                if (p.optString("realName").isEmpty() || p.optString("idCard").isEmpty()) {
                    return fail(ERR_PARAM, "请填写姓名和身份证号");
                }
                u.realName = true;
                return ok(null);
            case "SignInBzManage/gainRewardLuckBag": {
                // The task rewards paid since the last poll.
                String rewardGold = gold(u.taskRewardUnpolled);
                u.taskRewardUnpolled = BigDecimal.ZERO;
                return ok(new JSONObject().put("rewardGold", rewardGold).put("luckyBagGold", "0")
                        .put("isPass", "1").put("monitorTips", ""));
            }
            case "TaskActionController/uploadAction":
                return taskAction(u, p, now);
            case "CashWithdrawalManage/gainWatchVideoGainMoney":
                return watchVideoInfo(u);
            case "CashWithdrawalManage/viewVideoGainMoney":
                return videoPhaseReward(u, now);
            case "TaskManage/gainActivityRewardDetail":
                // The activity ends at the end of today.
                return ok(new JSONObject(data.getJSONObject("activityRewardDetail").toString())
                        .put("type", p.optString("type")).put("endTime", String.valueOf(
                                new SimpleDateFormat("yyyyMMdd").parse(format(now + 86400000L, "yyyyMMdd"),
                                        new java.text.ParsePosition(0)).getTime() / 1000)));
            case "SignInBzManage/getSignInList":
                return signInList(u, now);
            case "SignInBzManage/signIn":
                return signIn(u, now);
            case "SignInBzManage/gainSignInObjGroupBonus":
                return signInGroupBonus(u, p.optString("type"), now);
            case "SignInBzManage/updateSeeVedioCount":
                // The app sends its count for today after each video; the count never goes down.
                try {
                    u.videosToday = Math.max(u.videosToday, Integer.parseInt(p.optString("vedioCount")));
                } catch (NumberFormatException e) {
                    return fail(ERR_PARAM, "视频次数有误");
                }
                return ok(new JSONObject().put("curVedioCount", String.valueOf(u.videosToday)));
            default:
                System.err.println("app server: unknown " + key);
                return fail(ERR_UNKNOWN, "未知请求 " + key);
        }
    }

    // ---- account ----

    protected Reply login(JSONObject req, JSONObject p) throws JSONException {
        User u = userOf(req);
        String device = first(req, "softSeries", "deviceId", "androidId", "imei");
        if (u == null && !device.isEmpty()) {
            for (User x : users) {
                if (x.device.equals(device)) {
                    u = x;
                }
            }
        }
        if (u == null) {
            u = new User();
            u.userId = String.valueOf(nextUserId++);
            u.device = device;
            u.nickName = "用户" + u.userId;
            u.registerTime = String.valueOf(System.currentTimeMillis() / 1000);
            users.add(u);
        }
        if (!p.optString("weChatCode").isEmpty()) {
            u.wechatBound = true;
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok(profile(u));
    }

    protected JSONObject profile(User u) throws JSONException {
        return new JSONObject().put("lastLoginToken", u.token).put("userId", u.userId)
                .put("userAvatar", u.avatar).put("nickName", u.nickName).put("sex", "0")
                .put("birthday", "").put("registerTime", u.registerTime)
                .put("sdkUid", "").put("userExtendAttr", "");
    }

    protected User userOf(JSONObject req) {
        String token = req.optString("token");
        for (User u : users) {
            if (!token.isEmpty() && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    protected Reply newUserConfig(User u) throws JSONException {
        JSONObject c = data.getJSONObject("newUser");
        return ok(new JSONObject().put("needVideoNum", c.getInt("needVideoNum"))
                .put("isOpenActivity", u == null || !u.newUserRewardTaken)
                .put("isCanClose", c.getBoolean("isCanClose")).put("noCloseDes", c.getString("noCloseDes"))
                .put("buttonDes", c.getString("buttonDes")).put("adCode", c.getString("adCode"))
                .put("reward", c.getString("reward")));
    }

    protected Reply newUserReward(User u, long now) throws JSONException {
        if (u.newUserRewardTaken) {
            return fail(ERR_STATE, "新人奖励已领取");
        }
        BigDecimal amount = new BigDecimal(data.getJSONObject("newUser").getString("reward"));
        u.newUserRewardTaken = true;
        credit(u, amount, "新人奖励", "newUser", now);
        return ok(new JSONObject().put("rewardMoney", yuan(amount)));
    }

    // ---- chat groups and red packets ----

    protected Reply chatGroups() throws JSONException {
        JSONObject g = data.getJSONObject("chatGroups");
        JSONObject city = new JSONObject(g.getJSONObject("CityByCounty").toString());
        city.put("countyList", city.getJSONArray("countyList").toString());
        return ok(new JSONObject().put("ChatGroupManageData", new JSONObject()
                .put("recommendGroup", g.getString("recommendGroup"))
                .put("ChatGroupObjList", g.getJSONArray("ChatGroupObjList")).put("CityByCounty", city)));
    }

    /** The group's next batch of messages; each red packet gets a new number for this user. */
    protected Reply groupMessages(User u, String group) throws JSONException {
        JSONArray templates = data.getJSONObject("groupMessages").optJSONArray(group);
        if (templates == null) {
            return fail(ERR_PARAM, "群不存在");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < templates.length(); i++) {
            JSONObject m = new JSONObject(templates.getJSONObject(i).toString());
            m.put("groupNumber", group).put("sortCount", String.valueOf(++u.msgSeq));
            if (m.getString("msgType").equals("redPacket")) {
                String count = String.valueOf(++u.redSeq);
                u.redIssued.put(count, group);
                m.put("redPacketCount", count);
            }
            list.put(m);
        }
        return ok(new JSONObject().put("chatGroupMsgData",
                new JSONObject().put("groupNumber", group).put("chatGroupMsgObjList", list)));
    }

    protected Reply groupHistory(String group) throws JSONException {
        JSONArray templates = data.getJSONObject("groupHistory").optJSONArray(group);
        JSONArray list = new JSONArray();
        for (int i = 0; templates != null && i < templates.length(); i++) {
            list.put(new JSONObject(templates.getJSONObject(i).toString())
                    .put("groupNumber", group).put("sortCount", "h" + (i + 1)));
        }
        return ok(new JSONObject().put("GroupDetailMsg", new JSONObject().put("GroupTemplateDataList", list)));
    }

    /** The n-th packet a user takes pays redPacket.rewards[n] (the last one from then on). */
    protected Reply takeRedPacket(User u, String count, long now) throws JSONException {
        if (!u.redIssued.containsKey(count)) {
            return fail(ERR_PARAM, "红包不存在");
        }
        if (u.redTaken.containsKey(count)) {
            return fail(ERR_STATE, "红包已领取");
        }
        JSONObject c = data.getJSONObject("redPacket");
        JSONArray rewards = c.getJSONArray("rewards");
        BigDecimal amount = new BigDecimal(rewards.getString(Math.min(u.redTaken.size(), rewards.length() - 1)));
        u.redTaken.put(count, amount);
        credit(u, amount, "红包奖励", "redPacket", now);
        JSONArray records = new JSONArray().put(new JSONObject().put("objKey", "red" + count)
                .put("userIcon", u.avatar).put("userName", u.nickName)
                .put("time", format(now, "yyyy-MM-dd HH:mm")).put("money", yuan(amount)));
        return ok(new JSONObject().put("rewardData", new JSONObject().put("rewardMoney", yuan(amount))
                .put("rewardCord", new JSONObject().put("rewardUserIcon", u.avatar)
                        .put("rewardUserDesc", u.nickName).put("redDesc", c.getString("redDesc"))
                        .put("money", yuan(u.money)).put("title", c.getString("title"))
                        .put("userRewardRecordObjList", records))));
    }

    // ---- withdrawals ----

    protected Reply withdraw(User u, String taskId, String way, long now) throws JSONException {
        JSONObject option = null;
        JSONArray options = data.getJSONObject("withdraw").getJSONArray("withdrawObjList");
        for (int i = 0; i < options.length(); i++) {
            if (options.getJSONObject(i).getString("withdrawTaskId").equals(taskId)) {
                option = options.getJSONObject(i);
            }
        }
        if (option == null) {
            return fail(ERR_PARAM, "提现档位不存在");
        }
        if (!(way.equals("wechat") || way.equals("alipay")) || !option.getString("canWithdrawWay").contains(way)) {
            return fail(ERR_PARAM, "不支持该提现方式");
        }
        if (!isBound(u, way)) {
            return fail(ERR_STATE, way.equals("alipay") ? "请先绑定支付宝" : "请先绑定微信");
        }
        BigDecimal amount = new BigDecimal(option.getString("withdrawMoney"));
        if (u.money.compareTo(amount) < 0) {
            return fail(ERR_STATE, "余额不足");
        }
        u.money = u.money.subtract(amount);
        String key = "wd" + nextKey++;
        JSONObject r = new JSONObject().put("objKey", key).put("taskId", taskId).put("taskKey", taskId)
                .put("isLargeCashWithdrawal", "0").put("withdrawalApplyTime", String.valueOf(now / 1000))
                .put("withdrawalMoney", yuan(amount)).put("spendGold", gold(amount))
                .put("paymentPlatform", way).put("examineTime", "").put("examineState", "0")
                .put("examineRemarks", "").put("paymentTime", "").put("serialNumber", "")
                .put("withdrawalOrderName", option.getString("withdrawLabelDesc")).put("orderNumber", key)
                .put("TaskCompletionTime", String.valueOf(now / 1000)).put("taskName", "余额提现")
                .put("taskIconUrl", "").put("callbackTaskName", "").put("state", "2")
                .put("day", format(now, "yyyyMMdd")).put("payStart", 0L);
        u.withdrawals.add(r);
        return ok(new JSONObject().put("objKey", key).put("state", "2"));
    }

    protected boolean isBound(User u, String way) {
        return way.equals("alipay") ? !u.alipayAccount.isEmpty() : u.wechatBound;
    }

    /**
     * A record moves on with time: under review ("2") until withdrawTimes.reviewSeconds have passed,
     * then awaiting payment ("4") for withdrawTimes.paySeconds, then paid ("6") if the account of its
     * platform is still bound, else payment failed ("5").
     */
    protected void advance(User u, JSONObject r, long now) throws JSONException {
        JSONObject c = data.getJSONObject("withdrawTimes");
        long apply = Long.parseLong(r.getString("withdrawalApplyTime"));
        if (r.getString("state").equals("2") && now / 1000 >= apply + c.getLong("reviewSeconds")) {
            long t = apply + c.getLong("reviewSeconds");
            r.put("state", "4").put("examineTime", String.valueOf(t)).put("examineState", "1")
                    .put("examineRemarks", "审核通过").put("payStart", t);
        }
        if (r.getString("state").equals("4") && now / 1000 >= r.getLong("payStart") + c.getLong("paySeconds")) {
            long t = r.getLong("payStart") + c.getLong("paySeconds");
            if (isBound(u, r.getString("paymentPlatform"))) {
                r.put("state", "6").put("paymentTime", String.valueOf(t)).put("serialNumber", "SN" + r.getString("objKey"));
            } else {
                r.put("state", "5").put("examineRemarks", "打款失败，收款账户不可用");
            }
        }
    }

    /** The user's records, newest first; only those applied on the given day (yyyyMMdd) if day is set. */
    protected JSONArray withdrawals(User u, String day, long now) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = u.withdrawals.size() - 1; i >= 0; i--) {
            JSONObject r = u.withdrawals.get(i);
            advance(u, r, now);
            if (day == null || r.getString("day").equals(day)) {
                list.put(r);
            }
        }
        return list;
    }

    protected Reply retryPayment(User u, String key, String platform, long now) throws JSONException {
        for (JSONObject r : u.withdrawals) {
            if (r.getString("objKey").equals(key)) {
                advance(u, r, now);
                if (!r.getString("state").equals("5")) {
                    return fail(ERR_STATE, "该订单无需重新打款");
                }
                if (platform.equals("wechat") || platform.equals("alipay")) {
                    r.put("paymentPlatform", platform);
                }
                r.put("state", "4").put("payStart", now / 1000).put("examineRemarks", "重新打款中");
                return ok(null);
            }
        }
        return fail(ERR_PARAM, "提现记录不存在");
    }

    /** The account items a withdrawal to the way needs (the way's account, the real name), each passed or failed with its reason. */
    protected Reply checkPaymentInfo(User u, String way) throws JSONException {
        JSONArray list = new JSONArray();
        if (way.equals("alipay")) {
            boolean bound = !u.alipayAccount.isEmpty() && !u.alipayName.isEmpty();
            list.put(paymentInfoCheck("alipay", bound ? "支付宝：" + u.alipayAccount + "（" + u.alipayName + "）" : "支付宝：未绑定",
                    bound, u.alipayAccount.isEmpty() ? "未绑定支付宝账号" : "未填写支付宝姓名"));
        } else if (way.equals("wechat")) {
            list.put(paymentInfoCheck("wechat", u.wechatBound ? "微信：已绑定" : "微信：未绑定", u.wechatBound, "未绑定微信"));
        } else {
            return fail(ERR_PARAM, "不支持该提现方式");
        }
        list.put(paymentInfoCheck("realName", u.realName ? "实名认证：已认证" : "实名认证：未认证", u.realName, "未完成实名认证"));
        return ok(new JSONObject().put("paymentInfoCheckList", list));
    }

    protected JSONObject paymentInfoCheck(String type, String info, boolean pass, String error) throws JSONException {
        return new JSONObject().put("accountInfoType", type).put("accountInfo", info).put("accountIconUrl", "")
                .put("stateUrl", "").put("isPass", pass).put("errorInfoDesc", pass ? "" : error)
                .put("toChangeBtnDesc", pass ? "" : "去修改");
    }

    // ---- gold flow, videos, sign-in ----

    protected void credit(User u, BigDecimal amount, String taskName, String taskId, long now) throws JSONException {
        u.money = u.money.add(amount);
        u.goldFlow.add(new JSONObject().put("objKey", "gf" + nextKey++).put("taskName", taskName)
                .put("runDate", format(now, "yyyyMMdd")).put("settlementTime", String.valueOf(now / 1000))
                .put("goldNumber", gold(amount)).put("taskId", taskId).put("taskIcon", "")
                .put("callbackTaskName", "").put("taskIconUrl", "").put("phaseFlags", "")
                .put("day", format(now, "yyyyMMdd")));
    }

    protected Reply watchVideoInfo(User u) throws JSONException {
        JSONObject c = data.getJSONObject("watchVideo");
        int phases = c.getJSONArray("moneyPhaseTypeObjList").length();
        int done = u.videoPhasesToday;
        return ok(new JSONObject(c.toString()).put("count", done).put("canCompleteCount", phases - done)
                .put("isTodayCanWatch", done < phases));
    }

    protected Reply videoPhaseReward(User u, long now) throws JSONException {
        JSONArray phases = data.getJSONObject("watchVideo").getJSONArray("moneyPhaseTypeObjList");
        if (u.videoPhasesToday >= phases.length()) {
            return fail(ERR_STATE, "今日奖励已领完");
        }
        BigDecimal amount = new BigDecimal(phases.getJSONObject(u.videoPhasesToday).getString("money"));
        u.videoPhasesToday++;
        credit(u, amount, "看视频奖励", "watchVideo", now);
        return ok(null);
    }

    /** The task SDK's report of a task action: a completed task pays its reward, once per task. */
    protected Reply taskAction(User u, JSONObject p, long now) throws JSONException {
        if (!p.optString("actionType").equals("TASK_COMPLETE")) {
            return ok(null);
        }
        if (u.tasksPaid.contains(p.optString("taskObjKey"))) {
            return fail(ERR_STATE, "任务奖励已发放");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.optString("rewardMoney"));
        } catch (NumberFormatException e) {
            return fail(ERR_PARAM, "任务奖励有误");
        }
        u.tasksPaid.add(p.optString("taskObjKey"));
        credit(u, amount, p.optString("taskName"), p.optString("taskObjKey"), now);
        u.taskRewardUnpolled = u.taskRewardUnpolled.add(amount);
        return ok(null);
    }

    /** Days signed in a row, ending today or yesterday. */
    protected int streak(User u, long now) {
        long day = u.signInDays.contains(format(now, "yyyyMMdd")) ? now : now - 86400000L;
        int n = 0;
        while (u.signInDays.contains(format(day, "yyyyMMdd"))) {
            n++;
            day -= 86400000L;
        }
        return n;
    }

    protected Reply signInList(User u, long now) throws JSONException {
        JSONObject c = data.getJSONObject("signIn");
        JSONArray days = c.getJSONArray("days");
        boolean today = u.signInDays.contains(format(now, "yyyyMMdd"));
        int streak = streak(u, now) % days.length();
        if (today && streak == 0) {
            streak = days.length();
        }
        // The cycle starts on the first day of the current run.
        long start = now - (today ? streak - 1 : streak) * 86400000L;
        JSONArray list = new JSONArray();
        for (int i = 0; i < days.length(); i++) {
            String day = format(start + i * 86400000L, "yyyyMMdd");
            boolean signed = u.signInDays.contains(day);
            String need = days.getJSONObject(i).getString("vedioCount");
            list.put(new JSONObject().put("siginDay", day).put("isRecive", signed ? "1" : "0")
                    .put("vedioCount", need).put("reward", days.getJSONObject(i).getString("reward"))
                    .put("curVedioCount", day.equals(format(now, "yyyyMMdd")) ? String.valueOf(u.videosToday)
                            : signed ? need : "0"));
        }
        return ok(new JSONObject().put("signInList", list).put("contineDays", String.valueOf(streak(u, now)))
                .put("curVedioCount", String.valueOf(u.videosToday)).put("todayIsSignIn", today ? "1" : "0")
                .put("userId", u.userId).put("singnInShowText", c.getString("singnInShowText"))
                .put("signinRule", c.getString("signinRule")));
    }

    protected Reply signIn(User u, long now) throws JSONException {
        if (u.signInDays.contains(format(now, "yyyyMMdd"))) {
            return fail(ERR_STATE, "今日已签到");
        }
        JSONArray days = data.getJSONObject("signIn").getJSONArray("days");
        JSONObject day = days.getJSONObject(streak(u, now) % days.length());
        if (u.videosToday < Integer.parseInt(day.getString("vedioCount"))) {
            return fail(ERR_STATE, "观看视频次数不足");
        }
        u.signInDays.add(format(now, "yyyyMMdd"));
        BigDecimal amount = new BigDecimal(day.getString("reward"));
        credit(u, amount, "签到奖励", "signIn", now);
        return ok(new JSONObject().put("rewardMoney", yuan(amount)).put("contineDays", String.valueOf(streak(u, now))));
    }

    // ---- sign-in groups (the app's own sign-in page) ----

    /** Index in signInGroup.days of the day the user signs in (or signed in) today; 0 for tourists. */
    protected int groupDayIndex(User u, long now) throws JSONException {
        int length = data.getJSONObject("signInGroup").getJSONArray("days").length();
        if (u == null) {
            return 0;
        }
        int streak = streak(u, now);
        return (u.signInDays.contains(format(now, "yyyyMMdd")) ? streak - 1 : streak) % length;
    }

    protected Reply signInGroup(User u, long now) throws JSONException {
        return ok(new JSONObject().put("groupKey", data.getJSONObject("signInGroup").getString("groupKey"))
                .put("signInDays", u == null ? 0 : streak(u, now))
                .put("lastSignInDay", u == null || u.signInDays.isEmpty() ? "" : u.signInDays.last()));
    }

    protected Reply signInGuide(User u, long now) throws JSONException {
        JSONObject c = data.getJSONObject("signInGroup");
        return ok(new JSONObject().put("money", c.getJSONArray("days").getJSONObject(groupDayIndex(u, now)).getString("money"))
                .put("videoDes", c.getString("guideVideoDes")).put("needVideoNum", c.getInt("guideNeedVideoNum")));
    }

    /**
     * type "signIn": signs in for today (once a day) and pays the day's money; type "additional": once
     * a day after signing in, pays the day's additional money. Both add to the balance.
     */
    protected Reply signInGroupBonus(User u, String type, long now) throws JSONException {
        String today = format(now, "yyyyMMdd");
        boolean signed = u.signInDays.contains(today);
        BigDecimal amount;
        String additional;
        if (type.equals("signIn")) {
            if (signed) {
                return fail(ERR_STATE, "今日已签到");
            }
            JSONObject day = data.getJSONObject("signInGroup").getJSONArray("days").getJSONObject(groupDayIndex(u, now));
            u.signInDays.add(today);
            amount = new BigDecimal(day.getString("money"));
            additional = day.getString("additionalMoney");
            credit(u, amount, "签到奖励", "signIn", now);
        } else if (type.equals("additional")) {
            if (!signed) {
                return fail(ERR_STATE, "请先签到");
            }
            if (u.additionalDay.equals(today)) {
                return fail(ERR_STATE, "今日额外奖励已领取");
            }
            amount = new BigDecimal(data.getJSONObject("signInGroup").getJSONArray("days")
                    .getJSONObject(groupDayIndex(u, now)).getString("additionalMoney"));
            if (amount.signum() <= 0) {
                return fail(ERR_STATE, "今日没有额外奖励");
            }
            u.additionalDay = today;
            additional = "0";
            credit(u, amount, "签到额外奖励", "signInAdditional", now);
        } else {
            return fail(ERR_PARAM, "领取类型有误");
        }
        return ok(new JSONObject().put("rewardMoney", yuan(amount)).put("signInDays", streak(u, now))
                .put("additionalMoney", additional));
    }

    protected void rollDay(User u, long now) {
        String day = format(now, "yyyyMMdd");
        if (!day.equals(u.countDay)) {
            u.countDay = day;
            u.videosToday = 0;
            u.videoPhasesToday = 0;
        }
    }

    protected Reply adData(JSONObject p) {
        Map<String, Long> stat = adData.computeIfAbsent(p.optString("adCode"), k -> new HashMap<>());
        for (String k : new String[]{"exposure", "conditionsMetNum", "conditionNotMetNum", "codeSucNum",
                "codeFailNum", "mediaRequestNum", "mediaSucNum", "mediaFailNum", "mediaLoadFailNum",
                "mediaLoadSucNum", "clickNum"}) {
            stat.merge(k, p.optLong(k, 0), Long::sum);
        }
        return ok(null);
    }

    /** The ad statistics received for one ad code (counter -> sum; empty when none came). */
    public synchronized Map<String, Long> getAdData(String adCode) {
        return new HashMap<>(adData.getOrDefault(adCode, new HashMap<>()));
    }

    // ---- helpers ----

    /** Distinct days (yyyyMMdd) of the entries, newest first. */
    protected JSONArray days(List<JSONObject> entries) throws JSONException {
        TreeSet<String> set = new TreeSet<>();
        for (JSONObject e : entries) {
            set.add(e.getString("day"));
        }
        return new JSONArray(new ArrayList<>(set.descendingSet()));
    }

    protected JSONArray ofDay(List<JSONObject> entries, String day) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).getString("day").equals(day)) {
                list.put(entries.get(i));
            }
        }
        return list;
    }

    static JSONObject content(JSONObject req) {
        Object c = req.opt("content");
        if (c instanceof JSONObject) {
            return (JSONObject) c;
        }
        try {
            return new JSONObject(String.valueOf(c));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static String first(JSONObject req, String... keys) {
        for (String k : keys) {
            if (!req.optString(k).isEmpty()) {
                return req.optString(k);
            }
        }
        return "";
    }

    static String yuan(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** 10000 gold = 1 yuan. */
    static String gold(BigDecimal yuan) {
        return yuan.multiply(BigDecimal.valueOf(10000)).setScale(0, java.math.RoundingMode.DOWN).toPlainString();
    }

    static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static Reply ok(Object returnData) {
        return new Reply(OK, "", returnData);
    }

    static Reply fail(String code, String msg) {
        return new Reply(code, msg, null);
    }
}
