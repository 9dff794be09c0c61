/*
 * Shows a full-screen dialog built in code and reports its life cycle on the message bus.
 * openVedio builds the page on first use, shows it, sends AD_SHOW_SUC and schedules playOver on
 * the main looper after PLAY_TIME. playOver then sends AD_REWARD, the close button sends AD_CLOSE,
 * and closeVedio cancels any pending playOver and dismisses the dialog. The dialog, the status
 * text and the handler are shared by all these steps, so createPage must run before stateText is
 * touched.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

/**
 * 签到视频页
 * Stands in for the sign-in SDK's own reward-video ad layer, which is not shipped: it shows a plain
 * full-screen page and reports like a reward ad of position VEDIO_PAGE_CODE (AD_SHOW_SUC when shown,
 * AD_REWARD once played through, AD_CLOSE when the user closes it), each with the ad object as parameter.
 */
public class SiginVedioView extends BussinessObjectBase {
    public static final String VEDIO_PAGE_CODE = "签到视频页";

    //视频播放时长（毫秒）
    protected static final long PLAY_TIME = 3000;

    protected Dialog dialog;
    protected TextView stateText;
    /**
     * Bound to the main looper, so playOver updates stateText on the UI thread whatever thread
     * called openVedio.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    //消息参数：广告位为签到视频页
    protected final AdBaseTool adTool = new AdBaseTool() {
        @Override
        public String getAdPositinName() {
            return VEDIO_PAGE_CODE;
        }
    };

    /**
     * Runs PLAY_TIME after openVedio and relies on createPage having run, which openVedio ensures
     * before posting it.
     */
    protected final Runnable playOver = new Runnable() {
        @Override
        public void run() {
            stateText.setText("视频播放完成");
            Factoray.getInstance().getMsgObject().sendMessage("AD_REWARD", VEDIO_PAGE_CODE, "", adTool);
        }
    };

    /**
     * Uses the activity held by EnvironmentTool, so that activity must be set before the first
     * openVedio.
     */
    protected void createPage() {
        Activity activity = EnvironmentTool.getInstance().getActivity();
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        stateText = new TextView(activity);
        layout.addView(stateText);

        Button closeButton = new Button(activity);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the close; dismissing the dialog and cancelling playOver are left
                // to closeVedio.
                Factoray.getInstance().getMsgObject().sendMessage("AD_CLOSE", VEDIO_PAGE_CODE, "", adTool);
            }
        });
        layout.addView(closeButton);

        dialog.setContentView(layout);
        // Not cancelable, so the back key does not hide the page; leaving goes through the close
        // button and its AD_CLOSE.
        dialog.setCancelable(false);
    }

    public void openVedio() {
        if (dialog == null) {
            createPage();
        }
        stateText.setText("签到视频播放中");
        dialog.show();
        Factoray.getInstance().getMsgObject().sendMessage("AD_SHOW_SUC", VEDIO_PAGE_CODE, "", adTool);
        // Posted after AD_SHOW_SUC, so the reward report always follows the show report.
        handler.postDelayed(playOver, PLAY_TIME);
    }

    public void closeVedio() {
        // Removing first means a close before PLAY_TIME has passed sends no AD_REWARD afterwards.
        handler.removeCallbacks(playOver);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
