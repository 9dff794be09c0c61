/*
 * Tracks progress through a fixed sequence of start stages with one index into stageList.
 * initAllStatus rewinds to the first stage, setNowStageComplete moves forward one step, and
 * getNowStage and isNowStage report the stage at the index. Once the index passes the end, every
 * stage check returns false. The strings in stageList must equal the flags the step components
 * compare against, or no component will ever see its own turn.
 */
package com.frame.abs.business.controller.startModule.bztool;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 启动状态记录：启动模块按顺序执行的各阶段，以及当前执行到的阶段
 */
public class StartStateRecord extends ToolsObjectBase {
    public static final String objKey = "StartStateRecord";

    //阶段标识（启动步骤组件的阶段标识为其类名）
    public static class Flags {
        public static final String UIConfigInit = "UIConfigInitTool";//UI配置加载
        public static final String PermissionHandle = "PermissionHandle";//登录页、权限
        public static final String AdConfigDownload = "AdConfigDownload";//广告配置、闪屏
        public static final String StartModuleVerifyHandle = "StartModuleVerifyHandle";//登录校验、包信息
        public static final String BaseConfig = "BaseConfig";//基础配置
        public static final String TouristSignInHandle = "TouristSignInHandle";//游客登录
        public static final String StartModuleLogonHandle = "StartModuleLogonHandle";//新用户登录
        public static final String UserData = "UserData";//用户数据
        public static final String NoTimelyConfig = "NoTimelyConfig";//非即时配置
    }

    //执行顺序
    protected String[] stageList = {
            Flags.UIConfigInit,
            Flags.PermissionHandle,
            Flags.AdConfigDownload,
            Flags.StartModuleVerifyHandle,
            Flags.BaseConfig,
            Flags.TouristSignInHandle,
            Flags.StartModuleLogonHandle,
            Flags.UserData,
            Flags.NoTimelyConfig
    };

    //当前阶段下标
    protected int nowIndex = 0;

    //从第一个阶段重新开始
    public void initAllStatus() {
        nowIndex = 0;
    }

    //当前阶段，全部完成后为""
    public String getNowStage() {
        // isAllComplete is checked first, so an index equal to stageList.length after the last
        // stage is never used to read past the array.
        return isAllComplete() ? "" : stageList[nowIndex];
    }

    public boolean isNowStage(String flag) {
        // Because "equals" is called on the current stage, a null flag gives false rather than
        // throwing; after completion only "" matches.
        return getNowStage().equals(flag);
    }

    //当前阶段完成，进入下一阶段
    public void setNowStageComplete() {
        // The guard caps nowIndex at stageList.length, so extra completion calls after the last
        // stage leave it there.
        if (!isAllComplete()) {
            nowIndex++;
        }
    }

    public boolean isAllComplete() {
        // With nine stages, index values 0 to 8 mean in progress and 9 means done; ">=" also
        // covers any larger value.
        return nowIndex >= stageList.length;
    }
}
