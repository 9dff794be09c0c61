/*
 * Frame-level registry that maps keys to newly built frame objects. A subclass can override any
 * lookup to add its own objects. Only tools are built here, by a switch over FrameKeyDefine keys.
 * Every other lookup returns null or a fresh empty map, and every message binds to the
 * BussinessController key.
 */
package com.frame.abs.frame.iteration;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.FileManagerTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.LogManagement;
import com.frame.abs.frame.iteration.tools.Md5Tool;
import com.frame.abs.frame.iteration.tools.Md5ToolByte;
import com.frame.abs.frame.iteration.tools.AesTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.Upload;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

import java.util.HashMap;

/**
 * 框架注册类：注册框架自身的对象，项目的注册类（BussinessRegedit）继承它，未注册的key交给这里
 */
public class RegistrationObjectBase {

    /**
     * 框架工具注册；key可带"_后缀"，按第一个"_"之前的部分匹配
     * @param key 工具对象的key
     * @return 工具对象，未知key返回null
     */
    public ToolsObjectBase registrationToolsObject(String key) {
        // Everything from the first underscore on is ignored, so "TimerTool_ad" and "TimerTool"
        // both build a TimerTool; a key with no underscore is matched whole. A null key throws
        // NullPointerException here.
        int pos = key.indexOf("_");
        String toolKey = pos >= 0 ? key.substring(0, pos) : key;
        // Each call returns a new instance, so keeping one instance per key is up to the caller.
        // Keys are compared case-sensitively.
        switch (toolKey) {
            case FrameKeyDefine.JsonUtil:
                return new JsonTool();
            case FrameKeyDefine.WeiXinApi:
                return new WeiXinApi();
            case FrameKeyDefine.TimeOutVerifyTool:
                return new TimeOutVerifyTool();
            case FrameKeyDefine.TimerTool:
                return new TimerTool();
            case FrameKeyDefine.Base64UtilByte:
                return new Base64ToolByte();
            case FrameKeyDefine.LogUtil:
                return new LogManagement();
            case FrameKeyDefine.Md5Util:
                return new Md5Tool();
            case FrameKeyDefine.Md5UtilByte:
                return new Md5ToolByte();
            case FrameKeyDefine.AesUtil:
                return new AesTool();
            case FrameKeyDefine.Upload:
                return new Upload();
            case FrameKeyDefine.Download:
                return new Download();
            case FrameKeyDefine.FileManager:
                return new FileManagerTool();
            // Unknown prefixes, including keys that are defined but have no case here, return
            // null, which callers have to check.
            default:
                return null;
        }
    }

    /**
     * 框架业务对象注册；业务总控对象由启动时registerBussiness放入工厂，这里没有框架业务对象
     */
    public BussinessObjectBase registrationBussinessObject(String key) {
        // Always null, so any business key that a subclass does not handle yields no object.
        return null;
    }

    /**
     * 框架数据对象注册；框架没有自己的数据对象
     */
    public BusinessModelBase registrationModleObject(String key) {
        return null;
    }

    /**
     * 视图对象注册
     */
    public BussinessObjectBase registerViewObj(String key) {
        return null;
    }

    /**
     * 框架对象注册
     */
    public BussinessObjectBase registerFrameObj(String key) {
        return null;
    }

    /**
     * 监控对象注册
     */
    public BussinessObjectBase registerMonitorObj(String key) {
        return null;
    }

    /**
     * 初始注册的框架对象
     */
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        // A new empty map on each call, so a caller can add entries without affecting later calls.
        return new HashMap<>();
    }

    /**
     * 初始注册的监控对象
     */
    public HashMap<String, BussinessObjectBase> initRegisterMonitorObj() {
        return new HashMap<>();
    }

    /**
     * 消息绑定的业务对象key；默认全部交给业务总控对象
     * @param id 消息id
     * @param msg 消息名
     * @return 业务对象的key
     */
    public String bindBussiness(String id, String msg) {
        // Both arguments are ignored: every message id and name routes to the BussinessController
        // key unless a subclass overrides this.
        return FrameKeyDefine.BussinessController;
    }
}
