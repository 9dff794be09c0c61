/*
 * Runs the withdrawal application on the withdraw page. On WithdrawPageInitMsg it clears the
 * chosen way and config. WithdrawPageWithdrawWayInitMsg then supplies a WithdrawConfig, picks a
 * default way and draws the button. A withdraw click checks the amount and balance, then plays a
 * reward video until enough have been watched, and after that opens an account-verify popup. Once
 * verification succeeds, the request is uploaded through DataSyncTool. A success code deducts the
 * balance locally, resets the video count and re-inits the page. A failure shows a tip whose
 * confirm button re-sends the request.
 */
package com.frame.abs.business.controller.withdrawPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.tool.withdrawPage.WithdrawVideoAdVerifyTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.withdrawPage.WithdrawWayViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Objects;

/**
 * @ClassName: WithdrawApplyComponent
 * @Description: 提现申请
 */

public class WithdrawApplyComponent extends ComponentBase{

	/**
	 * Lazily loaded account model shared by the balance check, the deduction and verifyAccount.
	 */
	protected UserAccountInfo userAccountInfoObj;
	protected PersonInfoRecord personInfoRecord;
	/**
	 * Null until WithdrawPageWithdrawWayInitMsg arrives and again after initData; the withdraw
	 * click checks it through isCanWithdraw before anything dereferences it.
	 */
	protected WithdrawConfig withdrawConfigObj;
	/**
	 * Either "", "wechat" or "alipay"; sent with the upload and to the verify popup.
	 */
	protected String withdrawWay="";

    /**
     * Tag for ad, verify and upload replies meant for this component; those replies come back with
     * it as their id.
     */
    public static final String idCard="WithdrawApplyComponentIdCard";
	/**
	 * Tag passed to the bind requests; BindAlipayCompleteMsg and BindWechatCompleteMsg are matched
	 * only when they come back under it.
	 */
	public static final String bindCard="WithdrawApplyComponentBindCard";

