/*
 * Holds the logged-in user's profile and keeps it in step with a JSON file named
 * personInfoFileName under the environment's official directory. The constructor sets the
 * controller and message keys the base class uses for the login and binding requests, takes the
 * request URL from SoftInfo, then reloads the cached profile through readFile. jsonToObject
 * handles a full login reply and uploadJsonToObject a binding reply. Both unwrap the nested
 * returnData JSON, copy fields and call writeFile, so the file follows each server update. clear
 * only empties memory, and the file changes on the next writeFile.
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

public class PersonInfoRecord extends BusinessModelBase{
	
	public static final String objKey = "PersonInfoRecord";
	private String loginToken = "";
	private String userId = "";
	private String person = "";
	private String nickName = "";
	private String sex = "";
	private String age = "";
	private String firthTimeToStart = "";
	protected String sdkUid = "";
	protected String userExtendAttr = "";
	/**
	 * loginTime is never written to or read from the file, so it starts at 0 in every new
	 * instance, and clear leaves it as it is.
	 */
	protected long loginTime = 0;
	/**
	 * Filled only by readFile and the setter; neither server parse method touches it, so a login
	 * reply keeps the stored choice.
	 */
	private String defualtAccount = "";
	
	/**
	 * Two named string values, wechat and alipay; nothing in this class assigns either of them to
	 * a field.
	 */
	public static class DefultAccount{
		public static String wechat = "wechat";
		public static String alipay = "alipay";
	}
	
	public PersonInfoRecord(){
		
		// These four keys and requestUrl belong to BusinessModelBase; the login request and the
		// binding upload go to the same controller key with different message keys.
		serverRequestObjKey = "RedPagController";
		serverRequestMsgKey = "redPagLogon";
		uploadServerRequestMsgKey = "weChatBindByRedPag";
		uploadServerRequestObjKey = "RedPagController";
		
		SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
		requestUrl = softInfo.getRequestDoMain2();
		
		// Runs last so the fields start from the saved file rather than from the empty defaults.
		readFile();
	}
	
	@Override
	protected void testData(){
		super.testData();
	}
	
	@Override
	public void jsonToObject(String data){
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jso = jsonTool.jsonToObject(data);
		
		// The reply carries the user data as a string under returnData, so that string is parsed a
		// second time before any field is read.
		String content = jsonTool.getString(jso, "returnData");
		jso = jsonTool.jsonToObject(content);
		
		loginToken = jsonTool.getString(jso, "lastLoginToken");
		userId = jsonTool.getString(jso, "userId");
		person = jsonTool.getString(jso, "userAvatar");
		nickName = jsonTool.getString(jso, "nickName");
		sex = jsonTool.getString(jso, "sex");
		age = jsonTool.getString(jso, "birthday");
		firthTimeToStart = jsonTool.getString(jso, "registerTime");
		// sdkUid and userExtendAttr replace the stored values only when the reply has a non-empty
		// value, so a reply without them keeps what readFile loaded; the other fields are
		// overwritten unconditionally.
		String sdkUid = jsonTool.getString(jso, "sdkUid");
		if(!SystemTool.isEmpty(sdkUid)){
			this.sdkUid = sdkUid;
		}
		
		String userExtendAttr = jsonTool.getString(jso, "userExtendAttr");
		if(!SystemTool.isEmpty(userExtendAttr)){
			this.userExtendAttr = userExtendAttr;
		}
		
		// Persists the merged state so that the next instance's readFile sees this login.
		writeFile();
	}
	
	/**
	 * Binding reply handler with the same returnData unwrapping as jsonToObject, but only the
	 * token, avatar, nickname, sex and birthday are replaced; userId, registerTime, sdkUid,
	 * userExtendAttr and defualtAccount keep their current values when writeFile stores them.
	 */
	public void uploadJsonToObject(String data){
		
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		JSONObject jso = jsonTool.jsonToObject(data);
		
		String content = jsonTool.getString(jso, "returnData");
		jso = jsonTool.jsonToObject(content);
		
		loginToken = jsonTool.getString(jso, "lastLoginToken");
		person = jsonTool.getString(jso, "userAvatar");
		nickName = jsonTool.getString(jso, "nickName");
		sex = jsonTool.getString(jso, "sex");
		age = jsonTool.getString(jso, "birthday");
		
		writeFile();
	}
	
	/**
	 * Empties every persisted field but does not call writeFile, so the file keeps the old profile
	 * until something writes again.
	 */
	public void clear(){
		loginToken = "";
		userId = "";
		person = "";
		nickName = "";
		sex = "";
		age = "";
		firthTimeToStart = "";
		sdkUid = "";
		userExtendAttr = "";
		defualtAccount = "";
	}
	
	public void readFile(){
		
		FileTool fileTool = new FileTool();
		// Same path as in writeFile; the two must stay identical or saved profiles would not be
		// reloaded.
		String path = EnvironmentTool.getInstance().getOfficialDir() + "/personInfoFileName";
		fileTool.setFilePath(path);
		fileTool.read();
		
		String data = fileTool.getFileContent();
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		// Keys map to fields as in writeFile: userAvatar to person, birthday to age, registerTime
		// to firthTimeToStart.
		JSONObject jso = jsonTool.jsonToObject(data);
		
		loginToken = jsonTool.getString(jso, "lastLoginToken");
		userId = jsonTool.getString(jso, "userId");
		person = jsonTool.getString(jso, "userAvatar");
		nickName = jsonTool.getString(jso, "nickName");
		sex = jsonTool.getString(jso, "sex");
		age = jsonTool.getString(jso, "birthday");
		firthTimeToStart = jsonTool.getString(jso, "registerTime");
		sdkUid = jsonTool.getString(jso, "sdkUid");
		userExtendAttr = jsonTool.getString(jso, "userExtendAttr");
		defualtAccount = jsonTool.getString(jso, "defualtAccount");
		
	}
	
	public void writeFile(){
		FileTool fileTool = new FileTool();
		String path = EnvironmentTool.getInstance().getOfficialDir() + "/personInfoFileName";
		fileTool.setFilePath(path);
		
		try{
			
			// Stores all ten persisted fields, including defualtAccount, under the keys readFile
			// expects.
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
			jsonObject.put("defualtAccount", defualtAccount);
			
			JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
			String data = jsonTool.objectToString(jsonObject);
			
			fileTool.setFileContent(data);
			fileTool.write();
			
		}catch(Exception e){
			e.printStackTrace();
			
			TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			String content = "个人信息设置参数异常";
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("立即反馈");
			
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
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

	public String getDefualtAccount() {
		return defualtAccount;
	}

	/**
	 * The value only survives a restart once writeFile runs after this setter.
	 */
	public void setDefualtAccount(String defualtAccount) {
		this.defualtAccount = defualtAccount;
	}
	
	
}
