/*
 * Holder of status fields and type entries; typeId is an Integer but parentId a String.
 */
package com.course.app.info;

import java.util.List;

public class PptTypeInfo {

    public String msg;
    public Integer code;
    public Boolean success;
    public List<Data> data;

    public static class Data {

        public Integer typeId;
        public String typeDesc;
        public String typeName;
        public String parentId;
    }
}