	/**
	 * First handler to return true stops the chain.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;

		if(!isHandle) {
			isHandle = pageInitMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = initWithdrawWayMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = wechatWayClickMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = alipayWayClickMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = withdrawClickMsgHandle(id, msg, parameter);
		}

		if(!isHandle) {
			isHandle = accountVerifySucMsgHandle(id, msg, parameter);
		}

		if(!isHandle) {
			isHandle = adCompleteMsgHandle(id, msg, parameter);
		}

		if(!isHandle) {
			isHandle = applyWithdrawSyncSucMsgHandle(id, msg, parameter);
		}

		if(!isHandle) {
			isHandle = applyWithdrawSyncFailMsgHandle(id, msg, parameter);
		}

		if(!isHandle) {
			isHandle = applyWithdrawSyncFailRetryMsgHandle(id, msg, parameter);
		}
		if(!isHandle) {
			isHandle = alipayBindSucMsgHandle(id, msg, parameter);
		}

		if(!isHandle) {
			isHandle = wechatBindSucMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	protected boolean pageInitMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (msg.equals("WithdrawPageInitMsg")){
            initData();
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean initWithdrawWayMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (msg.equals("WithdrawPageWithdrawWayInitMsg")){
			initData();
			// initData runs first, so any earlier way is cleared before the new config's default
			// is chosen.
			withdrawConfigObj=(WithdrawConfig)parameter;
			setWithdrawWay();
			setWithdrawButtonDes();
			isHandle=true;
		}
		return isHandle;
	}


    protected boolean wechatWayClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (id.equals("提现页-内容层-提现方式层-微信选择层") && msg.equals("MSG_CLICK")){
			withdrawWay="wechat";
            WithdrawWayViewManage.setWithdrawWay(withdrawConfigObj,withdrawWay);
            isHandle=true;
        }
        return isHandle;
    }


    protected boolean alipayWayClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (id.equals("提现页-内容层-提现方式层-支付宝选择层") && msg.equals("MSG_CLICK")){
			withdrawWay="alipay";
            WithdrawWayViewManage.setWithdrawWay(withdrawConfigObj,withdrawWay);
			isHandle=true;
        }
        return isHandle;
    }


	protected boolean withdrawClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals("提现页-立即提现按钮") && msg.equals("MSG_CLICK")){
			// Returns true even when the checks fail, so the click counts as handled;
			// isCanWithdraw has already shown the reason.
			if (!isCanWithdraw()){
				//提现金额错误或未选择，不能发起申请
				isHandle=true;
			}else{
				// The needed count comes from the config, so each config can demand a different
				// number of videos before verification opens.
				if (WithdrawVideoAdVerifyTool.isWatchComplete(withdrawConfigObj.getNeedWatchNum())){
					sendOpenAccountVerifyPopMsg();
				}else{

					sendWatchAdMsg();
				}
				isHandle=true;
			}
		}
		return isHandle;
	}


	protected boolean accountVerifySucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals(idCard) && msg.equals("AccountVerifySucMsg")){
			// The request goes out only after verification succeeds, never straight from the
			// click.
			sendApplyWithdraw();

			isHandle=true;
		}
		return isHandle;
	}


	protected boolean adCompleteMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals(idCard) && msg.equals("GeneralWatchRewardVideoCompleteMsg")){
			// Records one watched video, then redraws the button so it shows the new count.
			WithdrawVideoAdVerifyTool.watchCompleteHandle();
			setWithdrawButtonDes();
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean applyWithdrawSyncSucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals(idCard) && msg.equals("DataSynchronizerUpload")){
			// The loading view is closed before the reply is parsed, so it also closes when the
			// parameter is malformed; a bad cast is swallowed and the message still counts as
			// handled.
			loaddingClose();

			try {
				HashMap<String,String> map = (HashMap<String,String>) parameter;
				// Only errCode "10000" counts as success; any other code shows the server's errMsg
				// as a tip.
				if (Objects.equals(map.get("errCode"), "10000")){
					applyCompleteHelper();
				}else{
					showErrTips(idCard, map.get("errMsg"));
				}
			}catch (Exception e){}
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean applyWithdrawSyncFailMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals(idCard) && msg.equals("DataSynchronizerUploadFail")){
			loaddingClose();
			//请求失败的提示
			String customMsg=idCard+"_reuqest_error";
			TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo("网络异常，请重试！");
			tipsManage.setSureText("确定");
			tipsManage.setUserData(customMsg);
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean alipayBindSucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		// After an Alipay bind completes, that way is selected and shown without another click.
		if (id.equals(bindCard) && msg.equals("BindAlipayCompleteMsg")){
			withdrawWay="alipay";
			WithdrawWayViewManage.setWithdrawWay(withdrawConfigObj,withdrawWay);
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean wechatBindSucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals(bindCard) && msg.equals("BindWechatCompleteMsg")){
			withdrawWay="wechat";
			WithdrawWayViewManage.setWithdrawWay(withdrawConfigObj,withdrawWay);
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean applyWithdrawSyncFailRetryMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		// Both the popup template id and the suffixed tag must match, so confirms from other tips
		// are ignored.
		if (id.equals("确定提示弹窗模板") && msg.equals(idCard+"_reuqest_error"+"_确定消息")){
			sendApplyWithdraw();
			isHandle=true;
		}
		return isHandle;
	}


	protected void applyCompleteHelper() {
		// The local balance is replaced with numSubtract(balance, withdraw amount), stored as text
		// through string concatenation. This runs before initData, which nulls withdrawConfigObj.
		float money = BzSystemTool.numSubtract(getUserAccountInfoObj().getUserMoney(), withdrawConfigObj.getWithdrawMoney());
		getUserAccountInfoObj().setUserMoney(money+"");

		// Resets the watched-video count, so the next withdrawal has to watch again.
		WithdrawVideoAdVerifyTool.watchNumInit();
		initData();
		sendOpenApplyWithdrawCompletePopMsg();
        // Re-broadcasting WithdrawPageInitMsg makes WithdrawAccountComponent refresh the account
        // and clears this component's state once more.
        sendWithdrawInitMsg();
		//开始监控本次提现是否到账
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawRequsetStartMsg", "", "", "");
	}


    protected void sendWithdrawInitMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageInitMsg", "", "", "");
	}

	protected void initData() {
		withdrawWay="";
		withdrawConfigObj=null;
	}

	protected void setWithdrawWay() {
		// WeChat is preferred: if the allowed ways contain both, "wechat" wins. If they contain
		// neither, withdrawWay keeps its value, "" right after initData.
		if (withdrawConfigObj.getCanWithdrawWay().contains("wechat")){
			withdrawWay="wechat";
		}else if (withdrawConfigObj.getCanWithdrawWay().contains("alipay")){
			withdrawWay="alipay";
		}
		WithdrawWayViewManage.setWithdrawWay(withdrawConfigObj,withdrawWay);
	}


	protected void setWithdrawButtonDes() {
		WithdrawWayViewManage.setButtonDes(withdrawConfigObj,WithdrawVideoAdVerifyTool.getWatchNum());
	}

	protected boolean isCanWithdraw() {
		boolean canWithdraw=false;
		// A null config means no amount has been chosen yet, so the balance is not checked.
		if (withdrawConfigObj==null){
			toastTips("请选择提现金额");
		}else if (verifyMoney()){
			canWithdraw=true;
		}
		return canWithdraw;
	}

	protected void sendApplyWithdraw() {
		loaddingShow("正在申请提现...");

		DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
		// init() is called first so that parameters from an earlier sync are cleared. Success and
		// failure replies come back tagged with idCard as DataSynchronizerUpload or
		// DataSynchronizerUploadFail.
		dataSyncTool.init()
				.setSyncIdCard(idCard)
				.addParameter("taskId", withdrawConfigObj.getWithdrawTaskId())
				.addParameter("withdrawWay", withdrawWay)

				.setSyncInfo("UserWithdrawController","userWithdraw")
				.setSyncType("upload")
				.startSync();
	}


	protected void sendWatchAdMsg() {
		HashMap<String,String> map = new HashMap<>();
		map.put("idCard", idCard);
		// The ad code and idCard let the video completion come back to adCompleteMsgHandle.
		map.put("adCode", "激励视频1");

		Factoray.getInstance().getMsgObject().sendMessage("StartGeneralWatchRewardVideoMsg", "", "", map);
	}


	protected void sendOpenApplyWithdrawCompletePopMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawApplySucPopMsg", "", "", "");
	}


	protected boolean verifyMoney(){
		boolean result;
		// Both strings are parsed as floats and the check is strictly greater-than: an amount of
		// "10" against a balance of "9.5" is rejected, while "10" against "10" passes.
		if (Float.parseFloat(withdrawConfigObj.getWithdrawMoney())>Float.parseFloat(getUserAccountInfoObj().getUserMoney())){
			toastTips("账户余额不足");
			result = false;
		}else{
			result=true;
		}
		return result;
	}


	protected boolean verifyAccount(){
		boolean result = false;
		// Any way other than "alipay" is checked as WeChat. Alipay needs both an account and a
		// real name; each missing item opens the bind page and returns false.
		if (SystemTool.isEmpty(withdrawWay)){
			toastTips("请选择提现方式");
		}else{
			if (withdrawWay.equals("alipay")){
				if (SystemTool.isEmpty(getUserAccountInfoObj().getAlipayAccount())){
					sendOpenBindAlipayPageMsg();
					toastTips("请完善支付宝账号信息");
					return result;
				}else if (SystemTool.isEmpty(getUserAccountInfoObj().getAlipayRealName())){
					sendOpenBindAlipayPageMsg();
					toastTips("请完善支付宝实名信息");
					return result;
				}
			}else{
				if (!getUserAccountInfoObj().isBindWechat()){
					sendOpenBindWechatPageMsg();
					toastTips("请完成微信账号绑定");
					return result;
				}
			}
			result = true;
		}
		return result;
	}



    /**
     * Same lazy lookup as in WithdrawAccountComponent; the model is fetched by name from Factoray.
     */
    protected UserAccountInfo getUserAccountInfoObj() {
        if (userAccountInfoObj==null) {
            userAccountInfoObj = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        }
        return userAccountInfoObj;
    }

	protected PersonInfoRecord getPersonInfoRecordObj() {
		if (personInfoRecord==null) {
			personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		}
		return personInfoRecord;
	}


	protected void sendOpenBindAlipayPageMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindAlipayMsg", "", "", bindCard);
	}

	protected void sendOpenBindWechatPageMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindWechatMsg", "", "", bindCard);
	}


	protected void sendOpenRealNamePopMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindRealNameMsg", "", "", bindCard);
	}


	protected void sendOpenAccountVerifyPopMsg() {
		HashMap<String,String> map = new HashMap<>();
		map.put("idCard", idCard);
		map.put("sceneKey", "withdraw");
		// The chosen way is passed so the verify popup can check the matching account.
		map.put("typeKey", withdrawWay);
		Factoray.getInstance().getMsgObject().sendMessage("OpenAccountVerifyPopMsg", "", "", map);
	}

}
