/*
 * Reads or writes a whole text file as UTF-8 through two fields: set the path, then read fills
 * fileContent or write stores it.
 */
package com.frame.abs.frame.iteration.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 文本文件读写（UTF-8）
 */
public class FileTool {
    protected String filePath = "";
    protected String fileContent = "";

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 读取整个文件到fileContent；失败返回false，内容为""
     */
    public boolean read() {
        // Content is reset first, so a failed read never leaves the previous file's text behind.
        fileContent = "";
        File file = new File(filePath);
        if (!file.isFile()) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length when the file is opened. The loop keeps reading
            // because a single read may return fewer bytes, and it stops early if the file
            // shrinks, keeping only the bytes actually read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            fileContent = new String(data, 0, off, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    /**
     * 把fileContent写入文件（覆盖），需要时创建上级目录
     */
    public boolean write() {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if it fails, opening the stream throws IOException
        // and write returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null fileContent is written as an empty file instead of throwing.
            out.write((fileContent == null ? "" : fileContent).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
