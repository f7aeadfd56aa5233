/*
 * Bean with private fields and getter/setter pairs for a paged list: counts, status, an untyped
 * data slot and rows of order records, each nesting a content record. Unlike the public-field
 * classes beside it, numbers here are primitives, so an unset total, price or id reads as 0 rather
 * than null, and a 0 cannot be told from a missing value. Accessors only store and return; they
 * check nothing and convert nothing.
 */
package com.course.app.info;

import java.util.List;

public class PptBuyListInfo {

    private int total;
    private int pages;
    private int code;
    private String msg;
    /**
     * Declared as Object, so a caller must check the runtime type before casting whatever was set
     * here.
     */
    private Object data;
    private List<RowsBean> rows;
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Returns null until setRows is called, since the field has no initial value.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getRows,
     * and a null argument is kept as is.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One order row; its pptId and the one in the nested content record are separate fields, and
     * nothing here keeps them equal.
     */
    public static class RowsBean {

        private String pptOrder;
        private String userName;
        private String orderStatus;
        private PptContentVoBean pptContentVo;
        /**
         * Whole-number price, while the nested pptPrice is a double, so a fractional amount cannot
         * be stored in this field.
         */
        private int userPrice;
        private int pptId;

        public String getPptOrder() {
            return pptOrder;
        }

        public void setPptOrder(String pptOrder) {
            this.pptOrder = pptOrder;
        }

        public int getPptId() {
            return pptId;
        }

        public void setPptId(int pptId) {
            this.pptId = pptId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserPrice() {
            return userPrice;
        }

        public void setUserPrice(int userPrice) {
            this.userPrice = userPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public PptContentVoBean getPptContentVo() {
            return pptContentVo;
        }

        /**
         * Keeps the given reference; passing null leaves the row with no content record, and
         * getPptContentVo then returns null.
         */
        public void setPptContentVo(PptContentVoBean pptContentVo) {
            this.pptContentVo = pptContentVo;
        }

        /**
         * Content record nested in a row; typeIds, typeNames, baiduPptDownload and isTrue are
         * untyped Object slots, so their shape is fixed only by what is set.
         */
        public static class PptContentVoBean {

            private int pptId;
            private Object typeIds;
            private String pptName;
            private String pptImg;
            private String pptDesc;
            private String pptDownload;
            /**
             * Primitive int, so 0 is both the default and a possible count.
             */
            private int downloadNum;
            private String isDownload;
            private String pptImgMp4;
            /**
             * Stored as a double, so decimal amounts are kept only to binary precision; adding 0.1
             * ten times does not give exactly 1.0.
             */
            private double pptPrice;
            private Object typeNames;
            private Object baiduPptDownload;
            private Object isTrue;

            public int getPptId() {
                return pptId;
            }

            public void setPptId(int pptId) {
                this.pptId = pptId;
            }

            public Object getTypeIds() {
                return typeIds;
            }

            public void setTypeIds(Object typeIds) {
                this.typeIds = typeIds;
            }

            public String getPptName() {
                return pptName;
            }

            public void setPptName(String pptName) {
                this.pptName = pptName;
            }

            public String getPptImg() {
                return pptImg;
            }

            public void setPptImg(String pptImg) {
                this.pptImg = pptImg;
            }

            public String getPptDesc() {
                return pptDesc;
            }

            public void setPptDesc(String pptDesc) {
                this.pptDesc = pptDesc;
            }

            public String getPptDownload() {
                return pptDownload;
            }

            public void setPptDownload(String pptDownload) {
                this.pptDownload = pptDownload;
            }

            public int getDownloadNum() {
                return downloadNum;
            }

            public void setDownloadNum(int downloadNum) {
                this.downloadNum = downloadNum;
            }

            public String getIsDownload() {
                return isDownload;
            }

            public void setIsDownload(String isDownload) {
                this.isDownload = isDownload;
            }

            public String getPptImgMp4() {
                return pptImgMp4;
            }

            public void setPptImgMp4(String pptImgMp4) {
                this.pptImgMp4 = pptImgMp4;
            }

            public double getPptPrice() {
                return pptPrice;
            }

            public void setPptPrice(double pptPrice) {
                this.pptPrice = pptPrice;
            }

            public Object getTypeNames() {
                return typeNames;
            }

            public void setTypeNames(Object typeNames) {
                this.typeNames = typeNames;
            }

            public Object getBaiduPptDownload() {
                return baiduPptDownload;
            }

            public void setBaiduPptDownload(Object baiduPptDownload) {
                this.baiduPptDownload = baiduPptDownload;
            }

            public Object getIsTrue() {
                return isTrue;
            }

            public void setIsTrue(Object isTrue) {
                this.isTrue = isTrue;
            }
        }
    }
}
