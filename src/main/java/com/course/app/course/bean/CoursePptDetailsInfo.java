/*
 * Models a response envelope: a numeric code, a message, a success flag and a nested DataBean with
 * the item fields. Every field is private with a plain getter and setter and no defaulting, so
 * unset strings read as null and unset numbers as 0. Some yes/no values, such as isBuy and
 * isFavorites, are kept as text rather than booleans.
 */
package com.course.app.course.bean;

public class CoursePptDetailsInfo {

    private int code;
    /**
     * May be null when unset, since getData applies no default; check it before reading any nested
     * value.
     */
    private DataBean data;
    private String msg;
    /**
     * A primitive boolean, so a value that was never set reads as false, the same as an explicit
     * false.
     */
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Item payload. Its int fields read as 0 when never set, which callers cannot tell apart from
     * a real zero count, id or price.
     */
    public static class DataBean {

        /**
         * Held as String, so callers compare text rather than test a boolean; getIsBuy returns
         * null when unset, so put a constant first when calling equals.
         */
        private String isBuy;
        private String isFavorites;
        private int mainCollect;
        private int mainDownload;
        private int mainId;
        private String mainImg;
        private int mainLike;
        private String mainName;
        /**
         * Stored as a whole int; this class applies no unit or scale to it.
         */
        private int mainPrice;
        private String pptContent;
        /**
         * Returned exactly as stored, with no empty-string default, unlike the beans in the data
         * package.
         */
        private String pptDownload;
        private int pptId;

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(String isFavorites) {
            this.isFavorites = isFavorites;
        }

        public int getMainCollect() {
            return mainCollect;
        }

        public void setMainCollect(int mainCollect) {
            this.mainCollect = mainCollect;
        }

        public int getMainDownload() {
            return mainDownload;
        }

        public void setMainDownload(int mainDownload) {
            this.mainDownload = mainDownload;
        }

        public int getMainId() {
            return mainId;
        }

        public void setMainId(int mainId) {
            this.mainId = mainId;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public int getMainLike() {
            return mainLike;
        }

        public void setMainLike(int mainLike) {
            this.mainLike = mainLike;
        }

        public String getMainName() {
            return mainName;
        }

        public void setMainName(String mainName) {
            this.mainName = mainName;
        }

        public int getMainPrice() {
            return mainPrice;
        }

        public void setMainPrice(int mainPrice) {
            this.mainPrice = mainPrice;
        }

        public String getPptContent() {
            return pptContent;
        }

        public void setPptContent(String pptContent) {
            this.pptContent = pptContent;
        }

        public String getPptDownload() {
            return pptDownload;
        }

        public void setPptDownload(String pptDownload) {
            this.pptDownload = pptDownload;
        }

        public int getPptId() {
            return pptId;
        }

        public void setPptId(int pptId) {
            this.pptId = pptId;
        }
    }
}
