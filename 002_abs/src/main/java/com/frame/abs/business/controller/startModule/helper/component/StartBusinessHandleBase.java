/*
 * Base class for start-up steps. A subclass implements startExecute and ends by calling
 * sendExecuteCompleteMsg or sendExecuteFailMsg. Both record the result in state and, in serial
 * mode only, broadcast it with the handler itself as the parameter, so the receiver can tell which
 * step ended. getFlags identifies a step by the simple name of its class.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;

/**
 * 业务处理类的基类,实现类继承该类时只需要重写startExecute函数,且在完成任务后,调用父类的sendExecuteCompleteMsg函数就行了
 */
public abstract class StartBusinessHandleBase extends ComponentBase {
    /**
     * This default is replaced by the constructor, so the value that holds is the one passed in.
     */
    protected int mode=StartMode.SERIES;
    protected int state=initState.WAIT;

    public StartBusinessHandleBase(int mode) {
        this.mode = mode;
    }

    abstract public void startExecute();

    protected void sendExecuteFailMsg() {
        state=initState.FAIL;

        // In paralleling mode the state is still updated, so whoever runs parallel steps has to
        // read getState instead of waiting for a message.
        if(mode!= StartMode.PARALLELING) {//并行模式不发送完成及失败消息
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleFailMsg", "", "", this);
        }
    }

    protected void sendExecuteCompleteMsg() {
        state=initState.COMPLETE;

        if(mode!=StartMode.PARALLELING){//并行模式不发送完成及失败消息
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleCompleteMsg", "", "", this);
        }
    }

    public String getFlags(){
        return this.getClass().getSimpleName();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class StartMode{
        public static final int SERIES=0;//串行模式
        public static final int PARALLELING=1;//并行模式
    }

    public static class initState{
        public static final int WAIT=0;//等待
        public static final int COMPLETE=1;//完成
        public static final int FAIL=2;//失败
    }
}
