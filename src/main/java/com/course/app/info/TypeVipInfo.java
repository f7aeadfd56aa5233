/*
 * Holds a list of tier records, each with an id, name, price text and description, all as strings.
 * The class only stores what a setter or JSON reader puts in.
 */
package com.course.app.info;

import java.util.List;

/**
 * Member tiers. Prices are kept as text (memberPrice), memberDesc is HTML.
 */
public class TypeVipInfo {

    /**
     * Null until setData runs, so an empty list and a missing one are different values here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String memberId;
        private String memberName;
        /**
         * Held as a String, so it needs parsing before any arithmetic; null or non-numeric text
         * would make that parse fail.
         */
        private String memberPrice;
        private String memberDesc;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getMemberDesc() {
            return memberDesc;
        }

        public void setMemberDesc(String memberDesc) {
            this.memberDesc = memberDesc;
        }
    }
}
