/*
 * Getter/setter bean for the recommended-template reply: a boxed status code, a message and a list
 * of templates. Each template carries id, title and image address, the same fields as MbList.
 * There is no logic; absent fields stay null.
 */
package com.course.app.data;

import java.util.List;

/**
 * Recommended templates.
 */
public class PptMbTjBean {

    /**
     * Boxed, so a missing code is null and must be allowed for before comparing it to a number.
     */
    private Integer code;
    private String msg;
    /**
     * Null when the source has no data key, distinct from an empty recommendation list.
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
         * All three are strings, including the id, so no number conversion happens here.
         */
        private String id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
