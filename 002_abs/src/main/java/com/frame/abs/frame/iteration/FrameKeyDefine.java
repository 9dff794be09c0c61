/*
 * String keys for looking up frame objects. RegistrationObjectBase switches on the tool keys to
 * build the matching tool. bindBussiness returns BussinessController as the target for every
 * message. Keys that have no case in that switch produce no object.
 */
package com.frame.abs.frame.iteration;

/**
 * 框架对象的注册key
 * 工具key不含"_"：带后缀的key（如TimerTool+"_xxx"）按第一个"_"之前的部分匹配
 */
public class FrameKeyDefine {
    public static final String JsonUtil = "JsonUtil";
    public static final String WeiXinApi = "WeiXinApi";
    public static final String TimeOutVerifyTool = "TimeOutVerifyTool";
    public static final String TimerTool = "TimerTool";
    public static final String Base64UtilByte = "Base64UtilByte";
    public static final String LogUtil = "LogUtil";
    public static final String Md5Util = "Md5Util";
    public static final String Md5UtilByte = "Md5UtilByte";
    public static final String AesUtil = "AesUtil";
    public static final String Upload = "Upload";
    public static final String Download = "Download";
    public static final String FileManager = "FileManager";
    public static final String UninstallSoftTool = "UninstallSoftTool";
    /** 业务总控对象（ServiceBroadcastProcess）的key，消息默认投递给它 */
    public static final String BussinessController = "BussinessController";
}
