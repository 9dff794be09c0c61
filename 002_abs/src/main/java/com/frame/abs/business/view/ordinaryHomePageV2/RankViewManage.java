/*
 * Rebuilds the home-page ranking list from RankInfo objects. setRankList empties the list and adds
 * one templated item per entry, keyed by its index. It fills each item's rank, name and
 * learning-time text and its online avatar image, then refreshes the list once.
 */
package com.frame.abs.business.view.ordinaryHomePageV2;

import com.frame.abs.business.model.ordinaryHomePageV2.RankInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * 排行榜
 */
public class RankViewManage {

    public static final String listUiCode = "抢红包商店版-首页-内容层-排行榜层-列表";
    public static final String modeUiCode = "抢红包商店版-首页-内容层-排行榜层-列表模板";
    public static final String rankTextUiCode = "抢红包商店版-首页-内容层-排行榜层-列表模板-排名";
    public static final String headUiCode = "抢红包商店版-首页-内容层-排行榜层-列表模板-头像";
    public static final String nameUiCode = "抢红包商店版-首页-内容层-排行榜层-列表模板-昵称";
    public static final String timeUiCode = "抢红包商店版-首页-内容层-排行榜层-列表模板-时长";

    public static void setRankList(ArrayList<RankInfo> rankInfoObjList){
        UIListView uiListView = (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
        uiListView.removeAll();

        for(int i=0;i<rankInfoObjList.size() ; ++i){
            RankInfo rankInfo = rankInfoObjList.get(i);
            // Keys are positions, not ids: three entries give keys "0", "1" and "2", so identical
            // entries still each get a row, in input order.
            ItemData itemData = uiListView.addItem(String.valueOf(i),modeUiCode,rankInfo);
            ((UITextView) Factoray.getInstance().getUiObject().getControl(rankTextUiCode+"_"+itemData.getModeObjKey())).setText(rankInfo.getRank());
            ((UIImageView) Factoray.getInstance().getUiObject().getControl(headUiCode+"_"+itemData.getModeObjKey())).setOnlinePath(rankInfo.getIcon());
            ((UITextView) Factoray.getInstance().getUiObject().getControl(nameUiCode+"_"+itemData.getModeObjKey())).setText(rankInfo.getName());
            ((UITextView) Factoray.getInstance().getUiObject().getControl(timeUiCode+"_"+itemData.getModeObjKey())).setText(rankInfo.getLearnTime());
        }
        // The list is refreshed once, after every row is filled. Each row's child controls are
        // found as template code + "_" + the item's mode key.
        uiListView.updateList();
    }


}
