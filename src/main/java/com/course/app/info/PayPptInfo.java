/*
 * Public-field holder for a paged list: totals, page count, status code and message, then rows
 * that each pair an order with a nested content record. Integer fields can be null where an int
 * could not, and prices, counts and flags stay Strings for callers to parse.
 */
package com.course.app.info;

import java.util.List;

public class PayPptInfo {

    public Integer total;
    public Integer code;
    public String msg;
    public Integer pages;
    public List<Rows> rows;

    public static class Rows {

        public String pptOrder;
        public String userName;
        public String orderStatus;
        public PptContentVo pptContentVo;
        public String userPrice;
        public String pptId;

        public static class PptContentVo {
            public String pptId;
            public String typeId;
            public String pptName;
            public String pptImg;
            public String pptDesc;
            public String pptDownload;
            public String downloadNum;
            public String isDownload;
            public String pptImgMp4;
            public String pptPrice;
            public String typeName;
            public String baiduPptDownload;
            public String isTrue;
        }
    }
}
