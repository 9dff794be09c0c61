/*
 * Renders one activity task into a list control and refreshes its three step panels as the task's
 * state changes. setList clears the list, adds a single item keyed by the task object's key, and
 * fills it through setItem. setItem hands the item's mode object key to each setter, and every
 * setter finds its control by joining a UI code constant, "_" and that key. updateTaskState later
 * finds the item again by the task key and reruns only the three step-state setters. Every change
 * ends with updateList so the list redraws.
 */
package com.frame.abs.business.view.activityRewardDetail;

import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskInfo;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

public class TaskShowListManage extends ToolsObjectBase {
	
    public static final String downloadProgressButtonUiCode = "宝藏活动注册任务模版-步骤一层-下载进度层-下载进度";
    public static final String downloadButtonUiCode = "宝藏活动注册任务模版-步骤一层-下载按钮";
    public static final String openAppButtonUiCode = "宝藏活动注册任务模版-步骤一层-打开按钮";
    public static final String installButtonUiCode = "宝藏活动注册任务模版-步骤一层-安装按钮";
    public static final String downloadProgressTextUiCode = "宝藏活动注册任务模版-步骤一层-下载进度层-下载进度文本";
    public static final String downloadProgressUiCode = "宝藏活动注册任务模版-步骤一层-下载进度层";
    public static final String step1DesUiCode = "宝藏活动注册任务模版-步骤一层-步骤描述文本";
    public static final String step2DesUiCode = "宝藏活动注册任务模版-步骤二层-步骤描述文本";
    public static final String step2UiCode = "宝藏活动注册任务模版-步骤二层";
    public static final String step3DesUiCode = "宝藏活动注册任务模版-步骤三层-步骤描述文本";
    public static final String step3TipsUiCode = "宝藏活动注册任务模版-步骤三层-状态层-提示文本";
    
    public static final String taskMoneyUiCode ="宝藏活动注册任务模版-任务层-奖励金额文本";
    public static final String modeUiCode = "宝藏活动注册任务模版";
    public static final String listUiCode = "宝藏限时福利弹窗-内容层-任务列表";
    public static final String listPageUiCode = "宝藏限时福利弹窗-内容层-任务层";
    public static final String taskIconUiCode ="宝藏活动注册任务模版-任务层-任务图标";
    public static final String taskDesUiCode = "宝藏活动注册任务模版-任务层-任务展示层-任务描述文本";
    public static final String taskNameUiCode = "宝藏活动注册任务模版-任务层-任务展示层-任务名称文本";
    public static final String complete2ImageUiCode = "宝藏活动注册任务模版-步骤二层-状态层-完成图标";
    public static final String complete3ImageUiCode = "宝藏活动注册任务模版-步骤三层-状态层-完成图标";
    public static final String refreshButtonUiCode = "宝藏活动注册任务模版-步骤二层-状态层-刷新按钮";
    public static final String registerTipsUiCode = "宝藏活动注册任务模版-注册提示层";
    public static final String registerTipsTextUiCode = "宝藏活动注册任务模版-注册提示层-注册提示文本";
	
	/**
	 * 初始化列表数据
	 * @param activityTaskInfo
	 * @param step1Des
	 * @param step2Des
	 * @param step3Des
	 */
	public static void setList(ActivityTaskInfo activityTaskInfo,String step1Des,String step2Des,String step3Des){
		// The list is emptied first, so after this call it holds only this task's item.
		getListObj().removeAll();
		getListObj().setShowMode(1);
		UIBaseView page = Factoray.getInstance().getUiObject().getControl(listPageUiCode);
		page.setShowMode(1);

        // The task object's key identifies the item in the list, while the controls inside the
        // item are found by the item's own mode object key.
        String szKey = activityTaskInfo.getTaskObj().getObjKey();
		if(!getListObj().isInList(szKey)){
			ItemData item = getListObj().addItem(szKey, modeUiCode, activityTaskInfo);
			setItem(item,activityTaskInfo,step1Des,step2Des,step3Des);
		}
		
		// The list is redrawn even when no item was added, so the show-mode changes above still
		// take effect.
		getListObj().updateList();
	}
	
