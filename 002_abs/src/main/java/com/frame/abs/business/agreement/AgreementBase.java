/*
 * Base for protocol objects: a key plus an InfoContent that collects key/value pairs through
 * setInfoContent, which writes into whatever object setInfoContentObj last supplied.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.business.model.InfoContent;
import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 通信协议基类：持有通信内容对象
 */
public class AgreementBase extends ToolsObjectBase {

	//协议对象关键字
	protected String agreementObjKey = "";

	//通信内容
	protected InfoContent infoContentObj;

	public void setAgreementObjKey(String agreementObjKey) {
		this.agreementObjKey = agreementObjKey;
	}

	public InfoContent getInfoContentObj() {
		return infoContentObj;
	}

	public void setInfoContentObj(InfoContent infoContentObj) {
		this.infoContentObj = infoContentObj;
	}

	//设置一项通信内容
	public void setInfoContent(String key, String value) {
		// Throws NullPointerException if setInfoContentObj was never called or finalize has
		// already cleared the object.
		this.infoContentObj.setValue(key, value);
	}

	/**
	 * 释放通信内容（ReturnAgreementManage.releaseObj 调用）
	 */
	@Override
	public void finalize() {
		this.infoContentObj = null;
	}
}
