/*
 * Downloads the ad configuration JSON through JsonFileDowloadBase; when the download completes, it
 * logs the content and passes it to the AdPositionManage model, which initialises the ad
 * positions.
 */
package com.frame.abs.business.controller.adConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.LogManagement;

/**
 * 广告配置数据文件下载类
 */
public class AdConfigJsonFileDown extends JsonFileDowloadBase {
	
	public AdConfigJsonFileDown() {
		// The two keys identify this download to JsonFileDowloadBase.
		super("pcadconfig", "CONFIG_AD_CONFIG_DATA");
	}
	
	/**
	 * 下载完成处理：用下载的内容初始化广告位配置
	 * 
	 * @param json
	 *            下载的文件内容
	 */
	@Override
	protected void modelComplete(String json){
		LogManagement logManagement = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
		logManagement.LogPrintln("AdConfigJsonFileDown", "modelComplete", "", "3","红包数据文件获取类下载成功，内容："+json);

		AdPositionManage adPositionManage = (AdPositionManage)(Factoray.getInstance().getModel("AdPositionManage"));
		// The downloaded text is passed as is; nothing here parses or checks it first.
		adPositionManage.initAd(json);
	
	}
}
