/*
 * Holds the server-side settings of the new-user rewarded-video activity: how many videos must be
 * watched, whether the activity is open, whether its pop-up may be closed, texts shown to the
 * user, the ad code and the reward. The constructor sets the request to "UserController" /
 * "logOnSeeVideoInfo" on the main request domain, and jsonToObj copies the reply's fields into
 * this object, where callers read them through the getters.
 */
package com.frame.abs.business.model.newPeople;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

//新人激励视频
public class NewPeopleVideoConfig extends BusinessModelBase {
    public static final String objKey = "NewPeopleVideoConfig";


    /**
     * Defaults apply until a reply is parsed: 3 videos needed, activity closed, pop-up closable,
     * empty texts.
     */
    protected int needVideoNum = 3;
    protected boolean isOpenActivity = false;
    protected boolean isCanClose = true;
    protected String noCloseDes = "";
    protected String buttonDes = "";
    protected String adCode = "";
    protected String reward = "";

    public NewPeopleVideoConfig(){
        super();
        serverRequestMsgKey = "logOnSeeVideoInfo";
        serverRequestObjKey = "UserController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * The reply wraps its data in a "returnData" string that is parsed as a second JSON document
     * before the fields are read.
     */
    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        String json1 = jsonTool.getString(jsonObject,"returnData");
        JSONObject jsonObject1 = jsonTool.jsonToObject(json1);
        // When returnData does not parse to an object, every field keeps its current value, so the
        // defaults above survive a failed or empty reply.
        if(jsonObject1 != null) {
            // All seven fields are overwritten together from the same object; a key missing from
            // it yields whatever JsonTool returns for a missing key.
            needVideoNum = jsonTool.getInt(jsonObject1,"needVideoNum");
            isOpenActivity = jsonTool.getBool(jsonObject1,"isOpenActivity");
            isCanClose = jsonTool.getBool(jsonObject1,"isCanClose");
            noCloseDes = jsonTool.getString(jsonObject1,"noCloseDes");
            buttonDes = jsonTool.getString(jsonObject1,"buttonDes");
            adCode = jsonTool.getString(jsonObject1,"adCode");
            reward = jsonTool.getString(jsonObject1,"reward");
        }
    }

    public int getNeedVideoNum() {
        return needVideoNum;
    }

    public void setNeedVideoNum(int needVideoNum) {
        this.needVideoNum = needVideoNum;
    }

    public boolean isOpenActivity() {
        return isOpenActivity;
    }

    public void setOpenActivity(boolean openActivity) {
        isOpenActivity = openActivity;
    }

    public boolean isCanClose() {
        return isCanClose;
    }

    public void setCanClose(boolean canClose) {
        isCanClose = canClose;
    }

    public String getNoCloseDes() {
        return noCloseDes;
    }

    public void setNoCloseDes(String noCloseDes) {
        this.noCloseDes = noCloseDes;
    }

    public String getButtonDes() {
        return buttonDes;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

}
