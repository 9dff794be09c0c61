/*
 * Fills and toggles the account payment check popup: static helpers look controls up by string key
 * in the factory's UI object and set their text, online images or show modes. setList is the entry
 * point for the list. It clears the list control, adds one item from the list template for each
 * distinct account info type, and fills each item through setItemData before calling updateList.
 * Each item's controls are addressed by the template control key plus "_" plus the item's template
 * object key, and that is how the protected setters reach the copy that belongs to one item.
 */
package com.frame.abs.business.view.accountVerify;

import com.frame.abs.business.model.accountVerify.PaymentInfoCheck;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

//实名打款检测视图管理类
public class AccountVerifyPopViewManage {
    //主弹窗
    public static final String popUiCode = "实名打款检测弹窗";
    //列表
    public static final String listUiCode = "实名打款检测列表";
    //列表模板键
    public static final String modeUiCode = "实名打款检测列表模板";

    //提交按钮
    public static final String uploadBtnUiCode = "实名打款检测弹窗-内容层-提交按钮";

    //标题
    public static final String titleUiCode = "实名打款检测弹窗-内容层-标题";

    //关闭按钮
    public static final String closeButtonUiCode = "实名打款检测弹窗";

    //提示图标
    public static final String tipsIconUiCode = "实名打款检测弹窗-内容层-提示图标";

    //模板数据-上
    //微信图标
    public static final String modeWechatUiCode = "实名打款检测列表模板-上-微信图标";
    //数据
    public static final String modeTopDataUiCode = "实名打款检测列表模板-上-数据";
    //状态图标
    public static final String modeTopIconUiCode = "实名打款检测列表模板-上-状态图标";

    //模板数据-下
    //提示文本
    public static final String modeBottomTipsUiCode = "实名打款检测列表模板-下-提示文本";
    //去修改
    public static final String modeBottomToChangeUiCode = "实名打款检测列表模板-下-去修改";
    //模板下
    public static final String modeToChangeUiCode = "实名打款检测列表模板-下";

    //打开弹窗
    public static void openPop()
    {
        // The UIManager is fetched from the factory on each call; the class keeps no reference to
        // it.
        UIManager _manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        _manager.openPage(popUiCode);
    }

    //关闭弹窗
    public static void closePop()
    {
        UIManager _manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        _manager.closePage(popUiCode);
    }

    //设置提示图标
    public static void setIcon(String szUrl_)
    {
        UIImageView _uiView = (UIImageView) Factoray.getInstance().getUiObject().getControl(tipsIconUiCode);
        _uiView.setOnlinePath(szUrl_);
    }

    //设置标题
    public static void setTitle(String szTitle_)
    {
        UITextView _uiView = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode);
        _uiView.setText(szTitle_);
    }

    //设置底部按钮描述
    public static void setBottomButtonDes(String szDes_)
    {
        UIButtonView _uiView = (UIButtonView)Factoray.getInstance().getUiObject().getControl(uploadBtnUiCode);
        _uiView.setText(szDes_);
    }

    //设置数据列表
    public static void setList(ArrayList<PaymentInfoCheck> pArList_)
    {
        // The list is emptied first, so every call rebuilds it from pArList_ alone, and nothing
        // from an earlier call carries over.
        UIListView _uiList = (UIListView)Factoray.getInstance().getUiObject().getControl(listUiCode);

        //清空列表
        _uiList.removeAll();

        //添加列表项
        PaymentInfoCheck _tempData = null;
        ItemData _tempItemData = null;
        // A null pArList_ throws here, while an empty one leaves the list cleared and then
        // updated.
        for (int i = 0;i < pArList_.size();++i)
        {
            _tempData = pArList_.get(i);
            // Items are keyed by account info type, and isInList skips a type that is already
            // present. So if two entries share a type, only the first is shown and the later one
            // is dropped.
            if(!_uiList.isInList(_tempData.getAccountInfoType())){
                // addItem returns the new item's ItemData, and its template object key is the
                // suffix that setItemData uses to find this item's controls.
                _tempItemData = _uiList.addItem(_tempData.getAccountInfoType(), modeUiCode, _tempData);
                //设置列表项数据
                setItemData(_tempItemData.getModeObjKey(),_tempData);
            }
        }

        //更新列表
        _uiList.updateList();
    }

    //设置列表项数据
    protected static void setItemData(String szKey,PaymentInfoCheck pInfo_)
    {
        //设置账号数据
        setAccountInfo(szKey, pInfo_.getAccountInfo());
        //设置账号图标
        setAccountIcon(szKey, pInfo_.getAccountIconUrl());
        //设置状态图标
        setStateIcon(szKey, pInfo_.getStateUrl());

            //设置是否需要修改
            toChangeData(szKey, pInfo_.isPass());

        //不通过时
        if(!pInfo_.isPass()){
            //设置提示文本
            setAccountTips(szKey, pInfo_.getErrorInfoDesc());
            //设置去修改文本
            setToChangeDes(szKey, pInfo_);
        }
    }

    //设置去修改区域是否显示
    protected static void toChangeData(String szKey,boolean isPass_)
    {
        // The bottom area holding the tip and the change link is shown with mode 1 only when the
        // check failed. Otherwise it gets mode 3, which is why setItemData calls this for every
        // item, passing or not.
        UIBaseView _uiView = (UIBaseView)Factoray.getInstance().getUiObject().getControl(modeToChangeUiCode + "_" + szKey);

        int _showMode = !isPass_ ? 1 : 3;
        _uiView.setShowMode(_showMode);
    }

    //设置账号数据
    protected static void setAccountInfo(String szKey,String szInfo_)
    {
        // Like the other item setters, this builds the key as "实名打款检测列表模板-上-数据" + "_" + szKey, so
        // a wrong szKey reaches no control of the item.
        UITextView _uiView = (UITextView)Factoray.getInstance().getUiObject().getControl(modeTopDataUiCode + "_" + szKey);
        _uiView.setText(szInfo_);
    }

    //设置账号图标
    protected static void setAccountIcon(String szKey,String szUrl_)
    {
        // The account icon is loaded from the URL given by the entry, through the template's icon
        // control for this item.
        UIImageView _uiView = (UIImageView)Factoray.getInstance().getUiObject().getControl(modeWechatUiCode + "_" + szKey);
        _uiView.setOnlinePath(szUrl_);
    }

    //设置状态图标
    protected static void setStateIcon(String szKey,String szUrl_)
    {
        // The status icon also comes from a URL supplied by the entry, so the passed and failed
        // looks depend on the data rather than on this class.
        UIImageView _uiView = (UIImageView)Factoray.getInstance().getUiObject().getControl(modeTopIconUiCode + "_" + szKey);
        _uiView.setOnlinePath(szUrl_);
    }

    //设置账号提示文本
    protected static void setAccountTips(String szKey,String szTips_)
    {
        // This is called only for entries that failed the check, so a passing item keeps its
        // template text in a bottom area that is hidden anyway.
        UITextView _uiView = (UITextView)Factoray.getInstance().getUiObject().getControl(modeBottomTipsUiCode + "_" + szKey);
        _uiView.setText(szTips_);
    }

    //设置去修改按钮描述
    protected static void setToChangeDes(String szKey,PaymentInfoCheck pInfo_)
    {
        // Besides its text, the change control gets the whole PaymentInfoCheck as user data, which
        // ties that control to its own list entry.
        UITextView _uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(modeBottomToChangeUiCode + "_" + szKey);
        _uiTextView.setText(pInfo_.getToChangeBtnDesc());
        //绑定列表项数据
        _uiTextView.setUserData(pInfo_);
    }
}
