/*
 * Keeps per-mode tables that turn code keys into control ids, plus one mode-independent table from
 * code keys to template control ids. Subclasses register codes, pick a mode with setUseModeKey,
 * then resolve controls with getControlCode and getModeCode; the find methods do the reverse
 * lookup. Unknown keys come back as "" rather than null.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.ui.base.FactoryUI;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务视图基类
 * 控件代码表：模式关键字 -> (代码关键字 -> 控件id)；模板代码表：代码关键字 -> 模板控件id
 */
public class BusinessViewBase extends BussinessObjectBase {

	//UI工厂对象（工厂在 init() 之前设置）
	protected FactoryUI uiFactoryObj;

	//控件代码表
	protected HashMap<String, HashMap<String, String>> controlCodeList = new HashMap<String, HashMap<String, String>>();

	//模板代码表
	protected HashMap<String, String> modeCodeList = new HashMap<String, String>();

	//当前使用的模式关键字
	protected String useModeKey = "";

	@Override
	public void setUiFactoryObj(FactoryUI uiFactoryObj) {
		// Called by Factoray before init(), so init() can already use uiFactoryObj.
		this.uiFactoryObj = uiFactoryObj;
	}

	@Override
	public void init() {

	}

	/**
	 * 注册控件代码
	 * @param modeKey	模式关键字
	 * @param codeKey	代码关键字
	 * @param controlId	控件id
	 */
	public void registerCode(String modeKey, String codeKey, String controlId) {
		HashMap<String, String> codeList = controlCodeList.get(modeKey);
		if (codeList == null) {
			codeList = new HashMap<String, String>();
			controlCodeList.put(modeKey, codeList);
		}
		// Registering the same code key twice in one mode replaces the earlier control id.
		codeList.put(codeKey, controlId);
	}

	/**
	 * 注册模板代码
	 * @param codeKey			代码关键字
	 * @param templateControlId	模板控件id
	 */
	public void registerModeCode(String codeKey, String templateControlId) {
		modeCodeList.put(codeKey, templateControlId);
	}

	public void setUseModeKey(String modeKey) {
		this.useModeKey = modeKey;
	}

	/**
	 * 当前模式下代码关键字对应的控件id
	 */
	public String getControlCode(String codeKey) {
		// useModeKey starts as "", so codes resolve only after setUseModeKey names a registered
		// mode; e.g. registerCode("A", "title", "c1") then setUseModeKey("A") gives "c1" for
		// "title" and "" for any other key.
		HashMap<String, String> codeList = controlCodeList.get(useModeKey);
		if (codeList != null && codeList.containsKey(codeKey)) {
			return codeList.get(codeKey);
		}
		return "";
	}

	//代码关键字对应的模板控件id
	public String getModeCode(String codeKey) {
		String templateControlId = modeCodeList.get(codeKey);
		return templateControlId == null ? "" : templateControlId;
	}

	/**
	 * 控件id在当前模式下的代码关键字
	 */
	public String findCodeKey(String controlId) {
		HashMap<String, String> codeList = controlCodeList.get(useModeKey);
		if (codeList != null) {
			// When several code keys map to the same control id, HashMap order decides which one
			// is returned.
			for (Map.Entry<String, String> entry : codeList.entrySet()) {
				if (entry.getValue().equals(controlId)) {
					return entry.getKey();
				}
			}
		}
		return "";
	}

	/**
	 * 注册了该控件id的模式关键字
	 */
	public String findModeKey(String controlId) {
		// Searches every mode, not only the current one; if several modes hold the id, HashMap
		// order picks the result.
		for (Map.Entry<String, HashMap<String, String>> mode : controlCodeList.entrySet()) {
			if (mode.getValue().containsValue(controlId)) {
				return mode.getKey();
			}
		}
		return "";
	}
}
