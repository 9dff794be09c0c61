/*
 * Builds the sign-in page in code on first access and keeps the views and per-day data that later
 * calls update. Every public method first calls getView so the widgets exist, whatever order
 * callers use. createSigin appends a day to a five-column grid, stores its TextView in
 * itemViewList and an ItemData in the inner list at the same index, and setItemText and
 * setTomState use that shared index to find the view again. The sign-in button starts hidden and
 * appears only after showSiginButtonText; both buttons report clicks as MSG_CLICK with their
 * constant as the id.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.util.ItemData;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginData;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到页视图：SDK自己创建的Android视图，由宿主取走显示（SiginDataShowTool.getSignInView）
 * 签到按钮和规则按钮点击时发出MSG_CLICK，id为各自的控件ID
 */
public class SiginView extends BussinessObjectBase {
    //签到按钮
    public static final String SIGIN_BUTTON_CODE = "签到页-签到按钮";
    //签到规则按钮
    public static final String SIGIN_RULE_CODE = "签到页-签到规则按钮";

    //每行显示的天数
    protected static final int COLUMN_COUNT = 5;

    protected LinearLayout rootView;
    protected TextView continueDayText;
    protected GridLayout listLayout;
    protected Button siginButton;
    //列表中每一天的视图和数据，下标即ItemData的index
    protected List<TextView> itemViewList = new ArrayList<>();
    protected SiginListView listView = new SiginListView();

    /**
     * 签到列表：按下标取每一天的ItemData
     */
    public static class SiginListView extends UIListView {
        /**
         * Kept in step with itemViewList: entries are added and cleared together with their
         * TextViews, so getListItem(i) and itemViewList.get(i) describe the same day.
         */
        protected List<ItemData> itemList = new ArrayList<>();

        public ItemData getListItem(int index) {
            // Throws IndexOutOfBoundsException for an index not created since the last clearList.
            return itemList.get(index);
        }
    }

    public View getView() {
        // Built only once; later calls return the same root, so the host receives one instance for
        // the life of this object.
        if (rootView == null) {
            Activity activity = EnvironmentTool.getInstance().getActivity();
            rootView = new LinearLayout(activity);
            rootView.setOrientation(LinearLayout.VERTICAL);

            LinearLayout topLayout = new LinearLayout(activity);
            topLayout.setOrientation(LinearLayout.HORIZONTAL);
            continueDayText = new TextView(activity);
            // Zero width with weight 1 gives the streak text all the room left after the rule
            // link.
            topLayout.addView(continueDayText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView ruleText = new TextView(activity);
            ruleText.setText("签到规则");
            ruleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Factoray.getInstance().getMsgObject().sendMessage("MSG_CLICK", SIGIN_RULE_CODE, "", "");
                }
            });
            topLayout.addView(ruleText);
            rootView.addView(topLayout);

            listLayout = new GridLayout(activity);
            listLayout.setColumnCount(COLUMN_COUNT);
            rootView.addView(listLayout);

            siginButton = new Button(activity);
            // Hidden at build time; showSiginButtonText is the only place that reveals it.
            siginButton.setVisibility(View.GONE);
            siginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Factoray.getInstance().getMsgObject().sendMessage("MSG_CLICK", SIGIN_BUTTON_CODE, "", "");
                }
            });
            rootView.addView(siginButton);
        }
        return rootView;
    }

    /**
     * Empties the grid, the views and the ItemData together, so the indices of the next
     * createSigin calls start again at 0.
     */
    public void clearList() {
        getView();
        listLayout.removeAllViews();
        itemViewList.clear();
        listView.itemList.clear();
    }

    /**
     * 显示签到按钮（文字由数据决定，随后设置）
     */
    public void showSiginButtonText() {
        getView();
        siginButton.setVisibility(View.VISIBLE);
    }

    /**
     * 在列表末尾加入一天
     */
    public ItemData createSigin(SiginData siginData) {
        getView();
        TextView itemView = new TextView(EnvironmentTool.getInstance().getActivity());
        itemView.setGravity(Gravity.CENTER);
        // The next index equals the current count, so days are numbered 0, 1, 2 in creation order
        // and match their grid position.
        int index = itemViewList.size();
        ItemData itemData = new ItemData(siginData.getSiginDay(), siginData, index);
        itemViewList.add(itemView);
        listView.itemList.add(itemData);
        // Text is first set with isTomorrow false; setTomState later rewrites it for the day that
        // should be marked.
        setItemText(itemData, false);
        listLayout.addView(itemView);
        return itemData;
    }

    protected void setItemText(ItemData itemData, boolean isTomorrow) {
        SiginData siginData = (SiginData) itemData.getData();
        String day = siginData.getSiginDay();
        // An eight-character value is shown as its characters 4–5 and 6–7 joined by a dot, e.g.
        // abcd1234 gives 12.34; any other length is shown unchanged.
        String dayText = day.length() == 8 ? day.substring(4, 6) + "." + day.substring(6) : day;
        String state;
        // Received outranks every other state; the check compares against the string "1", so
        // getIsRecive must not return null here.
        if (siginData.getIsRecive().equals("1")) {
            state = "已签";
        } else if (isTomorrow && siginData.isTodaySigin()) {
            //下一个可签的是今天
            state = "今日可签";
        } else if (isTomorrow) {
            // Marked as the next signable day but not today, so it is labelled for tomorrow.
            state = "明日可签";
        } else {
            // Neither received nor marked.
            state = "未签";
        }
        // Finds the view by the ItemData's index, so the ItemData must come from this instance's
        // createSigin since the last clearList.
        itemViewList.get(itemData.getIndex()).setText(dayText + "\n" + state);
    }

    /**
     * 设置这一天是否显示为下一个可签的那天（今天没签时是今天，否则是明日可签）
     */
    public void setTomState(ItemData itemData, boolean state) {
        // Only the text changes; passing false for a day marked earlier restores its plain state.
        setItemText(itemData, state);
    }

    public void updateListHight() {
        getView();
        // Asks the grid to measure again after days were added or relabelled.
        listLayout.requestLayout();
    }

    public void setContinueDay(String days) {
        getView();
        continueDayText.setText("已连续签到" + days + "天");
    }

    public void setSiginButtonState(boolean state) {
        getView();
        // Changes only whether clicks are accepted; visibility stays as it is, so this has no
        // visible effect before showSiginButtonText.
        siginButton.setEnabled(state);
    }

    public void setSiginButtonText(String text) {
        getView();
        siginButton.setText(text);
    }

    public UIListView getList() {
        // Returns the list holding the ItemData, typed as the framework's UIListView.
        return listView;
    }
}
