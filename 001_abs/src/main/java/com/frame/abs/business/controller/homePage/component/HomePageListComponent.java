/*
 * Fills and maintains the home page group list from the GroupListInfo model. The init message
 * paints the list from the cached model. On resume, if the model holds no group of type task, a
 * download sync of that model is started, tagged with this component's idCard. When the sync-done
 * message comes back with that id, the list is repainted. A tap on a list item clears its message
 * badge and routes by the group type.
 */
package com.frame.abs.business.controller.homePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.model.homePage.GroupListInfo;
import com.frame.abs.business.tool.chatPage.ChatPageOpenTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.homePage.HomePageListViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePageListComponent extends ComponentBase
{


    /**
     * Loaded lazily by getGroupListInfoObj and then reused, so every handler reads the same model
     * instance.
     */
    protected GroupListInfo groupListInfoObj;

    /**
     * Tags the download request; downloadSucMsgHandle matches the completion message's id against
     * this value to recognise its own sync.
     */
    public static final String idCard="HomePageListComponentIdCard";;


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle=false;

        if(!isHandle){
            isHandle=pageInitMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle=listClickMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle=pageResumeMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle=downloadSucMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    protected boolean pageResumeMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(id.equals("首页")&&msg.equals("PAGE_RESUME")){

            if(isNeedUpdateList()){
                sendMsgStartDownload();
            }
            // The resume message is claimed even when no download is needed.
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals(idCard)&&msg.equals("DataSynchronizerDowload")){
            setList();
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean pageInitMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;

        if(msg.equals("HomePageInitMsg")){

            setList();

            isHandle=true;
        }

        return isHandle;
    }

    protected boolean listClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        if(id.equals("首页-内容层-列表")&&msg.equals("LIST_CLICK_ITEM")){
            // Assumes the list delivers an ItemData whose data is a GroupInfo; anything else
            // throws ClassCastException.
            ItemData itemData=(ItemData)parameter;
            GroupInfo groupInfo=(GroupInfo) itemData.getData();
            clickHandle(groupInfo);
            isHandle=true;
        }
        return isHandle;
    }


    protected void clickHandle(GroupInfo groupInfo){
        // The badge is cleared for every group type before routing, including types that open
        // other pages.
        clearMsgTips(groupInfo);
        // A switch on a null group type throws NullPointerException. Example: "sign" opens
        // sign-in, "task" opens the task page, "xuanshangwa" opens the SDK list, and any other
        // value such as a chat group opens a chat by its group number.
        switch (groupInfo.getGroupType()){
            case "sign":
                sendOpenSignInPageMsg();break;
            case "task":
                sendOpenTaskPageMsg();break;
            case "xuanshangwa":openSdkDetail("XuanShangWaSdk");break;
            default:
                sendGroupMsg(groupInfo.getGroupNumber());
        }

    }




    protected void setList(){
        HomePageListViewManage.setGroupList(getGroupListInfoObj().getChatGroupConfigObjList());

    }

    protected void clearMsgTips(GroupInfo groupInfo){
        HomePageListViewManage.setHideMsgTips(groupInfo);
    }

    protected GroupListInfo getGroupListInfoObj(){
        if(groupListInfoObj==null){
            groupListInfoObj=(GroupListInfo)Factoray.getInstance().getModel("GroupListInfo");
        }
        return groupListInfoObj;
    }


    protected void sendGroupMsg(String groupNumber)
    {		
	ChatPageOpenTool.openChatPage(groupNumber);
	return;
    }
    
    protected void sendOpenSignInPageMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen","V7SignInPageId","","");
    }
    
    protected void sendOpenTaskPageMsg(){
	// The map is typed <String,Object> because openTaskPage takes that shape; only the
	// pageTypeCode entry is supplied.
	HashMap<String,Object> map=new HashMap<>();
        map.put("pageTypeCode","");
	      TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
         tool.openTaskPage(map);
     }
    protected void openSdkDetail(String key){
        // The SDK key travels as the message parameter, not as the id.
        Factoray.getInstance().getMsgObject().sendMessage("SdkOpenListMsg","","",key);

    }

    /**
     * Example: groups [sign, chat] returns true, so a download starts; any group of type task
     * returns false. An empty list also returns true, and a null group type throws at equals.
     */
    protected boolean isNeedUpdateList(){
        ArrayList<GroupInfo> list=getGroupListInfoObj().getChatGroupConfigObjList();
        for (GroupInfo groupInfo : list)
        {
            if(groupInfo.getGroupType().equals("task")){
               return false;
            }
        }
        return true;
    }

    protected void sendMsgStartDownload(){
        DataSyncTool dataSyncTool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // The download replaces GroupListInfo data. Its completion arrives as
        // DataSynchronizerDowload with this idCard, which triggers setList.
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .setModelKey("GroupListInfo")
                .setSyncType("download")
                .startSync();
    }
}
