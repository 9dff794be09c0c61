/*
 * Empty base type shared by every tool object that is built by key.
 */
package com.frame.abs.frame.base;

/**
 * 工具对象基类
 * 由Factoray.getTool按key创建并缓存，同一个key只有一个实例
 */
public class ToolsObjectBase {
    public ToolsObjectBase() {
    }
}
