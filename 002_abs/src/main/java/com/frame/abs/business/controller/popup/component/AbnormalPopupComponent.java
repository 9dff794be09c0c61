/*
 * Drives the abnormal-tips popup. OpenAbnormalPopupMsg shows and fills the popup, and
 * CloseAbnormalPopupMsg hides it. Button clicks either open customer service, close the popup, or
 * send a follow-up message. receiveMsg offers each message to the handlers in a fixed chain and
 * stops at the first one that returns true. Opening stores the caller's idCard. That idCard later
 * picks the close-button type and is sent as the second argument of ImmediatelyRetryMsg,
 * ImmediatelyModifyMsg and ImmediatelyUninstallMsg. All display work goes to static methods of
 * AbnormalPopupView.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.view.popup.AbnormalPopupView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 异常提示弹窗组件.
 */
public class AbnormalPopupComponent extends ComponentBase {
    /**
     * 组件ID.
     */
    public String idCard = "";
    /**
     * 提示语.
     */
    private String abnormalTips = "";

    /**
     * Button handlers match both the control id and MSG_CLICK, while the open and close handlers
     * match the message name alone, from any source. No two handlers accept the same message, so
     * the chain order only decides who is asked first.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = openAbnormalPopupMsgHandle(id, msg, parameter);

        if (!isHandle) {
            isHandle = closeAbnormalPopupMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = contactService1ClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = contactService2ClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = contactService3ClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = contactService4ClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = immediatelyRetry1ClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = immediatelyRetry2ClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = immediatelyModifyCodeClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = immediatelyUninstallCodeClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = closeBtnClickMsg(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * 打开弹窗消息处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean openAbnormalPopupMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The step order matters here. setIdCard must run before setCloseBtnIsShow, which switches
        // on idCard, and initShow is called before the per-message values are written. The
        // parameter must be a ControlMsgParam whose map carries idCard, abnormalTipsTxt and type.
        if (msg.equals("OpenAbnormalPopupMsg")) {
            // 打开弹窗
            openPopup();
            // 初始化数值
            initShow();
            // 设置组件ID
            setIdCard(parameter);
            // 设置用户ID
            setUserId(parameter);
            // 设置提示语
            setAbnormalTipsTxt(parameter);
            // 设置弹窗类型
            setPopupType(parameter);
            // 设置关闭按钮
            setCloseBtnIsShow();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 关闭弹窗消息处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean closeAbnormalPopupMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Closing does not check idCard, so any sender can hide the popup, whichever component
        // opened it.
        if (msg.equals("CloseAbnormalPopupMsg")) {
            // 关闭弹窗
            closePopup();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 联系客服按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean contactService1ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The four contact-service handlers differ only in the button id, one for each button
        // layer. Each one opens customer service through WeiXinApi with the enterprise account and
        // service values from AppBaseConfig, and each leaves the popup open.
        if (id.equals("异常弹窗-网络异常按钮层-联系客服") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            // The AppBaseConfig model and the WeiXinApi tool are fetched from Factoray on every
            // click instead of being kept in fields.
            pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 联系客服按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean contactService2ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // This handler serves the 反作弊 layer's button and does the same thing as the network
        // layer's button.
        if (id.equals("异常弹窗-反作弊按钮层-联系客服") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 联系客服按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean contactService3ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // This handler serves the 失败 layer's button and does the same thing as the network layer's
        // button.
        if (id.equals("异常弹窗-失败按钮层-联系客服") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 联系客服按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean contactService4ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // This handler serves the 卸载 layer's button and does the same thing as the network layer's
        // button.
        if (id.equals("异常弹窗-卸载按钮层-联系客服") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 关闭按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean closeBtnClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Only this button hides the popup without sending any message; whether the button is
        // offered depends on the type passed to setCloseBtn.
        if (id.equals("异常弹窗-关闭按钮") && msg.equals("MSG_CLICK")) {
            closePopup();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 立即重试按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean immediatelyRetry1ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The popup is closed first; then ImmediatelyRetryMsg is sent with idCard as its second
        // argument, which is the id that came with the latest open message.
        if (id.equals("异常弹窗-网络异常按钮层-立即重试") && msg.equals("MSG_CLICK")) {
            // 关闭弹窗
            closePopup();
            // 发送立即重试消息
            MessageManager messageManager = Factoray.getInstance().getMsgObject();
            // idCard is the id stored by setIdCard; for example, a popup opened with idCard
            // SourceVerify sends its retry with SourceVerify.
            messageManager.sendMessage("ImmediatelyRetryMsg", idCard, "", "");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 立即重试按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean immediatelyRetry2ClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The 失败 layer's 重试 button behaves exactly like the network layer's 立即重试: it closes, then
        // sends the retry.
        if (id.equals("异常弹窗-失败按钮层-重试") && msg.equals("MSG_CLICK")) {
            // 关闭弹窗
            closePopup();
            // 发送立即重试消息
            MessageManager messageManager = Factoray.getInstance().getMsgObject();
            messageManager.sendMessage("ImmediatelyRetryMsg", idCard, "", "");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 立即修改按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean immediatelyModifyCodeClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Unlike retry, modify does not close the popup; the message still carries the stored
        // idCard.
        if (id.equals("异常弹窗-失败按钮层-修改") && msg.equals("MSG_CLICK")) {
            // 发送立即修改消息
            MessageManager messageManager = Factoray.getInstance().getMsgObject();
            messageManager.sendMessage("ImmediatelyModifyMsg", idCard, "", "");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 立即卸载按钮消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean immediatelyUninstallCodeClickMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // This handler also leaves the popup open, and it sends the stored idCard with
        // ImmediatelyUninstallMsg.
        if (id.equals("异常弹窗-卸载按钮层-立即卸载") && msg.equals("MSG_CLICK")) {
            // 发送立即卸载消息
            MessageManager messageManager = Factoray.getInstance().getMsgObject();
            messageManager.sendMessage("ImmediatelyUninstallMsg", idCard, "", "");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 打开异常提示弹窗.
     */
    protected void openPopup() {
        AbnormalPopupView.openPop();
    }

