/*
 * Keeps a per-group integer counter in a map. Groups with no entry read as 0.
 */
package com.frame.abs.business.model.chatPage;

import com.frame.abs.business.model.BusinessModelBase;

import java.util.HashMap;

//群组消息序号映射
public class GroupMsgIndexRecord extends BusinessModelBase {
    public final static String objKey = "GroupMsgIndexRecord";
    protected HashMap<String,Integer> groupInfoIndexMap;

    public GroupMsgIndexRecord(){
        super();
        this.groupInfoIndexMap = new HashMap<>();
    }

    /**
     * Only groups already in the map are reset to 0. An absent group stays absent, and getIndex
     * reports 0 for it anyway.
     */
    public void clearIndex(String groupNumber){
        if(this.groupInfoIndexMap.containsKey(groupNumber)){
            this.groupInfoIndexMap.put(groupNumber,0);
        }
    }

    /**
     * The first call for a new group stores 1; each further call adds 1.
     */
    public void addIndex(String groupNumber){
        int nowIndex = 0;

        if(this.groupInfoIndexMap.containsKey(groupNumber)){
            nowIndex = this.groupInfoIndexMap.get(groupNumber);
        }

        nowIndex++;

        this.groupInfoIndexMap.put(groupNumber,nowIndex);
    }

    public int getIndex(String groupNumber){
        int result = 0;

        if(this.groupInfoIndexMap.containsKey(groupNumber)){
            result = this.groupInfoIndexMap.get(groupNumber);
        }

        return result;
    }
}
