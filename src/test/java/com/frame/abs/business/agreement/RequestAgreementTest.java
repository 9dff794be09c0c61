/*
 * Builds a request with the real RequestAgreement and checks it by undoing each layer with the
 * framework tools. The steps are base64 decoding, splitting off the 32-character MD5 signature,
 * recomputing the signature over the AES bytes followed by the MD5 key, then AES-decrypting and
 * reading the JSON fields back. BzTestEnv.start registers the business objects before each test so
 * the tool can be fetched from Factoray.
 */
package com.frame.abs.business.agreement;

import static org.junit.Assert.assertEquals;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.business.model.InfoContent;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.Md5ToolByte;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The wire format base64( AES(json) ‖ md5hex(AES(json) ‖ md5Key) ), built by the real RequestAgreement and
 * taken apart with the framework tools (a reply, raw AES bytes, is read back by ReturnAgreement in DataSyncChainTest).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestAgreementTest {

    @Before
    public void setUp() {
        BzTestEnv.start(new BussinessRegedit());
    }

    @Test
    public void requestDecodesWithTheFrameworkTools() throws Exception {
        RequestAgreement request = Factoray.getInstance().getTool("RequestAgreement");
        request.setInfoContentObj(new InfoContent());
        request.setServerObjKey("UserController");
        request.setServerMsgKey("gainAccountBalance");
        request.setInfoContent("day", "20240101");
        // Serialises the object key, message key and content into the agreement string that is
        // taken apart below.
        request.objToJson();

        Base64ToolByte base64 = new Base64ToolByte();
        base64.setCipherText(request.getAgreementJson().getBytes(StandardCharsets.UTF_8));
        base64.decrypt();
        byte[] all = base64.getPlainText();
        // The signature is hex MD5, so always 32 ASCII characters; everything before it is AES
        // output, e.g. 80 decoded bytes leave 48 AES bytes.
        byte[] aes = Arrays.copyOf(all, all.length - 32);
        String md5 = new String(all, all.length - 32, 32, StandardCharsets.UTF_8);

        byte[] key = LocalFileInfo.m_md5Key.getBytes(StandardCharsets.UTF_8);
        // copyOf pads the array with zeros up to the combined length, and arraycopy then
        // overwrites the padding with the key.
        byte[] signed = Arrays.copyOf(aes, aes.length + key.length);
        System.arraycopy(key, 0, signed, aes.length, key.length);
        Md5ToolByte md5Tool = new Md5ToolByte();
        md5Tool.setPlainText(signed);
        md5Tool.encryption();
        // Equality shows the signature covers the ciphertext followed by the key.
        assertEquals(md5Tool.getCipherText(), md5);

        AesToolByte aesTool = new AesToolByte();
        aesTool.setVector(LocalFileInfo.m_aesVector.getBytes(StandardCharsets.UTF_8));
        aesTool.setSecretKey(LocalFileInfo.m_aesKey.getBytes(StandardCharsets.UTF_8));
        aesTool.setCipherText(aes);
        aesTool.decrypt();
        // The plain text is UTF-8 JSON with objkey, msgkey and a content object holding each
        // setInfoContent pair.
        JSONObject json = new JSONObject(new String(aesTool.getPlainText(), StandardCharsets.UTF_8));
        assertEquals("UserController", json.getString("objkey"));
        assertEquals("gainAccountBalance", json.getString("msgkey"));
        assertEquals("20240101", json.getJSONObject("content").getString("day"));
    }
}
