package com.course.app.data;

/**
 * One home entry: the link it opens.
 */
public class HomeItem {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
