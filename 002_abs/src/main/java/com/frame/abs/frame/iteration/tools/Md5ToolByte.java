/*
 * Byte-array counterpart of Md5Tool, used in the same order: set, then encryption, then get. Its
 * package-level md5Hex does the hashing for both classes with java.security.MessageDigest and
 * writes each of the 16 digest bytes as two lowercase hex digits.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字节MD5（工具key FrameKeyDefine.Md5UtilByte），结果为32位小写十六进制
 */
public class Md5ToolByte extends ToolsObjectBase {
    protected byte[] plainText = new byte[0];
    protected String cipherText = "";

    public void setPlainText(byte[] plainText) {
        this.plainText = plainText;
    }

    public void encryption() {
        cipherText = md5Hex(plainText);
    }

    public String getCipherText() {
        return cipherText;
    }

    /**
     * A new MessageDigest is obtained on every call, so concurrent calls share no digest state.
     * The checked missing-algorithm exception is rethrown unchecked, so callers need no try block.
     */
    static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps negative bytes from sign-extending, and the width of 2 keeps the
                // output at exactly 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
