/*
 * Decides whether an installed app came from a known app store by comparing its installer package
 * name against a fixed list of store package names.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.planet.land.frame.iteration.tools.SystemTool;

/**
 *
 * 安装来源验证工具
 */
public class InstallSourceVerifyTool {
    /**
     * Exact package names checked by isAppStoreInstallSource; the lookup stops at the first equal
     * entry, so order does not affect the result.
     */
    public static final String[] marketPackageNameList = {"com.tencent.android.qqdownloader",//应用宝
            "com.qihoo.appstore",//360软件
            "com.baidu.appsearch",//百度
            "com.xiaomi.market",//小米
            "com.huawei.appmarket",//华为
            "com.android.vending",//googlePaly
            "com.meizu.mstore",//魅族
            "com.wandoujia.phoenix2",//豌豆荚
            "com.dragon.android.pandaspace",//91助手
            "com.pp.assistant",//pp助手
            "com.oppo.market",//oppo
            "com.bbk.appstore",//vivo
            "com.sogou.androidtool",//搜狗助手
            "com.sec.android.app.samsungapps",//三星
            "com.lenovo.leos.appstore",//联想
            "zte.com.market",//中兴
            "com.hiapk.marketpho",
            "com.yingyonghui.market",//应用汇
            "com.mappn.gfan",//机锋
            "com.hiapk.marketpho",//安卓
            "cn.goapk.market",
            "com.yulong.android.coolmart",//酷派
            "com.coolapk.market",//酷安
            "com.gionee.aora.market"};//金立

    /**
     * 验证安装源
     *
     * @return true=验证成功，false=验证失败
     */
    public static boolean isSourceVerifySuccess(String packageName) {
        // Returns false only when the package is installed and its installer, as reported by
        // Android's PackageManager.getInstallerPackageName, is a listed store. An app that is not
        // installed, has no recorded installer, or came from any other installer passes.
        if(SystemTool.isInstall(packageName)){
            //获取安装源
            String appSourcePackage = EnvironmentTool.getInstance().getActivity().getPackageManager().getInstallerPackageName(packageName);
            if (!SystemTool.isEmpty(appSourcePackage)) {
                //判断是否为应用市场
                if(isAppStoreInstallSource(appSourcePackage)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断packageName是否为应用市场的包名
     */
    protected static boolean isAppStoreInstallSource(String appSourcePackage){
        // Linear scan using exact, case-sensitive equals, so a null source never matches.
        boolean flag = false;
        for(int i=0; i<InstallSourceVerifyTool.marketPackageNameList.length; i++){
            String marketPackageName = InstallSourceVerifyTool.marketPackageNameList[i];
            if(marketPackageName.equals(appSourcePackage)){
                flag = true;
                break;
            }
        }
        return flag;
    }
}
