/*
 * Variant of MFreeDataSynchronizer whose startSyn takes the target URL from the caller and passes
 * everything else unchanged to the inherited syncRequest.
 */
package com.frame.abs.business.model.tool;

import java.util.Map;

/**
 * 自定义地址的无模型数据同步器：请求发往调用者给出的地址
 */
public class MFreeDataCustomUrlSynchronizer extends MFreeDataSynchronizer {

	/**
	 * 空实现：构造时不再创建其它同步器
	 */
	@Override
	public void register() {
	}

	/**
	 * 开始数据同步请求
	 * @param url			请求地址
	 * @param serverObjKey	服务器对象关键字
	 * @param serverMsgKey	服务器方法关键字
	 * @param type			同步类型  download：下载，   upload:上传
	 * @param idCard		通信标识
	 * @param param			通信参数
	 */
	public void startSyn(String url, String serverObjKey, String serverMsgKey, String type, String idCard, Map<String, String> param) {
		// syncRequest drops any type other than download or upload without sending a message.
		syncRequest(url, serverObjKey, serverMsgKey, type, idCard, param);
	}
}
