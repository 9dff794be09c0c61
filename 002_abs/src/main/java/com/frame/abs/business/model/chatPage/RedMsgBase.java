/*
 * Abstract base for red-packet messages, adding type, snatch time, video requirement, description
 * and count to the shared message fields. jsonToObj runs the ChatMsgBase parse first. isOpen is
 * never read from JSON; it starts false and changes only through setOpen.
 */
package com.frame.abs.business.model.chatPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

//红包对象
public abstract class RedMsgBase extends ChatMsgBase {
    protected String redType;
    protected int redSnatchTime;
    protected boolean isWatchVideo;
    protected String redDesc;
    protected String redPacketCount;
    protected boolean isOpen;

    public RedMsgBase(){
        super();
        this.redType = "";
        this.redSnatchTime = 0;
        this.isWatchVideo = false;
        this.redDesc = "";
        this.redPacketCount = "";
        this.isOpen = false;
    }

    public void jsonToObj(JSONObject redMsgJsonObject) {
        if(redMsgJsonObject != null){
            super.jsonToObj(redMsgJsonObject);

            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);
            this.redType = jsonTool.getString(redMsgJsonObject,"redType");

            try{
                // A missing or non-numeric redSnatchTime falls back to 0.
                this.redSnatchTime = Integer.parseInt(jsonTool.getString(redMsgJsonObject,"redSnatchTime"));
            }
            catch (Exception e){
                this.redSnatchTime = 0;
            }

            //未配置时默认需要看视频
            String isWatchVideoString = jsonTool.getString(redMsgJsonObject,"isWatchVideo");
            // An empty value or "true" gives true. Any other text, such as "false" or "no", gives
            // false.
            if(!SystemTool.isEmpty(isWatchVideoString) && !isWatchVideoString.equals("true")){
                this.isWatchVideo = false;
            }
            else{
                this.isWatchVideo = true;
            }

            this.redDesc = jsonTool.getString(redMsgJsonObject,"redDesc");
            // redPacketCount is kept as the raw string, not parsed to a number.
            this.redPacketCount = jsonTool.getString(redMsgJsonObject,"redPacketCount");
        }
    }

    public String getRedType() {
        return redType;
    }

    public void setRedType(String redType) {
        this.redType = redType;
    }

    public int getRedSnatchTime() {
        return redSnatchTime;
    }

    public void setRedSnatchTime(int redSnatchTime) {
        this.redSnatchTime = redSnatchTime;
    }

    public boolean isWatchVideo() {
        return isWatchVideo;
    }

    public void setWatchVideo(boolean watchVideo) {
        isWatchVideo = watchVideo;
    }

    public String getRedDesc() {
        return redDesc;
    }

    public void setRedDesc(String redDesc) {
        this.redDesc = redDesc;
    }

    public String getRedPacketCount() {
        return redPacketCount;
    }

    public void setRedPacketCount(String redPacketCount) {
        this.redPacketCount = redPacketCount;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Only TIME_RED_PACKET is compared by the group parsers; every other redType value takes the
     * probability branch.
     */
    public static final class RedType{
        public final static String TIME_RED_PACKET = "timeRedPacket";//定点抢红包
        public final static String PROB_RED_PACKET = "probRedPacket";//概率红包
    }
}
