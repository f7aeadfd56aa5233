/*
 * Callback through which a caller is handed a Throwable.
 */
package com.course.common.net.http;

public interface HttpErrorListener {
    void error(Throwable e);
}
