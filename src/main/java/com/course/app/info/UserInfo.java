/*
 * A single class describes both the reply and the user. An instance read from a reply has its user
 * fields in the nested data object, while a stored user has them on itself, so code must know
 * which shape it holds before reading the getters. Every field is a reference type and starts
 * null.
 */
package com.course.app.info;

/**
 * Reply of user/info and the stored user. The reply wraps the user in data, so the same
 * class serves as envelope (data) and as the user itself (the other fields).
 * isVip is text: "1" marks a member.
 */
public class UserInfo {

    /**
     * Same type as the outer object, so reading user fields from the envelope itself instead of
     * from getData() yields nulls.
     */
    private UserInfo data;
    private String portrait;
    /**
     * Compare as "1".equals(isVip) so that a null value reads as not a member instead of throwing.
     */
    private String isVip;
    private String userId;
    private String name;
    private String nickname;
    /**
     * Expiry is kept as raw text; no date parsing happens here.
     */
    private String vipExpire;
    private String phone;
    private String sex;
    private String openId;
    /**
     * Integer, not int: a missing count stays null, and unboxing it into an int throws a
     * NullPointerException.
     */
    private Integer downloadNumber;
    private Integer vipNumber;
    private String memberId;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(String vipExpire) {
        this.vipExpire = vipExpire;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Integer getDownloadNumber() {
        return downloadNumber;
    }

    public void setDownloadNumber(Integer downloadNumber) {
        this.downloadNumber = downloadNumber;
    }

    public Integer getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(Integer vipNumber) {
        this.vipNumber = vipNumber;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
