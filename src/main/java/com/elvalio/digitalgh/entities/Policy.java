/*
 * Read-only policy entry: id, title, source, image, release time and content as strings, plus a
 * focus flag.
 */
package com.elvalio.digitalgh.entities;

/**
 * 政策信息
 */
public class Policy {
    private String id;
    private String title;
    private String source;
    private String simpleImg;
    private String releaseTime;
    private String content;
    /**
     * The only non-string field; it is false unless a value is assigned.
     */
    private boolean focus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getSimpleImg() {
        return simpleImg;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getContent() {
        return content;
    }

    public boolean isFocus() {
        return focus;
    }
}
