/*
 * Tracks the number of completed withdrawal video ads on the shared WithdrawVideoAdRecord model.
 * watchNumInit sets the count to 0, watchCompleteHandle adds one to it, and isWatchComplete
 * compares it with a required number.
 */
package com.frame.abs.business.tool.withdrawPage;

import com.frame.abs.business.model.withdrawPage.WithdrawVideoAdRecord;
import com.frame.abs.frame.base.Factoray;

public class WithdrawVideoAdVerifyTool {
    /**
     * needNum 3 with 3 ads watched returns true. A needNum of 0 or below returns true whenever the
     * stored count is not negative.
     */
    public static boolean isWatchComplete(int needNum){
        boolean tmpReturnBln=false;
        if(needNum<=getWatchNum()){
            tmpReturnBln=true;
        }
        return tmpReturnBln;
    }
    public static void watchCompleteHandle(){
        int tmpNum=getWatchNum()+1;
        getWithdrawVideoAdRecordObj().setAdCompleteNum(tmpNum);
    }
    public static void watchNumInit(){
        getWithdrawVideoAdRecordObj().setAdCompleteNum(0);
    }
    public static int getWatchNum(){
        return getWithdrawVideoAdRecordObj().getAdCompleteNum();
    }

    protected  static WithdrawVideoAdRecord getWithdrawVideoAdRecordObj(){
        return (WithdrawVideoAdRecord)Factoray.getInstance().getModel("WithdrawVideoAdRecord");
    }
}
