/*
 * Serves region names from the RegionInfoRecord model: the city name as stored, and county names
 * one per call in rotation.
 */
package com.frame.abs.business.tool.homePage;

import com.frame.abs.business.model.homePage.RegionInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 区域名称获取工具
 */
public class RegionNameGetTool extends ToolsObjectBase {

    public static final String objKey = "RegionNameGetTool";
    protected RegionInfoRecord regionInfoRecordObj;
    /**
     * Position of the next county to return, kept between calls.
     */
    protected int countyIndex = 0;

    public RegionNameGetTool() {
        regionInfoRecordObj = (RegionInfoRecord) Factoray.getInstance().getModel("RegionInfoRecord");
    }

    public String getCityName(){
        return regionInfoRecordObj.getCityName();
    }

    /**
     * 依次轮流返回区县名称
     */
    public String getCountyName(){
        String countyName;
        if(SystemTool.isEmpty(regionInfoRecordObj.getCountyList())){
            countyName = "";
        }else {
            // The reset happens before reading, so an index past the end, including after the list
            // shrinks, wraps to 0. For example, with three counties the calls return positions 0,
            // 1, 2, then 0 again.
            if(countyIndex >= regionInfoRecordObj.getCountyList().size()){
                countyIndex = 0;
            }
            countyName = (String) regionInfoRecordObj.getCountyList().get(countyIndex);
            countyIndex++;
        }
        return countyName;
    }

}
