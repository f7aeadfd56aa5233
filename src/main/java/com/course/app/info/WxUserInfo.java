/*
 * Three nested levels mirror the reply. The outer object holds data, and data holds the session
 * token, the user id and a user record. That record repeats the profile fields of UserInfo except
 * name and vipNumber. Reaching a profile field takes getData() and then getUserInfoVO(), and each
 * step can return null.
 */
package com.course.app.info;

/**
 * Login reply (WeChat and SMS login): the token, the user id and the user's record.
 * userInfoVO may be missing, so callers check it before use.
 */
public class WxUserInfo {

    /**
     * Null when the reply had no data object, so check it before reading the token.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Session token string, stored exactly as received; this class neither checks it nor
         * expires it.
         */
        private String token;
        /**
         * The user id appears both here and inside userInfoVO, and nothing here keeps the two
         * equal.
         */
        private String userId;
        private UserInfoVOBean userInfoVO;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public UserInfoVOBean getUserInfoVO() {
            return userInfoVO;
        }

        public void setUserInfoVO(UserInfoVOBean userInfoVO) {
            this.userInfoVO = userInfoVO;
        }

        /**
         * Its fields match UserInfo's fields by name and type, so a caller can copy them setter by
         * setter. UserInfo's name and vipNumber have no counterpart here.
         */
        public static class UserInfoVOBean {

            /**
             * Membership flag kept as text, as in UserInfo.isVip; a null-safe comparison avoids a
             * NullPointerException.
             */
            private String isVip;
            /**
             * Integer, so an absent count is null, and unboxing it into an int throws.
             */
            private Integer downloadNumber;
            private String memberId;
            private String portrait;
            private String userId;
            private String nickname;
            private String vipExpire;
            private String phone;
            private String sex;
            private String openId;

            public String getIsVip() {
                return isVip;
            }

            public void setIsVip(String isVip) {
                this.isVip = isVip;
            }

            public Integer getDownloadNumber() {
                return downloadNumber;
            }

            public void setDownloadNumber(Integer downloadNumber) {
                this.downloadNumber = downloadNumber;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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
        }
    }
}