    /**
     * 关闭异常提示弹窗.
     */
    protected void closePopup() {
        AbnormalPopupView.closePop();
    }

    /**
     * 初始化弹窗.
     */
    protected void initShow() {
        AbnormalPopupView.initShow();
    }

    /**
     * 设置组件ID.
     *
     * @param parameter 消息参数
     */
    protected void setIdCard(Object parameter) {
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        // This overwrites the field on every open, so idCard holds the most recent opener's id. A
        // missing idCard entry stores null, and the later switch in setCloseBtnIsShow then throws
        // NullPointerException.
        this.idCard = (String) ((HashMap<String, Object>) controlMsgParam.getParam()).get("idCard");
    }

    /**
     * 设置用户ID.
     *
     * @param parameter 消息参数
     */
    protected void setUserId(Object parameter) {
        // 通过用户基本信息更新用户ID.
        PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        // The message parameter is not used; the id comes from the shared PersonInfoRecord model.
        String txt = personInfoObj.getUserId();
        AbnormalPopupView.setUserId(txt);
    }

    /**
     * 设置异常提示文本.
     *
     * @param parameter 消息参数
     */
    protected void setAbnormalTipsTxt(Object parameter) {
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        String txt = (String) ((HashMap<String, Object>) controlMsgParam.getParam()).get("abnormalTipsTxt");
        // The text is kept in abnormalTips as well as being shown in the view.
        this.abnormalTips = txt;
        AbnormalPopupView.setAbnormalPopupTxt(txt);
    }

    /**
     * 设置弹窗类型.
     *
     * @param parameter 消息参数
     */
    protected void setPopupType(Object parameter) {
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        String type = (String) ((HashMap<String, Object>) controlMsgParam.getParam()).get("type");
        // The type string is passed through unchanged; this class does not check its value.
        AbnormalPopupView.setPopupType(type);
    }

    /**
     * 设置关闭按钮.
     */
    protected void setCloseBtnIsShow() {
        // 比对组件，设置关闭按钮
        switch (idCard) {
            // Every listed id, for example SourceVerify or PhoneVerifyHandle001, gets close-button
            // type 3, and any other id falls through to type 1. Matching is exact and
            // case-sensitive, so a new caller id needs its own case here to get type 3.
            case "PhoneVerifyHandle001":
            case "PhoneVerifyHandle002":
            case "PhoneVerifyHandle":
            case "phoneVerify":
            case "TaskAntiCheatingDetectionHandleIdCard":
            case "TaskAntiCheatingDetectionHandle001":
            case "TaskAntiCheatingDetectionHandle002":
            case "TaskAntiCheatingDetectionHandle003":
            case "TaskAntiCheatingDetectionHandle004":
            case "TaskAntiCheatingDetectionHandle005":
            case "TaskAntiCheatingDetectionHandle006":
            case "ServerAntiCheatingDetectionHandle":
            case "LocalAntiCheatingDetectionHandle001":
            case "LocalAntiCheatingDetectionHandle002":
            case "LocalAntiCheatingDetectionHandle003":
            case "LocalAntiCheatingDetectionHandle004":
            case "LocalAntiCheatingDetectionHandle005":
            case "LocalAntiCheatingDetectionHandle006":
            case "AntiCheatingDetectionHandle001":
            case "AntiCheatingDetectionHandle002":
            case "AntiCheatingDetectionHandle003":
            case "AntiCheatingDetectionHandle004":
            case "AntiCheatingDetectionHandle005":
            case "AntiCheatingDetectionHandle006":
            case "SourceVerify":
            case "V8StartModuleFailMsg_stateMachine_reuqest_error":
            case "V8StartModuleParallelingFailMsg_stateMachine_reuqest_error":
                setCloseBtn(3);
                break;
            default:
                setCloseBtn(1);
                break;
        }
    }

    /**
     * 设置关闭按钮.
     *
     * @param type 关闭按钮类型
     */
    protected void setCloseBtn(int type) {
        // Only the values 1 and 3 are ever passed from this class.
        AbnormalPopupView.setCloseBtn(type);
    }
}
