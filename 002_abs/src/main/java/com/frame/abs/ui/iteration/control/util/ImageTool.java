/*
 * Turns an image name into a bitmap. A file of that name under the official directory wins over an
 * asset of the same name. Null or empty names, a missing asset and any read error give null.
 */
package com.frame.abs.ui.iteration.control.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import java.io.File;
import java.io.InputStream;

/**
 * 图片读取：先找正式目录下的文件，再找assets，都没有时返回null
 */
public class ImageTool {
    public static Bitmap decodeFile(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        EnvironmentTool env = EnvironmentTool.getInstance();
        File file = new File(env.getOfficialDir(), name);
        if (file.isFile()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        // A missing asset makes open throw, which lands in the catch. The stream is closed either
        // way.
        try (InputStream in = env.getApplicationContext().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
