package com.frame.abs.business.controller.startModule.bztool.uiConfig;

import com.frame.abs.business.tool.LoadUIjson;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 启动时的UI配置初始化：加载正式目录下的UI文件u
 * 结果以LoadUIjson的消息返回（id LoadUIjson）：loadBaseUIjson 成功，loadBaseUIjsonFail 失败
 */
public class UIConfigInitTool extends ToolsObjectBase {
    public static final String objKey = "UIConfigInitTool";

    public void startInit() {
        LoadUIjson loadUIjson = (LoadUIjson) Factoray.getInstance().getTool(LoadUIjson.objKey);
        loadUIjson.startDownLoad();
    }
}
