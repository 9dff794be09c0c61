/*
 * Persists a model's own fields as one serialized map from field name to value, in a file named
 * after its key under the official directory. Loading happens inside setObjKey, so stored values
 * overwrite constructor defaults as soon as the key is assigned. Writing happens only when save is
 * called. Field discovery walks from the runtime class up to, but not including, this class, so
 * BusinessModelBase fields are never stored.
 */
package com.frame.abs.frame.iteration.tools;

import android.util.Log;

import com.frame.abs.business.model.BusinessModelBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地持久化的数据对象基类
 * save()把子类的实例字段写入正式目录下以objKey命名的文件；工厂设置objKey时（对象创建完成后）读回
 * 字段值需可序列化（Serializable）
 */
public class DataStorageBase extends BusinessModelBase {
    @Override
    public void setObjKey(String objKey) {
        // super runs first so that modelObjKey is set before loading. EnvironmentTool.init must
        // already have run, because the path comes from its official directory.
        super.setObjKey(objKey);
        load(objKey);
    }

    /**
     * 触发保存
     */
    public void save() {
        // Any failure, such as a value that is not serializable or a file that cannot be written,
        // is only logged; the caller gets no result.
        HashMap<String, Object> values = new HashMap<>();
        try {
            for (Field field : storageFields()) {
                values.put(field.getName(), field.get(this));
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filePath(modelObjKey)))) {
                out.writeObject(values);
            }
        } catch (Exception e) {
            Log.w("DataStorageBase", "save " + modelObjKey + ": " + e);
        }
    }


    @SuppressWarnings("unchecked")
    private void load(String objKey) {
        // A missing file leaves the constructor's defaults in place.
        File file = new File(filePath(objKey));
        if (!file.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            HashMap<String, Object> values = (HashMap<String, Object>) in.readObject();
            for (Field field : storageFields()) {
                // Only names found in the file are applied, so a field added later keeps its
                // default, and stored names with no matching field are ignored. A value of the
                // wrong type makes set throw, which ends the loop and leaves the remaining fields
                // unloaded.
                if (values.containsKey(field.getName())) {
                    field.set(this, values.get(field.getName()));
                }
            }
        } catch (Exception e) {
            Log.w("DataStorageBase", "load " + objKey + ": " + e);
        }
    }

    private String filePath(String objKey) {
        return EnvironmentTool.getInstance().getOfficialDir() + "/" + objKey;
    }

    /** 子类（到本类为止）声明的非static、非transient字段 */
    private List<Field> storageFields() {
        ArrayList<Field> fields = new ArrayList<>();
        // Final fields are skipped as well as static and transient ones. For a plain
        // DataStorageBase instance the loop body never runs, so nothing is stored.
        for (Class<?> c = getClass(); c != DataStorageBase.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
