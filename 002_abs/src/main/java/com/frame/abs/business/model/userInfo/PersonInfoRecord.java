/*
 * Keeps the logged-in user's profile and login token in memory and mirrors them to a JSON file in
 * the official directory. The constructor sets the request keys and reads the file, so a new
 * instance already holds the last saved profile. Server replies arrive through jsonToObject
 * (login) or uploadJsonToObject (bind). Both unwrap a "returnData" string holding nested JSON,
 * overwrite fields and then call writeFile. readFile and writeFile use the same nine keys, so a
 * written record reads back field for field; loginTime is in neither and lives only in memory.
 */
package com.frame.abs.business.model.userInfo;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class PersonInfoRecord extends BusinessModelBase {
    public static final String objKey = "PersonInfoRecord";//工具类型标记
    private String loginToken = "";//登入凭证
    private String userId = "";//用户id
    private String person = "";//头像链接
    private String nickName = "";//昵称
    private String sex = "";//性别
    private String age = "";//年龄
    private String firthTimeToStart = "";//第一次启动的时间
    /**
     * Unlike the fields above, this one is kept when a login reply carries an empty value; the
     * same holds for userExtendAttr.
     */
    protected String sdkUid = "";
    protected String userExtendAttr = "";
    /**
     * Not saved to or loaded from the file, so it starts at 0 in every new instance.
     */
    protected long loginTime = 0;//最后一次登录时间

    public PersonInfoRecord() {
        // The login request and the bind upload use different message keys on the same controller
        // key. Both go to the SoftInfo tool's second request domain.
        serverRequestObjKey = "RedPagController";
        serverRequestMsgKey = "redPagLogon";
        uploadServerRequestMsgKey = "weChatBindByRedPag";
        uploadServerRequestObjKey = "RedPagController";
        SoftInfo tools = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = tools.getRequestDoMain2();
        // Runs last, so the saved profile is in place once construction ends.
        readFile();
    }

    @Override
    protected void testData() {
        super.testData();
    }

    //获得服务器下发的数据，该对象读取并转换为需要存储的格式
    @Override
    public void jsonToObject(String serverJson) {
        JsonTool tools = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject json = tools.jsonToObject(serverJson);
        // "returnData" carries JSON text rather than an object, hence the second parse.
        String jsonString = tools.getString(json, "returnData");
        json = tools.jsonToObject(jsonString);
        // These fields are replaced even when the reply holds empty values for them.
        loginToken = tools.getString(json, "lastLoginToken");
        userId = tools.getString(json, "userId");
        person = tools.getString(json, "userAvatar");
        nickName = tools.getString(json, "nickName");
        sex = tools.getString(json, "sex");
        age = tools.getString(json, "birthday");
        firthTimeToStart = tools.getString(json, "registerTime");
        String sdkUidString = tools.getString(json,"sdkUid");
        // An empty sdkUid in the reply keeps the stored value. For example, stored "u1" with reply
        // "" leaves "u1".
        if(! SystemTool.isEmpty(sdkUidString)){
            sdkUid = sdkUidString;
        }
        String userExtendAttrString = tools.getString(json,"userExtendAttr");
        if(! SystemTool.isEmpty(userExtendAttrString)){
            userExtendAttr = userExtendAttrString;
        }
        // Saves at once, so the file matches memory after every login reply.
        writeFile();
    }

    /**
     * Handles the bind reply. It updates only token, avatar, nickname, sex and birthday, leaves
     * userId, registerTime, sdkUid and userExtendAttr as they were, then saves.
     */
    public void uploadJsonToObject(String serverJson) {
        JsonTool tools = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject json = tools.jsonToObject(serverJson);
        String jsonString = tools.getString(json, "returnData");
        json = tools.jsonToObject(jsonString);
        loginToken = tools.getString(json, "lastLoginToken");
        person = tools.getString(json, "userAvatar");
        nickName = tools.getString(json, "nickName");
        sex = tools.getString(json, "sex");
        age = tools.getString(json, "birthday");
        writeFile();
    }

    //清空隐私信息
    public void clear() {
        loginToken = "";//登入凭证
        userId = "";//用户id
        person = "";
        nickName = "";//昵称
        sex = "";//性别
        age = "";//年龄
        firthTimeToStart = "";//第一次启动的时间
        sdkUid = "";
        userExtendAttr = "";
    }

    //文件存储数据
    public void readFile() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/personInfoFileName");
        fileTool.read();
        String fileContent = fileTool.getFileContent();
        JsonTool tool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = tool.jsonToObject(fileContent);
        loginToken = tool.getString(jsonObject, "lastLoginToken");
        userId = tool.getString(jsonObject, "userId");
        person = tool.getString(jsonObject, "userAvatar");
        nickName = tool.getString(jsonObject, "nickName");
        sex = tool.getString(jsonObject, "sex");
        age = tool.getString(jsonObject, "birthday");
        firthTimeToStart = tool.getString(jsonObject, "registerTime");
        sdkUid = tool.getString(jsonObject, "sdkUid");
        userExtendAttr = tool.getString(jsonObject, "userExtendAttr");
    }

    //文件存储数据
    public void writeFile() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/personInfoFileName");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lastLoginToken", loginToken);
            jsonObject.put("userId", userId);
            jsonObject.put("userAvatar", person);
            jsonObject.put("nickName", nickName);
            jsonObject.put("sex", sex);
            jsonObject.put("birthday", age);
            jsonObject.put("registerTime", firthTimeToStart);
            jsonObject.put("sdkUid", sdkUid);
            jsonObject.put("userExtendAttr", userExtendAttr);
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            String jsonString = jsonTool.objectToString(jsonObject);
            fileTool.setFileContent(jsonString);
            fileTool.write();
        } catch (Exception e) {
            e.printStackTrace();
            TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            String throwTips = "个人信息设置参数异常";
            tips.setTipsInfo(throwTips);
            tips.setSureText("立即反馈");
            tips.showSureTipsPage();
            tips.clearPopupInfo();
        }
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFirthTimeToStart() {
        return firthTimeToStart;
    }

    public void setFirthTimeToStart(String firthTimeToStart) {
        this.firthTimeToStart = firthTimeToStart;
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }

    public String getUserExtendAttr() {
        return userExtendAttr;
    }

    public void setUserExtendAttr(String userExtendAttr) {
        this.userExtendAttr = userExtendAttr;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
