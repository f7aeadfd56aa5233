/*
 * Declares each remote endpoint as a Retrofit method that returns an RxJava Observable. The
 * interface names no host, so each HttpFactory method binds these same declarations to its own
 * base URL. Query, form-field, body and path parameters are filled from the arguments at call
 * time. Several endpoints fix their whole query in the annotation and take no arguments. No
 * request is sent until the returned Observable is subscribed.
 */
package com.course.common.net;

import com.course.common.bean.BannerZDSinfo;
import com.course.common.bean.CascadeDetailInfo;
import com.course.common.bean.CascadeListInfo;
import com.course.common.bean.Dhinfo;
import com.course.common.bean.GoldHomeInfo;
import com.course.common.bean.GoldPriceList;
import com.course.common.bean.JieZhiInfo;
import com.course.common.bean.KXInfo;
import com.course.common.bean.PPT_Detail_bean;
import com.course.common.bean.PPT_Rmjc_bean;
import com.course.common.bean.PPtTemplateBean;
import com.course.common.bean.PPtTemplateDetailsBean;
import com.course.common.bean.PxInfo;
import com.course.common.bean.Tbcache;
import com.course.common.bean.TodayOilInfo;
import com.course.common.bean.WxappDetailinfo;
import com.course.common.bean.YwInfo;
import com.course.common.bean.ZDSInfo;
import com.course.common.bean.ZiXunInfo;
import com.course.common.data.PptHomeListBean;
import com.course.common.data.PptHomeListDetailBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Although the method is POST, city travels as a URL query parameter, not in a request body.
     */
    @POST("/api/oil/card/today/oil/price")
    Observable<TodayOilInfo> getTodayOil(@Query("city") String city);

    @POST("/api/gold/rate/last")
    Observable<GoldHomeInfo> GoldRateLast();

    @FormUrlEncoded
    @POST("/api/configset/saveRequired")
    Observable<Object> getInfo(@Field("businessType") String businessType, @Field("settingType") int settingType);

    /**
     * This path has no leading slash, so it resolves against the base URL's path, while the next
     * one resolves against the host root. With the host-only base URLs in AppConstant, both reach
     * the same address.
     */
    @FormUrlEncoded
    @POST("app.php?c=Article&a=getArticleMsg")
    Observable<PPtTemplateDetailsBean> getArticleMsg(@Field("article_id") String articleId);
    @FormUrlEncoded
    @POST("/app.php?c=Article&a=getArticleList")
    Observable<PPtTemplateBean> getArticleList(@Field("search") String search, @Field("cat_id") String cat,
                                               @Field("p") int p, @Field("per") int per);

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it
     * unchanged.
     */
    @POST("/api/gold/rate/list")
    Observable<GoldPriceList> GoldPriceList(@Body RequestBody body);

    @POST("/open.taobao/taobao.tbk.dg.material.optional.php")
    Observable<JieZhiInfo> getJieZhiInfo(@Query("q") String q, @Query("page") int page,
                                         @Query("total_sales") String total_sales, @Query("tmall") String tmall,
                                         @Query("coupon") String coupon, @Query("start_price") String start_price,
                                         @Query("start_tk_rate") String start_tk_rate);

    /**
     * 获取PPT模板列表
     */
    @GET("/index.php/api/article/app_home_list")
    Observable<PptHomeListBean> getApp_home_list(@Query("page") String page, @Query("pageSize") String pageSize, @Query("cates") String cates);

    /**
     * 获取PPT模板详情
     */
    @GET("/index.php/api/article/detail")
    Observable<PptHomeListDetailBean> getApp_home_list_detail(@Query("id") String id, @Query("version") String version, @Query("channel") String channel, @Query("app") String app);


    /**
     * 获取PPT课程列表
     */
    @GET("/api/v1/getVideos")
    Observable<PPT_Rmjc_bean> getPPt_Ru_Men_Jiao_Cheng(@Query("pid") String pid);

    /**
     * 获取PPT课程详情
     */
    @GET("/api/v1/getVideoUrl")
    Observable<PPT_Detail_bean> getPPt_Details_Jiao_Cheng(@Query("vid") String vid);


    @GET("/kuaixun/v2/api/list")
    Observable<KXInfo> getKXInfo(@Query("column") String column,
                                 @Query("limit") String limit,
                                 @Query("source") String source,
                                 @Query("sys") String sys,
                                 @Query("version") String version);

    @GET("/kuaixun/v2/api/yw")
    Observable<YwInfo> getYwInfo(@Query("encode") String encode,
                                 @Query("limit") String limit,
                                 @Query("banner") String banner,
                                 @Query("source") String source,
                                 @Query("sys") String sys,
                                 @Query("version") String version);

    /**
     * The full query is fixed in the annotation, so this call and the next three take no
     * arguments. Changing any of these requests means editing the annotation string.
     */
    @POST("/ishop/web/?app_act=api/&method=article.get.select&sid=YOUR_SID&sign=YOUR_SIGN_1")
    Observable<ZDSInfo> getZxInfo();


    @POST("/ishop/web/?app_act=api/&method=article.get.list&params={%22cid%22:%2222%22}&sid=YOUR_SID&sign=YOUR_SIGN_3")
    Observable<ZDSInfo> getZxInfo2();


    @POST("/ishop/web/?app_act=api/&method=item.list.category&params={%22platform_type%22:6,%22platform_category_code%22:%22A001%22,%22isindex%22:true}&sid=YOUR_SID&sign=YOUR_SIGN_2")
    Observable<Dhinfo> getDhInfo();

    @POST("/ishop/web/?app_act=api/&method=item.get.banner&sid=YOUR_SID&sign=YOUR_SIGN_1")
    Observable<BannerZDSinfo> getBannerZDS();


    /**
     * Overloads getInfo above. Java picks this one for three String arguments and the form-encoded
     * one for (String, int).
     */
    @GET("/v9/dongtai/discovery")
    Observable<ZiXunInfo> getInfo(@Query("token") String token,
                                  @Query("page") String page,
                                  @Query("per_page") String perPage);

    @GET("/index.php?m=api&c=jigou&a=jigou_list&medo_source=1&product=CDY-AN00&v=1.4.3&release=10&language=cn&brand=HUAWEI")
    Observable<PxInfo> getPxInfo();

    /**
     * The annotation ends its query with an empty uid, and Retrofit appends to_uid after it.
     */
    @GET("/index.php?m=api&c=space&a=jigou_space_index&uid=")
    Observable<DetailInfo> getPxDetailInfo(@Query("to_uid") String to_uid);


    /**
     * Declared as Observable<Object>, so subscribers receive an untyped result and must cast it
     * themselves.
     */
    @GET("/v6/tiku/examClass/getCategory")
    Observable<Object> getCategory(@Query("classId") String classId);


    @GET("/wxapp/tbcache.php?")
    Observable<Tbcache> getTbcache(@Query("id") String id);

    @GET("/wxapp/detail_cache.php")
    Observable<WxappDetailinfo> getWxappDetail_cache(@Query("id") String id);


    /**
     * Retrofit URL-encodes the id before substituting it for {id}. The paging values stay fixed at
     * page 1 with 40 items.
     */
    @GET("/pobo_info_app5/info/v1/v1/getInfoByTypeIdCascadeList/1086/{id}?currentPage=1&pageSize=40")
    Observable<CascadeListInfo> getInfoByTypeIdCascadeList(@Path("id") String id);

    @GET("/pobo_info_app5/info/v1/app/getInfoDetail/{id}/?")
    Observable<CascadeDetailInfo> getInfoDetail(@Path("id") String id);


}
