/*
 * Builds one outgoing request. objToJson gathers the caller's routing keys, the inherited content
 * object, app, channel and user data, and device identifiers into a JSON object. It then runs that
 * object through aesEncode, md5Encode and base64Encode and leaves the wire text in agreementJson.
 * The SoftInfo, AppModifyFile and PersonInfoRecord references are taken from Factoray once, in the
 * constructor, so they must be registered before an instance is created. Callers set the server
 * message key, object key and content before objToJson, then read getAgreementJson.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.UpdateConfigGetTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AesTool;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.MacUtil;
import com.frame.abs.frame.iteration.tools.Md5ToolByte;
import com.frame.abs.frame.iteration.tools.OwnEquipmentNo;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class RequestAgreement extends AgreementBase {
	public static final String objKey = "RequestAgreement";
	private final SoftInfo softInfo;
	private final AppModifyFile appModifyFile;
	private PersonInfoRecord personInfoRecord;
	private String loginTime;
	private String agreementJson;
	private String serverMsgKey;
	private String serverObjKey;

	public RequestAgreement() {
		this.softInfo = (SoftInfo) Factoray.getInstance().getTool(
				"SoftInfo");
		this.appModifyFile = (AppModifyFile) Factoray.getInstance().getTool(
				"AppModifyFile");
		this.personInfoRecord = (PersonInfoRecord) Factoray.getInstance()
				.getModel("PersonInfoRecord");
	}

	// Payload: base64(AES(json) + MD5(AES(json) + check key))
	public void objToJson() {
		// Fields are put in order. If any getter throws, the catch shows an error tip and the
		// method still goes on to encrypt whatever fields were added before the failure, so
		// agreementJson is replaced even then.
		JSONObject jsonObject = new JSONObject();
		try {
			OwnEquipmentNo ownEquipmentNo = (OwnEquipmentNo) Factoray
					.getInstance().getModel("OwnEquipmentNo");

			DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance()
					.getModel("DeviceInfo");
            // A key left unset is null, and org.json's put removes the key when given null, so it
            // is simply absent from the JSON.
            jsonObject.put("msgkey", this.getServerMsgKey());
            jsonObject.put("objkey", this.getServerObjKey());
            // infoContentObj is inherited from AgreementBase and must be set before this call; a
            // null here throws and lands in the catch.
            jsonObject.put("content", this.infoContentObj.getJsonObj());
            jsonObject.put("reqVersion", softInfo.getVersionId());
            // Sent as whole seconds read from the clock at encoding time, not from the loginTime
            // field. For example, 12,345,678 ms becomes 12345 after integer division.
            jsonObject.put("loginTime", SystemTool.currentTimeMillis() / 1000);
            jsonObject.put("appId", softInfo.getSoftId());
            jsonObject.put("channelId", appModifyFile.getChannel());
            jsonObject.put("token", personInfoRecord.getLoginToken());
            jsonObject.put("uid", personInfoRecord.getUserId());
            jsonObject.put("imei", deviceInfo.getDeviceId());
            jsonObject.put("softSeries", ownEquipmentNo.getOwnEquipmentNo());
            // Indices 0 and 1 ask SystemTool.getIMEI for its first and second values.
            jsonObject
					.put("imeiOne", SystemTool.getIMEI(EnvironmentTool.getInstance()
							.getApplicationContext(), 0));
            jsonObject
					.put("imeiTwo", SystemTool.getIMEI(EnvironmentTool.getInstance()
							.getApplicationContext(), 1));
            jsonObject.put("deviceId", SystemTool.getDeviceId());
            jsonObject.put("sysVer", SystemTool.getSystemVersion());
            jsonObject.put("sysVersion", SystemTool.SystemVersion());
            // A fixed string, not read from the device.
            jsonObject.put("sysInfo", "2");
            jsonObject.put("androidId", SystemTool.getAndoridID());
            jsonObject.put("mac", MacUtil.getMac(EnvironmentTool.getInstance()
					.getApplicationContext()));
            jsonObject.put("oaid", deviceInfo.getOaid());
            jsonObject.put("useAppId", softInfo.getUseAppId());
            jsonObject.put("model", SystemTool.getSystemModel());
            jsonObject.put("ip", deviceInfo.getIp());
			jsonObject
					.put("jarVersion",
							((UpdateConfigGetTool) Factoray.getInstance()
									.getTool("UpdateConfigGetTool"))
									.getJarVersion());
		} catch (Exception e) {
			e.printStackTrace();
			TipsManage tipsManage = (TipsManage) Factoray.getInstance()
					.getBussiness("TipsManage");
			String content = "RequestAgreement.objToJson异常";
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("立即反馈");
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
		}
		// The order cannot change: the digest is computed over the AES output, and the Base64 step
		// needs both the AES bytes and the digest.
		JsonTool jsonTool = new JsonTool();
		String json = jsonTool.objectToString(jsonObject);
		byte[] aes_data = aesEncode(json);
		String md5_data = md5Encode(aes_data);
		byte[] base64_data = base64Encode(aes_data, md5_data);
		// new String uses the platform default charset; Base64 output is ASCII, so the text comes
		// through unchanged.
		agreementJson = new String(base64_data);
	}

	/**
	 * Vector, key and plain text are set on the factory tool on every call before encrypt, so
	 * nothing left from an earlier use of the tool is relied on.
	 */
	private byte[] aesEncode(String cipherText) {
		AesTool aesTool = (AesTool) Factoray.getInstance().getTool(
				FrameKeyDefine.AesUtil);
		aesTool.setVector(LocalFileInfo.m_aesVector);
		aesTool.setSecretKey(LocalFileInfo.m_aesKey);
		aesTool.setPlainText(cipherText);
		aesTool.encryption();
		return aesTool.getCipherText();
	}

	/**
	 * Joins the cipher bytes and then the m_md5Key bytes into one array and hashes it. For n
	 * cipher bytes and k key bytes, target has n+k bytes with the key at offsets n to n+k-1; for
	 * example, 48 and 10 give 58.
	 */
	private String md5Encode(byte[] cipherText) {
		Md5ToolByte md5Tool = (Md5ToolByte) Factoray.getInstance().getTool(
				FrameKeyDefine.Md5UtilByte);
		byte[] md5Byte = LocalFileInfo.m_md5Key.getBytes();
		int iCheckLen = LocalFileInfo.m_md5Key.getBytes().length;

		int iChiperLen = cipherText.length;
		byte[] target = new byte[iChiperLen + iCheckLen];

		System.arraycopy(cipherText, 0, target, 0, iChiperLen);
		System.arraycopy(md5Byte, 0, target, iChiperLen, iCheckLen);

		md5Tool.setPlainText(target);
		md5Tool.encryption();

		return md5Tool.getCipherText();
	}

	/**
	 * Appends the digest string's default-charset bytes after the AES bytes and Base64-encodes the
	 * joined array. No separator is written between the parts, so the two are told apart only by
	 * the digest's length.
	 */
	private byte[] base64Encode(byte[] aesCipherText, String md5CipherText) {
		Base64ToolByte base64Tool = (Base64ToolByte) Factoray.getInstance()
				.getTool(FrameKeyDefine.Base64UtilByte);

		int iMd5Len = md5CipherText.getBytes().length;
		int iChipLen = aesCipherText.length;

		byte[] target = new byte[iChipLen + iMd5Len];
		System.arraycopy(aesCipherText, 0, target, 0, iChipLen);
		System.arraycopy(md5CipherText.getBytes(), 0, target, iChipLen, iMd5Len);

		base64Tool.setPlainText(target);
		base64Tool.encryption();

		return base64Tool.getCipherText();
	}

	public void setServerMsgKey(String serverMsgKey) {
		this.serverMsgKey = serverMsgKey;
	}

	public void setServerObjKey(String serverObjKey) {
		this.serverObjKey = serverObjKey;
	}

	public String getServerMsgKey() {
		return serverMsgKey;
	}

	public String getServerObjKey() {
		return serverObjKey;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getAgreementJson() {
		return agreementJson;
	}
}
