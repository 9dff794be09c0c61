/*
 * Drives the task pop-up's header and task list through controls fetched from Factoray by code.
 * setList rebuilds the list from CanPlayTaskShow entries: each new task gets an item built from
 * the template code, and setItem fills that item's controls. A per-item control code is the
 * template-based code plus "_" and the item's mode key. Later updates find the item by the task's
 * key, rewrite its description, state or icon, and then refresh the list.
 */
package com.frame.abs.business.view.taskCanPlay;

import com.frame.abs.business.controller.taskCanPlay.helper.bztool.CanPlayTaskShow;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class TaskCanPlayPopManage extends ToolsObjectBase{

	public static final String objKey = "TaskCanPlayPopManage";
	
	protected String listUiCode = ""+"任务拉活弹窗任务列表";
	/**
	 * Every per-item code below starts with this template code, and at runtime gets "_" plus the
	 * item's mode key appended.
	 */
	protected String modeUiCode = listUiCode+"模板";
	protected String titleUiCode = modeUiCode+"-"+"标题描述层"+"-"+"标题";
	protected String desUiCode = modeUiCode+"-"+"标题描述层"+"-"+"描述";
	protected String modeMoneyUiCode = modeUiCode+"-"+"金额状态层"+"-"+"金额";
	protected String openClockUiCode = modeUiCode+"-"+"金额状态层"+"-"+"打开体验";
	protected String tomorromUiCode = modeUiCode+"-"+"金额状态层"+"-"+"明天再来";
	protected String completeUiCode = modeUiCode+"-"+"金额状态层"+"-"+"已完成";
	protected String taskIconUiCode = modeUiCode+"-"+"任务头像";
	/**
	 * Header controls belong to the pop-up, not to a row, so their codes start from the pop-up
	 * code and are used without a key suffix.
	 */
	protected String moneyUiCode =  "任务拉活弹窗"+"-"+"内容层"+"-"+"上层"+"-"+"金额";
	protected String popTitleUiCode =  "任务拉活弹窗"+"-"+"内容层"+"-"+"上层"+"-"+"标题";
	protected String progressUiCode = modeUiCode+"-"+"金额状态层"+"-"+"下载中状态层";
	protected String miaoTIXianUiCode = modeUiCode+"-"+"秒提现";
	
	protected String partLoading = "任务拉活弹窗"+"-"+"内容层"+"-"+"下层"+"-"+"列表加载层";
	
	/**
	 * Plain state behind the accessors at the end of the class; among the display methods only
	 * setAllNum writes one of them (maxNum).
	 */
	protected float money = 0;
	protected int num = 0;
	protected int maxNum = 0;
	
	public void openPop(){
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.openPage("任务拉活弹窗");
	}
	
	public void closePop(){
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.closePage("任务拉活弹窗");
	}
	
	public void closePartLoading(){
		// Applies show mode 3 to the loading layer; setList calls this on every rebuild.
		Factoray.getInstance().getUiObject().getControl(partLoading).setShowMode(3);
	}
	
	public void setAllNum(int num){
		this.maxNum = num;
		UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(popTitleUiCode);
		// num sits between the two fixed text parts, so num 4 gives 您有4份体验奖励待领取.
		textVide.setText("您有"+num+"份体验奖励待领取");
	}
	
	public void setAllMoney(String allMoney){
		UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode,UIKeyDefine.TextView);
		textVide.setShowMode(1);
		textVide.setText(allMoney);
	}
	
	public void setList(ArrayList<CanPlayTaskShow> tasks){
		// Old items are cleared first, so the isInList check below only sees entries added during
		// this call.
		getListObj().removeAll();
		getListObj().setShowMode(1);
		closePartLoading();
		for (int i = 0; i < tasks.size(); i++) {
			CanPlayTaskShow taskShow = tasks.get(i);
			// Null entries are skipped, and so is any entry whose task key is already listed, so
			// the first of several duplicate keys wins.
			if(taskShow != null && !getListObj().isInList(taskShow.getTaskObjKey())){
				// addItem returns the ItemData whose mode key setItem uses to reach this row's
				// controls.
				ItemData itemData = getListObj().addItem(taskShow.getTaskObjKey(), modeUiCode, taskShow);
				setItem(itemData, taskShow);
			}
		}
		// Height is 240 per row up to two rows, then fixed at 2.5 rows: 0 tasks give 0, 2 give 480
		// and 5 give 600. The count is tasks.size(), so null or duplicate entries skipped above
		// still add height.
		float mun = (float) tasks.size();
		if(tasks.size() > 2){
			mun = 2.5f;
		}
		getListObj().setHeight((int) (mun * 240));
		getListObj().updateList();
	}
	
	protected void setItem(ItemData itemData,CanPlayTaskShow taskShow){
		setTaskMoney(itemData.getModeObjKey(), taskShow.getTaskMoney());
		setTaskDes(itemData.getModeObjKey(), taskShow.getTaskDes());
		setTaskName(itemData.getModeObjKey(), taskShow.getTaskName());
		// Every new row starts in state -1, whatever the task's progress; later changes go through
		// updateTaskState.
		setTaskState(itemData.getModeObjKey(), -1);
		setTaskIcon(itemData.getModeObjKey(), taskShow.getTaskOnlineUrl());
		setMiaoTiXian(itemData.getModeObjKey(), taskShow.isMiaoTi());
	}
	
	protected void setTaskMoney(String szKey,String money){
		UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(modeMoneyUiCode+"_"+szKey,UIKeyDefine.TextView);
		textVide.setShowMode(1);
		// A money value of "1.5" shows as +1.5元.
		textVide.setText("+"+money+"元");
	}
	
	protected void setTaskDes(String szKey,String des){
		UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+szKey,UIKeyDefine.TextView);
		textVide.setShowMode(1);
		textVide.setText(des);
	}
	
	/**
	 * Precondition: setList has already added the task, since the mode key is read directly from
	 * the lookup result.
	 */
	public void updateTaskDes(CanPlayTaskShow taskShow,String des){
		ItemData itemData = getListObj().getItem(taskShow.getTaskObjKey());
		String szKey = itemData.getModeObjKey();
		UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(desUiCode+"_"+szKey,UIKeyDefine.TextView);
		textVide.setShowMode(1);
		textVide.setText(des);
		getListObj().updateList();
	}
	
	protected void setTaskName(String szKey,String name){
		UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode+"_"+szKey,UIKeyDefine.TextView);
		textVide.setShowMode(1);
		textVide.setText(name);
	}
	
	protected void setTaskState(String szKey,int state){
		// All four state controls go to show mode 3 first, so at most one ends in mode 1. A
		// negative state other than -1, -2 or -3 leaves all four in mode 3.
		UITextView  openTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(openClockUiCode+"_"+szKey,UIKeyDefine.TextView);
		openTextView.setShowMode(3);
		UITextView  tomorromView = (UITextView) Factoray.getInstance().getUiObject().getControl(tomorromUiCode+"_"+szKey,UIKeyDefine.TextView);
		tomorromView.setShowMode(3);
		UITextView  completeView = (UITextView) Factoray.getInstance().getUiObject().getControl(completeUiCode+"_"+szKey,UIKeyDefine.TextView);
		completeView.setShowMode(3);
		UIBaseView  progressView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(progressUiCode+"_"+szKey);
		progressView.setShowMode(3);
		// -1: not started, -3: completed, -2: come back tomorrow, >= 0: download progress
		switch(state){
		case -1:
			openTextView.setShowMode(1);
			break;
		case -3:
			completeView.setShowMode(1);
			break;
		case -2:
			tomorromView.setShowMode(1);
			break;
		}
		if(state >= 0){
			progressView.setShowMode(1);
			// Progress subcontrols add "-" and their own name to the layer code before the "_"
			// key. For state 45 the bar gets 45 and the text reads 45%.
			UIProgressView progess = (UIProgressView) Factoray.getInstance().getUiObject().getControl(progressUiCode+"-"+"下载中按钮"+"_"+szKey);
			progess.setProgess(state);
			
			UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(progressUiCode+"-"+"下载中文本"+"_"+szKey);
			textVide.setText(state+"%");
		}
	}
	
	/**
	 * Same display rules and precondition as setTaskState, but it also flags the task complete for
	 * -3 and -2 and refreshes the list. States -1 and 0 or above never clear that flag.
	 */
	public void updateTaskState(CanPlayTaskShow taskShow,int state){
		ItemData itemData = getListObj().getItem(taskShow.getTaskObjKey());
		
		String szKey = itemData.getModeObjKey();
		UITextView  openTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(openClockUiCode+"_"+szKey,UIKeyDefine.TextView);
		openTextView.setShowMode(3);
		UITextView  tomorromView = (UITextView) Factoray.getInstance().getUiObject().getControl(tomorromUiCode+"_"+szKey,UIKeyDefine.TextView);
		tomorromView.setShowMode(3);
		UITextView  completeView = (UITextView) Factoray.getInstance().getUiObject().getControl(completeUiCode+"_"+szKey,UIKeyDefine.TextView);
		completeView.setShowMode(3);
		UIBaseView  progressView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(progressUiCode+"_"+szKey);
		progressView.setShowMode(3);
		switch(state){
		case -1:
			openTextView.setShowMode(1);
			break;
		case -3:
			taskShow.setComplete(true);
			completeView.setShowMode(1);
			break;
		case -2:
			taskShow.setComplete(true);
			tomorromView.setShowMode(1);
			break;
		}
		if(state >= 0){
			progressView.setShowMode(1);
			UIProgressView progess = (UIProgressView) Factoray.getInstance().getUiObject().getControl(progressUiCode+"-"+"下载中按钮"+"_"+szKey);
			progess.setProgess(state);
			
			UITextView  textVide = (UITextView) Factoray.getInstance().getUiObject().getControl(progressUiCode+"-"+"下载中文本"+"_"+szKey);
			textVide.setText(state+"%");
		}
		getListObj().updateList();
	}
	
	protected void setTaskIcon(String szKey,String iconUrl){
		// New rows load the icon from the task's online URL; the public overload points it at the
		// local path instead.
		UIImageView  imageVide = (UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCode+"_"+szKey,UIKeyDefine.ImageView);
		imageVide.setShowMode(1);
		imageVide.setOnlinePath(iconUrl);
	}
	
	protected void setMiaoTiXian(String szKey,boolean miaoTiXian){
		// True gives show mode 1 and false gives mode 3, so the control is set either way when a
		// row is refilled.
		UIBaseView  miaoTiXianView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(miaoTIXianUiCode+"_"+szKey);
		if(miaoTiXian){
			miaoTiXianView.setShowMode(1);
		}else{
			miaoTiXianView.setShowMode(3);
		}
	}
	
	public void setTaskIcon(CanPlayTaskShow taskShow){
		ItemData itemData = getListObj().getItem(taskShow.getTaskObjKey());
		// Tasks not in the list are ignored, so this may be called for any task.
		if(itemData != null){
			UIImageView  imageVide = (UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCode+"_"+itemData.getModeObjKey(),UIKeyDefine.ImageView);
			imageVide.setShowMode(1);
			imageVide.setImagePath(taskShow.getTaskLocalUrl());
		}
	}
	
	public void clearList(){
		// Only removes items; unlike setList it does not call updateList or change the height.
		getListObj().removeAll();
	}
	
	protected UIListView getListObj(){
		// The list control is looked up on every call, so each method acts on whatever control
		// Factoray returns for this code at that moment.
		return (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}
}
