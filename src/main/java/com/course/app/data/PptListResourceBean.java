/*
 * Getter/setter bean wrapping one list of entries, each with an image address, title, excerpt and
 * hit count. Unlike the reply beans it has no code or msg. A missing data key leaves the list
 * null.
 */
package com.course.app.data;

import java.util.List;

/**
 * Resource list read from an asset. post_hits is shown as text.
 */
public class PptListResourceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Underscored names, as in post_title, follow the source keys exactly, so renaming a field
         * breaks name-based filling.
         */
        private String image;
        private String post_title;
        private String post_excerpt;
        /**
         * Kept as a String, so a value like "1520" must be parsed before arithmetic or sorting;
         * compared as text, "9" sorts after "1520".
         */
        private String post_hits;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPost_title() {
            return post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getPost_excerpt() {
            return post_excerpt;
        }

        public void setPost_excerpt(String post_excerpt) {
            this.post_excerpt = post_excerpt;
        }

        public String getPost_hits() {
            return post_hits;
        }

        public void setPost_hits(String post_hits) {
            this.post_hits = post_hits;
        }
    }
}
