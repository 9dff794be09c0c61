/*
 * Model holding two independent refresh flags that start false and change only through their
 * setters.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 任务页更新记录：任务完成后标记应用列表、游戏列表需要刷新，任务页刷新列表后清除标记
 */
public class TaskPageUpdateRecord extends BusinessModelBase {
    public static final String objKey = "TaskPageUpdateRecord";

    //应用列表是否需要刷新
    protected boolean isAppListUpdate = false;
    //游戏列表是否需要刷新
    protected boolean isGameListUpdate = false;

    /**
     * Setting true when the flag is already true changes nothing; passing false clears it.
     */
    public void setAppListUpdate(boolean appListUpdate) {
        isAppListUpdate = appListUpdate;
    }

    public void setGameListUpdate(boolean gameListUpdate) {
        isGameListUpdate = gameListUpdate;
    }
}
