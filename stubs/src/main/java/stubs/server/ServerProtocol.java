/*
 * Stand-in for the app's backend server (not part of the app): the wire format of its API.
 * A request is the form field "data" = Base64( AES(json) ‖ MD5hex(AES(json) ‖ md5Key) ), as
 * com.frame.abs.business.agreement.RequestAgreement builds it; a reply is the raw AES bytes of
 * {"errCode","errMsg","content"}, as ReturnAgreement decodes it. Both go through the project's
 * own tools with the keys in LocalFileInfo.
 */
package stubs.server;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.frame.iteration.tools.AesTool;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.Md5ToolByte;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ServerProtocol {
    /** Length of the MD5 hex check appended to the cipher text. */
    static final int MD5_LEN = 32;

    /**
     * Reads the request JSON out of a form body (data=...). Returns null when the field is
     * missing, the check does not match or the text does not decrypt to JSON.
     */
    public static JSONObject decodeRequest(String formBody) {
        String data = formField(formBody, LocalFileInfo.REQUEST_PARAM);
        if (data == null) {
            return null;
        }
        // An unencoded "+" arrives as a space.
        data = data.replace(' ', '+');
        Base64ToolByte base64 = new Base64ToolByte();
        base64.setCipherText(data.getBytes(StandardCharsets.US_ASCII));
        base64.decrypt();
        byte[] raw = base64.getPlainText();
        if (raw.length <= MD5_LEN) {
            return null;
        }
        byte[] cipher = Arrays.copyOf(raw, raw.length - MD5_LEN);
        String check = new String(raw, raw.length - MD5_LEN, MD5_LEN, StandardCharsets.US_ASCII);
        if (!check.equalsIgnoreCase(md5(cipher))) {
            return null;
        }
        AesToolByte aes = new AesToolByte();
        aes.setVector(LocalFileInfo.m_aesVector.getBytes());
        aes.setSecretKey(LocalFileInfo.m_aesKey.getBytes());
        aes.setCipherText(cipher);
        aes.decrypt();
        try {
            return new JSONObject(new String(aes.getPlainText(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The reply body: AES of {errCode, errMsg, content}; content is the JSON text
     * {"returnData": returnData-as-text} (returnData may be null: errCode only).
     */
    public static byte[] encodeReply(String errCode, String errMsg, Object returnData) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject content = new JSONObject();
            if (returnData != null) {
                content.put("returnData", returnData.toString());
            }
            reply.put("errCode", errCode);
            reply.put("errMsg", errMsg);
            reply.put("content", content.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AesTool aes = new AesTool();
        aes.setVector(LocalFileInfo.m_aesVector);
        aes.setSecretKey(LocalFileInfo.m_aesKey);
        aes.setPlainText(reply.toString());
        aes.encryption();
        return aes.getCipherText();
    }

    /** MD5 hex of the cipher text followed by the check key, as RequestAgreement computes it. */
    static String md5(byte[] cipher) {
        byte[] key = LocalFileInfo.m_md5Key.getBytes();
        byte[] target = Arrays.copyOf(cipher, cipher.length + key.length);
        System.arraycopy(key, 0, target, cipher.length, key.length);
        Md5ToolByte md5 = new Md5ToolByte();
        md5.setPlainText(target);
        md5.encryption();
        return md5.getCipherText();
    }

    static String formField(String body, String name) {
        if (body == null) {
            return null;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim();
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
