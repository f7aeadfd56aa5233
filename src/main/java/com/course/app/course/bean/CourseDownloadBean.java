/*
 * Getter/setter bean with two levels: the top level has the status code and a message, and the
 * nested data has the download address and a message of its own. This bean spells the key
 * downloadUrl, with a lowercase l, unlike WordDownloadResult's downLoadUrl. A name-matching mapper
 * therefore fills each bean only from its own spelling.
 */
package com.course.app.course.bean;

/**
 * Download reply: data.downloadUrl, or data.msg when no address is given.
 */
public class CourseDownloadBean {

    /**
     * Primitive int: an absent code reads as 0.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String downloadUrl;
        /**
         * Separate from the top-level msg; the two can differ, so readers must pick the one they
         * mean.
         */
        private String msg;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
