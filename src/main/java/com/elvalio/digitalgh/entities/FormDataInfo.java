/*
 * Holds one person's filled form as a single JSON content string.
 */
package com.elvalio.digitalgh.entities;

/**
 * 某人填写的表单内容，content为JSON字符串{题目: 答案}
 */
public class FormDataInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
