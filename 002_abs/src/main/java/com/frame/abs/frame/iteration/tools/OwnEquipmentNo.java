/*
 * Holds this device's identifier. Construction loads a saved value from a hidden file under the
 * official directory. Setting a new value keeps only the cipher text from the factory's Md5 tool
 * and writes it straight back to that file, so it persists across restarts.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;

/**
 * @brief 封装本机设备号相关操作
 * @detail
 * 设备号经md5后保存到文件中，文件不被删除一直保持不变。
 */
public class OwnEquipmentNo extends BusinessModelBase {
    public static final String objKey = "OwnEquipmentNo";

    /**
     * Remains empty if the file is unreadable and no value has been set.
     */
    protected String ownEquipmentNo = "";// 本机的身份标识

    public OwnEquipmentNo() {
        this.init();
    }

    /**
     * 初始化数据：从文件读取已保存的设备号
     */
    protected void init() {
        FileTool fileUtil = new FileTool();
        String m_tempDir = EnvironmentTool.getInstance().getOfficialDir() + "/.deviceInfo";

        fileUtil.setFilePath(m_tempDir);
        if (fileUtil.read()) {
            ownEquipmentNo = fileUtil.getFileContent();
        }
    }

    // 将设备号写入文件
    public synchronized void writeFile() {
        FileTool fileUtil = new FileTool();
        fileUtil.setFileContent(ownEquipmentNo);

        try {
            // Same path that init reads, so a saved identifier is found on the next start; write
            // failures are only printed.
            String m_tempDir = EnvironmentTool.getInstance().getOfficialDir() + "/.deviceInfo";
            fileUtil.setFilePath(m_tempDir);
            fileUtil.write();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备号
     * 
     * @return
     */
    public String getOwnEquipmentNo() {
        return ownEquipmentNo;
    }
    /**
     * 保存设备号
     */
    public void setOwnEquipmentNo(String ownEquipmentNo) {
        // 采用Md5保存
        Md5Tool toolObj = (Md5Tool) Factoray.getInstance().getTool(
                FrameKeyDefine.Md5Util);
        String allPackageName = ownEquipmentNo;

        toolObj.setPlainText(allPackageName);
        toolObj.encryption();
        String txt = toolObj.getCipherText();
        // Only the cipher text is stored, so the getter never returns the raw input.
        this.ownEquipmentNo = txt;
        writeFile();
    }

}
