package com.course.app.data.event;

/**
 * Messages carried by MsgEvent; subscribers compare MsgEvent.msg with these.
 */
public class EventConstant {
    // 绑定手机号成功
    public static final String BIND_PHONE = "BIND_PHONE";
    // 短信登录成功
    public static final String LOGIN_SUCCESS_SMS = "LOGIN_SUCCESS_SMS";
    // 刷新用户信息
    public static final String REFRESH_USER_INFO = "REFRESH_USER_INFO";
}
