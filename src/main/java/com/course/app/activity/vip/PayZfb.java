/*
 * Declares a public class with no members, so it holds no state or behaviour.
 */
package com.course.app.activity.vip;

public class PayZfb {
}
