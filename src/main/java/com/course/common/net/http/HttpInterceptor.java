package com.course.common.net.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Asks for JSON and logs each request with its status and duration.
 */
public class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Timber.tag("http").d("%s %s -> %d (%d ms)", request.method(), request.url(), response.code(),
                System.currentTimeMillis() - start);
        return response;
    }
}
