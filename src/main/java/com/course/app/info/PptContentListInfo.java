/*
 * Public String fields for one content item; unlike the sibling records it names the description
 * pptDescX and adds formType.
 */
package com.course.app.info;

public class PptContentListInfo {
    public String pptId;
    public String typeId;
    public String pptName;
    public String pptImg;
    public String pptDescX;
    public String pptDownload;
    public String downloadNum;
    public String isDownload;
    public String pptImgMp4;
    public String pptPrice;
    public String typeName;
    public String formType;
}
