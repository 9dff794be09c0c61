package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 二维码生成工具（注册为工具"QrCreatTool"，当前代码没有调用它的方法）
 */
public class QrCreatTool extends ToolsObjectBase {
}
