/*
 * Base for models. It holds request keys and a URL that subclasses fill in and getters expose,
 * plus empty hooks for parsing server data and for test data. Every key field defaults to "", and
 * the no-op hooks mean a subclass that does not override them ignores downloaded data.
 */
package com.frame.abs.business.model;

/**
 * 业务数据模型基类
 * 需要与服务器同步的模型在构造时设置服务器对象/方法关键字与请求地址（DataSynchronizer 读取），
 * 下载结果由 TypeConversion 交给 jsonToObject / jsonToObj
 */
public class BusinessModelBase {

    //工厂中的完整关键字（可带"_"分隔的前缀）
    protected String modelObjKey = "";

    //下载请求：服务器对象关键字
    protected String serverRequestObjKey = "";

    //下载请求：服务器方法关键字
    protected String serverRequestMsgKey = "";

    //上传请求：服务器对象关键字
    protected String uploadServerRequestObjKey = "";

    //上传请求：服务器方法关键字
    protected String uploadServerRequestMsgKey = "";

    //请求地址
    protected String requestUrl = "";

    public BusinessModelBase() {

    }

    /**
     * 服务器返回数据转模型（子类重载）
     */
    public void jsonToObject(String json) {

    }

    /**
     * 服务器返回数据转模型（子类重载）
     */
    public void jsonToObj(String json) {

    }

    /**
     * 测试数据（子类重载）
     */
    protected void testData() {

    }

    /**
     * Stores the key in modelObjKey, a field separate from any static objKey a subclass declares.
     */
    public void setObjKey(String objKey) {
        this.modelObjKey = objKey;
    }

    public String getServerRequestObjKey() {
        return serverRequestObjKey;
    }

    public String getServerRequestMsgKey() {
        return serverRequestMsgKey;
    }

    public String getUploadServerRequestObjKey() {
        return uploadServerRequestObjKey;
    }

    public String getUploadServerRequestMsgKey() {
        return uploadServerRequestMsgKey;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
