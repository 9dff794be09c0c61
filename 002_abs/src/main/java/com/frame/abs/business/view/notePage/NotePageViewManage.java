/*
 * Shows the note page and fills its note list from Event objects. openPage calls closeAll and then
 * opens the page. setList empties the list control, adds one templated item per distinct event id,
 * writes each event's title, content and remind time into that item's text controls, and then
 * refreshes the list. The list and template codes equal those in OrdinaryHomePageNoteViewManage,
 * so both classes look up the same controls.
 */
package com.frame.abs.business.view.notePage;

import com.abb.radishMemo.entity.Event;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.List;

/**
 * 笔记页
 */
public class NotePageViewManage {

    public static final String pageUiCode = "笔记页";
    public static final String tab1UiCode = "笔记页-Tab层-首页层";
    public static final String tab3UiCode = "笔记页-Tab层-诗词层";
    public static final String tab4UiCode = "笔记页-Tab层-我的层";
    public static final String listUiCode = "4.0首页-内容层-便签列表";
    public static final String addButtonUiCode = "4.0首页-添加便签按钮";
    public static final String modeUiCode = "4.0首页列表模板";
    public static final String timeUiCode = "4.0首页列表模板-时间";
    public static final String desUiCode = "4.0首页列表模板-描述";
    public static final String titleUiCode = "4.0首页列表模板-标题";

    public static void openPage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager) ;

        // closeAll runs before openPage, so it cannot close the page that is just being opened.
        uiManager.closeAll();
        uiManager.openPage(pageUiCode);
    }

    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager) ;
        uiManager.backPage();
    }

    /**
     * eventList must not be null. Example: ids 5, 7, 5 give items keyed "5" and "7". For the
     * second 5, isInList finds the key, so that event is skipped and the first event's text stays.
     */
    public static void setList(List<Event> eventList){
        removeList();
        UIListView uiListView = getListObj();
        for(int i=0 ; i<eventList.size() ; ++i){
            Event remindObj = eventList.get(i);
            if(!uiListView.isInList(remindObj.getmId()+"")){
                ItemData itemData = uiListView.addItem(remindObj.getmId()+"",modeUiCode,remindObj);
                setTitle(itemData.getModeObjKey(),remindObj.getmTitle());
                setDes(itemData.getModeObjKey(),remindObj.getmContent());
                setTime(itemData.getModeObjKey(),remindObj.getmRemindTime());
            }
        }
        // The list is refreshed once, after all items are added, rather than once per item.
        updateList();
    }


    /**
     * 移除列表所有
     */
    protected static void removeList(){
        getListObj().removeAll();
    }

    /**
     * 列表更新
     */
    protected static void updateList(){
        getListObj().updateList();
    }

    /**
     * 设置标题
     */
    protected static void setTitle(String szKey , String title){
        // Each item's child controls are keyed as template code, an underscore, and the item's
        // mode key. With mode key k, the title control is titleUiCode + "_k".
        UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(titleUiCode+"_"+szKey);
        uiTextView.setText(title);
    }

    /**
     * 设置便签描述
     */
    protected static void setDes(String szKey , String des){
        UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+szKey);
        uiTextView.setText(des);
    }

    /**
     * 设置便签时间
     */
    protected static void setTime(String szKey , String time){
        UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(timeUiCode+"_"+szKey);
        uiTextView.setText(time);
    }


    /**
     * 获取便签列表
     * @return
     */
    protected static UIListView getListObj(){
        return (UIListView)Factoray.getInstance().getUiObject().getControl(listUiCode);
    }

}
