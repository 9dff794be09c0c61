/*
 * Base64 conversion between two byte fields. encryption encodes plainText with the standard padded
 * encoder into cipherText, and decrypt decodes cipherText back into plainText.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.Base64;

/**
 * Base64编解码（工具key FrameKeyDefine.Base64UtilByte），标准字母表，不换行
 */
public class Base64ToolByte extends ToolsObjectBase {
    protected byte[] plainText = new byte[0];
    protected byte[] cipherText = new byte[0];

    public void setPlainText(byte[] plainText) {
        this.plainText = plainText;
    }

    public void setCipherText(byte[] cipherText) {
        this.cipherText = cipherText;
    }

    public byte[] getPlainText() {
        return plainText;
    }

    public byte[] getCipherText() {
        return cipherText;
    }

    /** 编码plainText到cipherText */
    public void encryption() {
        cipherText = Base64.getEncoder().encode(plainText);
    }

    /** 解码cipherText到plainText（忽略换行）；格式错误时plainText为空 */
    public void decrypt() {
        try {
            // The MIME decoder ignores characters outside the Base64 alphabet, such as line
            // breaks, so wrapped input still decodes. Only input it still rejects reaches the
            // catch and empties plainText.
            plainText = Base64.getMimeDecoder().decode(cipherText);
        } catch (IllegalArgumentException e) {
            plainText = new byte[0];
        }
    }
}
