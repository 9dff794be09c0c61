/*
 * Prepares the task page's top tabs when the page opens, and handles its back button and
 * empty-state button. On PAGE_OPEN it sorts the tab keys from UnlockConfig's promotion task top
 * tags. It then shows or hides each tab button, deletes the pages of hidden tabs and selects a
 * default tab. Finally it sends TaskPageSyncStartMsg to start the page's sync.
 * TaskPageTopTabHandle reads the tab list built here in TaskTopTabTool again when the sync
 * completes.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.ChangeObjTypeSortTool;
import com.frame.abs.business.controller.taskPage.bztool.ObjTypeInfo;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.tool.taskPage.TaskPageManage;
import com.frame.abs.business.tool.taskPage.TaskPageTopTabManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class TaskPageHandle extends ComponentBase{
	public static final String idCard = "TaskPageHandleIdCard";
	protected TaskPageOpenTool tool =(TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
	protected AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
	protected TaskTopTabTool taskTopTabTool = (TaskTopTabTool)Factoray.getInstance().getTool("TaskTopTabTool");
	/**
	 * Handlers are tried in turn, and the first one that claims the message stops the chain.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// 任务页相关的代码
		boolean isHandle = taskPageOpenMsgHandle(id,msg,parameter);
		
		if(!isHandle){
			isHandle = returnBtnClickMsg(id,msg,parameter);
		}
		
		if(!isHandle){
			isHandle = noDataClickMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}
	
	protected boolean noDataClickMsgHandle(String id,String msg,Object parameter){
		boolean isHandle = false;
		if (id.equals("5.2任务页-列表页-去赚钱按钮") && msg.equals("MSG_CLICK")) {
			openGuide();
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean taskPageOpenMsgHandle(String id,String msg,Object parameter){
		boolean isHandle = false;
		if (id.equals("5.2任务页") && msg.equals("PAGE_OPEN")) {
			labelUnLockHandle();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	protected void openGuide(){
		
	}
	
	protected void labelUnLockHandle(){
		// 改变标签的顺序
		changeTabSort();
		showTopTab();
		// The start message goes out only after the tabs are set up. GuideTaskTopSyncHandle and
		// TaskPageSyncResultHandle both act on it.
		Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncStartMsg", "", "","");
	}

	/**
	 * Builds the tab list from the promotion task top tags, then picks the tab to select. The
	 * default is the first shown tab; the pageTypeCode open parameter overrides it only if that
	 * key names a shown tab. For example, with game hidden and appprogram shown, a pageTypeCode of
	 * "game" still selects appprogram. With no tab shown, the selection is the empty string.
	 */
	protected void showTopTab(){
		String nowObjTypeKey = "";
		UnlockConfig unlockConfig = (UnlockConfig)Factoray.getInstance().getModel("UnlockConfig");
		taskTopTabTool.creatTabList(unlockConfig.getPromotionTaskTopTag());
		ArrayList<ObjTypeInfo> list = taskTopTabTool.getObjTypeKeyList();
		ObjTypeInfo objTypeInfo;
		for(int i =0;i<list.size();i++){
			objTypeInfo = list.get(i);
			TaskPageTopTabManage.isShowButton(objTypeInfo.getObjTypeKey(), objTypeInfo.isShow());
			if(!objTypeInfo.isShow()){
				// A hidden tab loses its content page, so only shown tabs keep pages in the pager.
				TaskPageTopTabManage.deletePage(objTypeInfo.getPageCode());
			}
			//获取默认选中的按钮
			if(SystemTool.isEmpty(nowObjTypeKey)){
				if(objTypeInfo.isShow()){
					nowObjTypeKey = objTypeInfo.getObjTypeKey();
				}
			}
		}
		String objTypeKey = (String)tool.getParameterMap().get("pageTypeCode");
		// A missing pageTypeCode is treated as empty, which keeps the default selection.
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
		
		TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
	} 
	protected boolean returnBtnClickMsg(String id,String msg,Object parameter){
		boolean isHandle = false;
		if (id.equals("5.2任务页-标题层-返回") && msg.equals("MSG_CLICK")) {
			TaskPageManage.backPage();
			isHandle = true;
		}
		return isHandle;
	}
	protected void changeTabSort(){
		UnlockConfig unlockConfig = (UnlockConfig)Factoray.getInstance().getModel("UnlockConfig");
		// Uses the same promotion task top tags that showTopTab reads. labelUnLockHandle runs this
		// sort before showTopTab.
		ArrayList<String> list = ChangeObjTypeSortTool.createObjTypeKeyList(unlockConfig.getPromotionTaskTopTag());
		ChangeObjTypeSortTool.sortObjType(list);
	}
}
