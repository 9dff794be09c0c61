/*
 * Plain holder for message data: an object key, a receiving object key and an untyped parameter.
 * Controls carry one through setControlMsgObj. The keys start empty rather than null; the
 * parameter starts null.
 */
package com.frame.abs.ui.iteration.control.util;

/**
 * 通用消息参数：对象键、接收对象键和参数
 */
public class ControlMsgParam {
    private String objKey = "";
    private String reciveObjKey = "";
    private Object param;

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getReciveObjKey() {
        return reciveObjKey;
    }

    public void setReciveObjKey(String reciveObjKey) {
        this.reciveObjKey = reciveObjKey;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
