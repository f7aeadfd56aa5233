/*
 * Plain holder of update data; isUpdate is a primitive int, so it reads 0 when never set.
 */
package com.course.app.data;

public class VersionInfo {

    public int isUpdate;
    public String updateNumber;
    public String versionId;
    public String versionUrl;
    public String versionDesc;
}
