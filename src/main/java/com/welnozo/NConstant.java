package com.welnozo;

import com.course.config.net.Constant;

/**
 * 手抄报 service address; follows the "course.server" setting like Constant.
 */
public class NConstant {
    public static final String XyUrl = Constant.host("https://notes.example.com/");
}
