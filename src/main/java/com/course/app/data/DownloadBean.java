/*
 * Describes one downloadable entry: remote and local paths, a title, an image URL, a selection
 * flag and a buy flag. String getters map null or empty text to "". The Boolean getters return the
 * raw field, which may be null. Fields are public, so direct reads skip the string defaulting.
 */
package com.course.app.data;

import android.text.TextUtils;

public class DownloadBean {
    public String url;
    public String title;
    public String headUrl;
    public Boolean isSelced;
    public String sdURL;
    public Boolean isBuy;

    public DownloadBean(String url, String title, String headUrl, Boolean isSelced, String sdURL, Boolean isBuy) {
        this.url = url;
        this.title = title;
        this.headUrl = headUrl;
        this.isSelced = isSelced;
        this.sdURL = sdURL;
        this.isBuy = isBuy;
    }

    /**
     * Leaves isBuy unassigned, so getBuy returns null rather than false for entries built this
     * way.
     */
    public DownloadBean(String url, String title, String headUrl, Boolean isSelced, String sdURL) {
        this.url = url;
        this.title = title;
        this.headUrl = headUrl;
        this.isSelced = isSelced;
        this.sdURL = sdURL;
    }

    /**
     * Returns the boxed field as is; using it directly in an if throws NullPointerException when
     * it is null.
     */
    public Boolean getBuy() {
        return isBuy;
    }

    public void setBuy(Boolean buy) {
        isBuy = buy;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadUrl() {
        return TextUtils.isEmpty(headUrl) ? "" : headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Same null rule as getBuy: an entry built with a null isSelced must be checked before
     * unboxing.
     */
    public Boolean getSelced() {
        return isSelced;
    }

    public void setSelced(Boolean selced) {
        isSelced = selced;
    }

    public String getSdURL() {
        return TextUtils.isEmpty(sdURL) ? "" : sdURL;
    }

    public void setSdURL(String sdURL) {
        this.sdURL = sdURL;
    }
}
