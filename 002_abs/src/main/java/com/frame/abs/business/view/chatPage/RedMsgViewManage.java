/*
 * Builds and updates red-packet message views in the chat list and runs their timers. addMsg acts
 * only on "redPacket" messages, which must be RedMsgBase instances. It adds a template view keyed
 * by the message's object key, fills in the avatar, nickname, background and text, records the
 * order in ChatPageMsgViewManage, then starts a timer for probability or countdown packets that
 * are not yet open. Timer callbacks mark the packet open, rewrite its description and call
 * updateMsg, which redraws only the background and text of an existing view. Timers stop once the
 * packet is open or the chat page is no longer shown.
 */
package com.frame.abs.business.view.chatPage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.model.chatPage.RedMsgBase;
import com.frame.abs.business.tool.homePage.RegionNameGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class RedMsgViewManage {

    final static public String modeUiCode = "群消息-红包模板";
    final static public String headUiCode = "群消息-红包模板-头像";
    final static public String nickNameUiCode = "群消息-红包模板-昵称";
    final static public String bgImageUiCode = "群消息-红包模板-红包内容层-红包";
    final static public String textUiCode = "群消息-红包模板-红包内容层-祝福语";

    /**
     * Looked up once when the class is first loaded, so the UI framework must be ready before this
     * class is first used.
     */
    protected static UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

    public static void addMsg(ChatMsgBase chatMsgBase){
        if(isNowType(chatMsgBase)){
            String szKey = chatMsgBase.getObjKey();
            String szModeId = modeUiCode + "_" + szKey;
            int order = ChatPageMsgViewManage.lastMsgViewOrder + 1;
            // A duplicate key reuses the existing view and refills it, but a new order is still
            // recorded below.
            if (! getListViewObj().getChildrens().containsKey(szModeId)){
                getListViewObj().addChild(modeUiCode, szKey, UIKeyDefine.FragmentView, order);
            }
            setHead(szKey, chatMsgBase);
            setNickName(szKey, chatMsgBase);
            setRedBg(szKey, chatMsgBase);
            setRedText(szKey, chatMsgBase);
            ChatPageMsgViewManage.msgViewOrderList.add(order);
            ChatPageMsgViewManage.lastMsgViewOrder = order;
            // Runs after the view is filled, so timer updates find the view already in place.
            redMsgCustomHandle((RedMsgBase) chatMsgBase);
        }
    }

    public static void updateMsg(ChatMsgBase chatMsgBase){
        if(isNowType(chatMsgBase)){
            String szKey = chatMsgBase.getObjKey();
            String szModeId = modeUiCode + "_" + szKey;
            // Updates for keys that have no view, such as after clearList or trimming, are
            // ignored.
            if (getListViewObj().getChildrens().containsKey(szModeId)){
                setRedBg(szKey, chatMsgBase);
                setRedText(szKey, chatMsgBase);
            }
        }
    }

    protected static boolean isNowType(ChatMsgBase chatMsgBase){
        if (chatMsgBase.getMsgType().equals("redPacket")){
            return true;
        } else {
            return false;
        }
    }

    protected static UIPageBaseView getListViewObj(){
        UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(ChatPageMsgViewManage.listPageUiCode);
        return uiBaseView;
    }

    protected static int getListSize(){
        int size = getListViewObj().getChildrens().size();
        return size;
    }

    protected static void setHead(String szKey, ChatMsgBase chatMsgBase){
        String szHeadUiCode = headUiCode + "_" + szKey;
        UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(szHeadUiCode);
        uiImageView.setOnlinePath(chatMsgBase.getContentIcon());
        View view = uiImageView.getView();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), view.getHeight()/2);
            }
        });
        view.setClipToOutline(true);
    }

    protected static void setNickName(String szKey, ChatMsgBase chatMsgBase){
        String szNickNameUiCode = nickNameUiCode + "_" + szKey;
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(szNickNameUiCode);
        uiTextView.setText(chatMsgBase.getContentName());
    }

    protected static void setRedBg(String szKey, final ChatMsgBase chatMsgBase){
        final RedMsgBase redMsgBase = (RedMsgBase) chatMsgBase;
        String szBgImageUiCode = bgImageUiCode + "_" + szKey;
        UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(szBgImageUiCode);
        // Stores the message on the image control as its user data.
        uiImageView.setUserData(chatMsgBase);
        // Resource index 1 is used for an opened packet and 0 otherwise; the image is reassigned
        // only when the path changes, so repeated updates don't reload the same image.
        String imagePath = uiImageView.getResource(redMsgBase.isOpen()? 1:0);
        if (! uiImageView.getImagePath().equals(imagePath)){
            uiImageView.setImagePath(imagePath);
        }
    }

    protected static void setRedText(String szKey, final ChatMsgBase chatMsgBase){
        final RedMsgBase redMsgBase = (RedMsgBase) chatMsgBase;
        String des = redMsgBase.getRedDesc();
        String szTextUiCode = textUiCode + "_" + szKey;
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(szTextUiCode);
        // The "cityDesc" placeholder is replaced by the county name from RegionNameGetTool, not
        // the city name.
        if (des.indexOf("cityDesc") >= 0){
            RegionNameGetTool regionNameGetTool = (RegionNameGetTool) Factoray.getInstance().getTool("RegionNameGetTool");
            String str = regionNameGetTool.getCountyName();
            des = des.replace("cityDesc", str);
        }
        if (des.indexOf("endTime") >= 0){
            // When the view is built, "endTime" shows the full snatch time; a countdown later
            // replaces the description with the remaining seconds.
            des = des.replace("endTime", "" + redMsgBase.getRedSnatchTime());
        }
        uiTextView.setText(des);
    }

    /**
     * ======  Red Custom Handle ======
     */

    protected  static void redMsgCustomHandle(RedMsgBase redMsgBase){
        probabilityRedMsgCustomHandle(redMsgBase);
        countDownRedMsgCustomHandle(redMsgBase);
    }

    protected static void probabilityRedMsgCustomHandle(final RedMsgBase redMsgBase){
        // Packets that are already open, and other red types, get no timer here.
        if (redMsgBase.isOpen()){return;}
        if (! redMsgBase.getRedType().equals("probRedPacket")){return;}
        final TimerTool timerTool = new TimerTool();
        timerTool.setRunCount(1);
        // Configured for a single run after a delay of the snatch time times 1000; for example, a
        // snatch time of 5 gives a delay of 5000, after which the packet is marked open with a
        // fixed description unless isStopTime ends the timer.
        timerTool.setDelyTime(redMsgBase.getRedSnatchTime() * 1000);
        timerTool.setSpaceTime(1000);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String key, int iCount) {
                if (isStopTime(redMsgBase)){
                    timerTool.closeTimer();
                } else {
                    redMsgBase.setOpen(true);
                    redMsgBase.setRedDesc("红包已领完");
                    RedMsgViewManage.updateMsg(redMsgBase);
                }
            }
        });
        timerTool.openTimer();
    }

    protected static void countDownRedMsgCustomHandle(final RedMsgBase redMsgBase){
        if (redMsgBase.isOpen()){return;}
        if (! redMsgBase.getRedType().equals("timeRedPacket")){return;}
        // The template is captured before any tick because each tick overwrites the description;
        // reusing the captured text keeps the "endTime" placeholder available for the next number.
        final String des = redMsgBase.getRedDesc();
        // A single-element array, so the anonymous callback can decrement a value it holds through
        // a final reference.
        final int[] countTime = {redMsgBase.getRedSnatchTime()};
        final TimerTool timerTool = new TimerTool();
        // The extra run covers the tick at which the counter reaches zero. With a snatch time of
        // 3, the ticks show 3, 2 and 1, and the fourth tick marks the packet open.
        timerTool.setRunCount(redMsgBase.getRedSnatchTime()+1);
        timerTool.setDelyTime(0);
        timerTool.setSpaceTime(1000);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String key, int iCount) {
                if (isStopTime(redMsgBase)){
                    timerTool.closeTimer();
                } else if (countTime[0] == 0){
                    redMsgBase.setOpen(true);
                    redMsgBase.setRedDesc("红包已领完");
                    RedMsgViewManage.updateMsg(redMsgBase);
                } else {
                    // If the text has no placeholder it is left alone, but the counter still runs
                    // down.
                    if (des.indexOf("endTime") >= 0){
                        redMsgBase.setRedDesc(des.replace("endTime", String.valueOf(countTime[0])));
                        RedMsgViewManage.updateMsg(redMsgBase);
                    }
                    countTime[0]--;
                }
            }
        });
        timerTool.openTimer();
    }

    /**
     * Checked on every tick before anything changes, so a packet opened elsewhere, or leaving the
     * page, ends the timer without further updates.
     */
    protected static boolean isStopTime(RedMsgBase redMsgBase){
        if (redMsgBase.isOpen()){
            return true;
        }
        if (! uiManager.isPageIn(ChatPageViewManage.pageUiCode)){
            return true;
        }
        return false;
    }

}
