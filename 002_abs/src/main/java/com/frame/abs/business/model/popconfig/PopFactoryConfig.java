/*
 * Builds the set of pop-up configurations from a JSON document. It takes the first element of the
 * "PopFactoryConfig" array and, for each of seven known keys present there, creates the matching
 * BasePopConfig subclass by reflection and lets it parse the key's first array entry. Each built
 * config goes into a list, which is then sorted by getSort, and into a map keyed by its class.
 * Callers can iterate the list for display order or fetch a specific config from the map by class.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopFactoryConfig extends BusinessModelBase {
    public static final String objKey = "PopFactoryConfig";

    protected ArrayList<BasePopConfig> basePopConfigArrayList = new ArrayList<>();

    /**
     * Lookup by concrete class, e.g. get(ActivityPopGroup.class) returns the instance built from
     * "activityPopGroup".
     */
    protected HashMap<Class,BasePopConfig> popConfigHashMap = new HashMap<>();

    public void jsonToObj(String json) {
        basePopConfigArrayList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        if (jsonObject != null) {
            JSONArray taskPushTypeList = jsonTool.getArray(jsonObject, "PopFactoryConfig");
            JSONObject jsonObject1 = jsonTool.getObj(taskPushTypeList, 0);
            // A key absent from the document is skipped, so the list holds only the pop-ups that
            // were configured.
            addObj(jsonObject1,"gainTenMoneyPop",GainTenMoneyPop.class);
            addObj(jsonObject1,"pullActive",PullActive.class);
            addObj(jsonObject1,"watchVideoMoneyPop",WatchVideoMoneyPop.class);
            addObj(jsonObject1,"activityPopGroup",ActivityPopGroup.class);
            addObj(jsonObject1,"localAntiCheating",LocalAntiCheating.class);
            addObj(jsonObject1,"newPeopleWithdrawPop",NewPeopleWithdrawPop.class);
            addObj(jsonObject1,"signInDetection",SignInDetection.class);

            // Ascending by sort value: configs with sorts 2 and 1 end up as [1, 2]; the sort is
            // stable, so equal sorts keep the order of the addObj calls above.
            Collections.sort(basePopConfigArrayList, new Comparator<BasePopConfig>() {

                @Override
                public int compare(BasePopConfig o1, BasePopConfig o2) {
                    return o1.getSort() - o2.getSort();
                }
            });
        }
    }

    public ArrayList<BasePopConfig> getBasePopConfigArrayList() {
        return basePopConfigArrayList;
    }

    public void setBasePopConfigArrayList(ArrayList<BasePopConfig> basePopConfigArrayList) {
        this.basePopConfigArrayList = basePopConfigArrayList;
    }

    // builds a config of the given class from the first entry under attrKey
    protected void addObj(JSONObject jsonObject, String attrKey, Class c) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONArray jsonArray = jsonTool.getArray(jsonObject, attrKey);
        if (jsonArray != null) {
            JSONObject jsonObject2 = jsonTool.getObj(jsonArray, 0);
            BasePopConfig basePopConfig = null;
            try {
                // Reflective creation needs an accessible no-argument constructor in each class;
                // failure to create one is rethrown unchecked and aborts the whole parse.
                basePopConfig = (BasePopConfig)c.newInstance();
                basePopConfig.jsonToObj(jsonObject2);
                basePopConfigArrayList.add(basePopConfig);
                // Added to both collections, so the list and the map refer to the same objects.
                popConfigHashMap.put(c,basePopConfig);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public HashMap<Class, BasePopConfig> getPopConfigHashMap() {
        return popConfigHashMap;
    }

    public void setPopConfigHashMap(HashMap<Class, BasePopConfig> popConfigHashMap) {
        this.popConfigHashMap = popConfigHashMap;
    }
}
