/*
 * Builds ApiService instances, with one factory method per backend. Each method pairs a base URL
 * from AppConstant with the RxJava2 call adapter and HttpResultConverterJft. Every method builds
 * its client through getOkHttpClient, whose interceptor rewrites the User-Agent and Content-Type
 * headers of each request using the given activity's application context. Nothing is cached: each
 * call creates a fresh OkHttpClient and Retrofit, so a caller that keeps the returned ApiService
 * avoids rebuilding both.
 */
package com.course.common.net.http;

import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.course.common.net.ApiService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpFactory {
    /**
     * Client with a 60-second read timeout, a 30-second write timeout and HttpInterceptor. Clients
     * returned by getOkHttpClient carry none of these settings.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new HttpInterceptor())
            .build();

    /**
     * The getInstance-style methods differ only in base URL. Every instance exposes all ApiService
     * methods, so the caller must pick the one whose host serves the endpoint it calls. baseUrl
     * throws IllegalArgumentException when the AppConstant string is not a valid http or https
     * URL.
     */
    public static ApiService getInstance(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_HOST_TEST)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

    public static ApiService getInstancePX(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_PEIXUN)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

    public static ApiService getInstanceGOLD(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_GOLD_HAS_TOP)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

    public static ApiService getInstanceChowtaiseng(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_chowtaiseng)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

    public static ApiService getInstanceImmmmmm(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_immmmmm)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }


    /**
     * Returns a new OkHttpClient with OkHttp's default timeouts and its own connection pool and
     * dispatcher. The anonymous interceptor holds a reference to activity for as long as the
     * client lives.
     */
    public static OkHttpClient getOkHttpClient(FragmentActivity activity) {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Removing before adding matters because addHeader appends; without the
                        // removal, a request could carry two User-Agent or two Content-Type
                        // values. Content-Type is set to application/json on every request,
                        // whatever encoding the ApiService method declares.
                        request = request.newBuilder()
                                .removeHeader("User-Agent")
                                .removeHeader("Content-Type")
                                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(activity.getApplicationContext()))
                                .addHeader("Content-Type", "application/json")
                                .build();
                        // Hands the rewritten request, not the original, to the rest of the chain.
                        return chain.proceed(request);
                    }
                }).build();
    }

    public static ApiService getInstanceNewsapi(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_newsapi)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }


    public static ApiService getInstanceCloud(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_cloud)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

    public static ApiService getInstance233api(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_233)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }


    public static ApiService getAPI_IP_51cezhu(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_51cezhu)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

    public static ApiService getAPI_IP_PPT(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_ppt)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }


    public static ApiService API_IP_pptjianli(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_pptjianli)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

    public static ApiService API_IP_1pwang(FragmentActivity activity) {
        return new Retrofit.Builder().client(getOkHttpClient(activity)).baseUrl(AppConstant.API_IP_1pwang)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpResultConverterJft.create())
                .build().create(ApiService.class);
    }

}
