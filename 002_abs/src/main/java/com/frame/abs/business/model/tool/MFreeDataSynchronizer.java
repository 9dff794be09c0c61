/*
 * Sends a request for any server object and message without a local data model. syncRequest builds
 * the agreement JSON from the params and posts it asynchronously as the data field. The callback
 * then either forwards the reply's error code, error message and object key to idCard, or sends a
 * fail message. The upload tool and the agreement objects are fetched from the factory on first
 * use and reused afterwards, so requestAgreementObj is shared state that every request overwrites.
 */
package com.frame.abs.business.model.tool;

import com.frame.abs.business.agreement.RequestAgreement;
import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.model.InfoContent;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Map;

/**
 * 无模型数据同步器：直接给出服务器对象/方法关键字，请求发往默认地址（SoftInfo.requestDoMain），
 * 返回数据不转换到模型，只把 errCode/errMsg/objKey 随结果消息发给 idCard
 */
public class MFreeDataSynchronizer extends DataSynchronizer {

	/**
	 * 空实现：构造时不再创建其它同步器（否则父类构造中的 register 会无限递归）
	 */
	@Override
	public void register() {
	}

	/**
	 * 开始数据同步请求
	 * @param serverObjKey	服务器对象关键字
	 * @param serverMsgKey	服务器方法关键字
	 * @param type			同步类型  download：下载，   upload:上传
	 * @param idCard		通信标识
	 * @param param			通信参数
	 */
	public void startSyn(String serverObjKey, String serverMsgKey, String type, String idCard, Map<String, String> param) {
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		syncRequest(softInfo.getRequestDoMain(), serverObjKey, serverMsgKey, type, idCard, param);
	}

	/**
	 * 组装请求并发送
	 */
	protected void syncRequest(String url, String serverObjKey, String serverMsgKey, final String type, final String idCard, Map<String, String> param) {
		final String resultMsg;
		final String failMsg;
		// The type picks both message names: "download" gives DataSynchronizerDowload and
		// DataSynchronizerDowloadFail. Any other type returns before anything is sent, so the
		// caller never gets a reply.
		if (type.equals("download")) {
			resultMsg = "DataSynchronizerDowload";
			failMsg = "DataSynchronizerDowloadFail";
		} else if (type.equals("upload")) {
			resultMsg = "DataSynchronizerUpload";
			failMsg = "DataSynchronizerUploadFail";
		} else {
			return;
		}

		if (this.uploadTool == null) {
			this.uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		if (this.requestAgreementObj == null) {
			this.requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
		}

		// A new InfoContent is attached before the params are added, which keeps this request's
		// fields apart from the previous request's on the shared agreement object.
		InfoContent infoContent = new InfoContent();
		this.requestAgreementObj.setInfoContentObj(infoContent);
		this.requestAgreementObj.setServerMsgKey(serverMsgKey);
		this.requestAgreementObj.setServerObjKey(serverObjKey);
		for (Map.Entry<String, String> entry : param.entrySet()) {
			this.requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
		}
		// objToJson has to run after every field is set, because getAgreementJson returns the
		// serialized result.
		this.requestAgreementObj.objToJson();
		String dataParam = this.requestAgreementObj.getAgreementJson();
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("data", dataParam);

		HttpListener callBack = new HttpListener() {

			@Override
			public void onProgress(String id, long progress, long total, Object param) {

			}

			@Override
			public void onSuccess(String id, byte[] result, Object param) {
				// This is expected to be the localParam map passed to beganAsynUpload below, which
				// carries objKey and idCard for resultProcess.
				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) param;
				resultProcess(result, map, resultMsg);
				// The finished request entry is removed by the same id string that was built for
				// the upload call.
				MFreeDataSynchronizer.this.uploadTool.del_mapHttpRequst(id);
			}

			@Override
			public void onSuccess(String id, String result, Object param) {
			}

			@Override
			public void onFailure(String id, String msg, Object param) {
				// A failure sends only idCard, with no error code or object key.
				Factoray.getInstance().getMsgObject().sendMessage(failMsg, idCard, "", "");
				MFreeDataSynchronizer.this.uploadTool.del_mapHttpRequst(id);
			}
		};

		Map<String, String> localParam = new HashMap<String, String>();
		localParam.put("objKey", serverObjKey);
		localParam.put("idCard", idCard);
		// The request id joins type, object key, message key and idCard; for example, "download",
		// "A", "b", "c" give "downloadAbc", so two calls with the same four values get the same
		// id.
		this.uploadTool.beganAsynUpload(url, type + serverObjKey + serverMsgKey + idCard, dataMap, dataParam.length(), callBack, localParam);
	}

	/**
	 * 返回数据处理：不做模型转换
	 */
	protected void resultProcess(byte[] resultData, Map<String, String> param, String resultMsg) {
		if (this.retrunAgreementObj == null) {
			this.retrunAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
		}
		// The raw bytes are parsed into the shared ReturnAgreement, and only the error code, error
		// message and object key are copied out; the rest of the reply is not read here.
		this.retrunAgreementObj.jsonToObj(resultData);

		Map<String, String> map = new HashMap<String, String>();
		map.put("errCode", this.retrunAgreementObj.getErrorCode());
		map.put("errMsg", this.retrunAgreementObj.getErrorMsg());
		map.put("objKey", param.get("objKey"));
		sendMsg(param.get("idCard"), resultMsg, map);
	}
}
