/*
 * Read-only news item: id, informationName, source, publish time, image address, summary and
 * content, all held as strings.
 */
package com.elvalio.digitalgh.entities;

/**
 * 新闻资讯
 */
public class News {
    private String newsId;
    private String informationName;
    private String source;
    /**
     * Kept as a string and not parsed into a date here.
     */
    private String publishTime;
    private String imgUrl;
    private String summary;
    private String content;

    public String getNewsId() {
        return newsId;
    }

    public String getInformationName() {
        return informationName;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }
}
