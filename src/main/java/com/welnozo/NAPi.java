package com.welnozo;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 手抄报 service on NConstant.XyUrl. Raw ResponseBody replies (no converter); the token travels as
 * the "token" header. Replies are plain JSON {code, msg, rows | data}.
 */
public interface NAPi {
    //分类 → {code, msg, data:[NotesTypeListInfo {typeId, typeName, typeIcon}]}
    @GET("api/xppt/hand/white/handType")
    Call<ResponseBody> getNotesTypeList();

    //列表，body {typeId, mainName?, pageNum, pageSize} → {code, msg, total, rows[NotesDataListInfo]}
    @POST("api/xppt/hand/white/handList")
    Call<ResponseBody> getNotesDataList(@Body RequestBody requestBody);

    //未登录详情 → {code, msg, data: NotesDetailInfo}
    @GET("api/xppt/hand/white/handOne")
    Call<ResponseBody> getNotesUnTokenDetail(@Query("mainId") String mainId);

    //登录后首次打开的详情（带 isBuy） → {code, msg, data: NotesDetailInfo}
    @GET("api/xppt/hand/user/handOne")
    Call<ResponseBody> getNotesTokenFirstDetail(@Header("token") String token, @Query("mainId") String mainId);

    //点击购买时重新取的详情 → {code, msg, data: NotesDetailInfo}
    @GET("api/xppt/hand/user/handOne")
    Call<ResponseBody> getNotesTokenDetail(@Header("token") String token, @Query("mainId") String mainId);

    //下载地址 → {code, msg, data: {downloadUrl1, downloadUrl2, downloadUrl3}}
    @GET("api/xppt/hand/user/handDownload")
    Call<ResponseBody> downloadHand(@Header("token") String token, @Query("mainId") String mainId);
}
