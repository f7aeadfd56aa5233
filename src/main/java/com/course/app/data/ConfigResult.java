/*
 * Plain holder of eight public string fields with no methods; any field that is never assigned
 * stays null.
 */
package com.course.app.data;

public class ConfigResult {

    public String xhsExtensionContent;
    public String  pptDesigner;
    public String pptDzContent;
    public String notice;

    public String isShowFavorableComment;
    public String isShowPPTdz;
    public String isShowSinglePay;
    public String isShowXhsExtension;
}
