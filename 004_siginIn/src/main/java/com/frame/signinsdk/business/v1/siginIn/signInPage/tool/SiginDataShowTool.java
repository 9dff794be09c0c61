/*
 * Builds and refreshes the sign-in page. It picks a window of up to 20 days from the sign-in data
 * model and turns them into list items on the sign-in view. It marks today's entry and the first
 * day not yet signed, and sets the sign-in button from the current day's watched and required
 * video counts. showData drives the flow: dealSiginList fills the siginDataList field, which
 * setCurSigin then reads, so setCurSigin depends on that assignment first. setCurSigin may store
 * the current day in the manager, and the video-count and button methods read it from there.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.tool;

import android.view.View;
import android.view.ViewGroup;

import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginData;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginDataManage;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UserData;
import com.frame.signinsdk.business.v1.siginIn.signInPage.view.SiginView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 签到页面工具
 */
public class SiginDataShowTool  extends ToolsObjectBase{

    /**
     * 当前的签到数据列表
     */
    List<SiginData> siginDataList = null;//当前的签到数据

    public SiginDataShowTool() {

    }

    /**
     * 处理签到列表
     */
    protected List<SiginData> dealSiginList(){

        // The received count is taken over the whole model list, not just the window, because it
        // decides where the window starts.
        SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);
        //签到的列表
        int iCount = siginDataManage.getSize();//获取整个签到列表的数量

        List<SiginData> siginDataList = new ArrayList();

        //统计已签到的天数
        int iReciveCount = 0;
        int i = 0;
        for (i = 0; i < iCount; i++){
            SiginData siginData = siginDataManage.getData(i);

            if (siginData.getIsRecive().equals("1")){
                iReciveCount ++;
            }
        }

        //从哪开始，到哪截止
        int iBegan = 0;
        // By default the window is the first 20 entries.
        int iEndCount = 20;

        // Once more than 5 days are received, the window ends 15 entries past the received count.
        // For example, 8 received gives end 23 and start 3.
        if (iReciveCount > 5){
            iEndCount = iReciveCount + 15;
            iBegan = iEndCount - 20;

            if (iBegan < 0){
                iBegan = 0;
            }
        }

        // The end is clamped to the list size, and the start moves back so the window still holds
        // 20 when possible. With 25 entries and 12 received, end 27 becomes 25 and start becomes
        // 5. With only 12 entries, start clamps to 0 and all 12 are shown.
        if (iEndCount > iCount){
            iEndCount = iCount;
            iBegan = iCount - 20;

            if (iBegan < 0){
                iBegan = 0;
            }
        }

        // Entries are copied in model order from iBegan up to but not including iEndCount.
        for (i = iBegan; i < iEndCount; i++) {
            SiginData siginData = siginDataManage.getData(i);

            siginDataList.add(siginData);
        }

