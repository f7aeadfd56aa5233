/*
 * Holds a public list of Strings, which is null until assigned.
 */
package com.course.app.info;

import java.util.List;

//用户已经购买的PPT列表
public class UserPurchasedListInfo {
    public List<String> data;
}
