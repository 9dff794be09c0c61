/*
 * Runs the animations shown when an activity task's reward is granted. On the start message it
 * fetches the reward record model once and caches it. If the last task's reward account is not of
 * type "toWithdraw", it flies a red-packet animation toward the balance text. When that animation
 * completes, it refreshes the popup money, opens the gold reward page with the last task's money
 * and broadcasts a gold-view update, all on the UI thread. When the gold page reports that it has
 * opened, its opening animation is started.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import android.graphics.Point;
import android.view.View;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityMoneyShowTool;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardRecord;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskGetAnimTool;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskInfo;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.RewardGoldPageTool;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;
import com.frame.abs.business.view.activityRewardDetail.RewardGoldPageView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class ActivityAnimHandle extends ComponentBase
{
    private ActivityRewardRecord activityRewardRecord;

    public ActivityAnimHandle()
    {

    }

    /**
     * Offers the message to each handler in turn; the first one that returns true stops the chain,
     * and the result tells the caller whether this component consumed the message.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (!isHandle)
        {
            isHandle = startAnimMsgHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = goldPageOpenMsg(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startAnimMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (msg.equals("StartActivityTaskCompleteAnimMsg"))
        {
            // The record model is looked up on first use and then cached; playAnimationHelper and
            // playGoldAnim both read it, so it must be set before they run.
            if (activityRewardRecord == null)
            {
                activityRewardRecord = (ActivityRewardRecord) Factoray.getInstance().getModel("ActivityRewardRecord");
            }

            playAnimationHelper();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean goldPageOpenMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        // Matches on both id and msg, whereas the start handler matches on msg alone.
        if (id.equals(RewardGoldPageView.REWARD_PAGE) && msg.equals("PAGE_OPEN"))
        {
            RewardGoldPageTool.openAnimation();
            isHandle = true;
        }

        return isHandle;
    }

    private void playAnimationHelper()
    {
        RewardAccount rewardAccount = activityRewardRecord.getLastTaskRewardAccount();
        // Accounts of type "toWithdraw" skip the fly-in animation and every completion step below:
        // there is no money refresh, no gold page and no update message.
        if(!rewardAccount.getAccountType().equals("toWithdraw")){
            //目标坐标：余额文本控件水平居中、上方一个控件高度处
            Point point = new Point();

            UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("宝藏限时福利弹窗-内容层-余额层-宝藏活动账户信息层-余额文本层-余额文本");
            View view = uiBaseView.getView();

            int[] position = new int[2];
            // getLocationOnScreen fills position with the view's top-left x and y in screen
            // pixels.
            view.getLocationOnScreen(position);

            // The target is horizontally centred on the balance text and one view height above its
            // top; e.g. a view at (100, 500) sized 200x40 gives the point (200, 460).
            point.x = position[0]+view.getWidth()/2;
            point.y = position[1]-view.getHeight();
            String controlId = "红包飞入余额动画层";
            ActivityTaskGetAnimTool.create(controlId,point,1000,new ActivityTaskGetAnimTool.AnimCallBack()
            {
                @Override
                public void complete()
                {
                    // The follow-up touches views, so it is posted to the activity's UI thread
                    // instead of running inside the animation callback.
                    EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run() {

                            // The money shown in the popup is refreshed before the gold page
                            // opens; the update message is sent only after both steps.
                            ActivityMoneyShowTool.setActivityPopMoney();

                            playGoldAnim();

                            Factoray.getInstance().getMsgObject().sendMessage("UpdateUserGoldViewMsg","","","");
                        }
                    });
                }
            });
        }
    }

    private void playGoldAnim(){
        RewardGoldPageView.openPage();

        // The red reward shown is the money of the record's last task, set after the page is
        // opened.
        ActivityTaskInfo activityTaskInfo = activityRewardRecord.getLastTaskObj();
        RewardGoldPageView.setRedReward(activityTaskInfo.getTaskMoney());
    }
}
