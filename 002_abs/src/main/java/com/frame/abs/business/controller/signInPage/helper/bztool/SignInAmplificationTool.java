package com.frame.abs.business.controller.signInPage.helper.bztool;

import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.register.msgMacro.MsgMacroManageOne;

import java.util.HashMap;

/**
 * 签到红包放大工具：记录当天签到可再领的额外奖励，看激励视频后向服务器领取
 * 结果消息的 id 为 MsgMacroManageOne.SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID
 */
public class SignInAmplificationTool extends ToolsObjectBase {
    public static final String objKey = "SignInAmplificationTool";

    //额外奖励的领取结果（与签到结果分开的对象）
    public static final String modelKey = "additional_GetSignInObjGroupBonus";

    //可再领的额外奖励金额
    protected String additionalMoney = "";

    public void setAdditionalMoney(String additionalMoney) {
        this.additionalMoney = additionalMoney;
    }

    public String getAdditionalMoney() {
        return additionalMoney;
    }

    /**
     * 是否还有额外奖励可领
     */
    public boolean isCanAmplification() {
        return !SystemTool.isEmpty(additionalMoney) && Float.parseFloat(additionalMoney) > 0;
    }

    /**
     * 开始看激励视频
     */
    public void startWatchVideo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("idCard", MsgMacroManageOne.SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID);
        map.put("adCode", "激励视频1");
        Factoray.getInstance().getMsgObject().sendMessage("StartGeneralWatchRewardVideoMsg", "", "", map);
    }

    /**
     * 向服务器领取额外奖励
     */
    public void startReceive() {
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool(DataSyncTool.objKey);
        dataSyncTool.init()
                .setSyncIdCard(MsgMacroManageOne.SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID)
                .addParameter("userId", personInfoRecord.getUserId())
                .addParameter("type", "additional")
                .setModelKey(modelKey)
                .setSyncType("download")
                .startSync();
    }

    /**
     * 额外奖励已领取，当天不能再领
     */
    public void receiveComplete() {
        additionalMoney = "";
    }
}
