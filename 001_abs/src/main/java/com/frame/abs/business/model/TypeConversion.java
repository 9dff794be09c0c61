/*
 * Routes a downloaded or uploaded JSON string to the model it belongs to, so that model can fill
 * its own fields. The caller passes the model's registration key and the raw text.
 * modelObjKeyAnalysis takes the part after the last underscore as the type name, and the switch
 * picks the matching class. The full key then fetches the instance from the Factoray model
 * registry, and the text goes to that model's parser. The download path logs every call and is
 * synchronized on this instance, so downloads through one TypeConversion never parse at the same
 * time; the upload path handles a single type and is not synchronized.
 */
package com.frame.abs.business.model;

import androidx.annotation.NonNull;

import com.frame.abs.business.model.accountVerify.PaymentInfoCheckData;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.billingDetailsPage.AllWithdrawalApplySummary;
import com.frame.abs.business.model.billingDetailsPage.DayStatisticsGoldFlowObjManage;
import com.frame.abs.business.model.billingDetailsPage.UserGoldFlow;
import com.frame.abs.business.model.billingDetailsPage.UserWithdrawObjManage;
import com.frame.abs.business.model.chatPage.ChatGroupInfo;
import com.frame.abs.business.model.chatPage.GroupDetailInfo;
import com.frame.abs.business.model.homePage.GroupListInfo;
import com.frame.abs.business.model.newPeople.NewPeopleVideoActivityRecord;
import com.frame.abs.business.model.newPeople.NewPeopleVideoConfig;
import com.frame.abs.business.model.payModule.FlexibleEmpAgreementInfo;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.model.settingPage.LogOffInfo;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInData.SignInGroupBonusMange;
import com.frame.abs.business.model.signInData.TodaySignInData;
import com.frame.abs.business.model.signInGuidePop.SignInGuideData;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.TokenVerifyInfo;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.userInfo.UserKeyBehaviorRecord;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfoManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.LogManagement;

/**
 * 类型转换测器
 *
 */

public class TypeConversion extends ToolsObjectBase {
    public static final String objKey = "TypeConversion";

