package com.course.config.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service with no converter: every method returns the raw ResponseBody, which the caller
 * parses and closes. The signature (SignUtils.addSign), its timestamp and the token travel as the
 * headers "sign", "timestamp" and "token"; a null token sends no token header. Base URL is
 * Constant.XyUrl unless noted.
 */
public interface APi {
    //分类列表，data 为 DES3 加密的 JSON 数组
    @GET("api/xppt/data/white/pptType")
    Call<ResponseBody> typeList(@Header("sign") String sign, @Header("timestamp") String timestamp);

    //版本信息，data 为 DES3 加密的 JSON 对象
    @GET("api/xppt/data/white/version")
    Call<ResponseBody> getVersionList(@Header("sign") String sign, @Header("timestamp") String timestamp);

    //配置，data 为明文 JSON 对象
    @POST("api/xppt/data/white/config")
    Call<ResponseBody> getConfig(@Header("sign") String sign, @Header("timestamp") String timestamp, @Body RequestBody requestBody);

    //PPT列表
    @POST("api/xppt/data/white/contentList")
    Call<ResponseBody> getContentList(@Header("sign") String sign, @Header("timestamp") String timestamp, @Body RequestBody requestBody);

    //PPT详情
    @GET("api/xppt/data/white/pptDetail")
    Call<ResponseBody> getPptDetails(@Header("sign") String sign, @Header("timestamp") String timestamp, @Query("pptId") String pptId);

    //下载权限
    @POST("api/xppt/data/white/contentOne")
    Call<ResponseBody> getContentWhiteOne(@Header("sign") String sign, @Header("timestamp") String timestamp, @Body RequestBody requestBody);

    //购买PPT（下单）
    @POST("api/xppt/user/pay/buyPpt")
    Call<ResponseBody> buyPPT(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Body RequestBody requestBody);

    //微信支付
    @POST("api/xppt/user/pay/wxPayment")
    Call<ResponseBody> payWxPayment(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Body RequestBody requestBody);

    //支付宝支付
    @POST("api/xppt/user/pay/alipayPayment")
    Call<ResponseBody> payAlipayPayment(@Header("token") String token, @Body RequestBody requestBody);

    //同步交易
    @POST("api/xppt/user/pay/syncTrans")
    Call<ResponseBody> syncTrans(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Body RequestBody requestBody);

    //PPT下载地址
    @POST("api/xppt/user/pptDownload")
    Call<ResponseBody> downloadPpt(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Body RequestBody requestBody);

    //已购列表
    @POST("api/xppt/user/buyPptList")
    Call<ResponseBody> buyPptList(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Body RequestBody requestBody);

    //会员类型
    @GET("api/xppt/data/white/memberList")
    Call<ResponseBody> memberTypeList(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token);

    //个人信息
    @GET("api/xppt/user/userInfo")
    Call<ResponseBody> userInfo(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Query("isMember") String isMember);

    //短信验证码
    @POST("api/xppt/data/white/phoneSms")
    Call<ResponseBody> phoneSms(@Header("sign") String sign, @Header("timestamp") String timestamp, @Body RequestBody requestBody);

    //短信登录
    @POST("api/xppt/user/phone/smsLogin")
    Call<ResponseBody> smsLogin(@Header("sign") String sign, @Header("timestamp") String timestamp, @Body RequestBody requestBody);

    //绑定手机
    @POST("api/xppt/user/phone/bindPhone")
    Call<ResponseBody> bindPhone(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Body RequestBody requestBody);

    //Word/Excel 列表
    @POST("api/xppt/data/white/dataList")
    Call<ResponseBody> whiteDataList(@Body RequestBody requestBody);

    //Word/Excel 下载地址
    @GET("api/xppt/user/dataDownload")
    Call<ResponseBody> downloadWordOrExcel(@Header("token") String token, @Query("dataId") String dataId);

    //模板详情，base Constant.pptUrl
    @GET("api/xppt/template/{action}")
    Call<ResponseBody> getPptListDetails(@Path("action") String action, @Query("id") String id);

    //淘宝PPT列表，base Constant.mengDouUrl
    @GET("api/xppt/taobao/pptList")
    Call<ResponseBody> getTbPptList(@Query("cid") String cid);
}
