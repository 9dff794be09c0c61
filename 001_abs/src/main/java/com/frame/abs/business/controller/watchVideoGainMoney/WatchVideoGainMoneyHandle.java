/*
 * Registers the watch-video-to-earn controller with two components, one for the page elements and
 * one for its animations; like the other controllers here it adds no state machine.
 */
package com.frame.abs.business.controller.watchVideoGainMoney;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.watchVideoGainMoney.helper.component.VideoActivityAnimHandle;
import com.frame.abs.business.controller.watchVideoGainMoney.helper.component.WatchVideoMoneyPageHandle;

/**
 * 观看视频赚钱的处理
 * 1、WatchVideoMoneyPageHandle，视频赚钱的页面元素的处理
 * 2、VideoActivityAnimHandle，视频赚钱的页面-动画的处理
 */
public class WatchVideoGainMoneyHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        //页面组件-处理观看视频的页面
        componentObjList.add(new WatchVideoMoneyPageHandle());
        //观看视频赚钱页面的动画
        componentObjList.add(new VideoActivityAnimHandle());
    }

    /**
     * Nothing is registered, so this controller tracks no sync progress.
     */
    @Override
    protected void registerStateMachine() {

    }
}
