/*
 * Unchecked exception whose message is resultmsg; the result_code argument is not stored.
 */
package com.course.common.net.http;

public class ApiException extends RuntimeException {

    public ApiException(String result_code, String resultmsg) {
        super(resultmsg);
    }
}
