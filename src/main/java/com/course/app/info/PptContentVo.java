/*
 * Content record kept in private String fields behind plain getter/setter pairs, even for values
 * shaped like numbers or flags, such as price, download count and isDownload. Setters store
 * whatever they get, null included, and getters return it unchanged, so parsing and checks fall to
 * the caller.
 */
package com.course.app.info;

public class PptContentVo {

    private String typeId;
    private String pptDesc;
    private String pptDownload;
    /**
     * A count held as a String; Integer.parseInt throws NumberFormatException on null, empty or
     * non-digit text.
     */
    private String downloadNum;
    private String pptId;
    private String isDownload;
    private String pptImg;
    private String pptName;
    /**
     * Held as a String, not a boolean, so any test of it is a text comparison.
     */
    private String isTrue;
    private String baiduPptDownload;
    private String pptImgMp4;
    /**
     * Kept as text, so arithmetic needs a parse first, and a null or non-numeric value makes
     * Double.parseDouble throw.
     */
    private String pptPrice;
    private String typeName;

    /**
     * Setters and getters below come in one pair per field and only assign or return, with no
     * trimming or validation.
     */
    public void setPptId(String pptId){
        this.pptId = pptId;
    }
    public String getPptId(){
        return this.pptId;
    }
    public void setTypeId(String typeId){
        this.typeId = typeId;
    }
    public String getTypeId(){
        return this.typeId;
    }
    public void setPptName(String pptName){
        this.pptName = pptName;
    }
    public String getPptName(){
        return this.pptName;
    }
    public void setPptImg(String pptImg){
        this.pptImg = pptImg;
    }
    public String getPptImg(){
        return this.pptImg;
    }
    public void setPptDesc(String pptDesc){
        this.pptDesc = pptDesc;
    }
    public String getPptDesc(){
        return this.pptDesc;
    }
    public void setPptDownload(String pptDownload){
        this.pptDownload = pptDownload;
    }
    public String getPptDownload(){
        return this.pptDownload;
    }
    public void setDownloadNum(String downloadNum){
        this.downloadNum = downloadNum;
    }
    public String getDownloadNum(){
        return this.downloadNum;
    }
    public void setIsDownload(String isDownload){
        this.isDownload = isDownload;
    }
    public String getIsDownload(){
        return this.isDownload;
    }
    public void setPptImgMp4(String pptImgMp4){
        this.pptImgMp4 = pptImgMp4;
    }
    public String getPptImgMp4(){
        return this.pptImgMp4;
    }
    public void setPptPrice(String pptPrice){
        this.pptPrice = pptPrice;
    }
    public String getPptPrice(){
        return this.pptPrice;
    }
    public void setTypeName(String typeName){
        this.typeName = typeName;
    }
    public String getTypeName(){
        return this.typeName;
    }
    public void setBaiduPptDownload(String baiduPptDownload){
        this.baiduPptDownload = baiduPptDownload;
    }
    public String getBaiduPptDownload(){
        return this.baiduPptDownload;
    }
    public void setIsTrue(String isTrue){
        this.isTrue = isTrue;
    }
    public String getIsTrue(){
        return this.isTrue;
    }
}
