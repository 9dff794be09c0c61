/*
 * Decides whether a chat group's messages have to be downloaded again by comparing the group's
 * stored message list with its read index in GroupMsgIndexRecord.
 */
package com.frame.abs.business.tool.chatPage;

import com.frame.abs.business.model.chatPage.ChatGroupInfo;
import com.frame.abs.business.model.chatPage.GroupMsgIndexRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class GroupMsgVerifyTool extends ToolsObjectBase {
    public static final String objKey = "GroupMsgVerifyTool";
    protected GroupMsgIndexRecord groupMsgIndexRecordObj = (GroupMsgIndexRecord)Factoray.getInstance().getModel("GroupMsgIndexRecord");

    public GroupMsgVerifyTool() {
    }

    /**
     * Returns false when the group model is missing. Returns true when its list is empty or the
     * index is past the last message.
     */
    public boolean isNeedDownloadGroupMsg(String groupNumber) {
        boolean isNeed = false;
        ChatGroupInfo chatGroupInfo = this.getChatGroupInfoObj(groupNumber);
        if (chatGroupInfo != null) {
            // isNeedMsgList is true when the list has messages, so this branch handles an empty
            // list, and the index check runs only when messages exist.
            if (!this.isNeedMsgList(chatGroupInfo)) {
                isNeed = true;
            } else if (this.isIndexMax(chatGroupInfo)) {
                isNeed = true;
            }
        }

        return isNeed;
    }

    protected ChatGroupInfo getChatGroupInfoObj(String groupNumber) {
        return (ChatGroupInfo)Factoray.getInstance().getModel(groupNumber + "_ChatGroupInfo");
    }

    protected boolean isNeedMsgList(ChatGroupInfo chatGroupInfo) {
        return !SystemTool.isEmpty(chatGroupInfo.getChatMsgObjList());
    }

    protected boolean isIndexMax(ChatGroupInfo chatGroupInfo) {
        // The index is looked up by the group number stored in the model, not by the caller's
        // argument. With five messages, an index of 5 means all have been read and a download is
        // needed; an index of 4 does not.
        int index = this.groupMsgIndexRecordObj.getIndex(chatGroupInfo.getGroupNumber());
        int size = chatGroupInfo.getChatMsgObjList().size();
        return index >= size;
    }
}
