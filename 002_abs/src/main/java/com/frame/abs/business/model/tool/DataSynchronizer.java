/*
 * Sends a model's request to the server asynchronously and turns the reply into model data plus a
 * message. startSyn picks download or upload. Both look the model up by objKey, build the request
 * JSON with a shared RequestAgreement, and post it through the Upload tool as a form field named
 * data. On success a copy of the reply bytes goes to the matching result handler. The handler
 * parses the bytes with ReturnAgreement, runs TypeConversion for listed error codes, and sends a
 * completion message with errCode, errMsg and objKey to the caller's idCard. getDataSyncObj
 * returns synchronizers whose subclasses override those handlers.
 */
package com.frame.abs.business.model.tool;

import com.frame.abs.business.agreement.RequestAgreement;
import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.InfoContent;
import com.frame.abs.business.model.TypeConversion;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.frame.iteration.tools.http.Upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DataSynchronizer extends ToolsObjectBase {

    /** V4工具类关键字 */
    public static final String objKey = "DataSynchronizer";
    /** 需要进行模型数据转换的错误码列表 */
    public static final ArrayList<String> needModelErrorCodeList;
	/** 请求交互数据处理对象 */
	protected RequestAgreement requestAgreementObj;
	/** 返回处理数据处理对象 */
	protected ReturnAgreement retrunAgreementObj;
	/** 上传(或下载)工具对象  */
	protected Upload uploadTool;
	/** 下载工具对象   */
	protected Download downloadTool;
	/** 处理结果对象 */
	protected byte[] useResult;
	/** 数据请求同步处理器  */
	protected HashMap<String, DataSynchronizer> dataSyncObjList;
	
	static {
		// "10000" is the only listed code. Only with that code is the reply data converted into
		// the model; with any other code the message is still sent, but the model is left
		// unchanged.
		needModelErrorCodeList = new ArrayList<String>();
		
		needModelErrorCodeList.add("10000");
	}
	
	public DataSynchronizer() {
		super();

		// The map is created before register runs, because register writes into it.
		this.dataSyncObjList = new HashMap<String, DataSynchronizer>();

		// register is overridable and runs during construction, so a subclass must override it:
		// inheriting this body would construct that subclass again without end.
		register();
	}

	public void register() {
		// The plain download and upload handlers are this very instance; the other keys map to
		// subclasses.
		this.dataSyncObjList.put("DataSyncModelUse", this);
		
		this.dataSyncObjList.put("DataSyncModelFreeUse", new MFreeDataSynchronizer());
		
		this.dataSyncObjList.put("DataSynchronizerReturnOnly", new DataSynchronizerReturnOnly());

		this.dataSyncObjList.put("DataSyncModelCustomUrlOnlyReturnUse", new MFreeDataCustomUrlSynchronizer());
		
	}
	
	/**
	 * Returns null for any key that register did not add.
	 */
	public  DataSynchronizer getDataSyncObj(String objKey) {
		DataSynchronizer dataSyncObj = null;
		
		if(this.dataSyncObjList.containsKey(objKey)) {
			dataSyncObj = this.dataSyncObjList.get(objKey);
		}
		
		return dataSyncObj;
	}

	/**
	 * 开始数据同步请求
	 * @param objKey	使用的业务对象关键字
	 * @param type		同步类型  download：下载，   upload:上传
	 * @param idCard	通信标识
	 * @param param		通信参数
	 */
	public void startSyn(String objKey, String type, String idCard, Map<String, String> param) {
		// type is compared exactly, so "Download" or any other value does nothing and sends no
		// message; a null type throws NullPointerException.
		if(type.equals("download")) {
			download(objKey, param, idCard);
		}
		else if(type.equals("upload")) {
			upload(objKey, param, idCard);
		}
	}
	
	
	/**
	 * 执行上传的处理
	 * @param objKey	使用的业务对象关键字
	 * @param param		通信参数
	 * @param idCard	通信标识
	 */
	protected void upload(String objKey, Map<String, String> param, String idCard) {
		// Fetched lazily on first use. The Upload tool carries both uploads and downloads.
		if(this.uploadTool == null) {
			this.uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		
		// Uploads use the model's upload-specific message and object keys, while download uses the
		// plain ones; both use the same getRequestUrl.
		BusinessModelBase info = Factoray.getInstance().getModel(objKey);
		
		if(this.requestAgreementObj == null) {
			this.requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
		}

		// A new InfoContent is installed before this call's parameters are added to the shared
		// agreement object.
		InfoContent infoContent = new InfoContent();
		this.requestAgreementObj.setInfoContentObj(infoContent);
		this.requestAgreementObj.setServerMsgKey(info.getUploadServerRequestMsgKey());
		this.requestAgreementObj.setServerObjKey(info.getUploadServerRequestObjKey());
		for(Map.Entry<String, String> entry: param.entrySet()) {
			this.requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
		}
		// objToJson must run before getAgreementJson, which returns the serialized request.
		this.requestAgreementObj.objToJson();
		String dataParam = this.requestAgreementObj.getAgreementJson();
		String dataKey = "data";
		Map<String, String> dataMap = new HashMap<String, String>();
		// The whole request JSON is posted as the single form field data, and its string length is
		// passed as the size.
		dataMap.put(dataKey, dataParam);

		HttpListener uploadCallBack = new HttpListener() {

			@Override
			public void onProgress(String id, long progress, long total, Object param) {

			}

			@Override
			public void onSuccess(String id, byte[] result, Object param) {
				DataSynchronizer.this.useResult = null;
				// The bytes are copied into useResult, which every callback overwrites, so the
				// handler gets the copy made for this reply.
				DataSynchronizer.this.useResult = result.clone();

				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) param;

				DataSynchronizer.this.uploadResultProcess(id, DataSynchronizer.this.useResult, map);

                /** 此处释放内存数据，如果注释此处则需要加强注释说明，且唯一标识需要确保不可重复 */
				DataSynchronizer.this.uploadTool.del_mapHttpRequst(id);

			}

			@Override
			public void onSuccess(String id, String result, Object param) {
			}

			@Override
			public void onFailure(String id, String msg, Object param) {
				// Failure is reported by message name only, with no data; the idCard captured from
				// this call lets the caller match it.
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerUploadFail", idCard, "", "");

                /** 此处释放内存数据，如果注释此处则需要加强注释说明，且唯一标识需要确保不可重复 */
				DataSynchronizer.this.uploadTool.del_mapHttpRequst(id);
			}

		};
		
		Map<String, String> localParam = new HashMap<String, String>();
		localParam.put("objKey", objKey);
		localParam.put("idCard", idCard);
		// The request id is "upload" followed by objKey, e.g. uploadRedRewardData, without the
		// idCard that download ids include.
		this.uploadTool.beganAsynUpload(info.getRequestUrl(), "upload" + objKey, dataMap, dataParam.length(), uploadCallBack, localParam);

	}
	
	/**
	 * 执行下载的处理
	 * @param objKey	使用的业务对象关键字
	 * @param param		通信参数
	 * @param idCard	通信标识
	 */
	protected void download(String objKey, Map<String, String> param, String idCard) {
		if(this.uploadTool == null) {
			this.uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		
		BusinessModelBase info = Factoray.getInstance().getModel(objKey);
		
		if(this.requestAgreementObj == null) {
			this.requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
		}

		InfoContent infoContent = new InfoContent();
		this.requestAgreementObj.setInfoContentObj(infoContent);
		this.requestAgreementObj.setServerMsgKey(info.getServerRequestMsgKey());
		this.requestAgreementObj.setServerObjKey(info.getServerRequestObjKey());
		for(Map.Entry<String, String> entry: param.entrySet()) {
			this.requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
		}
		this.requestAgreementObj.objToJson();
		String dataParam = this.requestAgreementObj.getAgreementJson();
		String dataKey = "data";
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put(dataKey, dataParam);

		HttpListener callBack = new HttpListener() {

			@Override
			public void onProgress(String id, long progress, long total, Object param) {

			}

			@Override
			public void onSuccess(String id, byte[] result, Object param) {
				DataSynchronizer.this.useResult = null;
				DataSynchronizer.this.useResult = result.clone();

				@SuppressWarnings("unchecked")
				Map<String, String> map = (Map<String, String>) param;

				DataSynchronizer.this.downloadResultProcess(id, DataSynchronizer.this.useResult, map);

                /** 此处释放内存数据，如果注释此处则需要加强注释说明，且唯一标识需要确保不可重复 */
				DataSynchronizer.this.uploadTool.del_mapHttpRequst(id);
			}

			@Override
			public void onSuccess(String id, String result, Object param) {
			}

			@Override
			public void onFailure(String id, String msg, Object param) {
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail", idCard, "", "");

                /** 此处释放内存数据，如果注释此处则需要加强注释说明，且唯一标识需要确保不可重复 */
				DataSynchronizer.this.uploadTool.del_mapHttpRequst(id);
			}

		};
		
		Map<String, String> localParam = new HashMap<String, String>();
		localParam.put("objKey", objKey);
		localParam.put("idCard", idCard);
		// The request id is "downLoad" + objKey + idCard: objKey RedRewardData with idCard 7 gives
		// downLoadRedRewardData7.
		this.uploadTool.beganAsynUpload(info.getRequestUrl(), "downLoad" + objKey + idCard, dataMap, dataParam.length(), callBack, localParam);
		
	}
	
	/**
	 * 发送消息处理
	 * @param idCard
	 * @param msg
	 * @param param
	 */
	protected void sendMsg(String idCard, String msg, Map<String, String> param){
		// The map travels as the message's data, under msg as the message name and idCard as its
		// target.
		Factoray.getInstance().getMsgObject().sendMessage(msg, idCard, "", param);
	}

	/**
	 * 执行下载请求后返回数据处理（可重载）
	 * @param id
	 * @param resultData 返回数据
	 * @param param 请求参数
	 */
	protected void downloadResultProcess(String id, byte[] resultData, Map<String, String> param) {
		// One ReturnAgreement is fetched lazily and reused, so each reply parsed here replaces the
		// previous reply's state.
		if(this.retrunAgreementObj == null){
			this.retrunAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
		}
		
		this.retrunAgreementObj.jsonToObj(resultData);
		if(DataSynchronizer.needModelErrorCodeList.contains(this.retrunAgreementObj.getErrorCode())) {
			TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
			String json = this.retrunAgreementObj.getInfoContentObj().getJsonData();
			// requireNonNull throws at once if the request map lost objKey, before the conversion
			// starts.
			typeConversion.startDownloadConversion(Objects.requireNonNull(param.get("objKey")), json);
		}
		
		// The message is sent whatever the error code, so listeners must read errCode to tell
		// success from failure.
		Map<String, String> map = new HashMap<String, String>();
		map.put("errCode", this.retrunAgreementObj.getErrorCode());
		map.put("errMsg", this.retrunAgreementObj.getErrorMsg());
		map.put("objKey", param.get("objKey"));
		sendMsg(param.get("idCard"), "DataSynchronizerDowload", map);
	};
	
	/**
	 * 执行上传请求后返回数据处理（可重载）
	 * @param id
	 * @param resultData 返回数据
	 * @param param 请求参数
	 */
	protected void uploadResultProcess(String id, byte[] resultData, Map<String, String> param) {
		
		if(this.retrunAgreementObj == null){
			this.retrunAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
		}
		
		this.retrunAgreementObj.jsonToObj(resultData);
		if(DataSynchronizer.needModelErrorCodeList.contains(this.retrunAgreementObj.getErrorCode())) {
			TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
			String json = this.retrunAgreementObj.getInfoContentObj().getJsonData();
			// Same as download, except the conversion runs through startUploadConversion.
			typeConversion.startUploadConversion(Objects.requireNonNull(param.get("objKey")), json);
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("errCode", this.retrunAgreementObj.getErrorCode());
		map.put("errMsg", this.retrunAgreementObj.getErrorMsg());
		map.put("objKey", param.get("objKey"));
		sendMsg(param.get("idCard"), "DataSynchronizerUpload", map);
	}
}
