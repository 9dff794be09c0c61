/*
 * Image control. The image comes from a local name resolved by ImageTool, a network address loaded
 * on a background thread, or the first entry of the config's res list. The decoded bitmap is kept
 * on the control so that an image set before the view exists is shown when the view is created.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.frame.abs.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 图片控件：本地图片名（setImagePath）或网络地址（setOnlinePath）；
 * 配置中的res为可切换的图片列表（getResource）
 */
public class UIImageView extends UIBaseView {
    protected String imagePath = "";
    protected String onlinePath = "";
    protected Bitmap bitmap;

    @Override
    public void initConfig(JSONObject def) {
        super.initConfig(def);
        List<String> res = getResList();
        if (!res.isEmpty()) {
            // The first res entry becomes the default image; later entries are reached through
            // getResource.
            imagePath = res.get(0);
        }
    }

    @Override
    protected View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMinimumWidth(40);
        imageView.setMinimumHeight(40);
        //没有图片时的占位色
        imageView.setBackgroundColor(Color.LTGRAY);
        // Only decodes imagePath when nothing was set earlier, so an image already shown through
        // setImagePath or setOnlinePath is not replaced.
        if (bitmap == null) {
            bitmap = ImageTool.decodeFile(imagePath);
        }
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    public String getResource(int index) {
        List<String> res = getResList();
        // Out-of-range or negative indexes give an empty string instead of throwing.
        return index >= 0 && index < res.size() ? res.get(index) : "";
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        // A name that resolves to no image passes null and clears the shown picture, leaving only
        // the gray background.
        showBitmap(ImageTool.decodeFile(imagePath));
    }

    public void setOnlinePath(final String url) {
        onlinePath = url;
        // Values not starting with "http" are recorded in onlinePath but nothing is loaded.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap loaded = BitmapFactory.decodeStream(in);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops stale downloads. If A is requested and then B, and A finishes
                            // last, A is ignored because onlinePath now holds B.
                            if (url.equals(onlinePath)) {
                                showBitmap(loaded);
                            }
                        }
                    });
                } catch (Exception e) {
                    //加载失败时保留原图
                }
            }
        }).start();
    }

    protected void showBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (view != null) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }
}
