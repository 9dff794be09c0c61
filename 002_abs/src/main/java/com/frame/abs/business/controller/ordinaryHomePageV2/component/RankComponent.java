/*
 * Fills the home page rank list: on OrdinaryHomePageInitMsg it reads the RankConfig model and
 * passes its rank entries to RankViewManage. It handles no other message.
 */
package com.frame.abs.business.controller.ordinaryHomePageV2.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.ordinaryHomePageV2.RankConfig;
import com.frame.abs.business.view.ordinaryHomePageV2.RankViewManage;
import com.frame.abs.frame.base.Factoray;

/**
 * 排行列表数据请求相关
 */
public class RankComponent extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(!isHandle){
			isHandle = homePageInitMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}

	/**
	 * 首页页面初始化
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean homePageInitMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(msg.equals("OrdinaryHomePageInitMsg")){
			// The model is fetched on each init message rather than cached, so each page open
			// shows the entries RankConfig holds at that moment.
			RankConfig rankConfig = (RankConfig) Factoray.getInstance().getModel("RankConfig");
			RankViewManage.setRankList(rankConfig.getRankInfoObjList());
			isHandle = true;
		}
		return isHandle;
	}
}
