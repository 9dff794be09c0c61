/*
 * Holds the unlock settings parsed from a server JSON string: four on/off switches, treasure-task
 * verify limits, a page mode, a contact string, an audit-mode flag and eight nested info objects.
 * The constructor creates every nested object once, and jsonToObj refills those same objects in
 * place, so the getters never return null and always hand back the same references. jsonToObj
 * reads only the first element of the "UnlockConfig" array. It passes the first element of each
 * named sub-array to the matching nested object. The scalar defaults stand until jsonToObj finds a
 * usable first element.
 */
package com.frame.abs.business.model.unlock;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.tool.UpdateConfigGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnlockConfig extends BusinessModelBase {
    public static final String objKey = "UnlockConfig";

    /**
     * Starts true, and jsonToObj turns it off only when the server sends the exact string "false";
     * the same rule holds for the three isOpen flags below.
     */
    protected boolean isOpenChallengeGame = true;
    protected boolean isOpenBindPhone = true;
    protected boolean isOpenTaskVerify = true;
    protected boolean isOpenLocationVerify = true;
    protected String promotionTaskTopTag = "";
    /**
     * 999 is both the starting value and the fallback when reading the key throws; the interval
     * below works the same way.
     */
    protected int treasureTaskVerifyCount = 999;
    protected int treasureTaskVerifyInterval = 999;
    /**
     * Computed, not read directly: it is true only when the server's auditModeJarVersion text
     * contains the running jar version.
     */
    protected boolean isAuditMode = false;
    protected int openPageMode = 0;
    protected String customerQQ = "";
    protected AppListUnlockInfo appListUnlockInfo;
    protected AuditListUnlockInfo auditListUnlockInfo;
    protected BronzeUnlockInfo bronzeUnlockInfo;
    protected GameListUnlockInfo gameListUnlockInfo;
    protected MoreListUnlockInfo moreListUnlockInfo;
    protected PromotionUnlockInfo promotionUnlockInfo;
    protected NoListTipsInfo noListTipsInfo;
    protected OtherSdkUnlockInfo otherSdkUnlockInfo;

    /**
     * The nested objects are built here and never replaced, so references returned by the getters
     * stay valid across later parses.
     */
    public UnlockConfig() {
        appListUnlockInfo = new AppListUnlockInfo();
        auditListUnlockInfo = new AuditListUnlockInfo();
        bronzeUnlockInfo = new BronzeUnlockInfo();
        gameListUnlockInfo = new GameListUnlockInfo();
        moreListUnlockInfo = new MoreListUnlockInfo();
        promotionUnlockInfo = new PromotionUnlockInfo();
        noListTipsInfo = new NoListTipsInfo();
        otherSdkUnlockInfo = new OtherSdkUnlockInfo();
    }

    /**
     * Resets the nested objects before parsing. If the string does not parse, or it has no first
     * "UnlockConfig" element, those objects stay in their initData state, while the scalar fields
     * keep their previous values.
     */
    public void jsonToObj(String jsonStr) {
        appListUnlockInfo.initData();
        auditListUnlockInfo.initData();
        bronzeUnlockInfo.initData();
        gameListUnlockInfo.initData();
        moreListUnlockInfo.initData();
        promotionUnlockInfo.initData();
        // noListTipsInfo is not reset here; it is only refilled further down by its own jsonToObj.
        otherSdkUnlockInfo.initData();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject json = jsonTool.jsonToObject(jsonStr);
        if (json != null) {
            JSONArray jsonArray = jsonTool.getArray(json, objKey);
            // Only index 0 is used; any further elements of the "UnlockConfig" array are ignored.
            JSONObject unlockItem = jsonTool.getObj(jsonArray, 0);
            if (unlockItem != null) {
                // Each nested object receives the first element of its own array. For example, for
                // {"appListUnlockInfo":[{a},{b}]} only {a} reaches appListUnlockInfo.jsonToObj.
                JSONArray appListUnlockInfoObj = jsonTool.getArray(unlockItem, "appListUnlockInfo");
                appListUnlockInfo.jsonToObj(jsonTool.getObj(appListUnlockInfoObj, 0));
                JSONArray auditListUnlockInfoObj = jsonTool.getArray(unlockItem, "auditListUnlockInfo");
                auditListUnlockInfo.jsonToObj(jsonTool.getObj(auditListUnlockInfoObj, 0));
                JSONArray bronzeUnlockInfoObj = jsonTool.getArray(unlockItem, "bronzeUnlockInfo");
                bronzeUnlockInfo.jsonToObj(jsonTool.getObj(bronzeUnlockInfoObj, 0));
                JSONArray gameListUnlockInfoObj = jsonTool.getArray(unlockItem, "gameListUnlockInfo");
                gameListUnlockInfo.jsonToObj(jsonTool.getObj(gameListUnlockInfoObj, 0));
                JSONArray moreListUnlockInfoObj = jsonTool.getArray(unlockItem, "moreListUnlockInfo");
                moreListUnlockInfo.jsonToObj(jsonTool.getObj(moreListUnlockInfoObj, 0));
                JSONArray promotionUnlockInfoObj = jsonTool.getArray(unlockItem, "promotionUnlockInfo");
                promotionUnlockInfo.jsonToObj(jsonTool.getObj(promotionUnlockInfoObj, 0));
                JSONArray noListTipsInfoObj = jsonTool.getArray(unlockItem, "noListTipsInfo");
                noListTipsInfo.jsonToObj(jsonTool.getObj(noListTipsInfoObj, 0));
                JSONArray otherSdkUnlockInfoObj = jsonTool.getArray(unlockItem, "otherSdkUnlockInfo");
                otherSdkUnlockInfo.jsonToObj(jsonTool.getObj(otherSdkUnlockInfoObj, 0));

                // A missing or empty value keeps the switch on. The comparison is case-sensitive,
                // so "False", "0" or "no" also leave it true; only "false" turns it off.
                String isOpenChallengeGameString = jsonTool.getString(unlockItem, "isOpenChallengeGame");
                if (SystemTool.isEmpty(isOpenChallengeGameString)) {
                    isOpenChallengeGame = true;
                } else {
                    if (isOpenChallengeGameString.equals("false")) {
                        isOpenChallengeGame = false;
                    } else {
                        isOpenChallengeGame = true;
                    }
                }
                String isOpenBindPhoneString = jsonTool.getString(unlockItem, "isOpenBindPhone");
                if (SystemTool.isEmpty(isOpenBindPhoneString)) {
                    isOpenBindPhone = true;
                } else {
                    if (isOpenBindPhoneString.equals("false")) {
                        isOpenBindPhone = false;
                    } else {
                        isOpenBindPhone = true;
                    }
                }

                String isOpenLocationVerifyString = jsonTool.getString(unlockItem, "isOpenLocationVerify");
                if (SystemTool.isEmpty(isOpenLocationVerifyString)) {
                    isOpenLocationVerify = true;
                } else {
                    if (isOpenLocationVerifyString.equals("false")) {
                        isOpenLocationVerify = false;
                    } else {
                        isOpenLocationVerify = true;
                    }
                }

                String isOpenTaskVerifyString = jsonTool.getString(unlockItem, "isOpenTaskVerify");
                if (SystemTool.isEmpty(isOpenTaskVerifyString)) {
                    isOpenTaskVerify = true;
                } else {
                    if (isOpenTaskVerifyString.equals("false")) {
                        isOpenTaskVerify = false;
                    } else {
                        isOpenTaskVerify = true;
                    }
                }


                // An empty value is replaced with the comma-separated default tag list, so after a
                // parsed config item the field holds either the server's list or that default.
                promotionTaskTopTag = jsonTool.getString(unlockItem, "promotionTaskTopTag");
                if (SystemTool.isEmpty(promotionTaskTopTag)) {
                    promotionTaskTopTag = "应用,游戏,更多";//默认顶部广告位方案
                }

                // The try means a missing or non-numeric value falls back to 999 instead of
                // aborting the rest of the parse.
                try {
                    treasureTaskVerifyCount = jsonTool.getInt(unlockItem, "treasureTaskVerifyCount");
                } catch (Exception e) {
                    treasureTaskVerifyCount = 999;
                }

                try {
                    treasureTaskVerifyInterval = jsonTool.getInt(unlockItem, "treasureTaskVerifyInterval");
                } catch (Exception e) {
                    treasureTaskVerifyInterval = 999;
                }


                // Unlike the two treasure values, this read has no try. A missing key yields
                // whatever getInt returns, and if getInt throws, customerQQ and isAuditMode are
                // left unparsed.
                openPageMode = jsonTool.getInt(unlockItem, "openPageMode");
                customerQQ = jsonTool.getString(unlockItem, "customerQQ");

                // This is a substring check. With auditModeJarVersion "1.2,1.3", jar version "1.3"
                // gives true and "1.4" gives false. An empty value gives false without consulting
                // the update tool.
                String auditModeJarVersion = jsonTool.getString(unlockItem, "auditModeJarVersion");
                if (SystemTool.isEmpty(auditModeJarVersion)) {
                    isAuditMode = false;
                } else {
                    UpdateConfigGetTool updateConfigGetTool = (UpdateConfigGetTool) Factoray.getInstance().getTool("UpdateConfigGetTool");
                    isAuditMode = auditModeJarVersion.contains(updateConfigGetTool.getJarVersion());
                }
            }
        }
    }

    public AppListUnlockInfo getAppListUnlockInfo() {
        return appListUnlockInfo;
    }

    public AuditListUnlockInfo getAuditListUnlockInfo() {
        return auditListUnlockInfo;
    }

    public BronzeUnlockInfo getBronzeUnlockInfo() {
        return bronzeUnlockInfo;
    }

    public GameListUnlockInfo getGameListUnlockInfo() {
        return gameListUnlockInfo;
    }

    public MoreListUnlockInfo getMoreListUnlockInfo() {
        return moreListUnlockInfo;
    }

    public PromotionUnlockInfo getPromotionUnlockInfo() {
        return promotionUnlockInfo;
    }

    public boolean isOpenChallengeGame() {
        return isOpenChallengeGame;
    }

    public boolean isOpenBindPhone() {
        return isOpenBindPhone;
    }

    public boolean isOpenTaskVerify() {
        return isOpenTaskVerify;
    }

    public boolean isOpenLocationVerify() {
        return isOpenLocationVerify;
    }

    public NoListTipsInfo getNoListTipsInfo() {
        return noListTipsInfo;
    }

    public OtherSdkUnlockInfo getOtherSdkUnlockInfo() {
        return otherSdkUnlockInfo;
    }

    public String getPromotionTaskTopTag() {
        return promotionTaskTopTag;
    }

    public int getTreasureTaskVerifyCount() {
        return treasureTaskVerifyCount;
    }

    public int getTreasureTaskVerifyInterval() {
        return treasureTaskVerifyInterval;
    }

    /**
     * Reflects the last parse that reached a config item; it stays false until an item with a
     * matching auditModeJarVersion is read.
     */
    public boolean isAuditMode() {
        return isAuditMode;
    }

    public int getOpenPageMode() {
        return openPageMode;
    }

    public String getCustomerQQ() {
        return customerQQ;
    }
}
