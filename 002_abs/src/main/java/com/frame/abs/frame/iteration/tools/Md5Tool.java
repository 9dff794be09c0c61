/*
 * Stores a string, then encryption hashes its UTF-8 bytes through Md5ToolByte.md5Hex and keeps the
 * hex digest for getCipherText. setPlainText must come before encryption, and getCipherText
 * returns "" until encryption has run.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.nio.charset.StandardCharsets;

/**
 * 字符串MD5（工具key FrameKeyDefine.Md5Util），结果为32位小写十六进制
 */
public class Md5Tool extends ToolsObjectBase {
    protected String plainText = "";
    protected String cipherText = "";

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public void encryption() {
        // Fixing UTF-8 makes the same text hash the same way whatever the device charset; a null
        // plainText throws a NullPointerException here.
        cipherText = Md5ToolByte.md5Hex(plainText.getBytes(StandardCharsets.UTF_8));
    }

    public String getCipherText() {
        return cipherText;
    }
}
