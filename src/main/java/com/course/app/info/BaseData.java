/*
 * Generic holder pairing code, message and success text with a payload of type T.
 */
package com.course.app.info;

class BaseData<T> {
    public String code;
    public String msg;
    public T data;
    public String success;
}
