/*
 * Holds three public string config values. Each getter turns null or empty text into "", so
 * callers can compare without null checks. The fields are public, though, so reading them directly
 * skips that defaulting and may yield null.
 */
package com.course.app.data;

import android.text.TextUtils;

public class ConfigBean {
    public String isStart;
    public String bannerContent;
    public String isStartBack;

    public String getIsStart() {
        return TextUtils.isEmpty(isStart) ? "" : isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getBannerContent() {
        return TextUtils.isEmpty(bannerContent) ? "" : bannerContent;
    }

    public void setBannerContent(String bannerContent) {
        this.bannerContent = bannerContent;
    }

    public String getIsStartBack() {
        return TextUtils.isEmpty(isStartBack) ? "" : isStartBack;
    }

    public void setIsStartBack(String isStartBack) {
        this.isStartBack = isStartBack;
    }
}
