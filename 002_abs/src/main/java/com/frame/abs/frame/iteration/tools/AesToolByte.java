/*
 * Byte-level AES/CBC with PKCS5 padding. Fields hold the key, vector, plain text and cipher text;
 * encryption and decrypt each read one text field and overwrite the other. The shared cipher
 * helper, also used by AesTool, builds the Cipher. Failures never reach the caller as exceptions;
 * they empty the output array instead.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding（字节参数）
 * 密钥按字节补0（或截断）到下一个合法长度16/24/32，向量补0（或截断）到16字节
 */
public class AesToolByte extends ToolsObjectBase {
    protected byte[] vector = new byte[0];
    protected byte[] secretKey = new byte[0];
    protected byte[] plainText = new byte[0];
    protected byte[] cipherText = new byte[0];

    public void setVector(byte[] vector) {
        this.vector = vector;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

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

    /**
     * 加密plainText到cipherText；失败时cipherText为空
     */
    public void encryption() {
        try {
            cipherText = cipher(Cipher.ENCRYPT_MODE, secretKey, vector).doFinal(plainText);
        } catch (Exception e) {
            cipherText = new byte[0];
        }
    }

    /**
     * 解密cipherText到plainText；失败时plainText为空
     */
    public void decrypt() {
        try {
            // A wrong key or vector usually surfaces as a padding error from doFinal, which lands
            // in the catch and leaves plainText empty.
            plainText = cipher(Cipher.DECRYPT_MODE, secretKey, vector).doFinal(cipherText);
        } catch (Exception e) {
            plainText = new byte[0];
        }
    }

    static Cipher cipher(int mode, byte[] key, byte[] iv) throws Exception {
        // Key length is rounded up to the next AES size and zero-padded by copyOf, or truncated
        // beyond 32. Example: a 20-byte key becomes 24 bytes with four trailing zeros, and a
        // 40-byte key keeps only its first 32.
        int keyLen = key.length <= 16 ? 16 : (key.length <= 24 ? 24 : 32);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The vector is cut or padded to 16 bytes, the block size that CBC requires.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, keyLen), "AES"),
                new IvParameterSpec(Arrays.copyOf(iv, 16)));
        return cipher;
    }
}
