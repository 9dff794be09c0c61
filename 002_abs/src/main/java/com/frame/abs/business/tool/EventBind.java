/*
 * Keeps a two-way lookup between response events and their handlers. setAllMap records the
 * business object key and the function key for one event key, plus the reverse entry from function
 * key to event. The constructor runs init, which runs register, so every registration has to be
 * made inside register before any getter is called. getBusinessObjKey and getFunctionKey look up
 * by event, and getEventKey goes from a function key back to its event.
 */
package com.frame.abs.business.tool;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.HashMap;

/**
 * 事件绑定工具
 *
 * @Description 保存响应事件与业务对象键值、方法标识码之间的对应关系
 * 通过getBusinessObjKey()、getFunctionKey()得到响应事件绑定的业务对象和方法标识
 * 或通过getEventKey()方法由方法标识得到对应的响应事件
 */
public class EventBind extends ToolsObjectBase {
    /**
     * 对象标识
     */
    public static final String objKey = "EventBind";
    /**
     * 响应事件对应的业务对象Map
     */
    private HashMap<String, String> businessObjKeyMap = new HashMap<String, String>();
    /**
     * 响应事件对应的方法标识码Map
     */
    private HashMap<String, String> functionKeyMap = new HashMap<String, String>();
    /**
     * 方法标识码对应的响应事件Map
     */
    private HashMap<String, String> eventKeyMap = new HashMap<String, String>();

    /**
     * 构造方法
     */
    public EventBind() {
        init();
    }

    /**
     * 获取响应事件对应的业务对象键值，
     * 未绑定时返回空字符串
     */
    public String getBusinessObjKey(String eventKey) {
        String businessObjKey = businessObjKeyMap.get(eventKey);
        return businessObjKey == null ? "" : businessObjKey;
    }

    /**
     * Returns null, not an empty string, when the event has no binding, unlike getBusinessObjKey.
     */
    public String getFunctionKey(String eventKey) {
        String functionKey = functionKeyMap.get(eventKey);
        return functionKey;
    }

    /**
     * 根据方法标识码得到对应响应事件
     */
    public String getEventKey(String functionKey) {
        // Returns null when nothing was registered under this function key.
        String eventKey = eventKeyMap.get(functionKey);
        return eventKey;
    }

    /**
     * 初始化 将当前的响应事件和响应业务对象以map的方式保存起来
     * 其中key值为响应事件唯一标识码，value为业务对象
     */
    public void init() {
        register();
    }

    /**
     * 每增加一个绑定事件，必须在此处添加登记
     */
    private void register() {
    }

    /**
     * 注册消息工具
     *
     * @param eventKey     事件键值
     * @param objKey       对象键值
     * @param functionName 方法名称
     */
    private void setAllMap(String eventKey, String objKey, String functionName) {
        businessObjKeyMap.put(eventKey, objKey);
        functionKeyMap.put(eventKey, functionName);
        // This map is keyed by function name, so if two events register the same function, the
        // later event wins: registering event A and then event B with function f makes
        // getEventKey(f) return B.
        eventKeyMap.put(functionName, eventKey);
    }


    /**
     * 重写finalize方法 应用销毁
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        businessObjKeyMap = null;
        functionKeyMap = null;
        eventKeyMap = null;
    }

}
