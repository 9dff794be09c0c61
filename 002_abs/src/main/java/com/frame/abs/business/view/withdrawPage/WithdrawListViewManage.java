/*
 * Builds the list of withdrawal amounts and sets the rule text. setList empties the list control
 * and adds one item per distinct withdrawTaskId from the template. It fills each item's money,
 * label and selected marker, then refreshes the list once. Controls inside an item are found by
 * appending an underscore and the item's mode key to the template control names. In the rule text,
 * literal backslash-n markers are turned into line breaks.
 */
package com.frame.abs.business.view.withdrawPage;

import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class WithdrawListViewManage {
    public final static String listUiCode="提现页-提现金额列表";
    public final static String modeUiCode="提现页-提现金额列表模板";
    public final static String withdrawDesUiCode="提现页-提现金额列表模板-标识";
    public final static String withdrawMoneyUiCode="提现页-提现金额列表模板-金额";
    public final static String withdrawUnSelectUiCode="提现页-提现金额列表模板-默认状态";
    public final static String withdrawSelectUiCode="提现页-提现金额列表模板-选中状态";
    public final static String withdrawRuleUiCode="答题提现页-规则层-内容";





    public static void setWithdrawRule(String val){
        UITextView uiCode=(UITextView)Factoray.getInstance().getUiObject().getControl(withdrawRuleUiCode);
        uiCode.setText(textConversion(val));
    }

    /**
     * Items whose withdrawTaskId is already in the list are skipped, so the first config wins on
     * duplicates, and an empty dataList leaves a cleared list. firstSelectKey must not be null,
     * because it is compared with equals.
     */
    public static void setList(ArrayList<WithdrawConfig> dataList, String firstSelectKey){
        ItemData obj;
        WithdrawConfig data;
        UIListView list;

        clearList();
        list=getList();
        for(int i=0;i < dataList.size();i++){
            data=dataList.get(i);
            if(list.isInList(data.getWithdrawTaskId())==false){
                obj=list.addItem(data.getWithdrawTaskId(),WithdrawListViewManage.modeUiCode,data);
                setItemData(obj,firstSelectKey);
            }
        }

        updateList();
    }

    protected static void setItemData(ItemData obj,String selectKey){
        WithdrawConfig data=(WithdrawConfig)obj.getData();

        setMoney(obj.getModeObjKey(),data.getWithdrawMoney());
        setWithdrawDes(obj.getModeObjKey(),data.getWithdrawLabelDesc());
        setSelectState(obj.getModeObjKey(),selectKey.equals(data.getWithdrawTaskId()));
    }

    /**
     * The control name is the template name plus "_" plus the item's mode key, so a mode key k
     * addresses the control whose name ends in "_k".
     */
    protected static void setMoney(String szKey,String val){
        UITextView uiCode=(UITextView)Factoray.getInstance().getUiObject().getControl(WithdrawListViewManage.withdrawMoneyUiCode+"_"+szKey);
        uiCode.setText(val);
    }

    protected static void setWithdrawDes(String szKey,String val){
        UITextView uiCode=(UITextView)Factoray.getInstance().getUiObject().getControl(WithdrawListViewManage.withdrawDesUiCode+"_"+szKey);
        // An empty label hides the control with mode 3 instead of showing blank text.
        if(SystemTool.isEmpty(val)){
            uiCode.setShowMode(3);
        }
        else{
            uiCode.setShowMode(1);
            uiCode.setText(val);
        }
    }

    protected static void setSelectState(String szKey,boolean isSelect){
        UIBaseView uiCode=(UIBaseView)Factoray.getInstance().getUiObject().getControl(WithdrawListViewManage.withdrawSelectUiCode+"_"+szKey);
        // Only the selected-state control is toggled; the default-state control name is declared
        // but not touched here.
        uiCode.setShowMode(isSelect?1:3);
    }




    protected static UIListView getList(){
        return (UIListView)Factoray.getInstance().getUiObject().getControl(WithdrawListViewManage.listUiCode);
    }

    protected static void clearList(){
        getList().removeAll();
    }

    protected static void updateList(){
        getList().updateList();
    }


    protected static String textConversion(String val){
        String[] vals;
        String result="";

        // The regex matches a literal backslash followed by n, so the raw text a, backslash, n, b
        // becomes a, newline, b, newline: every piece, the last one included, gets a trailing line
        // break. Text with no marker, or with a marker only at the very end (split drops trailing
        // empty pieces, leaving one), is returned unchanged. A null value throws on split.
        vals=val.split("\\\\n");
        if(vals.length > 1){
            result="";
            for(int i=0;i < vals.length;i++){
                result=result+vals[i]+"\n";
            }
        }
        else{
            return val;
        }

        return result;
    }
}
