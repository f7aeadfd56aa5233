/*
 * Generic envelope holding status, message and a payload info of type T.
 */
package com.course.common.net.http;

/**
 * 接口返回的Response（某些接口返回数据在info）
 *
 */

public class HttpResponseData<T> {

    public String status;
    public T info;
    public String message;
}
