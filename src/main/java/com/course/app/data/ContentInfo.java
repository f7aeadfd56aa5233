package com.course.app.data;

/**
 * Content JSON of one shop row: price text, the shop link and its web page.
 */
public class ContentInfo {

    private String price;
    private String url;
    private String url_web;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_web() {
        return url_web;
    }

    public void setUrl_web(String url_web) {
        this.url_web = url_web;
    }
}
