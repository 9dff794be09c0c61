/*
 * Loads SDK keys once, at construction, from the sdkconfig.json asset: initData has readAsset read
 * the file through readDataFromInputStream, parses the text and copies four strings from the first
 * element of the "SdkConfig" array. Each missing stage (empty text, unparsed JSON, absent array or
 * element) stops the parse before any field is assigned, so the getters return either all parsed
 * values or all empty strings.
 */
package com.frame.appTest.frame.iteration.tools;

import android.content.res.AssetManager;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkConfig extends BusinessModelBase {

    public static final String objKey = "SDK_CONFIG";
    protected String umengAppKey = "";
    protected String wxAppKey = "";
    protected String xswMtId = "";
    protected String xswMtKey = "";


    public SdkConfig(){
        // Field initializers run before this call, so their "" defaults never overwrite parsed
        // values.
        initData();
    }

    private void initData(){

        String cData = readAsset();

        if (SystemTool.isEmpty(cData)){
            return;
        }

        JsonTool jsonTool = new JsonTool();

        JSONObject root = jsonTool.jsonToObject(cData);
        if (root == null){
            return;
        }

        JSONArray infoListA = jsonTool.getArray(root,"SdkConfig");
        if (infoListA == null){
            return;
        }

        // Entries after index 0 are ignored.
        JSONObject cO = jsonTool.getObj(infoListA,0);
        if (cO == null){
            return;
        }

        umengAppKey = jsonTool.getString(cO,"umengAppKey");
        wxAppKey = jsonTool.getString(cO,"wxAppKey");
        xswMtId = jsonTool.getString(cO,"xswMtId");
        xswMtKey = jsonTool.getString(cO,"xswMtKey");
    }

    /**
     * 读取asset目录下文件。
     * @return content
     */
    private String readAsset() {
        // The application context must already be available from EnvironmentTool, because this
        // runs inside the constructor.
        AssetManager assetManager = EnvironmentTool.getInstance().getApplicationContext().getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("sdkconfig.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed open leaves is null; the wrapping stream then throws on its first read, the
        // loop treats that as end of data and the text comes out empty.
        String text = readDataFromInputStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return text;
    }

    private String readDataFromInputStream(InputStream is) {
        BufferedInputStream bis = new BufferedInputStream(is);
        // Chunks of 64 bytes are gathered until read returns -1, then decoded as UTF-8 at once.
        byte[] buffer = new byte[64];
        int len = 0;
        String resultStr = "";
        // Decoding once at the end keeps a multi-byte UTF-8 character whole even when it spans two
        // chunks, for example a 3-byte character starting at byte 63.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            try {
                len = bis.read(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                // a failed read ends the stream instead of retrying forever
                len = -1;
            }
            if (len == -1) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    resultStr = out.toString("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return resultStr;
            }
            // Only the len bytes just read are copied; after a short read the rest of buffer holds
            // stale bytes.
            out.write(buffer, 0, len);
        }
    }

    public String getUmengAppKey() {
        return umengAppKey;
    }

    public String getWxAppKey() {
        return wxAppKey;
    }

    public String getXswMtId() {
        return xswMtId;
    }

    public String getXswMtKey() {
        return xswMtKey;
    }
}
