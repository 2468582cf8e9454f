/*
 * Read-only warning message made up of an id, a creation time kept as text, a user name, the
 * content and a comment field. The comment stays an unparsed string here, so callers must decode
 * the JSON themselves.
 */
package com.elvalio.digitalgh.entities;

/**
 * 监测预警消息，comment为意见列表的JSON字符串
 */
public class WarnMessage {
    private int id;
    private String createTime;
    private String uname;
    private String content;
    private String comment;

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }
}
