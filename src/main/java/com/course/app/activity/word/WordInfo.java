/*
 * Getter/setter bean for one page of a document listing: a status code and a list of rows. Each
 * row carries id, name, description, cover and price, all as strings. There is no logic; absent
 * fields stay null and an absent code stays 0.
 */
package com.course.app.activity.word;

import java.util.List;

/**
 * One page of Word/Excel documents.
 */
public class WordInfo {

    /**
     * Primitive int: an absent code reads as 0.
     */
    private int code;
    /**
     * Null when the source has no rows key, which is distinct from an empty page, so readers check
     * both.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * The id is text here, not a number.
         */
        private String dataId;
        private String dataName;
        private String dataDesc;
        private String dataCover;
        /**
         * The price is kept as text, for example "9.9", so any arithmetic or comparison needs
         * parsing first.
         */
        private String dataPrice;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDataDesc() {
            return dataDesc;
        }

        public void setDataDesc(String dataDesc) {
            this.dataDesc = dataDesc;
        }

        public String getDataCover() {
            return dataCover;
        }

        public void setDataCover(String dataCover) {
            this.dataCover = dataCover;
        }

        public String getDataPrice() {
            return dataPrice;
        }

        public void setDataPrice(String dataPrice) {
            this.dataPrice = dataPrice;
        }
    }
}
