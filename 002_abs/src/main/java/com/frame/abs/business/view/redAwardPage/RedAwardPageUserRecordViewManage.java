/*
 * Rebuilds the winner-record list on the red-packet result page from RedRewardRecord objects.
 * setList clears the list control, adds one row per record from the shared row template, and fills
 * each row's avatar, nickname, time and amount. It refreshes the list once at the end. Row
 * controls are found by joining a template child key, an underscore and the row's mode object key,
 * so setData must run after addItem has created that row.
 */
package com.frame.abs.business.view.redAwardPage;

import com.frame.abs.business.model.redAwardPage.RedRewardRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * @FileName: RedAwardPageUserRecordViewManage.java
 * @Description: 中奖记录视图管理器
 */
public class RedAwardPageUserRecordViewManage {
    /**
     * ui 键定义
     */

    public static final String listUiCode         = "红包结果页-下层-中奖结果列表";
    /**
     * Template that every added row is built from; the child keys below name controls inside it.
     */
    public static final String modeUiCode         = "中奖结果列表模板";




    public static final String headUiCode         = "中奖结果列表模板-内容层-头像";
    public static final String nickNameUiCode     = "中奖结果列表模板-内容层-信息层-昵称";
    public static final String timeUiCode         = "中奖结果列表模板-内容层-信息层-时间";
    public static final String moneyUiCode        = "中奖结果列表模板-内容层-金额";

    /**
     * 中奖记录列表设置
     * @param list
     */
    public static void setList(ArrayList<RedRewardRecord> list){
        // Runs before any add, so each call replaces the rows from the previous call instead of
        // appending to them.
        removeAll();

        UIListView listObj = getListObj();
        for(int i = 0 ; i < list.size() ; i++){
            RedRewardRecord redInfo = list.get(i);
            // Skips any record whose object key the list already holds, so every record needs a
            // distinct key to get its own row.
            if(!listObj.isInList(redInfo.getObjKey())){
                ItemData data = listObj.addItem(redInfo.getObjKey(), modeUiCode, redInfo);
                // The row's controls exist only once addItem returns, so each row is filled here,
                // before the single refresh below.
                setData(data);
            }
        }

        // One refresh after all adds, rather than one per row.
        updateList();
    }

    /**
     * 中奖记录设置 单条
     * @param  data
     */
    protected static void setData(ItemData data){
        // The record passed to addItem comes back as the row's data, and the mode object key picks
        // this row's copy of the template controls.
        RedRewardRecord dataInfo = (RedRewardRecord) data.getData();
        setHead(data.getModeObjKey(), dataInfo.getUserIcon());
        setNickName(data.getModeObjKey(), dataInfo.getUserName());
        setTime(data.getModeObjKey(), dataInfo.getTime());
        setMoney(data.getModeObjKey(), dataInfo.getMoney());
    }

    /**
     * 移除所有内容
     */
    protected static void removeAll(){
        UIListView listObj = getListObj();
        listObj.removeAll();
    }

    /**
     * 列表更新
     */
    protected static void updateList(){
        UIListView listObj = getListObj();
        listObj.updateList();
    }

    /**
     * 获取列表对象
     * @return
     */
    protected static UIListView getListObj(){
        return (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
    }

    /**
     * 头像设置
     * @param szKey
     * @param  headPath
     */
    protected static void setHead(String szKey, String headPath){
        // Row controls are addressed as child key, "_" and mode object key, e.g. mode key "r1"
        // gives "中奖结果列表模板-内容层-头像_r1".
        UIImageView text = (UIImageView) Factoray.getInstance().getUiObject().getControl(headUiCode + "_" + szKey);

        // An empty avatar path falls back to the bundled default image instead of an online load.
        if(SystemTool.isEmpty(headPath)){
            text.setImagePath("touxiang_common.png");
        } else {
            text.setOnlinePath(headPath);
        }
    }

    /**
     * 昵称设置
     * @param szKey
     * @param  nickName
     */
    protected static void setNickName(String szKey, String nickName){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(nickNameUiCode + "_" + szKey);
        text.setText(nickName);
    }

    /**
     * 时间设置
     * @param szKey
     * @param  time
     */
    protected static void setTime(String szKey, String time){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(timeUiCode + "_" + szKey);
        text.setText(time);
    }

    /**
     * 金额设置
     * @param szKey
     * @param  money
     */
    protected static void setMoney(String szKey, String money){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode + "_" + szKey);
        // Adds the yuan unit to the raw amount, the same as the page header does.
        text.setText(money + "元");
    }




}
