/*
 * Public String fields for one content item's details, with every value, price and counts
 * included, held as text.
 */
package com.course.app.info;

public class PptDetailsInfo {
    public String typeId;
    public String pptId;
    public String typeName;
    public String pptName;
    public String pptImg;
    public String isTrue;
    public String pptDesc;
    public String pptDownload;
    public String downloadNum;
    public String isDownload;
    public String pptImgMp4;
    public String pptPrice;
    public String baiduPptDownload;
}
