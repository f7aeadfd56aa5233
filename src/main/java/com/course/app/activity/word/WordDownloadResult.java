/*
 * Plain getter/setter bean with no logic. The top level carries code and msg, and a nested data
 * object carries the address and extension. Any field the source leaves out stays null, and code
 * stays 0.
 */
package com.course.app.activity.word;

/**
 * Document download reply: its address and file extension.
 */
public class WordDownloadResult {

    /**
     * A primitive int, so an absent code reads as 0 and cannot be told apart from a real 0.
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

        /**
         * With a name-matching JSON mapper such as Gson, the source key must be spelled
         * downLoadUrl, capital L included.
         */
        private String downLoadUrl;
        private String fileExtension;

        public String getDownLoadUrl() {
            return downLoadUrl;
        }

        public void setDownLoadUrl(String downLoadUrl) {
            this.downLoadUrl = downLoadUrl;
        }

        public String getFileExtension() {
            return fileExtension;
        }

        public void setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
        }
    }
}
