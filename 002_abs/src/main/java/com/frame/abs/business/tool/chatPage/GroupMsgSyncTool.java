/*
 * Refreshes one chat group's messages. syncGroupMsg first starts a download through DataSyncTool
 * into the model keyed groupNumber_ChatGroupInfo, then resets that group's read index in
 * GroupMsgIndexRecord.
 */
package com.frame.abs.business.tool.chatPage;

import com.frame.abs.business.model.chatPage.GroupMsgIndexRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

public class GroupMsgSyncTool extends ToolsObjectBase {
    public static final String objKey = "GroupMsgSyncTool";
    protected GroupMsgIndexRecord groupMsgIndexRecordObj = (GroupMsgIndexRecord)Factoray.getInstance().getModel("GroupMsgIndexRecord");

    public GroupMsgSyncTool() {
    }

    public void syncGroupMsg(String idCard, String groupNumber) {
        this.syncData(idCard, groupNumber);
        this.initData(groupNumber);
    }

    protected void initData(String groupNumber) {
        this.initMsgIndex(groupNumber);
    }

    protected void initMsgIndex(String groupNumber) {
        this.groupMsgIndexRecordObj.clearIndex(groupNumber);
    }

    protected void syncData(String idCard, String groupNumber) {
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // The model key matches the one GroupMsgVerifyTool reads, and the group number is also
        // sent as a request parameter.
        dataSyncTool.init().setSyncIdCard(idCard).addParameter("groupNumber", groupNumber).setModelKey(groupNumber + "_ChatGroupInfo").setSyncType("download").startSync();
    }
}
