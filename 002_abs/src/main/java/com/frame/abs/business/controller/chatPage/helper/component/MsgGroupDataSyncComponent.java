/*
 * Syncs one chat group's messages as a single step of the chat page state machine, with idCard as
 * this step's flag. The start message supplies the group number and fetches the machine. If
 * GroupMsgVerifyTool reports that a download is needed, GroupMsgSyncTool is started, tagged with
 * idCard; otherwise the step is marked complete at once. Sync replies addressed to idCard set the
 * flag to complete or failed. A confirm from the failure popup restarts the sync only while this
 * flag is failed. The start message must be handled first, because the other paths use the state
 * machine field it sets.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.business.controller.chatPage.helper.ChatPageStateMachine;
import com.frame.abs.business.tool.chatPage.GroupMsgSyncTool;
import com.frame.abs.business.tool.chatPage.GroupMsgVerifyTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

public class MsgGroupDataSyncComponent extends ComponentBase {
    public final static String idCard="MsgGroupDataSyncComponent";
    protected ChatPageStateMachine chatPageStateMachine;// 状态机
    /**
     * Kept from the last start message so that a retry syncs the same group again.
     */
    protected String groupNumber="";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if(!isHandle){
            isHandle =startSyncMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle =syncSucMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle =syncFailMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle =syncFailRetryMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }
    /**
     * 开始同步 消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startSyncMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        // Matches on msg alone and ignores id, so any sender of this message starts a sync.
        if(msg.equals("ChatPageStartSyncMsg")){
            if(chatPageStateMachine==null){
                chatPageStateMachine=(ChatPageStateMachine)Factoray.getInstance().getTool("ChatPageStateMachine");
            }

            // The parameter must be a HashMap<String,String>, or the cast throws; a missing
            // "groupNumber" key leaves groupNumber null.
            HashMap<String,String> hashMap=(HashMap<String,String>) parameter;
            groupNumber=hashMap.get("groupNumber");

            if(isNeedDownload(groupNumber)){//如果需要下载
                startSync(groupNumber);
            }else{//如果不需要下载
                setSyncComplete();
            }
            isHandle=true;
        }
        return isHandle;
    }
    /**
     * 同步成功消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncSucMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        // Both sync replies must carry idCard as id, which startSync passed to the sync tool, so
        // replies meant for other components fall through.
        if(id.equals(idCard)&&msg.equals("DataSynchronizerDowload")){

            setSyncComplete();

            isHandle=true;
        }
        return isHandle;
    }
    /**
     * 同步失败消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncFailMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(id.equals(idCard)&&msg.equals("DataSynchronizerDowloadFail")){
            setSyncFail();
            isHandle=true;
        }
        return isHandle;
    }
    /**
     * 同步失败点击重试消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(id.equals("确定提示弹窗模板")){
            String msgKey="ChatPageStartSyncMsg_stateMachineFailMsgHandle_error";
            // The confirm message is the popup's key with "_确定消息" appended; it counts as handled
            // even when this step is not the failed one.
            if(msg.equals(msgKey+"_确定消息")){
                boolean isCurFlag = chatPageStateMachine.getFlagState(idCard)
                        .equals( StateMachineRecords.stateStatus.failed);
                if(isCurFlag){ //如果 当前节点失败点击重试
                    // The flag leaves failed before the new sync, so a second confirm click sees
                    // waiting and does not start another sync.
                    chatPageStateMachine.setFlagWaitting(idCard);
                    startSync(groupNumber);
                }

                isHandle=true;
            }
        }
        return isHandle;
    }

    /**
     * 开始同步
     */
    protected void startSync(String groupNumber) {
        GroupMsgSyncTool dataSyncTool=(GroupMsgSyncTool)Factoray.getInstance().getTool("GroupMsgSyncTool");
        dataSyncTool.syncGroupMsg(idCard,groupNumber);
    }
    /**
     * 是否需要下载
     * @param groupNumber
     * @return
     */
    protected boolean isNeedDownload(String groupNumber){
        GroupMsgVerifyTool groupMsgVerifyTool=(GroupMsgVerifyTool)Factoray.getInstance().getTool("GroupMsgVerifyTool");
        return groupMsgVerifyTool.isNeedDownloadGroupMsg(groupNumber);
    }
    /**
     * 设置同步完成
     */
    protected void setSyncComplete() {

        // This only records this step; getState() decides whether the whole machine is done, and
        // the completion message goes out only then.
        chatPageStateMachine.setFalgComplete(idCard);
        //如果当前同步完成
        if(chatPageStateMachine.getState()){
            chatPageStateMachine.sendCompleteMsg();
        }

    }
    /**
     * 设置同步失败
     */
    protected void setSyncFail() {
        chatPageStateMachine.setFlagFailed(idCard);//设置当前状态
        // Unlike completion, failure is reported right away, without checking the machine's
        // overall state.
        chatPageStateMachine.sendFailedMsg();//发送失败消息
    }
}
