/*
 * Looks up the region for the stored IP address by trying a list of lookup objects in turn, moving
 * to the next one when a lookup ends with an empty region. startGet takes the lookup at index,
 * starts it with ipAddress, and opens a named timer whose callback calls finishTime once that
 * lookup reports it is done. finishTime advances index, closes the timer, and then either retries
 * with the next lookup or stores the region and sends a completion message. setIpAddress has to be
 * called before startGet, because startGet passes ipAddress straight into the lookup.
 */
package com.frame.abs.business.tool.regionalManageTool;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.TimerTool;

import java.util.ArrayList;

public class RegionalGetManage extends ToolsObjectBase {
    public static final String objKey = "RegionalGetManage";
    private String ipAddress;
    private String regional;
    /**
     * Lookups are tried in the order register adds them, and index picks the current one.
     */
    private ArrayList<RegionalGetBase> regionalGetObj=new ArrayList<RegionalGetBase>();
    private final SoftInfo softInfoObj=(SoftInfo) Factoray.getInstance().getTool("SoftInfo");
    /**
     * Advanced by finishTime and reset to 0 when a run ends, so the next startGet begins again at
     * the first lookup.
     */
    private Integer index=0;
    public RegionalGetManage(){
        register();
    }
    /**
     * Called from the constructor, so the fallback order is fixed: IpApiRegionalGet first, then
     * SohuRegionalGet.
     */
    public void register(){
        //添加IP地址获取对象
        RegionalGetBase tmpRegionalGetBase=new IpApiRegionalGet();
        regionalGetObj.add(tmpRegionalGetBase);
        tmpRegionalGetBase=new SohuRegionalGet();
        regionalGetObj.add(tmpRegionalGetBase);
    }
    public void startGet(){
        RegionalGetBase tmpRegionalGetBase=regionalGetObj.get(index);
        //请求地点信息
        startGetRegional(tmpRegionalGetBase);
        //循环获取
        LoopGetRegional(tmpRegionalGetBase);
    }

    private void startGetRegional(RegionalGetBase obj){
        obj.startGetIpAddress(ipAddress);
    }
    private void LoopGetRegional(RegionalGetBase obj){
        // The timer is fetched by a fixed key, and finishTime rebuilds that same key to close it.
        TimerTool tmpTimer=(TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool+"_获取ip地址");
        tmpTimer.setDelyTime(100);
        tmpTimer.setRunCount(0);
        // The callback polls on every tick and does nothing until isFinishRequest returns true.
        tmpTimer.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String taskCode, int runCount) {
                //循环
                if(obj.isFinishRequest()){
                    finishTime(obj);
                }
            }
        });
        tmpTimer.openTimer();
    }

    private void finishTime(RegionalGetBase obj){
        // Trace with two lookups where the first returns an empty region: index becomes 1, and 1
        // <= 1 starts the second lookup. If that one is also empty, index becomes 2, which is
        // greater than 1, so the empty result is stored and the message is still sent.
        index++;
        //关闭定时器
        TimerTool tmpTimer=(TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool+"_获取ip地址");
        // The timer is closed before the retry because startGet reopens the timer under the same
        // key.
        tmpTimer.closeTimer();
        if(!isValidRegional(obj.getRegional())&& index<=(regionalGetObj.size()-1)){
            startGet();
        }else{
            writeSoftInfo(obj.getRegional());
            finishGetIp();
            index=0;
        }
    }
    /**
     * Null and "" are invalid, while any other string counts as valid, including whitespace.
     */
    public boolean isValidRegional(String regional){
        if(regional!=null&&!regional.isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * The final result is stored even when it is null or empty.
     */
    private void writeSoftInfo(String randionalObj){
        this.regional=randionalObj;
    }
    /**
     * The message does not carry the region; callers read it through getRegional.
     */
    private void finishGetIp(){
        String msg="ip地址获取完成";
        Factoray.getInstance().getMsgObject().sendMessage(msg,"IpAddressManage","","");
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getRegional() {
        return regional;
    }

    public void setRegional(String regional) {
        this.regional = regional;
    }
}
