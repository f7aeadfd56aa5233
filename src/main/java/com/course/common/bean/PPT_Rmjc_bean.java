package com.course.common.bean;

import java.util.List;

/**
 * Lesson list. Each entry is a video: desc/vid from the server, or title/url from a local
 * asset. secleted marks the row being played.
 */
public class PPT_Rmjc_bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SearchListsBean> search_lists;

        public List<SearchListsBean> getSearch_lists() {
            return search_lists;
        }

        public void setSearch_lists(List<SearchListsBean> search_lists) {
            this.search_lists = search_lists;
        }

        public static class SearchListsBean {

            private String desc;
            private String vid;
            private String title;
            private String url;
            /**
             * Set by the list screens, not by the server: true for the row being played. Read and
             * written both as a field and through getSecleted/setSecleted.
             */
            public boolean secleted;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean getSecleted() {
                return secleted;
            }

            public void setSecleted(boolean secleted) {
                this.secleted = secleted;
            }
        }
    }
}
