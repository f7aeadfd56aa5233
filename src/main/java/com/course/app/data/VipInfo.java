/*
 * Holds four private string settings with plain accessors. Unlike ConfigBean, these getters return
 * the raw field, so any of them may return null. Callers should put a constant first when calling
 * equals, or check for null, before comparing.
 */
package com.course.app.data;

public class VipInfo {
    private String key;
    private String isStartAD;
    private String isStartMB;
    private String isStartVIP;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIsStartAD() {
        return isStartAD;
    }

    public void setIsStartAD(String isStartAD) {
        this.isStartAD = isStartAD;
    }

    public String getIsStartMB() {
        return isStartMB;
    }

    public void setIsStartMB(String isStartMB) {
        this.isStartMB = isStartMB;
    }

    public String getIsStartVIP() {
        return isStartVIP;
    }

    public void setIsStartVIP(String isStartVIP) {
        this.isStartVIP = isStartVIP;
    }
}
