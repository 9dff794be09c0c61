/*
 * Holds the city id, city name and county names taken from the CityByCounty object of the group
 * list reply.
 */
package com.frame.abs.business.model.homePage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionInfoRecord extends BusinessModelBase {

    public static final String objKey = "RegionInfoRecord";

    //cityId 区域Id-cityId
    protected String cityId = "";
    //cityName 区域名-省会城市名
    protected String cityName = "";
    //区县列表-循环json返回
    protected ArrayList<String> countyList = new ArrayList<>();

    /**
     * 解析返回的json数据至实体数据
     *
     * @param dataObj 解析的json对象
     */
    public void jsonToObject(JSONObject dataObj) {
        // A null object leaves all three fields as they were; the group list passes its
        // CityByCounty lookup straight in.
        if (dataObj == null) {
            return;
        }

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        cityId = jsonTool.getString(dataObj, "cityId");
        cityName = jsonTool.getString(dataObj, "cityName");
        // countyList arrives as JSON text rather than a nested array, so it is parsed on its own;
        // e.g. "[\"A\",\"B\"]" becomes two entries.
        String countyListStr = jsonTool.getString(dataObj, "countyList");
        JSONArray countyListArray = jsonTool.jsonToArrayObj(countyListStr);
        if (countyListArray != null) {
            // A fresh list is built only when the text parses, so text that does not parse keeps
            // the previous counties.
            countyList = new ArrayList<>();
            for (int i = 0; i < (countyListArray.length()); i++) {
                countyList.add(jsonTool.getString(countyListArray, i));
            }
        }
    }

    //============================== 定义get、set方法 ==================================

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ArrayList<String> getCountyList() {
        return countyList;
    }

    public void setCountyList(ArrayList<String> countyList) {
        this.countyList = countyList;
    }
}
