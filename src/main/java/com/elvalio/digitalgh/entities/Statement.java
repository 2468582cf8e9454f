/*
 * Read-only title and content pair; the content is kept as raw text and nothing here parses it.
 */
package com.elvalio.digitalgh.entities;

/**
 * 声明（用户协议、免责声明等），content为HTML
 */
public class Statement {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
