/*
 * Initialises the registered SDK tools and opens an SDK's detail page on request, using a map from
 * name to instance that is filled from the factory. SdkInitMsg rebuilds the map and calls initSdk
 * on each entry. SdkOpenListMsg looks up the name carried as its parameter. Until SdkInitMsg has
 * been handled the map is empty, so open requests do nothing.
 */
package com.frame.abs.business.controller.sdkManage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.sdk.SdkBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 初始化所有的sdk
 */
public class SdkInitHandle extends ComponentBase {
    /**
     * sdk初始化处理实例
     */
    protected HashMap<String,SdkBase> sdkInitHandles = new HashMap<>();
    /**
     * Open requests are checked before init requests; the two message names differ, so only one
     * handler can match.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false ;//消息是否被处理 true = 处理，false=没处理
        if (!isHandle) {
            isHandle = openSdkListMsg(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = sdkInitMsgHandle(id,msg,parameter) ;
        }
        return isHandle ;
    }

    /**
     * 初始化所有sdk
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean sdkInitMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if(msg.equals("SdkInitMsg")) {
            // register runs before initSdk so that the map is filled; a repeated SdkInitMsg clears
            // and rebuilds the map and initialises every SDK again.
            register() ;
            initSdk() ;
            isHandle = true ;
        }
        return isHandle ;
    }

    /**
     * 某个sdk打开详情页
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object,sdk值
     * @return
     */
    protected boolean openSdkListMsg(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if(msg.equals("SdkOpenListMsg")) {
            // The parameter must be a String naming the SDK, matching a key used in register.
            openListPage((String)parameter) ;
            isHandle = true ;
        }
        return isHandle ;
    }

    /**
     * 注册sdk实例
     */
    protected void register() {
        sdkInitHandles.clear();
        sdkInitHandles.put("XuanShangWaSdk", (SdkBase) Factoray.getInstance().getTool("XuanShangWaSdk") );
    }

    /**
     * 初始化所有sdk
     */
    protected void initSdk() {
        // HashMap iteration order is unspecified, so no SDK can count on being initialised before
        // another.
        Iterator<Map.Entry<String,SdkBase>> iterator = sdkInitHandles.entrySet().iterator() ;
        while (iterator.hasNext()) {
            Map.Entry<String,SdkBase> entry = iterator.next() ;
            SdkBase value = entry.getValue() ;
            value.initSdk();
        }
    }

    /**
     * 打开指定的sdk详情页
     * @param key sdk
     */
    protected void openListPage(String key) {
        // Unknown names are ignored rather than reported.
        if (sdkInitHandles.containsKey(key)) {
            sdkInitHandles.get(key).openDetail();
        }
    }
}
