/*
 * Defines a one-method callback contract: implementers supply a no-argument requestPermission
 * action.
 */
package com.course.app.ad;

public interface AdCallBack {
    void requestPermission();
}
