package com.course.app.info;

/**
 * Reply of the SMS code request; code 200 means the code was sent.
 */
public class SmsInfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
