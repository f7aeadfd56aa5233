/*
 * Carries a nullable refresh flag; because it extends EventBus, each instance is also a bus.
 */
package com.course.app.course.evnet;

import org.greenrobot.eventbus.EventBus;

public class CourseEvent extends EventBus {

    public Boolean isRefresh;

    public CourseEvent(Boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
