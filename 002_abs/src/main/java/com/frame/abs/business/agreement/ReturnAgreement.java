/*
 * Decodes a server reply. base64Decrypt turns the received text into bytes. jsonToObj then calls
 * aesDecrypt, which uses the same key and vector RequestAgreement encrypts with, and reads
 * errCode, errMsg and the nested content into fields and a fresh InfoContent. A caller passes
 * base64Decrypt's result to jsonToObj, then reads the error getters and getInfoContentObj.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.model.InfoContent;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class ReturnAgreement extends AgreementBase {

	public static final String objKey = "ReturnAgreement";
	private String agreementContent;
	private String agreementJson;
	private String errorCode;
	private String errorMsg;

	public ReturnAgreement() {
		this.setAgreementObjKey(ReturnAgreement.objKey);
		this.setInfoContentObj(new InfoContent());
	}

	/**
	 * Only delegates to AgreementBase.finalize; ReturnAgreementManage.releaseObj calls it directly
	 * before dropping the instance.
	 */
	@Override
	public void finalize() {
		super.finalize();
	}

	public void jsonToObj(byte[] json) {
		String result = aesDecrypt(json);
		// A new InfoContent on every call stops keys from an earlier reply from carrying over.
		this.infoContentObj = null;
		this.infoContentObj = new InfoContent();
		JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(
				FrameKeyDefine.JsonUtil);
		JSONObject jsonObject = jsonTool.jsonToObject(result);
		String content = jsonTool.getString(jsonObject, "content");
		JSONObject jsonObject2 = jsonTool.jsonToObject(content);
		// errCode and errMsg are read before the null check, so they are updated even when content
		// parses to null.
		this.errorCode = jsonTool.getString(jsonObject, "errCode");
		this.errorMsg = jsonTool.getString(jsonObject, "errMsg");
		if (jsonObject2 == null) {
			return;
		}
		// Every top-level key of content is copied as a string value; e.g. content
		// {"gold":"10","step":"2"} yields entries gold=10 and step=2.
		String DescAttrsList[] = jsonTool.getAttrsKey(jsonObject2);
		for (String key : DescAttrsList) {
			String value = jsonTool.getString(jsonObject2, key);
			this.getInfoContentObj().setValue(key, value);
		}
	}

	public byte[] base64Decrypt(String agreementJson) {
		Base64ToolByte base64Tool = (Base64ToolByte) Factoray.getInstance()
				.getTool(FrameKeyDefine.Base64UtilByte);

		base64Tool.setCipherText(agreementJson.getBytes());
		base64Tool.decrypt();

		return base64Tool.getPlainText();
	}

	public String aesDecrypt(byte[] base64Result) {
		// Built directly rather than taken from Factoray, with key and vector passed as
		// default-charset bytes; the whole input is decrypted as one ciphertext.
		AesToolByte aesTool = new AesToolByte();
		aesTool.setVector(LocalFileInfo.m_aesVector.getBytes());
		aesTool.setSecretKey(LocalFileInfo.m_aesKey.getBytes());
		aesTool.setCipherText(base64Result);
		aesTool.decrypt();

		return new String(aesTool.getPlainText());
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getAgreementContent() {
		return agreementContent;
	}

	public String getAgreementJson() {
		return agreementJson;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setAgreementContent(String agreementContent) {
		this.agreementContent = agreementContent;
	}

	public void setAgreementJson(String agreementJson) {
		this.agreementJson = agreementJson;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
