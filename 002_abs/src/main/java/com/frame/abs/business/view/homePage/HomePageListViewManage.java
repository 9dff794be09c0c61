/*
 * Fills the home page group list from GroupInfo records and hides a group's message badge.
 * setGroupList empties the list, adds one item per group keyed by group number using the group
 * template, fills its icon, name, highlighted description and badge through controls addressed as
 * control code plus "_" plus the item's mode key, then refreshes the list once. setHideMsgTips
 * finds an existing item by group number and hides its badge. Each method fetches the list control
 * by its fixed code.
 */
package com.frame.abs.business.view.homePage;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.tool.homePage.RegionNameGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * 首页列表管理
 */
public class HomePageListViewManage extends ToolsObjectBase
{
    //列表控件
    public static final String listUiCode = "首页-内容层-列表";
    //列表子项模板
    public static final String modeUiCode = "首页-群列表模板";

    //群图标
    public static final String groupHeadUiCode = "首页-群列表模板-内容层-群图标";
    //群名称文本
    public static final String groupNameUiCode = "首页-群列表模板-内容层-群名称";
    //群描述文本
    public static final String groupDesUiCode = "首页-群列表模板-内容层-群描述文本";
    //群描述标红层
    public static final String redDesUiCode = "首页-群列表模板-内容层-群描述层-标红文本";
    //群消息提示
    public static final String groupMsgUiCode = "首页-群列表模板-内容层-群消息数量";

    //设置列表
    public static void setGroupList(ArrayList<GroupInfo> _groupList)
    {
        // Clearing first makes the list mirror the given groups, so groups missing from _groupList
        // are dropped.
        clearList();
        UIListView listObj = getListObj();
        for(int i = 0; i < _groupList.size(); i++)
        {
            GroupInfo groupInfo = _groupList.get(i);
            // With duplicate group numbers only the first occurrence is added, since later ones
            // find the key already in the list.
            if(!listObj.isInList(groupInfo.getGroupNumber()))
            {
                // The GroupInfo is stored as the item's data, which setItemData reads back.
                ItemData item = listObj.addItem(groupInfo.getGroupNumber(), modeUiCode, groupInfo);
                setItemData(item);
            }
        }
        // One refresh after all items are added rather than one per item.
        updateList();
    }

    //设置消息隐藏
    public static void setHideMsgTips(GroupInfo groupInfo)
    {
        ItemData item = getListObj().getItem(groupInfo.getGroupNumber());
        if(item != null)
        {
            // false picks the hiding branch; the list is refreshed only when the item was found,
            // so an unknown group number changes nothing.
            isShowGroupMsgTips(item.getModeObjKey(), false);
            updateList();
        }
    }

    private static void setItemData(ItemData item)
    {
        GroupInfo groupInfo = (GroupInfo)item.getData();
        //设置群头像
        setGroupHead(item.getModeObjKey(), groupInfo.getGroupImg());
        //设置群名称
        setGroupName(item.getModeObjKey(), groupInfo.getGroupName());
        //设置群描述
        setGroupDes(item.getModeObjKey(), groupInfo.getGroupDesc(), groupInfo.getHighLightShowList());
        //设置消息数量
        isShowGroupMsgTips(item.getModeObjKey(), true);
        setGroupTips(item.getModeObjKey(), groupInfo.getBubbleDesc());
    }

    private static void setGroupHead(String key, String imgUrl)
    {
        UIImageView uiImage = (UIImageView)Factoray.getInstance().getUiObject().getControl(groupHeadUiCode + "_" + key);
        uiImage.setOnlinePath(imgUrl);
    }

    private static void setGroupName(String key, String groupName)
    {
        UITextView uiText = (UITextView)Factoray.getInstance().getUiObject().getControl(groupNameUiCode + "_" + key);
        //群名称中的city占位替换为当前城市名
        int index = groupName.indexOf("city");
        if(index >= 0)
        {
            groupName = groupName.replace("city", ((RegionNameGetTool) Factoray.getInstance().getTool("RegionNameGetTool")).getCityName());
        }
        uiText.setText(groupName);
    }

    private static void setGroupDes(String key, String groupDes, ArrayList<String> highLightList)
    {
        // The separate highlight layer is set to mode 3 for every item, and highlighting is done
        // instead with colour spans on the description text.
        Factoray.getInstance().getUiObject().getControl(redDesUiCode + "_" + key).setShowMode(3);

        UITextView uiText = (UITextView)Factoray.getInstance().getUiObject().getControl(groupDesUiCode + "_" + key);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(groupDes);
        for(int i = 0; i < highLightList.size(); i++)
        {
            String des = highLightList.get(i);
            // Only the first occurrence of each phrase is coloured and phrases not found are
            // skipped; e.g. "红包" in "抢红包 红包多" colours characters 1 and 2, spanning 1 to 3.
            int temIndex = groupDes.indexOf(des);
            if(temIndex >= 0)
            {
                // The builder holds exactly groupDes, so indexes found in groupDes line up with
                // the span positions.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF726B")), temIndex, temIndex + des.length(), 0);
            }
        }
        uiText.setText(ssb);
    }

    private static void isShowGroupMsgTips(String key, boolean isShow)
    {
        UIBaseView ui = Factoray.getInstance().getUiObject().getControl(groupMsgUiCode + "_" + key);
        ui.setShowMode(isShow ? 1 : 2);
    }

    private static void setGroupTips(String key, String tips)
    {
        UITextView ui = (UITextView)Factoray.getInstance().getUiObject().getControl(groupMsgUiCode + "_" + key);
        // An empty tip switches the badge to mode 3 instead of showing blank text; otherwise it is
        // shown with the tip.
        if(SystemTool.isEmpty(tips))
        {
            ui.setShowMode(3);
        }
        else
        {
            ui.setShowMode(1);
            ui.setText(tips);
        }
    }

    private static void clearList()
    {
        getListObj().removeAll();
    }

    private static void updateList()
    {
        getListObj().updateList();
    }

    private static UIListView getListObj()
    {
        return (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
    }
}
