/*
 * Serializable record of one uploaded file: a read-only URL plus a settable file name and a
 * downloaded flag.
 */
package com.elvalio.digitalgh.entities;

import java.io.Serializable;

/**
 * 已上传的报告文件；fileName与downloaded由客户端填写
 */
public class UploadFile implements Serializable {
    private String url;
    private String fileName;
    /**
     * There is no setter for this flag, so it is false in a new instance and nothing in this class
     * changes it.
     */
    private boolean downloaded;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isDownloaded() {
        return downloaded;
    }
}
