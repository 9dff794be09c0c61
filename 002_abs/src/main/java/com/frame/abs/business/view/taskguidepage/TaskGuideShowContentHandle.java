/*
 * Fills the content card of the guide popup and switches which of its layers is visible.
 * showContentArea assigns the control code names held in the fields and shows the card. The text,
 * icon and reward setters then look their controls up by those fields, so showContentArea has to
 * run before them. The loading and no-content layers are toggled separately with show modes, and a
 * content flag is stored for callers to read back.
 */
package com.frame.abs.business.view.taskguidepage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class TaskGuideShowContentHandle extends ToolsObjectBase{
    public final static String objKey="TaskGuideShowContentHandle";

    /**
     * Values a caller can store through setShowContentFlag; nothing in this class compares against
     * them.
     */
    public static class Flags{

        public static String recommend="recommend";
        public static String tryGame="tryGame";
        public static String appEarn="appEarn";
        public static String audit="audit";
    }


    /**
     * Set and read only through the accessors; no method here branches on it.
     */
    protected String showContentFlag = "";

    /**
     * Control code names used by the setters below; they stay unset until showContentArea assigns
     * them.
     */
    protected String divCodeName = "";
    protected String tagCodeName = "";
    protected String contentNameCodeName = "";
    protected String imageCodeName = "";
    protected String reasonCodeName = "";
    protected String rewardCodeName = "";
    protected String totalRewardCodeName = "";

    protected String loaddingCard = "横向引导-推荐内容-loading层";

    /**
     * Shows exactly one of the loading layer and the content layer: true gives the loading layer
     * mode 1 and the content layer mode 2, and false gives the reverse.
     */
    public void isShowLoading(boolean val){
        UIBaseView base = Factoray.getInstance().getUiObject().getControl(loaddingCard);
        base.setShowMode(val? 1:2);
        UIBaseView baseone = Factoray.getInstance().getUiObject().getControl("横向引导-推荐内容层");
        baseone.setShowMode(!val? 1:2);
    }

    public void showContentArea(){

        divCodeName = "横向引导-推荐内容";
        tagCodeName = "横向引导-推荐内容任务类型标识";
        contentNameCodeName = "横向引导-任务标题";
        reasonCodeName = "横向引导-推荐内容层-推荐理由描述";
        imageCodeName = "横向引导-任务图标";
        rewardCodeName = "横向引导-奖励金额";
        totalRewardCodeName = "";

        // The card itself is fetched with the Page type key, unlike the text and image controls,
        // which use their own type keys.
        UIPageBaseView baseView = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(divCodeName,UIKeyDefine.Page);
        baseView.setShowMode(1);

    }

    public void setTagContent(String val){

        UITextView baseView = (UITextView)Factoray.getInstance().getUiObject().getControl(tagCodeName,UIKeyDefine.TextView);
        baseView.setText(val);

    }

    public void setIcon(String val){
        UIImageView baseView = (UIImageView)Factoray.getInstance().getUiObject().getControl(imageCodeName,UIKeyDefine.ImageView);
        baseView.setOnlinePath(val);
    }

    public void setTaskName(String val){
        UITextView baseView = (UITextView)Factoray.getInstance().getUiObject().getControl(contentNameCodeName,UIKeyDefine.TextView);
        baseView.setText(val);
    }


    public void setRecommendReason(String val){
        UITextView baseView = (UITextView)Factoray.getInstance().getUiObject().getControl(reasonCodeName,UIKeyDefine.TextView);
        baseView.setText(val);
    }

    public void setRewardMoney(String val){
        UITextView baseView = (UITextView)Factoray.getInstance().getUiObject().getControl(rewardCodeName,UIKeyDefine.TextView);
        baseView.setText("+"+val+"元");
    }

    /**
     * Writes to the same reward control as setRewardMoney, so whichever of the two runs last
     * decides the text; for example, setRewardMoney("1.5") shows "+1.5元".
     */
    public void setTicketNum(String txt) {
        UITextView baseView = (UITextView)Factoray.getInstance().getUiObject().getControl(rewardCodeName,UIKeyDefine.TextView);
        baseView.setText("+"+txt+"张卷");
    }

    public void setTotalRewardMoeny(String val){
        UITextView baseView = (UITextView)Factoray.getInstance().getUiObject().getControl(totalRewardCodeName,UIKeyDefine.TextView);
        baseView.setText(val);
    }

    public String getShowContentFlag() {
        return showContentFlag;
    }

    public void setShowContentFlag(String showContentFlag) {
        this.showContentFlag = showContentFlag;
    }


    public void showNoShowTask(){
        UIBaseView baseView = Factoray.getInstance().getUiObject().getControl("横向引导-无推荐内容");
        baseView.setShowMode(1);
    }

    /**
     * The off state here is mode 3, not the mode 2 used in isShowLoading.
     */
    public void hideNoShowTask(){
        UIBaseView baseView = Factoray.getInstance().getUiObject().getControl("横向引导-无推荐内容");
        baseView.setShowMode(3);
    }
}
