package com.course.app.data.event;

/**
 * Event payload holding the edited AI PPT outline text.
 */
public class PptMsgEvent {
    public PptMsgEvent(String msg) {
        this.msg = msg;
    }

    public String msg;
}
