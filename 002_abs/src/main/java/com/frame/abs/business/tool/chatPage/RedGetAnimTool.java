/*
 * Plays a red packet shower. It opens a page without removing the current one and fills that
 * page's FrameLayout with 10 to 29 red packet images. Each image flies from a random start point
 * to the given end point over time milliseconds. After the same delay, the code cancels the
 * animators, closes the page and calls the callback. The page's view has to be a FrameLayout, or
 * the cast fails.
 */
package com.frame.abs.business.tool.chatPage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ImageTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取红包动画类
 */
public class RedGetAnimTool {

    public static void create(String pageUiCode, Point end, int time, AnimCallBack animCallBack) {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPageNotRemove(pageUiCode);
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(pageUiCode);

        final Activity activity = EnvironmentTool.getInstance().getActivity();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Only half the screen height is used as the base for the start Y.
        int height = (int) (dm.heightPixels / 2.f);

        FrameLayout viewParant = (FrameLayout) uiBaseView.getView();
        final List<ObjectAnimator> objectAnimators = new ArrayList<>();
        // nextInt(20) gives 0 to 19, so 10 to 29 images are created.
        int size = new Random().nextInt(20) + 10;
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(activity);
            ViewGroup.LayoutParams pLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(pLayoutParams);

            Random randomx = new Random();
            Random randomy = new Random();
            Bitmap backgroud = ImageTool.decodeFile("img_tasklist_redbag.png");
            // X runs from 101 to width, for example 101 to 1080 on a 1080-pixel screen, and width
            // has to exceed 100 for nextInt to accept the bound. Y runs from height minus 499 up
            // to height, for example 461 to 960 when half the height is 960.
            int mCurrentX = width - randomx.nextInt(width - 100);
            int mCurrentY = height - randomy.nextInt(500);

            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), backgroud);
            imageView.setImageDrawable(bitmapDrawable);
            // Translation is an offset from the view's layout position, which for a wrap-content
            // child of a FrameLayout defaults to the top-left, so the start and end values act as
            // coordinates within the page.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "translationX", mCurrentX, end.x);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "translationY", mCurrentY, end.y);
            animatorY.setInterpolator(new AccelerateInterpolator());
            animatorX.setInterpolator(new AccelerateInterpolator());
            animatorY.setDuration(time);
            animatorX.setDuration(time);
            animatorY.setRepeatMode(ValueAnimator.REVERSE);
            animatorX.setRepeatMode(ValueAnimator.REVERSE);
            animatorY.setRepeatCount(0);
            animatorX.setRepeatCount(0);
            animatorY.start();
            animatorX.start();
            objectAnimators.add(animatorX);
            objectAnimators.add(animatorY);
            viewParant.addView(imageView);
        }

        Timer timer = new Timer();
        final Timer finalTimer = timer;
        // Fires once after time milliseconds, when the flights should be over.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so cancelling the animators, closing
                // the page and calling the callback are posted to the UI thread.
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < objectAnimators.size(); i++) {
                            objectAnimators.get(i).cancel();
                            uiManager.closePage(pageUiCode);
                        }
                        animCallBack.complete();
                    }
                });

                // Ends the timer thread once its single task has run.
                finalTimer.cancel();
            }
        }, time);
    }

    public interface AnimCallBack {
        void complete();
    }

}
