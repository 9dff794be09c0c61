/*
 * Turns a comma-separated string of tab labels into an ordered list of type keys, then writes that
 * order into the UI config of the game and app tabs. Call createObjTypeKeyList first and pass its
 * result to sortObjType; each position in the list becomes the order of a title and of its list
 * page.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.ArrayList;

//////////////////////////////////////////////////////////////////////
//修改所有顶部标签改变内容型任务排序工具类
//////////////////////////////////////////////////////////////////////
public class ChangeObjTypeSortTool {

    public static ArrayList<String> createObjTypeKeyList(String objTypeKeyListString){
        ArrayList<String> objTypeKeyList=new ArrayList<>();

        // Labels other than the two known ones are skipped, and a repeated label adds its key
        // again. For example, "游戏,应用" gives [game, appprogram].
        String[] objTypeKeyArray=objTypeKeyListString.split(",");
        for(String objTypeKey:objTypeKeyArray){
            switch (objTypeKey){
                case "应用":
                    objTypeKeyList.add(ObjTypeInfo.Type.APPPROGRAM);
                    break;
                case "游戏" :
                    objTypeKeyList.add(ObjTypeInfo.Type.GAME);
                    break;
                default:
                    break;
            }
        }

        //添加游戏和应用标签，保证有标签
        if(!objTypeKeyList.contains(ObjTypeInfo.Type.GAME))objTypeKeyList.add(ObjTypeInfo.Type.GAME);
        // Any missing key is appended, game before app, so the list always has both. Empty input
        // splits into one unmatched entry and ends up as [game, appprogram].
        if(!objTypeKeyList.contains(ObjTypeInfo.Type.APPPROGRAM))objTypeKeyList.add(ObjTypeInfo.Type.APPPROGRAM);

        return objTypeKeyList;
    }

    public static void sortObjType(ArrayList<String> objTypeKeyList){
        for(int i=0;i<objTypeKeyList.size();i++){
            // The list position is the index that setSort turns into order values; if a key
            // appears twice, its later position wins.
            setSort(objTypeKeyList.get(i),i);
        }
    }

    protected static void setSort(String objTypeKey,int index){
        switch (objTypeKey){
            case ObjTypeInfo.Type.GAME :
                UIBaseView gameTitleView=Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-游戏");
                UIBaseView gameListPageView=Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-游戏列表页");
                // The title takes index+2 and its list page index+1. For example, index 0 gives
                // title 2 and page 1, and index 1 gives title 3 and page 2. Keys other than game
                // and app fall through the switch unchanged.
                gameTitleView.setOrder((index+2));
                gameListPageView.setOrder((index+1));
                break;
            case ObjTypeInfo.Type.APPPROGRAM:
                UIBaseView appprogramTitleView=Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-应用");
                UIBaseView appprogramListPageView=Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-应用列表页");
                appprogramTitleView.setOrder((index+2));
                appprogramListPageView.setOrder((index+1));
                break;
        }
    }
}
