/*
 * Registers the components that load base configuration: one handler for sync results, and seven
 * sync handlers that each cover one config table, such as ad intervals, rankings, pop-ups or
 * unlocks. Each component is constructed once, when register runs. Nothing is wired into a state
 * machine, so all the work is driven by messages that reach these components.
 */
package com.frame.abs.business.controller.baseConfig;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.baseConfig.helper.component.AppreciateAnalyseConfigSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.BaseConfigResultHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.CodeAdIntervalSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.FamousQuoteConfigSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.NewPeopleVideoConfigSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.PopFactoryConfigSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.RankConfigSyncHandle;
import com.frame.abs.business.controller.baseConfig.helper.component.UnlockConfigSyncHandle;

/**
 * 基础配置调度
 */
public class BaseConfigFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        // 同步结果通知处理
        componentObjList.add(new BaseConfigResultHandle());
        // 广告展示间隔时间配置
        componentObjList.add(new CodeAdIntervalSyncHandle());
        // 新手视频激励广告配置加载
        componentObjList.add(new NewPeopleVideoConfigSyncHandle());
        // 赏析详情页配置
        componentObjList.add(new AppreciateAnalyseConfigSyncHandle());
        // 名人名言配置
        componentObjList.add(new FamousQuoteConfigSyncHandle());
        // 排行榜配置
        componentObjList.add(new RankConfigSyncHandle());
        // 弹窗配置
        componentObjList.add(new PopFactoryConfigSyncHandle());
        // 解锁配置
        componentObjList.add(new UnlockConfigSyncHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