	/**
	 * All setters receive item.getModeObjKey(), not the task key, because each control copied from
	 * the template is named with that suffix.
	 */
	protected static void setItem(ItemData item,ActivityTaskInfo activityTaskInfo,String step1Des,String step2Des,String step3Des){
		setTaskMoney(item.getModeObjKey(),activityTaskInfo.getTaskMoney());
		setTaskDes(item.getModeObjKey(),activityTaskInfo.getTaskDes());
		setTaskName(item.getModeObjKey(),activityTaskInfo.getTaskName());
		setTaskIcon(item.getModeObjKey(),activityTaskInfo.getTaskIcon());
		setTaskState(item.getModeObjKey(),activityTaskInfo);
		setStepDes(item.getModeObjKey(),step1Des,step2Des,step3Des);
	}
	
	/**
	 * A null or empty description leaves that step's current text as it is, so callers can pass
	 * empty strings to keep the template's text.
	 */
	protected static void setStepDes(String szKey,String step1Des,String step2Des,String step3Des){
		UITextView step1TextView = (UITextView) Factoray.getInstance().getUiObject().getControl(step1DesUiCode+"_"+szKey);
		UITextView step2TextView = (UITextView) Factoray.getInstance().getUiObject().getControl(step2DesUiCode+"_"+szKey);
		UITextView step3TextView = (UITextView) Factoray.getInstance().getUiObject().getControl(step3DesUiCode+"_"+szKey);
		if(!SystemTool.isEmpty(step1Des)){
			step1TextView.setText(step1Des);
		}
		if(!SystemTool.isEmpty(step2Des)){
			step2TextView.setText(step2Des);
		}
		if(!SystemTool.isEmpty(step3Des)){
			step3TextView.setText(step3Des);
		}
	}
	
