/*
 * Decides whether an ad slot may show by combining its interval config model with the show record
 * kept by CodeAdIntervalDataManage; comparisons are in whole seconds.
 */
package com.frame.abs.business.tool;

import com.frame.abs.business.model.adInterval.CodeAdInterval;
import com.frame.abs.business.model.adInterval.CodeAdIntervalData;
import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 代码位广告间隔校验
 * 广告位没有间隔配置或从未展示过时可以展示；否则距上次展示须达到当前下标的间隔（秒）
 */
public class CodeAdIntervalVerify extends ToolsObjectBase {

    public boolean isCanShow(String adCode) {
        CodeAdInterval codeAdInterval = (CodeAdInterval) Factoray.getInstance().getModel(adCode + "_CodeAdInterval");
        // A missing model, an empty adCode or an empty interval list all mean the slot has no
        // limit.
        if (codeAdInterval == null || SystemTool.isEmpty(codeAdInterval.getAdCode())
                || codeAdInterval.getAdInterval().isEmpty()) {
            return true;
        }
        CodeAdIntervalDataManage dataManage = (CodeAdIntervalDataManage) Factoray.getInstance().getModel(CodeAdIntervalDataManage.objKey);
        CodeAdIntervalData data = dataManage.getCodeAdIntervalData(adCode);
        if (data == null) {
            return true;
        }
        // For example, with the list [30,60], current index 1 and a last show 50 seconds ago, 50
        // >= 60 is false. getNowIndex must stay within the list size, or get throws.
        int interval = codeAdInterval.getAdInterval().get(dataManage.getNowIndex(adCode));
        return SystemTool.currentTimeMillis() / 1000 - data.getLastShowTime() >= interval;
    }
}
