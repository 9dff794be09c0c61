/*
 * Fetches and holds the user's withdrawal history list. The constructor sets the inherited request
 * keys for the withdrawal record call and takes its domain from SoftInfo.getRequestDoMain2().
 * jsonToObj clears the list, unwraps returnData, parses its withdrawalList text into an array, and
 * turns each element into a WithdrawRecordInfo in array order. testData instead fills the list
 * with three sample records whose times come from the current clock.
 */
package com.frame.abs.business.model.withdrawRecord;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现页面记录对象
 * */

public class WithdrawRecordInfoManage extends BusinessModelBase {
    /**
     * Public key naming this model, parallel to WithdrawBzConfig.objKey.
     */
    public final static  String objKey  = "WithdrawRecordInfoManage";

    /**
     * 提现记录列表
     * */
    protected ArrayList<WithdrawRecordInfo> withdrawRecordInfoObjList = new ArrayList<>();

    /**
     * json工具
     * */
    protected JsonTool jsonToolObj = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);


    public WithdrawRecordInfoManage() {
        // Sets the inherited request object and message keys; together with requestUrl they are
        // the only request settings this class makes.
        serverRequestObjKey = "WithdrawalManager";
        serverRequestMsgKey = "redPageWithdrawalRecordGet";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    public void jsonToObj(String jsonStr) {
        // Clearing first makes each parse replace the list, and any early return leaves the list
        // empty rather than holding the previous reply's records.
        initData();

        // jsonToolObj comes from a field initialiser, so it is looked up once when the model is
        // constructed, not on each parse.
        JSONObject jsonObject = jsonToolObj.jsonToObject(jsonStr);
        //1.得到返回数据
        String returnDataStr = jsonToolObj.getString(jsonObject,"returnData");
        // A reply whose returnData does not parse into an object stops here, leaving the list
        // empty.
        JSONObject returnDataObj = jsonToolObj.jsonToObject(returnDataStr);
        if (returnDataObj == null){
           return;
        }
        //2.得到提现记录列表
        String withdrawalListStr = jsonToolObj.getString(returnDataObj,"withdrawalList");
        // withdrawalList is fetched as a string and parsed with jsonToArrayObj, unlike
        // WithdrawBzConfig, which reads its list with getArray; a null result ends parsing with an
        // empty list.
        JSONArray withdrawalListArray = jsonToolObj.jsonToArrayObj(withdrawalListStr);
        if (withdrawalListArray == null){
            return;
        }
        // Records keep the server's order; each element, even one that getObj returns as null, is
        // passed to jsonObjectToObject and added.
        for (int i = 0; i < withdrawalListArray.length();i++){
            JSONObject forChildArrayObj =  jsonToolObj.getObj(withdrawalListArray,i);
            WithdrawRecordInfo withdrawRecordInfo = new WithdrawRecordInfo();
            withdrawRecordInfo.jsonObjectToObject(forChildArrayObj);
            withdrawRecordInfoObjList.add(withdrawRecordInfo);
        }
    }


    /**
     * Only the list is reset, since this class has no other parsed state.
     */
    private void initData() {
        withdrawRecordInfoObjList.clear();
    }


    /**
     * 测试数据
     * */
    @Override
    protected void testData() {
        // The samples are appended to whatever the list already holds, because testData does not
        // call initData.
        super.testData();
        WithdrawRecordInfo withdrawRecordInfo = new WithdrawRecordInfo();
        withdrawRecordInfo.setObjKey("123123123");
        withdrawRecordInfo.setTaskId("32423423");
        withdrawRecordInfo.setTaskKey("");
        withdrawRecordInfo.setIsLargeCashWithdrawal("");
        // Times are the millisecond clock divided by 1000, that is seconds, turned into text by
        // appending "".
        withdrawRecordInfo.setWithdrawalApplyTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setWithdrawalMoney("1.0");
        withdrawRecordInfo.setSpendGold("");
        withdrawRecordInfo.setPaymentPlatform("");
        withdrawRecordInfo.setExamineTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setExamineState("");
        withdrawRecordInfo.setExamineRemarks("失败了。。。。。。。。");
        withdrawRecordInfo.setPaymentTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setSerialNumber("");
        withdrawRecordInfo.setWithdrawalOrderName("");
        withdrawRecordInfo.setOrderNumber("454546s'd'f");
        withdrawRecordInfo.setTaskCompletionTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setTaskName("");
        withdrawRecordInfo.setState("5");
        withdrawRecordInfo.setTaskIconUrl("http://downfile.example/icon/groupImg/iwEdAqNwbmcDAQTRAJYF0QCWBrBYZ81Mo0pJVgWqfAuIbFABB9IV7QSbCAAJomltCgAL0gAAnW4.png_720x720q90.jpg");
        withdrawRecordInfo.setCallbackTaskName("测试名称");
        withdrawRecordInfoObjList.add(withdrawRecordInfo);

        // The variable is pointed at a new object, so the first record, already added to the list,
        // stays unchanged.
        withdrawRecordInfo = new WithdrawRecordInfo();
        withdrawRecordInfo.setObjKey("45354434");
        withdrawRecordInfo.setTaskId("32423423");
        withdrawRecordInfo.setTaskKey("");
        withdrawRecordInfo.setIsLargeCashWithdrawal("");
        withdrawRecordInfo.setWithdrawalApplyTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setWithdrawalMoney("1.0");
        withdrawRecordInfo.setSpendGold("");
        withdrawRecordInfo.setPaymentPlatform("");
        withdrawRecordInfo.setExamineTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setExamineState("");
        withdrawRecordInfo.setExamineRemarks("失败了。。。。。。。。");
        withdrawRecordInfo.setPaymentTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setSerialNumber("");
        withdrawRecordInfo.setWithdrawalOrderName("");
        withdrawRecordInfo.setOrderNumber("4564654645648778243");
        withdrawRecordInfo.setTaskCompletionTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setTaskName("测试");
        withdrawRecordInfo.setState("2");
        withdrawRecordInfo.setTaskIconUrl("http://downfile.example/icon/groupImg/iwEdAqNwbmcDAQTRAJYF0QCWBrBYZ81Mo0pJVgWqfAuIbFABB9IV7QSbCAAJomltCgAL0gAAnW4.png_720x720q90.jpg");
        withdrawRecordInfo.setCallbackTaskName("测试名称2222");
        withdrawRecordInfoObjList.add(withdrawRecordInfo);

        withdrawRecordInfo = new WithdrawRecordInfo();
        withdrawRecordInfo.setObjKey("453544332144");
        withdrawRecordInfo.setTaskId("32423423");
        withdrawRecordInfo.setTaskKey("");
        withdrawRecordInfo.setIsLargeCashWithdrawal("");
        // The third sample backdates the apply, examine and payment times by 24*60*60 = 86400
        // seconds, one day, while its task completion time stays at now.
        withdrawRecordInfo.setWithdrawalApplyTime((SystemTool.currentTimeMillis()/1000 - 24*60*60) + "");
        withdrawRecordInfo.setWithdrawalMoney("1.0");
        withdrawRecordInfo.setSpendGold("");
        withdrawRecordInfo.setPaymentPlatform("");
        withdrawRecordInfo.setExamineTime((SystemTool.currentTimeMillis()/1000 - 24*60*60) + "");
        withdrawRecordInfo.setExamineState("");
        withdrawRecordInfo.setExamineRemarks("失败了。。。。。。。。");
        withdrawRecordInfo.setPaymentTime((SystemTool.currentTimeMillis()/1000 - 24*60*60) + "");
        withdrawRecordInfo.setSerialNumber("");
        withdrawRecordInfo.setWithdrawalOrderName("");
        withdrawRecordInfo.setOrderNumber("4564654645648778");
        withdrawRecordInfo.setTaskCompletionTime(SystemTool.currentTimeMillis()/1000 + "");
        withdrawRecordInfo.setTaskName("");
        withdrawRecordInfo.setState("2");
        withdrawRecordInfo.setTaskIconUrl("http://downfile.example/icon/groupImg/iwEdAqNwbmcDAQTRAJYF0QCWBrBYZ81Mo0pJVgWqfAuIbFABB9IV7QSbCAAJomltCgAL0gAAnW4.png_720x720q90.jpg");
        withdrawRecordInfo.setCallbackTaskName("测试名称2222");
        withdrawRecordInfoObjList.add(withdrawRecordInfo);
    }

    /**
     * Returns the live list, so a holder sees it emptied and refilled by the next jsonToObj.
     */
    public ArrayList<WithdrawRecordInfo> getWithdrawRecordInfoObjList() {
        return withdrawRecordInfoObjList;
    }

    public void setWithdrawRecordInfoObjList(ArrayList<WithdrawRecordInfo> withdrawRecordInfoObjList) {
        // Replacing the reference hands the supplied list to initData, which clears it on the next
        // parse.
        this.withdrawRecordInfoObjList = withdrawRecordInfoObjList;
    }
}
