/*
 * Base for one error-code handler. startHandle checks the incoming code against errCodeHandleList.
 * On a match it closes the loading page and stores the code and description, then runs
 * customErrDesc and customErrLogic in that order.
 */
package com.frame.abs.business.tool.errCodeTool;

import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;

public class ErrCodeHandleBase {

    protected ArrayList<String> errCodeHandleList = new ArrayList<>();
    protected String errCode;
    protected String errDesc;
    protected String objKey;

    public ErrCodeHandleBase() {
        // init runs inside the base constructor, so an override executes before any subclass field
        // initializers run. errCodeHandleList already exists by then.
        init();
    }

    protected void init() {
    }

    /**
     * 启动处理（有异常会停止处理）
     *
     * @param errCode 异常类型
     * @param errDesc 异常描述
     */
    public boolean startHandle(String errCode, String errDesc) {
        boolean isHandle;
        if(checkObjKey(errCode)){
            PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
            pageTool.closeLoaddingPage();
            this.errCode = errCode;
            this.errDesc = errDesc;
            customErrDesc();
            customErrLogic();
            isHandle = true;
        }else {
            isHandle = false;
        }
        return isHandle;
    }

    /**
     * 自定义异常描述
     * （对异常原因进行描述)
     * （可选)
     */
    protected void customErrDesc(){

    }

    /**
     * 自定义异常处理逻辑
     * （可选)
     */
    protected void customErrLogic(){

    }

    /**
     * The match is exact and case-sensitive, and a null errCode matches nothing and yields false.
     */
    protected boolean checkObjKey(String errCode){
        boolean isMatch = false;
        for(String strKey:errCodeHandleList){
            if(strKey.equals(errCode)){
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

}
