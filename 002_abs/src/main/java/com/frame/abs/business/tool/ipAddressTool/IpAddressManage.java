/*
 * Obtains an IP address by picking one of three fetchers at random, starting its request and
 * polling it with a timer until it reports done. A result that fails isValidIPAddress triggers
 * another random attempt until sendCount reaches 10. After that limit, or on a valid result, the
 * address is stored in ipAddress and a completion message is sent.
 */
package com.frame.abs.business.tool.ipAddressTool;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.TimerTool;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

public class IpAddressManage extends ToolsObjectBase {
    public static final String objKey = "IpAddressManage";

    private String ipAddress = "";
    private final ArrayList<IpAddressGetBase> ipAddressGetObj = new ArrayList<>();
    private final SoftInfo softInfoObj;
    private Integer index = 0;

    /**
     * Counts startGet calls, and finishTime compares this count with 10 to decide whether to
     * retry.
     */
    protected int sendCount = 0;

    public IpAddressManage(){
        softInfoObj = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        register();
    }

    public void register(){
        SohuIpAddressGet sohuIpAddressGet= new SohuIpAddressGet();
        ipAddressGetObj.add(sohuIpAddressGet);

        IpApiIpAddressGet ipApiIpAddressGet= new IpApiIpAddressGet();
        ipAddressGetObj.add(ipApiIpAddressGet);

        SohuTxtIpAddressGet sohuTxtIpAddressGet = new SohuTxtIpAddressGet();
        ipAddressGetObj.add(sohuTxtIpAddressGet);
    }

    public void startGet(){
        sendCount++;
        Random random =new Random();
        // 按权重随机选择获取方式
        int s_indexNum = random.nextInt(10);
        if(s_indexNum < 4){
            index = 0;
        } else if (s_indexNum < 8) {
            index = 2;
        }else {
            index = 1;
        }
        IpAddressGetBase address = ipAddressGetObj.get(index);
        startGetIpAddress(address);
        LoopGetIpAddress(address);
    }

    private void LoopGetIpAddress(IpAddressGetBase address){
        TimerTool timerTool  = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_获取ip地址");
        timerTool.setDelyTime(100);
        timerTool.setRunCount(0);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String timerTag,int count) {
                // Clearing the flag after finishTime keeps the same finished result from being
                // processed again on the next tick.
                if(address.isFinishRequest()){
                    finishTime(address);
                    address.setFinishRequest(false);
                }
            }
        });
        timerTool.openTimer();
    }

    private  void finishTime( IpAddressGetBase address){
        if(!isValidIPAddress(address.getAddress())){
            // For example, after the tenth invalid result sendCount is 10, so the invalid address
            // is stored anyway and the completion message still goes out.
            if (sendCount < 10) {
                startGet();
            }else {
                writeSoftInfo(address.getAddress());
                finishGetIp();
            }
        }else {
            writeSoftInfo(address.getAddress());
            finishGetIp();
        }
    }

    private void finishGetIp(){
        Factoray.getInstance().getMsgObject().sendMessage("ip地址获取完成", IpAddressManage.objKey, "", "");
    }

    private void startGetIpAddress( IpAddressGetBase address){
        address.startGetIpAddress();
    }

    private void writeSoftInfo(String address){
        this.ipAddress = address;
    }

    public boolean isValidIPAddress(String ipAddress) {
        if (ipAddress == null || ipAddress.isEmpty()) {
            return false;
        }

        String ipRegex = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$";
        return Pattern.matches(ipRegex, ipAddress);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
