package com.course.config.net.base;

/**
 * Reply envelope {code, msg, data}. data is DES3 text (AndroidDes3Util.decode gives the JSON).
 * code is an int, so an absent code reads as 0.
 */
public class BaseModel {
    public int code;
    public String data;
    public String msg;
}
