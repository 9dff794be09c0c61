/*
 * Holds today's state of the watch-video-for-cash task as synced from the server: counters, close
 * rules, window texts and the ordered list of cash phases. The constructor sets the request keys
 * and the second request domain. jsonToObj resets every field through initData, then refills them
 * from returnData and builds one MoneyPhaseType per array element. getNowMoneyPhaseTypeObj indexes
 * that list by count. setCount and setCanCompleteCount let callers move the counters locally
 * between syncs.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 看视频得现金记录：今日已完成的金额阶段数、还可完成的阶段数、关闭规则、各阶段（看几个视频得多少钱）与弹窗文案。
 * 文案中的 "number" 由调用方替换
 */
public class WatchVideoGainMoney extends BusinessModelBase {
    public static final String objKey = "WatchVideoGainMoney";

    //今日已完成（已领取）的阶段数，也是当前阶段的下标
    protected int count = 0;
    //今日还可完成的阶段数
    protected int canCompleteCount = 0;
    //可关闭需要完成的阶段数，负数表示本次打开需领取一次
    protected int closeNeedCount = 0;
    //关闭按钮延迟显示时间（秒）
    protected long closeButtonShowTime = 0;
    //是否可直接关闭
    protected boolean isClose = false;
    //今日是否还可观看
    protected boolean isTodayCanWatch = false;
    //金额阶段列表
    protected ArrayList<MoneyPhaseType> moneyPhaseTypeObjList = new ArrayList<>();

    /**
     * Window texts are copied from the server reply verbatim, with no trimming or substitution.
     */
    protected String noCloseDesc = "";
    protected String viewButtonDesc = "";
    protected String upDesc = "";
    protected String completeDesc = "";
    protected String viewCompleteDesc = "";
    protected String viewCompleteUpDesc = "";
    protected String noTaskCloseDesc = "";
    protected String todayAlreadyCloseDesc = "";

    public WatchVideoGainMoney() {
        serverRequestObjKey = "CashWithdrawalManage";
        serverRequestMsgKey = "gainWatchVideoGainMoney";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // Uses getRequestDoMain2, whereas the other models here use getRequestDoMain.
        requestUrl = softInfo.getRequestDoMain2();
    }

    /**
     * Restores every field to its declared default and empties the phase list in place. jsonToObj
     * calls it so that a new reply is never mixed with values or phases from the last one.
     */
    public void initData() {
        count = 0;
        canCompleteCount = 0;
        closeNeedCount = 0;
        closeButtonShowTime = 0;
        isClose = false;
        isTodayCanWatch = false;
        moneyPhaseTypeObjList.clear();
        noCloseDesc = "";
        viewButtonDesc = "";
        upDesc = "";
        completeDesc = "";
        viewCompleteDesc = "";
        viewCompleteUpDesc = "";
        noTaskCloseDesc = "";
        todayAlreadyCloseDesc = "";
    }

    @Override
    public void jsonToObj(String jsonStr) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject json = jsonTool.jsonToObject(jsonStr);
        JSONObject returnJson = jsonTool.jsonToObject(jsonTool.getString(json, "returnData"));
        // The return comes before initData, so a reply without usable returnData keeps all current
        // values, including counters changed through the setters.
        if (returnJson == null) {
            return;
        }
        initData();
        count = toInt(jsonTool.getString(returnJson, "count"));
        canCompleteCount = toInt(jsonTool.getString(returnJson, "canCompleteCount"));
        closeNeedCount = toInt(jsonTool.getString(returnJson, "closeNeedCount"));
        // The field is a long but is parsed through toInt, so a value beyond int range, such as
        // 3000000000, becomes 0.
        closeButtonShowTime = toInt(jsonTool.getString(returnJson, "closeButtonShowTime"));
        isClose = jsonTool.getBool(returnJson, "isClose");
        isTodayCanWatch = jsonTool.getBool(returnJson, "isTodayCanWatch");
        noCloseDesc = jsonTool.getString(returnJson, "noCloseDesc");
        viewButtonDesc = jsonTool.getString(returnJson, "viewButtonDesc");
        upDesc = jsonTool.getString(returnJson, "upDesc");
        completeDesc = jsonTool.getString(returnJson, "completeDesc");
        viewCompleteDesc = jsonTool.getString(returnJson, "viewCompleteDesc");
        viewCompleteUpDesc = jsonTool.getString(returnJson, "viewCompleteUpDesc");
        noTaskCloseDesc = jsonTool.getString(returnJson, "noTaskCloseDesc");
        todayAlreadyCloseDesc = jsonTool.getString(returnJson, "todayAlreadyCloseDesc");
        JSONArray phaseArray = jsonTool.getArray(returnJson, "moneyPhaseTypeObjList");
        // A missing array leaves the list empty after initData, and getNowMoneyPhaseTypeObj then
        // returns null for every count.
        if (phaseArray != null) {
            for (int i = 0; i < phaseArray.length(); i++) {
                MoneyPhaseType moneyPhaseType = new MoneyPhaseType();
                // If getObj yields null, the phase keeps its defaults (0 videos, empty money) but
                // is still added, so list positions stay aligned with the array.
                moneyPhaseType.jsonToObj(jsonTool.getObj(phaseArray, i));
                moneyPhaseTypeObjList.add(moneyPhaseType);
            }
        }
    }

    //数字文本转整数，空或非数字为0
    protected int toInt(String value) {
        try {
            // Integer.parseInt: "3" gives 3, while "3.0", "", null or a value past int range throw
            // and give 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前金额阶段：下标为今日已完成的阶段数，全部完成后为null
     */
    public MoneyPhaseType getNowMoneyPhaseTypeObj() {
        // With three phases, count 0, 1 or 2 returns that phase. Count 3 (all done), or a negative
        // value set through setCount, returns null instead of throwing IndexOutOfBoundsException.
        if (count < 0 || count >= moneyPhaseTypeObjList.size()) {
            return null;
        }
        return moneyPhaseTypeObjList.get(count);
    }

    public int getCount() {
        return count;
    }

    /**
     * Changes only the local counter. getNowMoneyPhaseTypeObj follows it at once, and the next
     * sync with returnData replaces it.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCanCompleteCount() {
        return canCompleteCount;
    }

    public void setCanCompleteCount(int canCompleteCount) {
        this.canCompleteCount = canCompleteCount;
    }

    public int getCloseNeedCount() {
        return closeNeedCount;
    }

    public long getCloseButtonShowTime() {
        return closeButtonShowTime;
    }

    public boolean isClose() {
        return isClose;
    }

    public boolean isTodayCanWatch() {
        return isTodayCanWatch;
    }

    public String getNoCloseDesc() {
        return noCloseDesc;
    }

    public String getViewButtonDesc() {
        return viewButtonDesc;
    }

    public String getUpDesc() {
        return upDesc;
    }

    public String getCompleteDesc() {
        return completeDesc;
    }

    public String getViewCompleteDesc() {
        return viewCompleteDesc;
    }

    public String getViewCompleteUpDesc() {
        return viewCompleteUpDesc;
    }

    public String getNoTaskCloseDesc() {
        return noTaskCloseDesc;
    }

    public String getTodayAlreadyCloseDesc() {
        return todayAlreadyCloseDesc;
    }
}
