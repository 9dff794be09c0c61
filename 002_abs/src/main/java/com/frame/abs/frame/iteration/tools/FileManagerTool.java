/*
 * Deletes the path given to setFilePath, recursing into directories so that their contents are
 * removed first.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;

/**
 * 文件管理工具（工具key FrameKeyDefine.FileManager）
 */
public class FileManagerTool extends ToolsObjectBase {
    protected String filePath = "";

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 删除文件（目录连同其内容）
     */
    public boolean delete() {
        return delete(new File(filePath));
    }

    private boolean delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Results for children are not checked; the return value says only whether the top path
        // itself was removed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
