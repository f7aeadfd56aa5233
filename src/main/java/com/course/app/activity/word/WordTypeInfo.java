/*
 * Getter/setter bean for a category reply: a boxed status code, a message and a list of id/name
 * pairs. There is no logic; absent fields stay null.
 */
package com.course.app.activity.word;

import java.util.List;

/**
 * Document categories.
 */
public class WordTypeInfo {

    /**
     * A boxed Integer, so an absent code is null rather than 0, and comparing it to a number must
     * allow for null.
     */
    private Integer code;
    private String msg;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The category id is a String here, while CourseCategoryBean and PptCategoryBean hold it
         * as an Integer.
         */
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
