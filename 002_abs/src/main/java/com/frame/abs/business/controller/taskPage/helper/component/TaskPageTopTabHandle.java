/*
 * Drives the task page's content pager and its game and app tabs. On page open it registers an
 * init listener with TaskPageOpenTool. When the sync completes, that listener lays out the pages,
 * picks the current tab, loads its list and asks for the page's popups. Later tab clicks, page
 * swipes and app resumes either load a tab's list for the first time or refresh it. Three pieces
 * of state support this: nowObjTypeKey holds the current tab, objTypeList maps pager positions to
 * tab keys, and isInitApp and isInitGame record which lists are already loaded.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.bztool.ObjTypeInfo;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.controller.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.tool.taskPage.TaskPageTopTabManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;

public class TaskPageTopTabHandle  extends ComponentBase{
	protected String nowObjTypeKey = "";
	protected TaskPageUpdateRecord taskPageUpdateRecord = (TaskPageUpdateRecord)Factoray.getInstance().getModel("TaskPageUpdateRecord");
	protected boolean isInitApp = false;
	protected boolean isInitGame = false;
	protected TaskTopTabTool taskTopTabTool = (TaskTopTabTool)Factoray.getInstance().getTool("TaskTopTabTool");
	/**
	 * Holds the keys of shown tabs in list order, and a pager position is used as an index into
	 * it.
	 */
	protected ArrayList<String> objTypeList=new ArrayList<String>();
	protected TaskPageOpenTool tool =(TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if(!isHandle){
			isHandle = taskPageOpenMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle){
			isHandle = gameTabClickMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle){
			isHandle = appprogramTabClickMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle){
			isHandle = changePageDeal(id,msg,parameter);
		}
		
		if(!isHandle){
			isHandle = appResumeMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}
	protected boolean taskPageOpenMsgHandle(String id,String msg,Object parameter){
		boolean isHandle = false;
		if (id.equals("5.2任务页") && msg.equals("PAGE_OPEN")) {
			// Registering a listener instead of loading at once puts off page setup until
			// TaskPageSyncResultHandle fires it when the sync completes.
			tool.setOnTaskPageInitListener(new TaskPageOpenTool.OnTaskPageInitListener() {
				
				@Override
				public void onInitComplete() {
					initPage();
					sendTaskPagePopMsg();
				}
			});
			isHandle = true;
		}
		return isHandle;
	}
	protected boolean changePageDeal(String id,String msg,Object parameter){
		boolean isHandle = false;
		if (msg.equals("PAGE_CHANGE_MSG")&&id.equals("5.2任务页-内容层")) {
			UIPageBaseView page = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层", UIKeyDefine.Page);
			// Example: with objTypeList [game, appprogram], moving to position 1 selects
			// appprogram. If its list was never loaded, it is bound with setListView to the app
			// list page and marked loaded; later visits only refresh it.
			int i = page.getCurrentItem();
			nowObjTypeKey=objTypeList.get(i);
			TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
			if(!isInitSuc(nowObjTypeKey)){
				sendPlantLandListMsg(getPageCode(nowObjTypeKey),nowObjTypeKey);
				setLoaddingComplete(nowObjTypeKey,true);
			}else {
				sendUpdateListMsg(nowObjTypeKey);
			}
			isHandle=true;
		}
		return isHandle;
	}
	protected boolean gameTabClickMsgHandle(String id,String msg,Object parameter){
		boolean isHandle = false;
		if (id.equals("5.2任务页-标题-游戏") && msg.equals("MSG_CLICK")) {
			// Clicking the tab that is already current is consumed with no action. Otherwise the
			// tab is selected and its list is refreshed through updateList, not loaded with
			// setListView as on a page change.
			if(nowObjTypeKey.equals("game")){
				isHandle = true;
			}else{
				nowObjTypeKey = "game";
				TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
				sendUpdateListMsg(nowObjTypeKey);
				isHandle = true;
			}
		}
		return isHandle;
	}
	protected boolean appprogramTabClickMsgHandle(String id,String msg,Object parameter){
		boolean isHandle = false;
		if (id.equals("5.2任务页-标题-应用") && msg.equals("MSG_CLICK")) {
			if(nowObjTypeKey.equals("appprogram")){
				isHandle = true;
			}else{
				nowObjTypeKey = "appprogram";
				TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
				sendUpdateListMsg(nowObjTypeKey);
				isHandle = true;
			}
		}
		return isHandle;
	}
	protected boolean appResumeMsgHandle(String id, String msg,Object parameter){
		boolean isHandle = false;
		if(msg.equals("ActivityRestoreMsg")){
			   // Acts only when the task page is the current view; otherwise the restore message
			   // is left for other handlers.
			   if(isNowTaskPage()){
					// 触发刷新子页面
					sendUpdateListMsg(nowObjTypeKey);
					sendTaskPagePopMsg();
					isHandle = true;
			   }
		}
		return isHandle;
	}
	protected void sendPlantLandListMsg(String uiCode,String objTypeKey){
		PlanetLandTool planetLandToolObj = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
		planetLandToolObj.setListView(objTypeKey, uiCode);
	}
	protected void sendUpdateListMsg(String objTypeKey){
		PlanetLandTool planetLandToolObj = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
		planetLandToolObj.updateList(objTypeKey);
	}
	
	protected boolean isNowTaskPage(){
		UIManager uiMananger = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		return uiMananger.getCurrentView().equals("5.2任务页");
	}
	private String getPageCode(String taskTypeObjKey) {
		// Any key other than "game", including an empty key, maps to the app list page.
		return taskTypeObjKey.equals("game") ? "5.2任务页-内容层-游戏列表内容页"
				: "5.2任务页-内容层-应用列表内容页";
	}
	
	/**
	 * Keys other than appprogram and game are ignored.
	 */
	protected void setLoaddingComplete(String objTypeKey,boolean b){
		switch(objTypeKey){
		case "appprogram":
			isInitApp = b;
			break;
		case "game":
			isInitGame = b;
			break;
		}
	}
	
	/**
	 * Refreshes both lists, then clears both update markers in TaskPageUpdateRecord.
	 */
	protected void updateList(){
		sendUpdateListMsg("appprogram");
		sendUpdateListMsg("game");
		taskPageUpdateRecord.setAppListUpdate(false);
		taskPageUpdateRecord.setGameListUpdate(false);
	}
	
	protected boolean isInitSuc(String objTypeKey){
		boolean isInitSuc = false;
		// Unknown keys count as not loaded.
		switch(objTypeKey){
		case "appprogram":
			isInitSuc = isInitApp;
			break;
		case "game":
			isInitSuc = isInitGame;
			break;
		}
		return isInitSuc;
	}
	
	protected void initPage(){
		// The key and list are reset first so the loop can rebuild them from the tab list that
		// TaskPageHandle.showTopTab filled on page open. The first shown tab becomes the default.
		nowObjTypeKey = "";
		objTypeList.clear();
		ArrayList<ObjTypeInfo> list = taskTopTabTool.getObjTypeKeyList();
		pageNoDataHandle(list);
		ObjTypeInfo objTypeInfo;
		
		for(int i =0;i<list.size();i++){
			objTypeInfo = list.get(i);
			if(objTypeInfo.isShow()){
				objTypeList.add(objTypeInfo.getObjTypeKey());
				if(SystemTool.isEmpty(nowObjTypeKey)){
					nowObjTypeKey = objTypeInfo.getObjTypeKey();
				}
				
			}
		}
		// The pageTypeCode open parameter overrides the default only when it names a shown tab,
		// the same rule as in TaskPageHandle.showTopTab.
		String objTypeKey = (String)tool.getParameterMap().get("pageTypeCode");
		if(SystemTool.isEmpty(objTypeKey)){
			objTypeKey = "";
		}
		if(!SystemTool.isEmpty(objTypeKey)){
			for(int i =0;i<list.size();i++){
				objTypeInfo = list.get(i);	
				if(objTypeInfo.getObjTypeKey().equals(objTypeKey)){
					if(objTypeInfo.isShow()){
						nowObjTypeKey = objTypeKey;
						break;
					}
				}
			}
		}
		// Both load flags are cleared before the current tab is loaded, so the other tab is bound
		// with setListView when a swipe first reaches it.
		isInitGame = false;
		isInitApp = false;
		sendPlantLandListMsg(getPageCode(nowObjTypeKey),nowObjTypeKey);
		setLoaddingComplete(nowObjTypeKey,true);
	}
	private void pageNoDataHandle(ArrayList<ObjTypeInfo> list){
		ObjTypeInfo objTypeInfo;
		// The first shown tab puts the content layer in mode 1 and the empty-state layer in mode
		// 3. When no tab is shown, the two modes are swapped.
		UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层");
		UIBaseView uiBaseView1 = Factoray.getInstance().getUiObject().getControl("5.2任务页-列表页-空状态层");
		for(int i =0;i<list.size();i++){
			objTypeInfo = list.get(i);	
			if(objTypeInfo.isShow()){
				uiBaseView.setShowMode(1);
				uiBaseView1.setShowMode(3);
				return ;
			}
		}
		uiBaseView.setShowMode(3);
		uiBaseView1.setShowMode(1);
	}
	
	protected void sendTaskPagePopMsg(){
		// Sent both after page init and on app resume while the task page is current.
		Factoray.getInstance().getMsgObject().sendMessage("TaskPagePopRequsetStartMsg", "", "", "");
	}
}
