/*
 * AES wrapper that takes strings. Set the key, vector and plain text, call encryption, then read
 * getCipherText. Strings become UTF-8 bytes and go to AesToolByte.cipher, which does the key and
 * vector sizing, so both classes give the same output for the same bytes.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * AES/CBC/PKCS5Padding（工具key FrameKeyDefine.AesUtil），明文、密钥、向量为字符串（UTF-8字节）
 * 密钥补0（或截断）到下一个合法长度16/24/32，向量补0（或截断）到16字节
 */
public class AesTool extends ToolsObjectBase {
    protected String vector = "";
    protected String secretKey = "";
    protected String plainText = "";
    protected byte[] cipherText = new byte[0];

    public void setVector(String vector) {
        this.vector = vector;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    /**
     * 加密plainText到cipherText；失败时cipherText为空
     */
    public void encryption() {
        // Any exception is caught and leaves an empty array, so an empty result is the caller's
        // only sign of failure.
        try {
            cipherText = AesToolByte.cipher(Cipher.ENCRYPT_MODE, secretKey.getBytes(StandardCharsets.UTF_8),
                    vector.getBytes(StandardCharsets.UTF_8)).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            cipherText = new byte[0];
        }
    }

    public byte[] getCipherText() {
        return cipherText;
    }
}