        return siginDataList;
    }

    /**
     * Cached page view, taken once from the SiginView object and handed out again on every later
     * call.
     */
    View siginView;

    /**
     * 获取签到页面View
     */
    public View getSignInView(){

        SiginView siginPageView = (SiginView) Factoray.getInstance().getViewObj(BzDefine1.SiginView);

        if (siginView == null){
            siginView = siginPageView.getView();
        }


        // Android rejects adding a view that already has a parent, so the cached view is detached
        // here before the caller attaches it to a new container.
        ViewGroup viewGroup = (ViewGroup) siginView.getParent();

        //从原父布局中移除，以便重新添加
        if (viewGroup != null){
            viewGroup.removeView(siginView);
        }

        // SHOW_SIGIN_PAGE_MSG is sent with empty arguments each time the view is handed out.
        Factoray.getInstance().getMsgObject().sendMessage("SHOW_SIGIN_PAGE_MSG","","","");


        return siginView;
    }


    /**
     * 显示签到页面,只在主线程执行
     */
    public void showData(){

        SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);

        final SiginView siginView = (SiginView) Factoray.getInstance().getViewObj(BzDefine1.SiginView);
        siginView.clearList();//兼顾到以后加载，所以先清除列表

        //设置按钮文字
        siginView.showSiginButtonText();


        //签到的列表
        int iCount = siginDataManage.getSize();//获取整个签到列表的数量


        //创建List
        List<ItemData> itemDataList = new ArrayList();

        // The field must be set before setCurSigin, which indexes it in step with itemDataList, so
        // both lists share the same length and order.
        siginDataList = dealSiginList();

        int i = 0;
        for (i = 0; i < siginDataList.size(); i++) {
            SiginData siginData = siginDataList.get(i);
            ItemData itemData = siginView.createSigin(siginData);
            //加入到列表
            itemDataList.add(itemData);
        }

        //设置当前签到的位置，并修改状态，如果明天可签，则修改状态
        setCurSigin(itemDataList);


        // This is a one-shot timer. After 500 ms it posts updateListHight to the UI thread,
        // because TimerTask runs on the timer's own thread. It then cancels itself so that thread
        // ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable(){

                    @Override
                    public void run() {

                        siginView.updateListHight();

                    }
                });

                timer.cancel();
            }
        }, 500);

        //更新现在的观看次数
        updateCurVedioCount();

        //更新连续签到的天数
        //获取用户数据
       UserData userData = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
       // The consecutive-day count comes from the user model, not from the sign-in list.
       siginView.setContinueDay(userData.getContineDays());

    }

    /**
     * 设置当前签到的位置，并修改状态，如果明天可签，则修改状态
     */
    protected void   setCurSigin(List<ItemData> itemDataList){
        SiginView siginView = (SiginView) Factoray.getInstance().getViewObj(BzDefine1.SiginView);
        SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);
        // Only the displayed window is scanned, so a received day outside it cannot become the
        // current day.
        int iCount = siginDataList.size();

        UserData userData = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);

        boolean ret = false;
        boolean isTomor = false;
        //设置第一个没有签到的为当前签到位置
        int i = 0;
        for (i = 0; i < iCount; i++){
            SiginData siginData = siginDataList.get(i);
            String day = siginData.getSiginDay();

            // Today is formatted as yyyyMMdd from SystemTool's clock and compared with each day's
            // string.
            SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMdd");
            String dateStr = sdf.format(new Date(SystemTool.currentTimeMillis()));

            // Once today's entry has been met, ret stays true for every later entry in the scan.
            if (dateStr.equals(day)) {
                siginData.setTodaySigin(true);
                ret = true;
            }

            //如果这一天已经签了，则跳过
           if (siginData.getIsRecive().equals("1")){
               // Received days are skipped only after the today check above, so a signed-in today
               // still gets its today flag.
               continue;
           }

            //设置当前已观看视频数量
            siginData.setCurVedioCount(userData.getCurVedioCount());

            //如果当前这天签到了，则修改下一个为能签到状态
            siginDataManage.setCurSiginData(siginData);
            // The first entry not yet received becomes the current day. Its list item at the same
            // index is stored alongside it.
            siginDataManage.setCurSiginItemData(itemDataList.get(i));

            // If today's entry was seen at or before this one, this day is also flagged as
            // tomorrow's. For example: day 1 received, day 2 is today and received, day 3 not
            // received; then day 3 is both current and tomorrow.
            if (ret){//如果今天签到了
                isTomor = true;
                //如果明天还没有签
                siginData.setTomorrowSigin(true);
                siginDataManage.setTomorrSiginItemData(itemDataList.get(i));
                siginView.setTomState(itemDataList.get(i),true);
            }

            // Only the first entry not yet received is handled.
            break;
        }//如果今天已签到且没有找到明日可签的一天，则把第一天设为明日可签
        // If no day got the tomorrow state but the user model says today is signed in, the
        // window's first item is given that state.
        if (!isTomor && userData.getTodayIsSignIn().equals("1")){
            siginDataList.get(0).setTomorrowSigin(true);
            siginDataManage.setTomorrSiginItemData(itemDataList.get(0));

            siginView.setTomState(itemDataList.get(0),true);
        }

    }

        /**
         * 签到
         */
        public void sigin(){
            SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);

            // The current day is the one setCurSigin stored. Counts are held as strings and parsed
            // with Integer.parseInt, which throws NumberFormatException on non-numeric text.
            SiginData siginData = siginDataManage.getCurSiginData();

            int iVedioCount = Integer.parseInt(siginData.getVedioCount());//需签到多少个视频
            int iCurCount =  Integer.parseInt(siginData.getCurVedioCount());//现在观看了多少个视频

            // The video page opens only while fewer videos are watched than required. With 3
            // required and 3 watched, the sign-in is synced directly.
            if (iCurCount < iVedioCount){
                seeVedio();
            }else{
                notSeeVedio();
            }
        }



    /**
     * The watched count is parsed and written back with the same value, so the stored string takes
     * its plain decimal form. The button is then refreshed.
     */
    public void updateCurVedioCount(){

        SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);
        SiginData siginData = siginDataManage.getCurSiginData();

        int iCurCount =  Integer.parseInt(siginData.getCurVedioCount());//现在观看了多少个视频
        int iVedioCount = Integer.parseInt(siginData.getVedioCount());//需签到多少个视频

        siginData.setCurVedioCount(iCurCount+"");

        SiginView siginView = (SiginView) Factoray.getInstance().getViewObj(BzDefine1.SiginView);

        //更新按钮文字
        UserData userData =(UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
        // A user already signed in today gets a disabled button reading 明日可签.
        if (userData.getTodayIsSignIn().equals("1")){
            siginView.setSiginButtonState(false);
            siginView.setSiginButtonText("明日可签");
        }else{
            setButtonText();
        }
     }

    /**
     * The button is enabled, and its text comes from the current day's counts.
     */
    protected void setButtonText(){
        SiginDataManage siginDataManage = (SiginDataManage) Factoray.getInstance().getModel(BzDefine1.SiginDataManage);

        SiginData siginData = siginDataManage.getCurSiginData();

        SiginView siginView = (SiginView) Factoray.getInstance().getViewObj(BzDefine1.SiginView);

        int iCurCount = Integer.parseInt(siginData.getCurVedioCount());//现在观看了多少个视频
        int iVedioCount = Integer.parseInt(siginData.getVedioCount());//需签到多少个视频

        siginView.setSiginButtonState(true);

        //设置信息
        if (iCurCount >= iVedioCount){
            siginView.setSiginButtonText("立即签到");
        }else{
            // While videos are still owed, the text is the manager's prompt plus the progress. For
            // example, 1 of 3 watched appends （1/3）.
            String text = siginDataManage.getSingnInShowText() +"（" + iCurCount + "/" + iVedioCount +"）";

            if (iVedioCount == 0){
                text = "立即签到";
            }

            siginView.setSiginButtonText(text);
        }
    }

    /**
     * Called after one more video is watched. It adds one to the current day's count and stores it
     * as a string.
     */
    public void updateSiginVedioCount(){

        SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);
        SiginData siginData = siginDataManage.getCurSiginData();

        int iCurCount =  Integer.parseInt(siginData.getCurVedioCount());//现在观看了多少个视频

        iCurCount = iCurCount+1;
        int iVedioCount = Integer.parseInt(siginData.getVedioCount());//需签到多少个视频
        siginData.setCurVedioCount(iCurCount+"");

        SiginView siginView = (SiginView) Factoray.getInstance().getViewObj(BzDefine1.SiginView);

        //设置信息
        if (iCurCount > iVedioCount+1){
            siginView.setSiginButtonState(false);
            siginView.setSiginButtonText("明日可签");
        }else{
            setButtonText();
        }
    }

    /**
     * 对签到状态进行更新
     */
    public void updateSiginState(){
    }

    /**
     * 对签到每天的状态进行更新
     */
    public void updateSiginItemState(){

        // Gives the list item after the current one the tomorrow state.
        SiginView siginView = (SiginView) Factoray.getInstance().getViewObj(BzDefine1.SiginView);
        SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);

        //获取当前的ItemData
        ItemData data = siginDataManage.getCurSiginItemData();


        //设置下一天的签到状态
        int index = data.getIndex();
        // The next day is found by the stored item's index plus one in the view's list, not by
        // searching the data list.
        index = index+1;

        //获取下一天
        UIListView listView = siginView.getList();
        ItemData itemData = listView.getListItem(index);
        //设置下一天的签到
        siginView.setTomState(itemData,true);

    }

    /**
     * 看视频
     */
    protected void seeVedio(){
        //开启看视频界面
        Factoray.getInstance().getMsgObject().sendMessage("OPEN_SIGIN_SEE_VEDIO_MSG","","","");
    }

    /**
     * 不看视频，直接修改服务器上状态
     */
    protected void notSeeVedio(){
         //不看视频，直接修改服务器上状态
        Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_NOW","","","");
    }

}
