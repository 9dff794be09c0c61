/*
 * Runs the reward page's closing sequence. Half a second after openAnimation is called, the red
 * packet icon starts shrinking; one second after the call, the page is closed. Each step runs from
 * its own one-shot Timer, whose background thread hands the view work to the activity's UI thread,
 * since Android views may only be changed there.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.frame.abs.business.view.activityRewardDetail.RewardGoldPageView;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 奖励金页面的工具类
 */
public class RewardGoldPageTool extends ToolsObjectBase {


    /**
     * 打开动画
     */
    public static void openAnimation(){
        //第一个定时器，负责0.5秒后隐藏红包图标
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭红包的图标
                        createRedRewardAnimation();
                    }
                });
                // Cancelling after the single run stops the timer's background thread, which would
                // otherwise stay alive with nothing left to run.
                timer.cancel();//关闭
            }
        }, 500);
        //第二个定时器，负责1秒后关闭页面
        Timer timer2 = new Timer();
        // Timed from the same starting moment as the first timer, so the page closes as the 500 ms
        // shrink that began at 500 ms finishes.
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭
                        RewardGoldPageView.closePage();
                    }
                });
                timer2.cancel();//关闭
            }
        }, 1000);
    }




    /**
     * 为红包图标创建一个动画
     */
    protected static void createRedRewardAnimation() {
        // Returns quietly if the page or its view is unavailable when the timer fires.
        UIBaseView redRewardPage = RewardGoldPageView.getRedRewardPage();
        if(redRewardPage == null){
            return;
        }
        View view = redRewardPage.getView();
        if(view == null){
            return;
        }

        // X and Y both scale from full size to zero over 500 ms at constant speed. With a repeat
        // count of 0 the REVERSE mode never applies, so the icon stays collapsed.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0f);
        animatorScaleX.setInterpolator(new LinearInterpolator());
        animatorScaleX.setDuration(500);//设置时长
        animatorScaleX.setRepeatMode(ValueAnimator.REVERSE);//设置反方向执行
        animatorScaleX.setRepeatCount(0);//不重复
        animatorScaleX.start();

        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0f);
        animatorScaleY.setInterpolator(new LinearInterpolator());
        animatorScaleY.setDuration(500);//设置时长
        animatorScaleY.setRepeatMode(ValueAnimator.REVERSE);//设置反方向执行
        animatorScaleY.setRepeatCount(0);//不重复
        animatorScaleY.start();
    }

}
