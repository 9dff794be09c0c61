/*
 * Keeps a map from popup config class to the time of its last show; isCanShow compares the elapsed
 * milliseconds with that class's intervalTime from the PopFactoryConfig model, and showSucHandle
 * records each new show.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * 弹窗间隔记录：记录每类弹窗最近一次展示的时间，
 * 再次展示须距上次展示满该类弹窗配置的间隔时间（BasePopConfig.intervalTime，秒）
 */
public class PopIntervalRecord extends BusinessModelBase {
    public static final String objKey = "PopIntervalRecord";

    //弹窗配置类 -> 最近一次展示时间（毫秒）
    protected HashMap<Class, Long> showTimeMap = new HashMap<>();

    /**
     * 是否可以展示：从未展示过，或距上次展示已满间隔时间（无该类配置时间隔按0计）
     */
    public boolean isCanShow(Class<? extends BasePopConfig> popConfigClass) {
        Long showTime = showTimeMap.get(popConfigClass);
        if (showTime == null) {
            return true;
        }
        PopFactoryConfig popFactoryConfig = (PopFactoryConfig) Factoray.getInstance().getModel("PopFactoryConfig");
        BasePopConfig basePopConfig = popFactoryConfig.getPopConfigHashMap().get(popConfigClass);
        long intervalTime = basePopConfig == null ? 0 : basePopConfig.getIntervalTime();
        // For example, with intervalTime 60 and a show 59,000 ms ago, 59000 >= 60000 is false; at
        // 60,000 ms it becomes true.
        return SystemTool.currentTimeMillis() - showTime >= intervalTime * 1000L;
    }

    /**
     * 弹窗展示成功，记录展示时间
     */
    public void showSucHandle(Class<? extends BasePopConfig> popConfigClass) {
        // Call this only after the popup has really shown; isCanShow looks up the same Class
        // object.
        showTimeMap.put(popConfigClass, SystemTool.currentTimeMillis());
    }
}
