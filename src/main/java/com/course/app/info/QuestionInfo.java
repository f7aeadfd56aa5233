/*
 * Title and url pair set by the constructor; both fields stay public and writable.
 */
package com.course.app.info;

public class QuestionInfo {
    public QuestionInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String title;
    public String url;
}
