package com.course.common.bean;

/**
 * Article (template) detail: the file to download, its title and cover.
 */
public class PPtTemplateDetailsBean {

    private Integer code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ArticleMsgBean article_msg;

        public ArticleMsgBean getArticle_msg() {
            return article_msg;
        }

        public void setArticle_msg(ArticleMsgBean article_msg) {
            this.article_msg = article_msg;
        }

        public static class ArticleMsgBean {

            private String file;
            private String title;
            private String img;

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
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
}
