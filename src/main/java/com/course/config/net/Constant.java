package com.course.config.net;

/**
 * Server addresses. Setting the Java system property "course.server" (for example
 * "http://127.0.0.1:8123/") points every address here at that one server; unset, the defaults
 * below are used. Retrofit base URLs end with "/".
 */
public class Constant {
    /**
     * The "course.server" property with a trailing "/", or null when it is not set.
     */
    public static final String SERVER = server();

    public static final String XyUrl = host("https://api.example.com/");
    public static final String XyUrl_test = host("https://test-api.example.com/");
    /** 模板详情 */
    public static final String pptUrl = host("https://ppt.example.com/");
    /** Prefix of template files and images; callers append "/" + path, so it has no trailing "/". */
    public static final String picUrl = trimSlash(host("https://ppt.example.com/"));
    /** 淘宝PPT列表 */
    public static final String mengDouUrl = host("https://md.example.com/");
    /** AI PPT page shown by AiPPTFragment2. */
    public static final String aiPptUrl = SERVER == null ? "http://203.0.113.10:809" : SERVER + "aippt/";
    /** Web pages (agreements, FAQ, resource pages) under XyUrl. */
    public static final String h5Url = XyUrl + "h5/";

    public static final String appName = "课件PPT";

    private static String server() {
        String s = System.getProperty("course.server");
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        return s.endsWith("/") ? s : s + "/";
    }

    /**
     * The server setting when present, otherwise the given default.
     */
    public static String host(String def) {
        return SERVER == null ? def : SERVER;
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
