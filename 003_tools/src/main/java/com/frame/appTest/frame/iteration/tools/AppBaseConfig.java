/*
 * Loads app-level settings once, when the object is built, from the appbaseconfig.json asset and
 * keeps them as strings for the getters. The constructor calls initData, which has readAsset fetch
 * the file text through readDataFromInputStream, then parses it and copies five strings from the
 * first element of the "AppBaseConfig" array. Every early return comes before the first
 * assignment, so either all five fields are set or all keep their empty-string start values.
 */
package com.frame.appTest.frame.iteration.tools;

import android.content.res.AssetManager;

import com.frame.abs.frame.base.ToolsObjectBase;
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

public class AppBaseConfig extends ToolsObjectBase {

    public static final String objKey = "APP_BASE_CONFIG";
    protected String useAppId = "";
    protected String privacyAddress = "";
    protected String userAddress = "";
    protected String wxCustomerService = "";
    protected String wxEnterpriseAccount = "";


    public AppBaseConfig(){
        // Field initializers run before this body, so their "" defaults are already in place and
        // cannot overwrite what initData reads.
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

        JSONArray infoListA = jsonTool.getArray(root,"AppBaseConfig");
        if (infoListA == null){
            return;
        }

        // Only index 0 of the array is used; any further entries are ignored.
        JSONObject cO = jsonTool.getObj(infoListA,0);
        if (cO == null){
            return;
        }

        useAppId = jsonTool.getString(cO,"useAppId");
        privacyAddress = jsonTool.getString(cO,"privacyAddress");
        userAddress = jsonTool.getString(cO,"userAddress");
        wxCustomerService = jsonTool.getString(cO,"wxCustomerService");
        wxEnterpriseAccount = jsonTool.getString(cO,"wxEnterpriseAccount");
    }

    /**
     * 读取asset目录下文件。
     * @return content
     */
    private String readAsset() {
        // EnvironmentTool must already hold an application context, because this runs inside the
        // constructor.
        AssetManager assetManager = EnvironmentTool.getInstance().getApplicationContext().getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("appbaseconfig.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If open failed, is is null; BufferedInputStream then throws on its first read, the loop
        // treats that as end of data and the text comes out empty.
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
        // Reads 64 bytes at a time and gathers the bytes, decoding them as UTF-8 at the end. For
        // example, a 150-byte file takes chunks of 64, 64 and 22 bytes.
        byte[] buffer = new byte[64];
        int len = 0;
        String resultStr = "";
        // Bytes are gathered here and decoded once, because decoding each 64-byte chunk on its own
        // could split a multi-byte UTF-8 character across two chunks.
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
            // Only len bytes are copied, since a short final read leaves older bytes in the rest
            // of buffer.
            out.write(buffer, 0, len);
        }
    }


    public String getUseAppId() {
        return useAppId;
    }

    public String getPrivacyAddress() {
        return privacyAddress;
    }

    public String getWxCustomerService() {
        return wxCustomerService;
    }

    public String getWxEnterpriseAccount() {
        return wxEnterpriseAccount;
    }

    public String getUserAddress() {
        return userAddress;
    }
}
