/*
 * Model for the sign-in list downloaded from the server. The constructor sets the request object
 * and message keys and takes the URL from the SoftInfo tool, so SoftInfo must already be
 * registered when this model is created. jsonToObj reads returnData into the show text, the rule
 * and a fresh list of days, then passes the same JSON to UserData so the user's state updates from
 * the same response. The page code records the current day and the tomorrow item here, and
 * SiginSyncHandle stores warnings here on failure.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.moudel;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.ui.iteration.control.util.ItemData;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到列表数据（服务器 SignInBzManage / getSignInList）
 */
public class SiginDataManage extends BusinessModelBase {

    //签到列表
    protected List<SiginData> siginDataList = new ArrayList<>();
    //签到按钮上的提示文字（需看视频时显示）
    protected String singnInShowText = "";
    //签到规则
    protected String signinRule = "";
    //同步失败的提示
    protected String warnStr = "";

    //当前签到的那天
    protected SiginData curSiginData;
    protected ItemData curSiginItemData;
    //明日可签的那天
    protected ItemData tomorrSiginItemData;

    public SiginDataManage() {
        serverRequestObjKey = "SignInBzManage";
        serverRequestMsgKey = "getSignInList";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    /**
     * 返回数据中同时带有用户的签到状态，一并交给UserData
     */
    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        JSONObject returnJson = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
        // A response without returnData leaves everything unchanged, including the old list and
        // UserData.
        if (returnJson == null) {
            return;
        }
        singnInShowText = jsonTool.getString(returnJson, "singnInShowText");
        signinRule = jsonTool.getString(returnJson, "signinRule");

        List<SiginData> list = new ArrayList<>();
        JSONArray array = jsonTool.getArray(returnJson, "signInList");
        if (array != null) {
            // The loop stops at the first index where getObj gives null, not at the array length;
            // each element is fetched twice.
            for (int i = 0; jsonTool.getObj(array, i) != null; i++) {
                JSONObject item = jsonTool.getObj(array, i);
                SiginData siginData = new SiginData();
                siginData.setSiginDay(jsonTool.getString(item, "siginDay"));
                siginData.setIsRecive(jsonTool.getString(item, "isRecive"));
                siginData.setVedioCount(jsonTool.getString(item, "vedioCount"));
                list.add(siginData);
            }
        }
        // The list is replaced as a whole, never merged; the new days carry only the day, the
        // received flag and the video count.
        siginDataList = list;

        UserData userData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        // UserData parses the whole response again on its own.
        userData.jsonToObj(json);
    }

    public int getSize() {
        return siginDataList.size();
    }

    /**
     * There is no bounds check: index must be between 0 and getSize() - 1, or ArrayList.get
     * throws.
     */
    public SiginData getData(int index) {
        return siginDataList.get(index);
    }

    public SiginData getCurSiginData() {
        return curSiginData;
    }

    public void setCurSiginData(SiginData curSiginData) {
        this.curSiginData = curSiginData;
    }

    public ItemData getCurSiginItemData() {
        return curSiginItemData;
    }

    public void setCurSiginItemData(ItemData curSiginItemData) {
        this.curSiginItemData = curSiginItemData;
    }

    public void setTomorrSiginItemData(ItemData tomorrSiginItemData) {
        this.tomorrSiginItemData = tomorrSiginItemData;
    }

    public String getSingnInShowText() {
        return singnInShowText;
    }

    public String getSigninRule() {
        return signinRule;
    }

    public String getWarnStr() {
        return warnStr;
    }

    public void setWarnStr(String warnStr) {
        this.warnStr = warnStr;
    }
}
