package com.course.config.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * AI outline service, on Constant.XyUrl. Headers as in APi.
 */
public interface APi_Localhost {
    //AI 生成 PPT 大纲，body {content}
    @POST("api/xppt/ai/business")
    Call<ResponseBody> postbusiness(@Header("sign") String sign, @Header("timestamp") String timestamp, @Header("token") String token, @Body RequestBody requestBody);
}
