/*
 * Wraps one public message string passed in at construction.
 */
package com.course.app.data;

public class MsgEvent {
    public MsgEvent(String msg) {
        this.msg = msg;
    }


    public String msg;
}
