/*
 * Holds the withdrawal options and rule text for the withdraw page, built from a server reply. The
 * constructor sets the inherited request keys and takes the request domain from the SoftInfo tool.
 * jsonToObj first clears old state with initData, then walks returnData and WithdrawManage, reads
 * withdrawRuleDesc, and turns each withdrawObjList element into a WithdrawConfig through that
 * class's own jsonToObj. testData builds two sample options without calling the server.
 */
package com.frame.abs.business.model.withdrawPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建对象创建可提现配置信息
 * */

public class WithdrawBzConfig extends BusinessModelBase {
    /**
     * Public string key for this model, kept as a constant so callers can name it without
     * repeating the literal.
     */
    public static final String objKey = "WithdrawBzConfig";

    /**
     * 可提现的配置
     * */
    protected ArrayList<WithdrawConfig> withdrawConfigObjList = new ArrayList<>();

    /**
     * 提现规则说明
     * */
    protected String withdrawRuleDesc = "";


    public WithdrawBzConfig() {
        // Sets the inherited request object and message keys; together with requestUrl below they
        // are the only request settings this class makes.
        serverRequestObjKey = "UserWithdrawController";
        serverRequestMsgKey = "userWithdrawMoney";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // requestUrl comes from SoftInfo.getRequestDoMain(), while the withdrawal record model
        // uses getRequestDoMain2().
        requestUrl = softInfo.getRequestDoMain();
    }

    public void jsonToObj(String jsonStr) {
        // Clearing first makes a second call replace the data rather than append to it, and any
        // early return below leaves an empty list and empty rule text instead of stale values.
        initData();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject jsonObject = jsonTool.jsonToObject(jsonStr);
        //1.得到返回数据
        String returnDataStr = jsonTool.getString(jsonObject,"returnData");
        // returnData is fetched as a string and then parsed into its own object; if that parse
        // yields null, parsing stops with the cleared state.
        JSONObject returnDataObj = jsonTool.jsonToObject(returnDataStr);
        if (returnDataObj == null){
            return;
        }
        //2.得到提现管理相关配置
        String WithdrawManageStr = jsonTool.getString(returnDataObj,"WithdrawManage");
        JSONObject WithdrawManageObj = jsonTool.jsonToObject(WithdrawManageStr);
        if (WithdrawManageObj == null){
            return;
        }
        //3.提现规则说明
        withdrawRuleDesc = jsonTool.getString(WithdrawManageObj,"withdrawRuleDesc");
        // 4.配置
        JSONArray withdrawObjListArray = jsonTool.getArray(WithdrawManageObj,"withdrawObjList");
        // A missing array still leaves withdrawRuleDesc set from the step above, so callers can
        // see rule text with no options.
        if (withdrawObjListArray == null){
            return;
        }
        // Options keep their array order; an element that getObj returns as null still yields a
        // WithdrawConfig with default values, because WithdrawConfig.jsonToObj skips null input.
        for (int j = 0; j < withdrawObjListArray.length();j++){
            JSONObject WithdrawConfigObj = jsonTool.getObj(withdrawObjListArray,j);
            WithdrawConfig withdrawConfig = new WithdrawConfig();
            withdrawConfig.jsonToObj(WithdrawConfigObj);
            withdrawConfigObjList.add(withdrawConfig);
        }
    }

    /**
     * 测试数据，模拟一些数据
     * */
    @Override
    protected void testData() {
        // The samples are appended without calling initData, so anything already in the list stays
        // ahead of these two entries.
        super.testData();
        WithdrawConfig withdrawConfig = new WithdrawConfig();
        withdrawConfig.setUnlock(true);
        withdrawConfig.setUnLockDesc("需要解锁");
        withdrawConfig.setCanWithdrawWay("支付宝,微信");
        withdrawConfig.setWithdrawTaskId("11111");
        withdrawConfig.setWithdrawMoney("0.6");
        withdrawConfig.setNeedWatchNum(1);
        withdrawConfig.setWithdrawLabelDesc("新人专属");
        withdrawConfigObjList.add(withdrawConfig);

        withdrawConfig = new WithdrawConfig();
        withdrawConfig.setUnlock(true);
        withdrawConfig.setUnLockDesc("需要解锁");
        withdrawConfig.setWithdrawMoney("100");
        withdrawConfig.setCanWithdrawWay("支付宝");
        withdrawConfig.setWithdrawTaskId("1111133");
        withdrawConfig.setNeedWatchNum(0);
        withdrawConfig.setWithdrawLabelDesc("");
        withdrawConfigObjList.add(withdrawConfig);
    }

    /**
     * Resets both fields that jsonToObj fills; a new parsed field should also be reset here.
     */
    protected void initData(){
        withdrawConfigObjList.clear();
        withdrawRuleDesc = "";
    }

    public ArrayList<WithdrawConfig> getWithdrawConfigObjList() {
        // Returns the live list, not a copy, so a later jsonToObj empties the list a caller is
        // holding.
        return withdrawConfigObjList;
    }

    public void setWithdrawConfigObjList(ArrayList<WithdrawConfig> withdrawConfigObjList) {
        // Replaces the list reference; initData then clears this supplied list on the next parse.
        this.withdrawConfigObjList = withdrawConfigObjList;
    }

    public String getWithdrawRuleDesc() {
        return withdrawRuleDesc;
    }

    public void setWithdrawRuleDesc(String withdrawRuleDesc) {
        this.withdrawRuleDesc = withdrawRuleDesc;
    }
}
