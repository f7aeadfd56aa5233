package com.course.common.data;

import java.util.List;

/**
 * Article list of app_home_list: id, cover image, title, excerpt and hit count.
 */
public class PptHomeListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String image;
        private String post_title;
        private String post_excerpt;
        private int post_hits;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getPost_hits() {
            return post_hits;
        }

        public void setPost_hits(int post_hits) {
            this.post_hits = post_hits;
        }
    }
}