    /**
     * Only the key's suffix selects the branch, while the full key selects the instance. Keys such
     * as a_TodaySignInData and b_TodaySignInData can therefore name separate registered objects
     * and still share one case. A suffix with no matching case falls through the switch, so the
     * value is only logged.
     */
    public synchronized void startDownloadConversion( @NonNull String objKey,String value){
        String typeKey = modelObjKeyAnalysis(objKey);
        // The full key and raw JSON are logged before any parsing, so the log shows the input even
        // when a model's parser fails on it.
        LogManagement logManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
        logManagement.LogPrintln("TypeConversion",
                "startDownloadConversion", "",
                "3", "类型转换器：" +"----------objKey："+objKey+"----------下载结果json:"+value);
        // Labels must match the suffix exactly, including case. GroupListInfo, PersonInfoRecord,
        // TokenVerifyInfo, UserGoldFlow, AllWithdrawalApplySummary and TaskShowConfig parse
        // through jsonToObject, and every other case calls jsonToObj. A new case must call the
        // method that its model defines.
        switch (typeKey){
            case "GroupListInfo":
                {
                    // The cast assumes the object registered under this key is of this class. Any
                    // other type registered under a GroupListInfo-suffixed key throws
                    // ClassCastException here, and the same holds for every case below.
                    GroupListInfo temp = (GroupListInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObject(value);
                }
                break;
            case "UserAccountInfo":
                {
                    UserAccountInfo temp = (UserAccountInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "PersonInfoRecord":
                {
                    PersonInfoRecord temp = (PersonInfoRecord)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObject(value);
                }
                break;
            case "GroupDetailInfo":
                {
                    GroupDetailInfo temp = (GroupDetailInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "ChatGroupInfo":
                {
                    ChatGroupInfo temp = (ChatGroupInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "RedRewardData":
                {
                    RedRewardData temp = (RedRewardData)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "FlexibleEmpAgreementInfo":
                {
                    FlexibleEmpAgreementInfo temp = (FlexibleEmpAgreementInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "WithdrawRecordInfoManage":
                {
                    WithdrawRecordInfoManage temp = (WithdrawRecordInfoManage)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "WithdrawBzConfig":
                {
                    WithdrawBzConfig temp = (WithdrawBzConfig)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "PaymentInfoCheckData":
                {
                    PaymentInfoCheckData temp = (PaymentInfoCheckData)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "NewPeopleVideoActivityRecord":
                {
                    NewPeopleVideoActivityRecord temp = (NewPeopleVideoActivityRecord)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "LogOffInfo":
                {
                    LogOffInfo temp = (LogOffInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            // PackageInfo, WatchVideoGainMoney, PayInfoManage, StageWithdrawalDataQuery and
            // TaskShowConfig are used without imports, so they are classes of this same package.
            case "PackageInfo":
                {
                    PackageInfo temp = (PackageInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "TokenVerifyInfo":
                {
                    TokenVerifyInfo temp = (TokenVerifyInfo)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObject(value);
                }
                break;
            case "UserKeyBehaviorRecord":
                {
                    UserKeyBehaviorRecord temp = (UserKeyBehaviorRecord)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "ActivityRewardDetail":
                {
                    ActivityRewardDetail temp = (ActivityRewardDetail)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "WatchVideoGainMoney":
                {
                    WatchVideoGainMoney temp = (WatchVideoGainMoney)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "PayInfoManage":
                {
                    PayInfoManage temp = (PayInfoManage)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            // Unlike the others, this label uses the AwardGetInfo.objKey constant. That works only
            // because the field is a static final String initialised with a literal, which makes
            // it a compile-time constant as switch labels require.
            case AwardGetInfo.objKey:
                {
                    AwardGetInfo temp = (AwardGetInfo)Factoray.getInstance().getModel(objKey);
                    // AwardGetInfo.jsonToObj clears its two gold fields first and then reads the
                    // reward values from the nested returnData object.
                    temp.jsonToObj(value);
                }
                break;
            case "StageWithdrawalDataQuery":
                {
                    StageWithdrawalDataQuery temp = (StageWithdrawalDataQuery)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "UserGoldFlow":
                {
                    UserGoldFlow temp = (UserGoldFlow)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObject(value);
                }
                break;
            case "DayStatisticsGoldFlowObjManage":
                {
                    DayStatisticsGoldFlowObjManage temp = (DayStatisticsGoldFlowObjManage)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "AllWithdrawalApplySummary":
                {
                    AllWithdrawalApplySummary temp = (AllWithdrawalApplySummary)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObject(value);
                }
                break;
            case "UserWithdrawObjManage":
                {
                    UserWithdrawObjManage temp = (UserWithdrawObjManage)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "TaskShowConfig":
                {
                    TaskShowConfig temp = (TaskShowConfig)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObject(value);
                }
                break;
            case "NewPeopleVideoConfig":
                {
                    NewPeopleVideoConfig temp = (NewPeopleVideoConfig)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "GetSignInObjGroupBonus":
                {
                    GetSignInObjGroupBonus temp = (GetSignInObjGroupBonus)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "SignInGroup":
                {
                    SignInGroup temp = (SignInGroup)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "SignInGroupBonusMange":
                {
                    SignInGroupBonusMange temp = (SignInGroupBonusMange)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            case "TodaySignInData":
                {
                    TodaySignInData temp =(TodaySignInData)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                break;
            // Each case is its own block, so every branch can declare a local named temp without
            // clashing with the others.
            case "SignInGuideData":
                {
                    SignInGuideData temp =(SignInGuideData)Factoray.getInstance().getModel(objKey);
                    temp.jsonToObj(value);
                }
                // ServerInfo has no case, so a key ending in ServerInfo passes through this method
                // without being parsed.
                break;
        }
    }

    /**
     * Upload counterpart of startDownloadConversion. It uses the same key splitting, but it
     * neither logs nor synchronizes, and it handles only PersonInfoRecord.
     */
    public void startUploadConversion( @NonNull String objKey,String value){
        String typeKey = modelObjKeyAnalysis(objKey);
        switch (typeKey){
            case "PersonInfoRecord":
            {
                PersonInfoRecord temp = (PersonInfoRecord)Factoray.getInstance().getModel(objKey);
                // Uploaded text goes through uploadJsonToObject, which is a separate method from
                // the jsonToObject that the same model uses on download.
                temp.uploadJsonToObject(value);
            }
            break;
            // Any other suffix is ignored without an error.
            default:
            break;
        }
    }

    /**
     * Returns the text after the last underscore of the key, or the whole key if it has no
     * underscore.
     */
    public String modelObjKeyAnalysis(String mkey){
        // String.split drops trailing empty strings, so "x_Foo_" gives [x, Foo] and the result is
        // Foo rather than an empty string. A null key throws NullPointerException here.
        String[] keys = mkey.split("_");
        // For "user_PersonInfoRecord" the array is [user, PersonInfoRecord], and index length-1 =
        // 1 gives PersonInfoRecord.
        return keys[keys.length-1];
    }


}
