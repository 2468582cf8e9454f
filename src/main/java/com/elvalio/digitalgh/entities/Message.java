/*
 * Serializable message entry with an id, text content and creation time, read through getters
 * only.
 */
package com.elvalio.digitalgh.entities;

import java.io.Serializable;

/**
 * 消息中心的一条消息
 */
public class Message implements Serializable {
    private int id;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
