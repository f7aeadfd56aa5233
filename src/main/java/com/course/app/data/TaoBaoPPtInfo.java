/*
 * Data holder wrapping a list of rows, each row keeping a title, a cover image string and a
 * content string. The class itself never parses content, so a caller must decode it as a second
 * step after this object is filled.
 */
package com.course.app.data;

import java.util.List;

/**
 * Shop list. Each row's content is itself a JSON text (see ContentInfo).
 */
public class TaoBaoPPtInfo {

    /**
     * Null until setRows runs, so check it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String title;
        private String coverImg;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
