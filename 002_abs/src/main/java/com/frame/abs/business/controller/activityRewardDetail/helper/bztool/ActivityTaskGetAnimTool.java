/*
 * Plays a reward fly-in effect: it opens an overlay page, scatters 20 to 39 red-packet images
 * across it and animates each one toward a single end point. After the given time it cancels the
 * animators, closes the page and fires the callback on the UI thread. Because create adds views
 * and starts animators directly, it is expected to be called on the UI thread.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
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

public class ActivityTaskGetAnimTool {
    public static void create(final String pageUiCode, Point end , final int time ,final AnimCallBack animCallBack){
        final UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

        uiManager.openPageNotRemove(pageUiCode);
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(pageUiCode);

        final Activity activity = EnvironmentTool.getInstance().getActivity();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        // Despite its name, centerX is the full screen width, so start positions span the whole
        // width; centerY is half the height.
        int centerX = dm.widthPixels ;
        int centerY = (int)((float)dm.heightPixels/2.0f);
        FrameLayout viewParant = (FrameLayout) uiBaseView.getView();

        final List<ObjectAnimator> objectAnimators = new ArrayList<ObjectAnimator>();
        // nextInt(20) yields 0 to 19, so between 20 and 39 images are created.
        int num = new Random().nextInt(20) + 20;

        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(activity);
            ViewGroup.LayoutParams pLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(pLayoutParams);
            Random randomx = new Random();
            Random randomy = new Random();
            Bitmap backgroud = ImageTool.decodeFile("img_tasklist_redbag.png");
            // Example on a 1080x1920 screen: x falls in 1..1080, and y in 201..960 because
            // nextInt(760) is subtracted from 960; a screen height below 402 makes nextInt throw
            // IllegalArgumentException.
            int mCurrentX = centerX - randomx.nextInt(centerX);
            int mCurrentY = centerY - randomy.nextInt(centerY - 200);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), backgroud);
            imageView.setImageDrawable(bitmapDrawable);

            // Start and end values are translation offsets within the page view, so end must be
            // given in that view's coordinates.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "translationX", new float[]{mCurrentX, end.x});
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "translationY", new float[]{mCurrentY, end.y});
            animatorY.setInterpolator(new DecelerateInterpolator());
            animatorX.setInterpolator(new DecelerateInterpolator());

            animatorY.setDuration(time);
            animatorX.setDuration(time);

            animatorY.setRepeatMode(ObjectAnimator.REVERSE);
            animatorX.setRepeatMode(ObjectAnimator.REVERSE);
            // With a repeat count of 0, each animator plays once, so the REVERSE mode set above
            // never takes effect.
            animatorY.setRepeatCount(0);//设置动画重复播放次数 = 重放次数+1
            animatorX.setRepeatCount(0);
            animatorY.start();
            animatorX.start();

            objectAnimators.add(animatorX);
            objectAnimators.add(animatorY);

            viewParant.addView(imageView);
        }

        final Timer timer = new Timer();
        // The delay equals the animation duration, so cleanup runs as the flight ends; the Timer
        // thread cannot touch views, hence the hop to runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                 EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for(int i=0; i<objectAnimators.size(); i++){
                            objectAnimators.get(i).cancel();
                            uiManager.closePage(pageUiCode);
                        }
                        animCallBack.complete();
                    }
                });
                // Stops the one-shot timer thread once the UI work has been posted, not after that
                // work has run.
                timer.cancel();
            }
        }, time);

    }

    public interface AnimCallBack{
        void complete();
    }
}
