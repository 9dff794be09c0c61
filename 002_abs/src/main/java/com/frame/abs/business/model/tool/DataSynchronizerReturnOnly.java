/*
 * A DataSynchronizer whose result handlers parse each reply with a ReturnAgreement held per objKey
 * by ReturnAgreementManage, instead of one shared object, and release it after use. An empty error
 * code or message is sent as "". If anything in a handler throws, the stack trace is printed and a
 * confirm popup with a fixed text and a path-specific user-data key is shown instead of the
 * completion message.
 */
package com.frame.abs.business.model.tool;

import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.agreement.ReturnAgreementManage;
import com.frame.abs.business.model.TypeConversion;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DataSynchronizerReturnOnly extends DataSynchronizer {

	/**
	 * Empty on purpose: the parent constructor calls register, and the inherited body would build
	 * another DataSynchronizerReturnOnly inside it, recursing without end. As a result,
	 * getDataSyncObj on this instance returns null for every key.
	 */
	@Override
	public void register() {
	}

	/**
	 * 执行下载请求后返回数据处理（可重载）
	 * @param id
	 * @param resultData 返回数据
	 * @param param 请求参数
	 */
	@Override
	protected void downloadResultProcess(String id, byte[] resultData, Map<String, String> param) {
        try {
    		String objKey = param.get("objKey");

    		// An empty objKey yields null here, and the next call then throws
    		// NullPointerException, which the catch turns into the popup.
    		ReturnAgreement retrunNowAgreementObj = getReturnAgreementObj(objKey);

    		retrunNowAgreementObj.jsonToObj(resultData);
    		if (DataSynchronizer.needModelErrorCodeList.contains(retrunNowAgreementObj.getErrorCode())) {
    			TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
    			String json = retrunNowAgreementObj.getInfoContentObj().getJsonData();
    			typeConversion.startDownloadConversion(Objects.requireNonNull(param.get("objKey")), json);
    		}

    		Map<String, String> map = new HashMap<String, String>();

    		String errcode = "";
    		String errMsg = "";

    		// errCode and errMsg fall back to "" whenever SystemTool.isEmpty reports them empty.
    		if (!SystemTool.isEmpty(retrunNowAgreementObj.getErrorCode())) {
    			errcode = retrunNowAgreementObj.getErrorCode();
    		}

    		if (!SystemTool.isEmpty(retrunNowAgreementObj.getErrorMsg())) {
    			errMsg = retrunNowAgreementObj.getErrorMsg();
    		}

    		map.put("errCode", errcode);
    		map.put("errMsg", errMsg);
    		map.put("objKey", param.get("objKey"));

    		ReturnAgreementManage returnAgreementManage = (ReturnAgreementManage) Factoray.getInstance()
    				.getTool("ReturnAgreementManage");
    		// The agreement is released only after parsing and conversion succeed. An exception
    		// before this point skips the release.
    		returnAgreementManage.releaseObj(objKey);

    		sendMsg(param.get("idCard"), "DataSynchronizerDowload", map);
        }catch (Exception e) {
            e.printStackTrace();
			// The download and upload error keys differ, so whatever handles the popup's
			// confirmation can tell which path failed.
			String customMsg = "DataSynchronizerReturnOnlyDownload_v4_error";

			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");

			String content = "数据同步器异常，请核实后继续！";
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("确定");
			tipsManage.setUserData(customMsg);
			tipsManage.showSureTipsPage();

			/** 旧的提示信息对象清空处理 */
			tipsManage.clearPopupInfo();
		}
	};
	
	/**
	 * 执行上传请求后返回数据处理（可重载）
	 * @param id
	 * @param resultData 返回数据
	 * @param param 请求参数
	 */
	@Override
	protected void uploadResultProcess(String id, byte[] resultData, Map<String, String> param) {
        try{
    		String objKey = param.get("objKey");
    		
    		ReturnAgreement retrunNowAgreementObj = getReturnAgreementObj(objKey);

    		retrunNowAgreementObj.jsonToObj(resultData);
    		if(DataSynchronizer.needModelErrorCodeList.contains(retrunNowAgreementObj.getErrorCode())) {
    			TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
    			String json = retrunNowAgreementObj.getInfoContentObj().getJsonData();
    			typeConversion.startUploadConversion(Objects.requireNonNull(param.get("objKey")), json);
    		}

    		Map<String, String> map = new HashMap<String, String>();

    		String errcode = "";
    		String errMsg = "";

    		if (!SystemTool.isEmpty(retrunNowAgreementObj.getErrorCode())) {
    			errcode = retrunNowAgreementObj.getErrorCode();
    		}

    		if (!SystemTool.isEmpty(retrunNowAgreementObj.getErrorMsg())) {
    			errMsg = retrunNowAgreementObj.getErrorMsg();
    		}

    		map.put("errCode", errcode);
    		map.put("errMsg", errMsg);
    		map.put("objKey", param.get("objKey"));

    		ReturnAgreementManage returnAgreementManage = (ReturnAgreementManage) Factoray.getInstance()
    				.getTool("ReturnAgreementManage");
    		returnAgreementManage.releaseObj(objKey);

    		sendMsg(param.get("idCard"), "DataSynchronizerUpload", map);


        }catch (Exception e) {
            e.printStackTrace();
			// Upload counterpart of the download error key.
			String customMsg = "DataSynchronizerReturnOnlyUload_v4_error";

			TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");

			String content = "数据同步器异常，请核实后继续！";
			tipsManage.setTipsInfo(content);
			tipsManage.setSureText("确定");
			tipsManage.setUserData(customMsg);
			tipsManage.showSureTipsPage();

			/** 旧的提示信息对象清空处理 */
			tipsManage.clearPopupInfo();
		}
	}
	
	/**  
	 * 功能描述：获取请求参数转换对象 
	 * @param objKey	V4模型对象关键字
	 * @return	返回数据处理对象
	 */
	protected ReturnAgreement getReturnAgreementObj(String objKey) {
		// Returns null for an empty objKey; otherwise it returns whatever ReturnAgreementManage
		// holds for that key.
		ReturnAgreement retrunNowAgreementObj = null;

		if (!SystemTool.isEmpty(objKey)) {
			ReturnAgreementManage returnAgreementManage = (ReturnAgreementManage) Factoray.getInstance()
					.getTool("ReturnAgreementManage");
			retrunNowAgreementObj = returnAgreementManage.getObj(objKey);
		}

		return retrunNowAgreementObj;
	}
}
