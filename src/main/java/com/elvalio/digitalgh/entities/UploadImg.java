/*
 * Holds the single read-only image source string returned for an upload.
 */
package com.elvalio.digitalgh.entities;

/**
 * 上传图片的结果
 */
public class UploadImg {
    private String src;

    public String getSrc() {
        return src;
    }
}
