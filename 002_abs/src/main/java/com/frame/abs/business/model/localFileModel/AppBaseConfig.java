/*
 * Loads the app's base settings from the bundled asset appbaseconfig.json when an instance is
 * constructed: app id, policy and filing addresses, WeChat service ids, SDK keys, media ids and
 * three flags. readAsset opens the asset through the application context, and
 * readDataFromInputStream turns it into a UTF-8 string. initData parses that string and copies
 * each value into a field. If the asset cannot be read or parsed, the string fields stay empty and
 * the three flags keep their default of true. Setters let other code change values afterwards;
 * nothing here rereads the file.
 */
package com.frame.abs.business.model.localFileModel;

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

public class AppBaseConfig extends BusinessModelBase {
    /**
     * Key under which this model is looked up; the asset's top-level array has the same name.
     */
    public static final String objKey = "AppBaseConfig";

    /**
     * 应用id
     */
    protected String useAppId = "";

    /**
     * 政策隐私地址
     */
    protected String privacyAddress = "";

    /**
     * 用户政策地址
     */
    protected String userAddress = "";

    /**
     * 备案地址
     */
    protected String filingAddress = "";

    /**
     * 备案号
     */
    protected String filingCode = "";

    /**
     * 微信客服id
     */
    protected String wxCustomerService = "";

    /**
     * 微信企业号
     */
    protected String wxEnterpriseAccount = "";

    /**
     * sdk分配的媒体key
     */
    protected String sdkMediaKey = "";

    /**
     * sdk分配的productId
     */
    protected String sdkProductId = "";

    /**
     * sdk中用来验证的另外一个appSecret
     */
    protected String sdkAppSecret = "";

    /**
     * 媒体id
     */
    protected String mediaAppId = "";

    /**
     * 版本分配id
     */
    protected String mediaVersionId = "";

    /**
     * 渠道id
     */
    protected String mediaChannelId = "";

    /**
     * 是否是开发版 0-开发服，1-正式服
     */
    protected boolean isOpenDebugServer = true;

    /**
     * 是否开启防刷 0-开启防刷，1-不开启防刷
     */
    protected boolean isOpenAntiCheating = true;

    /**
     * 是否商店包
     */
    protected boolean isStorePackage = true;

    /**
     * Loading happens in the constructor, so the application context from EnvironmentTool must be
     * ready before the first instance is created.
     */
    public AppBaseConfig() {
        this.initData();
    }

    /**
     * 读取assets中的配置并解析
     */
    private void initData() {
        // Expected shape: {"AppBaseConfig":[{...}]}. Only the first element of the array is read,
        // and each step below stops quietly when a level is missing.
        String appBaseConfigJsonStr = this.readAsset();
        if (!SystemTool.isEmpty(appBaseConfigJsonStr)) {
            JsonTool jsonTool = new JsonTool();
            JSONObject appBaseConfigJson = jsonTool.jsonToObject(appBaseConfigJsonStr);

            if (appBaseConfigJson != null) {
                JSONArray initNodeList = jsonTool.getArray(appBaseConfigJson, "AppBaseConfig");
                if (initNodeList != null) {
                    JSONObject jsonObjectUse = jsonTool.getObj(initNodeList, 0);
                    if (jsonObjectUse != null) {
                        useAppId = jsonTool.getString(jsonObjectUse, "useAppId");// APPid
                        privacyAddress = jsonTool.getString(jsonObjectUse, "privacyAddress");// 隐私政策地址
                        userAddress = jsonTool.getString(jsonObjectUse, "userAddress");// 用户政策地址
                        filingAddress = jsonTool.getString(jsonObjectUse, "filingAddress");// 备案地址
                        wxCustomerService = jsonTool.getString(jsonObjectUse, "wxCustomerService");// 微信客服ID
                        wxEnterpriseAccount = jsonTool.getString(jsonObjectUse, "wxEnterpriseAccount");// 微信企业号
                        filingCode = jsonTool.getString(jsonObjectUse, "filingCode");// 备案号
                        sdkMediaKey = jsonTool.getString(jsonObjectUse, "sdkMediaKey");// sdkMediaKey
                        sdkProductId = jsonTool.getString(jsonObjectUse, "sdkProductId");// sdkProductId
                        sdkAppSecret = jsonTool.getString(jsonObjectUse, "sdkAppSecret");// sdkAppSecret
                        mediaAppId = jsonTool.getString(jsonObjectUse, "mediaAppId");// 媒体id
                        mediaVersionId = jsonTool.getString(jsonObjectUse, "mediaVersionId");// 版本id
                        mediaChannelId = jsonTool.getString(jsonObjectUse, "mediaChannelId");// 渠道id

                        // The file uses "0" for on: "0" gives true, and any other string, such as
                        // "1", gives false.
                        if (jsonTool.getString(jsonObjectUse, "isOpenDebugServer").equals("0")) {//是否开启开发服测试
                            isOpenDebugServer = true;
                        } else {
                            isOpenDebugServer = false;
                        }

                        // Same mapping: "0" sets isOpenAntiCheating to true, anything else sets it
                        // to false.
                        if (jsonTool.getString(jsonObjectUse, "isOpenAntiCheating").equals("0")) {//是否开启防刷测试
                            isOpenAntiCheating = true;
                        } else {
                            isOpenAntiCheating = false;
                        }

                        // Unlike the two flags above, this one is read as a JSON boolean through
                        // getBool.
                        isStorePackage = jsonTool.getBool(jsonObjectUse,"isStorePackage");
                    }
                }
            }
        }
    }

