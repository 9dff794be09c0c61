/*
 * Holds one reward account of the treasure activity, filled from one JSON element by jsonToObj and
 * read through getters. Counts are parsed to int, while money, rule and ratio values stay text.
 * ActivityRewardDetail builds its account list from these in server order.
 */
package com.frame.abs.business.model.activityRewardDetail;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 宝藏活动奖励账户：完成第 rewardCount 个任务时的奖励（rewardCount 为0的账户为默认账户）。
 * accountType 为 "toWithdraw" 时奖励进提现钱包，否则进余额；rewardRuleType 为 "ratio" 时按比例由SDK计算奖励
 */
public class RewardAccount {
    protected int rewardCount = 0;
    protected String accountType = "";
    protected String rewardMoney = "";
    protected String rewardRuleType = "";
    protected String maxRewardMoney = "";
    protected String rewardProp = "";
    protected String priorityRecommend = "";
    protected int viewVedioCount = 0;

    public void jsonToObj(JSONObject jsonObject) {
        // A null element keeps every default, so the account reads as rewardCount 0, which the
        // class note treats as the default account.
        if (jsonObject != null) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
            rewardCount = toInt(jsonTool.getString(jsonObject, "rewardCount"));
            accountType = jsonTool.getString(jsonObject, "accountType");
            // rewardMoney, maxRewardMoney and rewardProp are kept as text; no arithmetic is done
            // on them here.
            rewardMoney = jsonTool.getString(jsonObject, "rewardMoney");
            rewardRuleType = jsonTool.getString(jsonObject, "rewardRuleType");
            maxRewardMoney = jsonTool.getString(jsonObject, "maxRewardMoney");
            rewardProp = jsonTool.getString(jsonObject, "rewardProp");
            priorityRecommend = jsonTool.getString(jsonObject, "priorityRecommend");
            viewVedioCount = toInt(jsonTool.getString(jsonObject, "viewVedioCount"));
        }
    }

    //数字文本转整数，空或非数字为0
    protected int toInt(String value) {
        // Integer.parseInt: "3" gives 3, while "3.0", "", null or a value past 2147483647 throw
        // and give 0.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getRewardRuleType() {
        return rewardRuleType;
    }

    public String getMaxRewardMoney() {
        return maxRewardMoney;
    }

    public String getRewardProp() {
        return rewardProp;
    }

    public String getPriorityRecommend() {
        return priorityRecommend;
    }

    public int getViewVedioCount() {
        return viewVedioCount;
    }
}
