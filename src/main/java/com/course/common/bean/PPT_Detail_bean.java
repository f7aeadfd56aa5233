package com.course.common.bean;

/**
 * Video address reply: data is the video URL.
 */
public class PPT_Detail_bean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
