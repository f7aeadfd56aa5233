/*
 * Unchecked exception whose message never comes back null or empty.
 */
package com.course.common.net.http;

import android.text.TextUtils;

public class HttpException extends RuntimeException {
    private static final long serialVersionUID = -2199603193956026137L;

    private static final String SERVICE_ERROR = "请求服务器异常";

    public HttpException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        // Falls back to the fixed service-error text when the message is null or empty, so callers
        // always get text they can display.
        return TextUtils.isEmpty(super.getMessage()) ? SERVICE_ERROR : super.getMessage();
    }
}