	protected static void setTaskMoney(String szKey,String money){
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskMoneyUiCode+"_"+szKey,UIKeyDefine.TextView);
		textView.setShowMode(1);
		// The amount is shown with a leading plus, so "1.5" is displayed as "+1.5".
		textView.setText("+"+money);
	}
	
	protected static void setTaskDes(String szKey,String taskDes){
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskDesUiCode+"_"+szKey,UIKeyDefine.TextView);
		textView.setShowMode(1);
		textView.setText(taskDes);
	}	
	
	protected static void setTaskName(String szKey,String taskName){
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskNameUiCode+"_"+szKey,UIKeyDefine.TextView);
		textView.setShowMode(1);
		textView.setText(taskName);
	}
	
	protected static void setTaskState(String szKey,ActivityTaskInfo activityTaskInfo){
		setStep1State(szKey,activityTaskInfo.getStep1State().getButtonState());
		setStep2State(szKey,activityTaskInfo);
		setStep3State(szKey,activityTaskInfo.getStep3State());
	}
	
	/**
	 * The four step-one controls are all set to show mode 3, then at most one is set to show mode
	 * 1. Zero or more is a percentage, so 45 shows the progress layer with the bar at 45 and the
	 * text "45%". The values -1, -2 and -3 choose the download, install and open button, and any
	 * other negative value leaves all four at mode 3.
	 */
	protected static void setStep1State(String szKey,int downloadState){
		UIBaseView page1 = Factoray.getInstance().getUiObject().getControl(downloadButtonUiCode+"_"+szKey);
		UIBaseView page2 = Factoray.getInstance().getUiObject().getControl(downloadProgressUiCode+"_"+szKey);
		UIBaseView page3 = Factoray.getInstance().getUiObject().getControl(installButtonUiCode+"_"+szKey);
		UIBaseView page4 = Factoray.getInstance().getUiObject().getControl(openAppButtonUiCode+"_"+szKey);
		
		UIProgressView progressView = (UIProgressView) Factoray.getInstance().getUiObject().getControl(downloadProgressButtonUiCode+"_"+szKey);
		UITextView progressTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(downloadProgressTextUiCode+"_"+szKey);
		
		page1.setShowMode(3);
		page2.setShowMode(3);
		page3.setShowMode(3);
		page4.setShowMode(3);
		if ( downloadState >=0 ){
	        page2.setShowMode(1);
	        progressView.setProgess(downloadState);
	        progressTextView.setText(downloadState + "%");
		} else {
	        if ( downloadState == -1 ) {
	            page1.setShowMode(1);
	        }
	        if ( downloadState == -2 ) {
	            page3.setShowMode(1);
	        }
	        if ( downloadState == -3 ) {
	            page4.setShowMode(1);
	        }
		}
	}
	
	/**
	 * Layout is reset on every call to height 700 and top margin 52, so the tips case below does
	 * not persist once the tips go away. Step two is only updated when step three's completeState
	 * is 1. If registerState is then 0, the refresh button shows. Non-empty register tips also
	 * show the tips layer and change the layout to height 790 and top margin -10. Any other
	 * registerState shows the completion icon instead.
	 */
	protected static void setStep2State(String szKey,ActivityTaskInfo activityTaskInfo){
		UIBaseView page1 = Factoray.getInstance().getUiObject().getControl(registerTipsUiCode+"_"+szKey);
		UIBaseView page2 = Factoray.getInstance().getUiObject().getControl(complete2ImageUiCode+"_"+szKey);
		UIBaseView page3 = Factoray.getInstance().getUiObject().getControl(refreshButtonUiCode+"_"+szKey);
		UIBaseView page4 = Factoray.getInstance().getUiObject().getControl(modeUiCode+"_"+szKey);
		UIBaseView page5 = Factoray.getInstance().getUiObject().getControl(step2UiCode+"_"+szKey);		
		page2.setShowMode(3);
		page3.setShowMode(3);
		page1.setShowMode(3);
		page4.setHeight(700);
		page5.setMarginTop(52);
		// When step three's completeState is anything other than 1, all three step-two controls
		// stay at show mode 3.
		if (activityTaskInfo.getStep3State().getCompleteState() == 1){
            if (activityTaskInfo.getStep2State().getRegisterState() ==0){
            	page3.setShowMode(1);
            	if (!SystemTool.isEmpty(activityTaskInfo.getStep2State().getRegisterTips())){
            		page1.setShowMode(1);
            		UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(registerTipsTextUiCode+"_"+szKey);
            		text.setText(activityTaskInfo.getStep2State().getRegisterTips());
            		page4.setHeight(790);
            		page5.setMarginTop(-10);
            	}
            }else{
                page2.setShowMode(1);
            }
        }
	}
	
	/**
	 * A completeState of 0 shows the tips text, built from the model's bottom description and the
	 * needed time. Any other value shows the completion icon instead.
	 */
	protected static void setStep3State(String szKey,ActivityTaskInfo.Step3State step3State){
		UITextView text = (UITextView)  Factoray.getInstance().getUiObject().getControl(step3TipsUiCode+"_"+szKey);
		UIBaseView page2 = Factoray.getInstance().getUiObject().getControl(complete3ImageUiCode+"_"+szKey);
    	text.setShowMode(3);
        page2.setShowMode(3);
        if (step3State.getCompleteState() == 0){
        	text.setShowMode(1);
        	String textStr = getButtonBottomDesc(step3State.getNeedTime());
            text.setText(textStr);
        }else{
            page2.setShowMode(1);
        }		
	}
	
    /**
     * Every occurrence of the placeholder "needTime" in the model's description is replaced with
     * the given time. For example, "wait needTime" with time "5" becomes "wait 5". Text without
     * the placeholder is returned as it is.
     */
    private static String getButtonBottomDesc(String time) {
    	ActivityRewardDetail activityRewardObj = (ActivityRewardDetail) Factoray.getInstance().getModel("ActivityRewardDetail");
        String buttonBottomStr = activityRewardObj.getButtonBottomDesc();
        if (buttonBottomStr.contains("needTime")){
            buttonBottomStr = buttonBottomStr.replace("needTime", time);
        }
        return buttonBottomStr;
    }
	
	/**
	 * Does nothing if the task has no item in the list, for example before setList has run or
	 * after clearList. Only the step controls are refreshed, so the name, description, amount,
	 * icon and step texts keep their earlier values.
	 */
	public static void updateTaskState(ActivityTaskInfo activityTaskInfo){
		ItemData item = getListObj().getItem(activityTaskInfo.getTaskObj().getObjKey());
		if(item!=null){
			String szKey = item.getModeObjKey();
			setStep1State(szKey,activityTaskInfo.getStep1State().getButtonState());
			setStep2State(szKey,activityTaskInfo);
			setStep3State(szKey,activityTaskInfo.getStep3State());
			getListObj().updateList();
		}
	}
	
	protected static void setTaskIcon(String szKey,String iconPath){
		UIImageView iconImage = (UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCode+"_"+szKey,UIKeyDefine.ImageView);
		iconImage.setShowMode(1);
		// The icon is loaded from the given path through setOnlinePath, not from a local resource.
		iconImage.setOnlinePath(iconPath);
	}

	/**
	 * Unlike the other members this is an instance method, so a caller needs an object of this
	 * class to use it. It does not call updateList afterwards.
	 */
	public void clearList(){
		getListObj().removeAll();
	}
	
	/**
	 * The list control is looked up by its UI code on every call, not cached, so all members work
	 * on whatever control the UI object holds at that moment.
	 */
	protected static UIListView getListObj(){
		return (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
	}
	
}
