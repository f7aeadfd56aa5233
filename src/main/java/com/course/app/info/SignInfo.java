/*
 * Sign and timestamp pair; the fields are package-private and have no getters.
 */
package com.course.app.info;

public class SignInfo {

    String sign;
    String timestamp;

    public SignInfo(String sign, String timestamp) {
        this.sign = sign;
        this.timestamp = timestamp;
    }
}
