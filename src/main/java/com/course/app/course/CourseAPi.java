/*
 * Describes course HTTP endpoints as a Retrofit service interface. Each method maps to one
 * relative path and returns an unexecuted Call of the raw ResponseBody, so callers must enqueue or
 * execute it and parse the JSON themselves. Methods that need a user send the token as a request
 * header. Login also sends sign and timestamp headers. POST methods take a RequestBody that the
 * caller builds.
 */
package com.course.app.course;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CourseAPi {
    //登录
    @POST("api/xppt/user/weixin/courseLogin")
    Call<ResponseBody> login(@Header("sign") String sign, @Header("timestamp") String timestamp, @Body RequestBody requestBody);

    //课件分类
    @GET("api/xppt/data/white/coursePptType")
    Call<ResponseBody> getCoursePptType();

    //课件列表
    @POST("api/xppt/data/white/coursePptList")
    Call<ResponseBody> getCoursePptList(@Header("token") String token, @Body RequestBody requestBody);

    //个人信息
    @GET("api/xppt/user/info")
    Call<ResponseBody> userInfo(@Header("token") String token);

    //列表会员类型
    @GET("api/xppt/data/white/coursePptMember")
    Call<ResponseBody> memberTypeList(@Header("token") String token);

    //购买会员
    @POST("api/xppt/user/pay/coursePpt")
    Call<ResponseBody> buyMember(@Header("token") String token, @Body RequestBody requestBody);

    //ppt详情
    @POST("api/xppt/data/white/coursePptOne")
    Call<ResponseBody> getPptDetails(@Body RequestBody requestBody);

    /**
     * Sends the token header along with the body, unlike getPptDetails, which posts to a
     * neighbouring path without one.
     */
    @POST("api/xppt/user/download")
    Call<ResponseBody> downloadPpt(@Header("token") String token, @Body RequestBody requestBody);
}
