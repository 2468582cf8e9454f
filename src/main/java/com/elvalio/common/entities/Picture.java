/*
 * Image entry holding only a URL, readable through a getter.
 */
package com.elvalio.common.entities;

/**
 * 图片（启动页、轮播图）
 */
public class Picture {

    private String url;

    public String getUrl() {
        return url;
    }
}
