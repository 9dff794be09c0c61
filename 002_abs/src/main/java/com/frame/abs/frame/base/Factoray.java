/*
 * Holds one process-wide instance that creates and caches tool, model, business and view objects
 * by full key, together with the UI factory and message bus set by init. On a cache miss, a lookup
 * asks the added registrations in order and then the one from init. The first non-null result is
 * stored with putIfAbsent, so one instance per key survives. Business and view objects receive the
 * UI factory and one init() only after they win the cache slot. dispatchMessage routes bus
 * messages to the business objects each registration binds.
 */
package com.frame.abs.frame.base;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * 对象工厂
 * 工具、数据、业务、视图对象按完整key各缓存一个实例，缓存中没有时通过注册类创建
 * （先问后加入的注册类，如宿主里运行的SDK的注册类，它们不认识的key再交给init设置的注册类）。
 * 创建时不持有锁，构造函数里可以再向工厂取其他对象（嵌套创建）。
 */
public class Factoray {
    private static final Factoray instance = new Factoray();

    protected RegistrationObjectBase registration;
    //加入到已设置好的框架中的注册类
    protected final List<RegistrationObjectBase> addedRegistrations = new CopyOnWriteArrayList<>();
    protected FactoryUI uiObject;
    protected MessageManager msgObject;

    protected final ConcurrentHashMap<String, ToolsObjectBase> toolsMap = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<String, BusinessModelBase> modelMap = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<String, BussinessObjectBase> bussinessMap = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<String, BussinessObjectBase> viewMap = new ConcurrentHashMap<>();

    protected Factoray() {
    }

    public static Factoray getInstance() {
        return instance;
    }

    /**
     * 设置注册类、UI工厂和消息总线，并清空所有缓存
     */
    public void init(RegistrationObjectBase registration, FactoryUI ui, MessageManager msg) {
        this.registration = registration;
        this.uiObject = ui;
        this.msgObject = msg;
        // Added registrations are dropped as well, so addRegistration must run again after each
        // init.
        addedRegistrations.clear();
        toolsMap.clear();
        modelMap.clear();
        bussinessMap.clear();
        // Objects handed out earlier stay with their holders, but later lookups build new ones.
        viewMap.clear();
    }

    /**
     * 向已设置好的框架加入一个注册类，保留已有的对象：它认识的key由它创建，消息也交给它绑定的业务对象
     */
    public void addRegistration(RegistrationObjectBase registration) {
        addedRegistrations.add(registration);
    }

    //依次问加入的注册类，都不认识时交给init设置的注册类
    private <T> T create(Function<RegistrationObjectBase, T> creator) {
        for (RegistrationObjectBase added : addedRegistrations) {
            T obj = creator.apply(added);
            // A null means this registration does not know the key.
            if (obj != null) {
                return obj;
            }
        }
        return creator.apply(registration);
    }

    /**
     * 工具对象，key为"类key_后缀"，每个完整key一个实例
     */
    @SuppressWarnings("unchecked")
    public <T extends ToolsObjectBase> T getTool(String key) {
        ToolsObjectBase obj = toolsMap.get(key);
        if (obj == null) {
            // A null is not cached, so an unknown key is asked of the registrations again on every
            // call.
            obj = create(r -> r.registrationToolsObject(key));
            if (obj != null) {
                // When two threads create the same key at once, the later putIfAbsent loses and
                // its object is discarded in favour of the cached one.
                ToolsObjectBase old = toolsMap.putIfAbsent(key, obj);
                if (old != null) {
                    obj = old;
                }
            }
        }
        return (T) obj;
    }

    /**
     * 数据对象，key为"前缀_类名"，每个完整key一个实例
     */
    @SuppressWarnings("unchecked")
    public <T extends BusinessModelBase> T getModel(String key) {
        BusinessModelBase obj = modelMap.get(key);
        if (obj == null) {
            obj = create(r -> r.registrationModleObject(key));
            if (obj != null) {
                BusinessModelBase old = modelMap.putIfAbsent(key, obj);
                if (old != null) {
                    obj = old;
                }
            }
        }
        return (T) obj;
    }

    /**
     * 业务对象，创建后设置UI工厂并调用一次init()
     */
    public BussinessObjectBase getBussiness(String key) {
        BussinessObjectBase obj = bussinessMap.get(key);
        if (obj == null) {
            obj = create(r -> r.registrationBussinessObject(key));
            obj = cacheAndInit(bussinessMap, key, obj);
        }
        return obj;
    }

    /**
     * 视图对象，通过注册类的registerViewObj创建，创建后设置UI工厂并调用一次init()
     */
    public BussinessObjectBase getViewObj(String key) {
        BussinessObjectBase obj = viewMap.get(key);
        if (obj == null) {
            obj = create(r -> r.registerViewObj(key));
            obj = cacheAndInit(viewMap, key, obj);
        }
        return obj;
    }

    private BussinessObjectBase cacheAndInit(ConcurrentHashMap<String, BussinessObjectBase> map, String key,
                                             BussinessObjectBase obj) {
        if (obj == null) {
            return null;
        }
        // The object is cached before init() runs, so a lookup of the same key from inside its own
        // init() returns it instead of creating another.
        BussinessObjectBase old = map.putIfAbsent(key, obj);
        if (old != null) {
            // A losing duplicate gets neither setUiFactoryObj nor init(), so only the cached
            // instance is ever initialised.
            return old;
        }
        obj.setUiFactoryObj(uiObject);
        obj.init();
        return obj;
    }

    /**
     * 把已有的业务对象放到指定key下（如MainActivity创建的ServiceBroadcastProcess）
     */
    public void registerBussiness(String key, BussinessObjectBase obj) {
        // Replaces any cached object under the key and calls neither setUiFactoryObj nor init().
        bussinessMap.put(key, obj);
    }

    public FactoryUI getUiObject() {
        return uiObject;
    }

    public MessageManager getMsgObject() {
        return msgObject;
    }

    /**
     * 消息总线的投递入口：按每个注册类绑定的业务key找到业务对象（同一key只投递一次），调用其receiveMsg(id, msg, data)
     */
    public void dispatchMessage(String id, String msg, Object data) {
        // The set keeps first-seen order and drops repeats, so the init registration's object is
        // called first and a key bound by several registrations receives one call.
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        keys.add(registration.bindBussiness(id, msg));
        for (RegistrationObjectBase added : addedRegistrations) {
            keys.add(added.bindBussiness(id, msg));
        }
        for (String key : keys) {
            // Target objects are created on demand, so a message can be what first builds a
            // business object.
            BussinessObjectBase obj = getBussiness(key);
            if (obj != null) {
                obj.receiveMsg(id, msg, data);
            }
        }
    }
}
