/*
 * Lazily builds one shared APi client on Constant.XyUrl; getInstance is synchronized, so threads
 * calling it at the same time still get a single Rest and a single Retrofit instance.
 */
package com.course.config.net.base;

import com.course.config.net.APi;
import com.course.config.net.Constant;

import retrofit2.Retrofit;

/**
 * One shared APi on Constant.XyUrl, for calls answered through BaseBack.
 */
public class Rest {
    private static Rest instance;

    public final APi apiService;

    private Rest() {
        apiService = new Retrofit.Builder().baseUrl(Constant.XyUrl).build().create(APi.class);
    }

    public static synchronized Rest getInstance() {
        if (instance == null) instance = new Rest();
        return instance;
    }
}
