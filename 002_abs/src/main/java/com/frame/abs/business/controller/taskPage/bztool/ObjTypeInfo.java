/*
 * Value object for one task-page tab: its type key, the code of its content page, a sort position
 * and a visibility flag. compareTo orders tabs by ascending sort, which is what Collections.sort
 * uses to arrange the tabs. Type holds the keys for the game and app tabs.
 */
package com.frame.abs.business.controller.taskPage.bztool;

//////////////////////////////////////////////////////////////////////
//任务页类型信息
//////////////////////////////////////////////////////////////////////
public class ObjTypeInfo  implements Comparable<ObjTypeInfo>{
    protected String objTypeKey="";
    protected String pageCode="";
    protected int sort=0;
    protected boolean isShow=true;

    @Override
    public int compareTo(ObjTypeInfo o) {
        // Ascending by sort: a tab with sort 1 comes before one with sort 2, and equal values
        // compare as 0.
        return this.sort-o.getSort();
    }

    public ObjTypeInfo(String objTypeKey, String pageCode,int sort, boolean isShow) {
        this.objTypeKey = objTypeKey;
        this.pageCode = pageCode;
        this.sort = sort;
        this.isShow = isShow;
    }

    public String getObjTypeKey() {
        return objTypeKey;
    }

    public String getPageCode() {
        return pageCode;
    }

    public int getSort() {
        return sort;
    }

    public boolean isShow() {
        return isShow;
    }



    public static class Type{
        public static final String GAME="game";
        public static final String APPPROGRAM="appprogram";
    }
}