    /**
     * An IOException from open is logged and not rethrown, so callers only see the result string;
     * initData treats an empty result as no configuration.
     */
    private String readAsset() {

        // The assets come from the application-wide context held by EnvironmentTool.
        AssetManager am = EnvironmentTool.getInstance().getApplicationContext().getAssets();
        InputStream is = null;

        try {
            is = am.open("appbaseconfig.json");
        } catch (IOException e) {
            e.printStackTrace();
        }

        String data = readDataFromInputStream(is);

        // The null check covers the case where open failed and no stream was assigned.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    /**
     * 把 is 里面的数据读取出来变成 String
     */
    private String readDataFromInputStream(InputStream is) {

        // Reads in 64-byte chunks into a growing buffer; a 150-byte asset, for example, arrives as
        // 64, 64 and 22 bytes before read returns -1.
        BufferedInputStream bis = new BufferedInputStream(is);

        // Returned as an empty string if UTF-8 decoding throws.
        String str = "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[64];// 这个空间大小可以更改,分配得大，读取得就快
        int c = 0;
        while (true) {
            try {
                c = bis.read(buf);//c是读出的字节数
            } catch (IOException e) {
                e.printStackTrace();
                // A read error is treated like the end of data, so the method returns whatever was
                // read before the failure instead of throwing.
                c = -1;
            }
            if (c == -1) {// 表示数据读完（-1即为读完）
                break;
            }

            bytes.write(buf, 0, c);
        }
        try {
            // Closing the buffered wrapper also closes the stream it wraps.
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 全部读完后再整体按UTF-8解码，避免多字节字符被截断
        try {
            str = bytes.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;
    }

    public String getUseAppId() {
        return useAppId;
    }

    public void setUseAppId(String useAppId) {
        this.useAppId = useAppId;
    }

    public String getPrivacyAddress() {
        return privacyAddress;
    }

    public void setPrivacyAddress(String privacyAddress) {
        this.privacyAddress = privacyAddress;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getFilingAddress() {
        return filingAddress;
    }

    public void setFilingAddress(String filingAddress) {
        this.filingAddress = filingAddress;
    }

    public String getFilingCode() {
        return filingCode;
    }

    public void setFilingCode(String filingCode) {
        this.filingCode = filingCode;
    }

    public String getWxCustomerService() {
        return wxCustomerService;
    }

    public void setWxCustomerService(String wxCustomerService) {
        this.wxCustomerService = wxCustomerService;
    }

    public String getWxEnterpriseAccount() {
        return wxEnterpriseAccount;
    }

    public void setWxEnterpriseAccount(String wxEnterpriseAccount) {
        this.wxEnterpriseAccount = wxEnterpriseAccount;
    }

    public String getSdkMediaKey() {
        return sdkMediaKey;
    }

    public void setSdkMediaKey(String sdkMediaKey) {
        this.sdkMediaKey = sdkMediaKey;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }

    public void setSdkProductId(String sdkProductId) {
        this.sdkProductId = sdkProductId;
    }

    public String getSdkAppSecret() {
        return sdkAppSecret;
    }

    public void setSdkAppSecret(String sdkAppSecret) {
        this.sdkAppSecret = sdkAppSecret;
    }

    public String getMediaAppId() {
        return mediaAppId;
    }

    public void setMediaAppId(String mediaAppId) {
        this.mediaAppId = mediaAppId;
    }

    public String getMediaVersionId() {
        return mediaVersionId;
    }

    public void setMediaVersionId(String mediaVersionId) {
        this.mediaVersionId = mediaVersionId;
    }

    public String getMediaChannelId() {
        return mediaChannelId;
    }

    public void setMediaChannelId(String mediaChannelId) {
        this.mediaChannelId = mediaChannelId;
    }

    /**
     * True when the asset gave "0" for isOpenDebugServer, and also when no asset data was loaded.
     */
    public boolean isOpenDebugServer() {
        return isOpenDebugServer;
    }

    public void setOpenDebugServer(boolean openDebugServer) {
        isOpenDebugServer = openDebugServer;
    }

    /**
     * True when the asset gave "0" for isOpenAntiCheating, and also when no asset data was loaded.
     */
    public boolean isOpenAntiCheating() {
        return isOpenAntiCheating;
    }

    public void setOpenAntiCheating(boolean openAntiCheating) {
        isOpenAntiCheating = openAntiCheating;
    }

    /**
     * Defaults to true when no asset data is loaded; otherwise it is whatever getBool returns for
     * isStorePackage.
     */
    public boolean isStorePackage() {
        return isStorePackage;
    }

    public void setStorePackage(boolean storePackage) {
        isStorePackage = storePackage;
    }
}
