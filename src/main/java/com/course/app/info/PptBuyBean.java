/*
 * Empty package-private class that declares no fields or methods.
 */
package com.course.app.info;

class PptBuyBean {
}
