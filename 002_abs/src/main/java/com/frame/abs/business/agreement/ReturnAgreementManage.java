/*
 * Caches one ReturnAgreement per key. getObj creates an instance on the first request for a key
 * and returns that same instance afterwards. releaseObj calls finalize on the instance and removes
 * it, and ignores unknown keys.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.HashMap;

public class ReturnAgreementManage extends ToolsObjectBase {
	public static final String objKey = "ReturnAgreementManage";
	protected HashMap<String, ReturnAgreement> returnAgreementObjList;

	public ReturnAgreementManage() {
		returnAgreementObjList = new HashMap<String, ReturnAgreement>();
	}

	public ReturnAgreement getObj(String objKey) {
		if (!returnAgreementObjList.containsKey(objKey)) {
			returnAgreementObjList.put(objKey, new ReturnAgreement());
		}
		return returnAgreementObjList.get(objKey);
	}

	public void releaseObj(String objKey) {
		if (returnAgreementObjList.containsKey(objKey)) {
			returnAgreementObjList.get(objKey).finalize();
			returnAgreementObjList.remove(objKey);
		}
	}
}
