/*
 * Fills the home page's note list from Event objects, using the same list and template control
 * codes as NotePageViewManage. setList clears the list and adds one item per distinct event id. It
 * then sets the title, content and remind time on that item's text controls through the helpers,
 * and refreshes the list. This class opens no page itself.
 */
package com.frame.abs.business.view.ordinaryHomePage;

import com.abb.radishMemo.entity.Event;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.List;

/**
 * 便签
 */
public class OrdinaryHomePageNoteViewManage {


    public static final String listUiCode = "4.0首页-内容层-便签列表";
    public static final String addButtonUiCode = "4.0首页-添加便签按钮";
    public static final String modeUiCode = "4.0首页列表模板";
    public static final String timeUiCode = "4.0首页列表模板-时间";
    public static final String desUiCode = "4.0首页列表模板-描述";
    public static final String titleUiCode = "4.0首页列表模板-标题";

    public static void setList(List<Event> eventList){
        // Clearing first makes setList replace the list's contents instead of appending to them.
        removeList();
        UIListView uiListView = getListObj();
        for(int i=0 ; i<eventList.size() ; ++i){
            Event remindObj = eventList.get(i);
            // The id string is the item key, so a repeated id within eventList keeps only its
            // first event.
            if(!uiListView.isInList(remindObj.getmId()+"")){
                ItemData itemData = uiListView.addItem(remindObj.getmId()+"",modeUiCode,remindObj);
                // Text is set after addItem because the child controls are found by the key
                // addItem returns: template code + "_" + mode key.
                setTitle(itemData.getModeObjKey(),remindObj.getmTitle());
                setDes(itemData.getModeObjKey(),remindObj.getmContent());
                setTime(itemData.getModeObjKey(),remindObj.getmRemindTime());
            }
        }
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
