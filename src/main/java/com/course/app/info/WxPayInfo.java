/*
 * Status fields plus a nested record of payment order values such as prepayid, noncestr, timestamp
 * and sign, all kept as public Strings.
 */
package com.course.app.info;

//微信支付下单返回数据模型
public class WxPayInfo {
    public Integer code;

    public Data data;
    public String msg;
    public Boolean success;

    public static class Data {

        public String appId;
        public String partnerid;
        public String prepayid;
        public String desc;
        public String noncestr;
        public String timestamp;
        public String sign;
        public String transId;
    }
}
