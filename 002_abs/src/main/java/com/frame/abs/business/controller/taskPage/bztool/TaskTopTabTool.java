/*
 * Builds the list of the four task-page tabs (game, app, xzb, old) from the order of their title
 * buttons and a label string, sorted by position. objTypeKeyList is reused and returned directly,
 * so a caller holding it sees the next rebuild.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.control.UIButtonView;

import java.util.ArrayList;
import java.util.Collections;

//////////////////////////////////////////////////////////////////////
//任务页顶部标签工具
//////////////////////////////////////////////////////////////////////
public class TaskTopTabTool extends ToolsObjectBase {
    public static final String objKey="TaskTopTabTool";//库工具类唯一编号，不可修改
    protected ArrayList<ObjTypeInfo> objTypeKeyList=new ArrayList<>();

    /**
     * The list is cleared first, so repeated calls rebuild it instead of appending. All four tabs
     * the task page has are always added, and isShow only records whether the label text contains
     * the tab name.
     */
    public void creatTabList(String topLabelInfo){
        objTypeKeyList.clear();

        UIButtonView gameButtonView=((UIButtonView)Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-游戏"));
        UIButtonView appprogramButtonView=((UIButtonView)Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-应用"));
        //添加游戏和应用
        objTypeKeyList.add(getObjTypeInfo((gameButtonView.getOrder()-1),ObjTypeInfo.Type.GAME,"5.2任务页-内容层-游戏列表页",topLabelInfo.contains("游戏")));
        // sort is the button order minus 1. Because ChangeObjTypeSortTool gives a title index+2,
        // this yields index+1, the same value as the list page's order; for example, title order 3
        // gives sort 2.
        objTypeKeyList.add(getObjTypeInfo((appprogramButtonView.getOrder()-1),ObjTypeInfo.Type.APPPROGRAM,"5.2任务页-内容层-应用列表页",topLabelInfo.contains("应用")));
        UIButtonView xzbButtonView=((UIButtonView)Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-小转帮"));
        UIButtonView oldButtonView=((UIButtonView)Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-老版本"));
        objTypeKeyList.add(getObjTypeInfo((xzbButtonView.getOrder()-1),"xzb","5.2任务页-内容层-小转帮页",topLabelInfo.contains("小转帮")));
        objTypeKeyList.add(getObjTypeInfo((oldButtonView.getOrder()-1),"old","5.2任务页-内容层-老版本页",topLabelInfo.contains("老版本")));

        // Sorted by ascending sort; Collections.sort is stable, so tabs with equal sort keep their
        // insertion order: game, app, xzb, old.
        Collections.sort(objTypeKeyList);
    }

    protected ObjTypeInfo getObjTypeInfo(int sort,String objTypeKey,String pageCode,boolean isShow){
        return new ObjTypeInfo(objTypeKey,pageCode,sort,isShow);
    }

    public ArrayList<ObjTypeInfo> getObjTypeKeyList() {
        // Returns the live list, not a copy, so changes made by the caller affect this tool's
        // list.
        return objTypeKeyList;
    }
}
