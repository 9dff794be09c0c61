/*
 * Fluent builder for one data sync request, routed to one of three synchronizers fetched from the
 * DataSynchronizer tool at construction. Callers set the type, id card and parameters, plus either
 * a model key or an object key with a message key, then call startSync. The builder state stays on
 * the instance until init clears it, so call init first when reusing it. Incomplete requests are
 * dropped without any signal.
 */
package com.frame.abs.business.tool.general;

import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.DataSynchronizerReturnOnly;
import com.frame.abs.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.frame.abs.business.model.tool.MFreeDataSynchronizer;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

public class DataSyncTool extends ToolsObjectBase {

    public static final String objKey = "DataSyncTool";

    protected MFreeDataSynchronizer mFreeDataSynchronizer;
    protected MFreeDataCustomUrlSynchronizer mFreeDataCustomUrlSynchronizer;
    protected DataSynchronizerReturnOnly dataSynchronizerReturnOnly;
    protected String syncType = "";
    protected String syncModelKey = "";
    protected String customUrlSyncUrl = "";
    /**
     * Parameters accumulate across addParameter calls, and a repeated key keeps its last value.
     */
    protected HashMap<String, String> syncMap = new HashMap<>();
    protected String syncIdCard = "";
    protected String syncObjKey = "";
    protected String syncMsgKey = "";

    public DataSyncTool() {
        // The three synchronizers are looked up by key once, and every later startSync reuses
        // these references.
        DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
        mFreeDataSynchronizer = (MFreeDataSynchronizer) dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
        mFreeDataCustomUrlSynchronizer = (MFreeDataCustomUrlSynchronizer) dataSynchronizer.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");
        dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
    }

    /**
     * 初始化
     * （清空数据，不是初始化新对象）
     */
    public DataSyncTool init() {
        // Resets the fields in place and returns this, so a chain can begin with init().
        this.syncType = "";
        this.syncModelKey = "";
        this.customUrlSyncUrl = "";
        this.syncMap.clear();
        this.syncIdCard = "";
        this.syncObjKey = "";
        this.syncMsgKey = "";
        return this;
    }

    /**
     * 添加参数
     *
     * @param key   参数key
     * @param value 参数value
     */
    public DataSyncTool addParameter(String key, String value) {
        syncMap.put(key, value);
        return this;
    }

    /**
     * 设置自定义同步地址
     */
    public DataSyncTool setCustomSyncUrl(String customUrlSyncUrl) {
        this.customUrlSyncUrl = customUrlSyncUrl;
        return this;
    }

    /**
     * 设置同步类型
     */
    public DataSyncTool setSyncType(String syncType) {
        this.syncType = syncType;
        return this;
    }

    /**
     * 设置同步key
     */
    public DataSyncTool setModelKey(String modelKey) {
        this.syncModelKey = modelKey;
        return this;
    }

    /**
     * 设置同步信息
     *
     * @param syncObjKey 接收同步结果Model key
     * @param syncMsgKey 发送的消息信号
     */
    public DataSyncTool setSyncInfo(String syncObjKey, String syncMsgKey) {
        this.syncObjKey = syncObjKey;
        this.syncMsgKey = syncMsgKey;
        return this;
    }

    /**
     * 设置同步身份证
     */
    public DataSyncTool setSyncIdCard(String syncIdCard) {
        this.syncIdCard = syncIdCard;
        return this;
    }

    /**
     * 开始同步
     */
    public void startSync() {
        if (verifySyncInfo()) {
            // A model key wins the routing. Without one, a non-empty custom URL selects the
            // custom-URL synchronizer and otherwise the default one is used. For example, a model
            // key plus a custom URL still goes to dataSynchronizerReturnOnly, and the URL is
            // ignored.
            if(SystemTool.isEmpty(syncModelKey)) {
                if (!SystemTool.isEmpty(customUrlSyncUrl)) {
                    mFreeDataCustomUrlSynchronizer.startSyn(customUrlSyncUrl, syncObjKey, syncMsgKey, syncType, syncIdCard, syncMap);
                } else {
                    mFreeDataSynchronizer.startSyn(syncObjKey, syncMsgKey, syncType, syncIdCard, syncMap);
                }
            }else {
                dataSynchronizerReturnOnly.startSyn(syncModelKey, syncType, syncIdCard, syncMap);
            }
        }
    }

    /**
     * 验证同步信息
     */
    protected boolean verifySyncInfo(){
        // Requires syncType and syncIdCard, plus either a model key or both syncObjKey and
        // syncMsgKey. For example, with the type and id card set, an empty modelKey and only
        // syncObjKey set, the result is false and startSync does nothing.
        boolean isCollectSyncInfo = !SystemTool.isEmpty(syncType) && !SystemTool.isEmpty(syncIdCard) &&
                (!SystemTool.isEmpty(syncModelKey) || (!SystemTool.isEmpty(syncObjKey) && !SystemTool.isEmpty(syncMsgKey)));
        return isCollectSyncInfo;
    }

}
