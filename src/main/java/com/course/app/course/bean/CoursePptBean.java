/*
 * Getter/setter bean for one page of course PPT rows plus a status code. Each row holds id, name
 * and image address as strings. There is no logic: absent fields stay null and an absent code
 * stays 0.
 */
package com.course.app.course.bean;

import java.util.List;

/**
 * One page of the course PPT list.
 */
public class CoursePptBean {

    private int code;
    /**
     * Null when the key is absent, which differs from an empty page.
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
         * The id is text, so it can be passed on without conversion.
         */
        private String mainId;
        private String mainName;
        private String mainImg;

        public String getMainId() {
            return mainId;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public String getMainName() {
            return mainName;
        }

        public void setMainName(String mainName) {
            this.mainName = mainName;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }
    }
}
