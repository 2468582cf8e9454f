// Stand-in for the Getui push SDK's GTNotificationMessage (com.igexin.sdk.message), which no registry here serves.
package com.igexin.sdk.message;

/**
 * A notification's title and content.
 */
public class GTNotificationMessage {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
