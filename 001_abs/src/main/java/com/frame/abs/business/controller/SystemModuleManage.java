/*
 * Handles the system back key when the receiver is "APP_BACK_PRESSED". It reads the current page
 * from UIManager and then either ignores the press, goes back a page, opens the home page, or
 * counts the press toward a double-press exit. A fixed list of page names blocks back navigation
 * while one of them is current. iBackCount and exitTime keep their values between presses to drive
 * the exit confirmation. receiveMsg returns false on every path, so the message keeps flowing to
 * handlers registered after this one.
 */
package com.frame.abs.business.controller;

import android.widget.Toast;

import com.frame.abs.business.view.popup.SliderPopupView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;
import java.util.List;

public class SystemModuleManage extends BusinessControlFactoryBase {

    //不可返回界面
    private List<String> notCanReturnPageList;

    //退出标记数目
    private int iBackCount;

    //退出上次时间
    private long exitTime;

    /**
     * Both counters start at zero. The page names below are matched by exact string equality
     * against what UIManager reports as the current view.
     */
    public SystemModuleManage(){
        iBackCount = 0;
        exitTime = 0 ;

        notCanReturnPageList = new ArrayList<String>();
        notCanReturnPageList.add("loding页");
        notCanReturnPageList.add("隐私协议弹窗页");
        notCanReturnPageList.add("闪屏页-顶层");
        notCanReturnPageList.add("确定取消提示弹窗模板");
        notCanReturnPageList.add("确定提示弹窗模板");
        notCanReturnPageList.add("倒计时提示弹窗");
        notCanReturnPageList.add("强制升级弹窗");
        notCanReturnPageList.add("红包结果页");
        notCanReturnPageList.add("首页-副本");
        notCanReturnPageList.add("红包飞入余额动画层");
        notCanReturnPageList.add("登录页");
        notCanReturnPageList.add("宝藏限时福利弹窗");
        notCanReturnPageList.add("任务拉活弹窗任务列表");
        notCanReturnPageList.add("看视频奖励弹窗");
        notCanReturnPageList.add(SliderPopupView.popupCode);//滑动弹窗
        notCanReturnPageList.add("任务拉活弹窗");
        notCanReturnPageList.add("提现提示弹窗");
        notCanReturnPageList.add("注册提示弹窗");
        notCanReturnPageList.add("异常弹窗");
        notCanReturnPageList.add("7.0签到引导弹窗");
        notCanReturnPageList.add("5.2任务页");

    }

    @Override
    protected void register() {

    }

    @Override
    protected boolean receiveMsg(String szSender, String szReceiver, Object socData) {
        //UI框架上事件

        //返回键
        if(szReceiver.equals("APP_BACK_PRESSED")){
            UIManager uiManager  = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

            String szPageCurrent =  uiManager.getCurrentView();
            // With no current page name, a plain backPage is attempted and the exit counter is
            // left unchanged.
            if(SystemTool.isEmpty(szPageCurrent)){
                uiManager.backPage();
                return false;
            }

            //判读默认page 是否是禁止返回的页面
            if(notCanReturnPageList.contains(szPageCurrent)){
                // A listed page swallows the back key completely: no navigation happens and the
                // exit counter is untouched.
                return false;
            }

            //群详情页
            if(szPageCurrent.equals("群详情页")){
                // Goes back only if UIManager reports the home page as present; otherwise the home
                // page is opened by message instead of navigating back.
                boolean bHas = uiManager.isPageIn("首页");
                if(bHas){
                    uiManager.backPage();
                }else {
                    Factoray.getInstance().getMsgObject().sendMessage("HomePageOpenMsg","","","");
                }
                return  false;
            }

            //默认返回
            boolean bBack = uiManager.backPage();
            // Only a failed backPage counts toward exit; a successful one leaves iBackCount as it
            // was.
            if(!bBack){
                iBackCount++;
                if(iBackCount>=2){
                    long currentTime = SystemTool.currentTimeMillis();
                    // Example: a first failed press at t=10000 sets the count to 1, shows the
                    // toast and stores exitTime 10000. A second press at 11500 gives 1500 < 2000
                    // and exits. A second press at 13000 instead only resets the count, so the
                    // next press shows the toast again.
                    if(currentTime - exitTime < 2000){
                        //退出系统
                        SystemTool.exit();
                    }
                    iBackCount = 0;
                }else if(iBackCount == 1){
                    // Uses the current activity as the toast context, with the app name appended
                    // to the prompt.
                    Toast.makeText(EnvironmentTool.getInstance().getActivity(),"再按一次退出"+ SystemTool.getAppName(),Toast.LENGTH_SHORT).show();
                    exitTime = SystemTool.currentTimeMillis();
                }
            }
        }


        return false;
    }

    @Override
    protected void registerStateMachine() {

    }
}
