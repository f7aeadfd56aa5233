/*
 * Holds the base URLs that HttpFactory passes to Retrofit, one field per backend. When the class
 * loads, the static initializer reads Constant.SERVER once. If that value is non-null, it points
 * every field at that single server. The fields are public, static and not final, so a later
 * reassignment only affects ApiService instances built after it.
 */
package com.course.common.net.http;

/**
 * 常量 配置类
 *
 */

public class AppConstant {
    /**
     * 测试服务器地址  服务器接口
     */
    public static String API_IP_HOST_TEST = "http://api.xingxingtiyu.com";
    public static String API_IP_PEIXUN = "http://www.univsport.com"; // 培训
    public static String API_IP_GOLD_HAS_TOP = "http://gold.has.top"; // 金价
    public static String API_IP_chowtaiseng = "http://www.chowtaiseng.com";
    public static String API_IP_immmmmm = "http://public.immmmmm.com";
    public static String API_IP_newsapi = "http://newsapi.eastmoney.com"; //东方新闻
    public static String API_IP_cloud = "https://cloud.pobo.net.cn:8111";
    public static String API_IP_233 = "https://api.233.com";
    public static String API_IP_51cezhu = "http://api.51cezhu.com";
    public static String API_IP_ppt="http://video.54yks.cn";
    public static String API_IP_pptjianli="http://ppt.2jianli.com";
    public static String API_IP_1pwang="http://www.1pwang.com";
    static { String s = com.course.config.net.Constant.SERVER; if (s != null) API_IP_HOST_TEST = API_IP_PEIXUN = API_IP_GOLD_HAS_TOP = API_IP_chowtaiseng = API_IP_immmmmm
            = API_IP_newsapi = API_IP_cloud = API_IP_233 = API_IP_51cezhu = API_IP_ppt = API_IP_pptjianli = API_IP_1pwang = s; } // course.server

}
