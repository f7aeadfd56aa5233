/*
 * Getter/setter bean for the category reply that CourseViewModel parses and CourseTypeFragment
 * shows. The fragment treats code 200 with a non-empty data list as success. CourseViewModel fills
 * in code -1 and a message itself when a request fails.
 */
package com.course.app.course;

import java.util.List;

/**
 * Course PPT categories (coursePptType).
 */
public class CourseCategoryBean {

    /**
     * Boxed, so a missing code is null. The fragment's check against 200 then treats it as a
     * failure, e.g. null code with a list of 3 shows the empty hint.
     */
    private Integer code;
    private String msg;
    /**
     * Null when the request failed, since the view model's failure bean sets only code and msg.
     */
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
         * Boxed Integer; the fragment turns it into text with a null-safe toString, so a null id
         * is passed on as null.
         */
        private Integer typeId;
        private String typeName;
        private String typeDesc;
        private Integer parentId;

        public Integer getTypeId() {
            return typeId;
        }

        public void setTypeId(Integer typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }
    }
}
