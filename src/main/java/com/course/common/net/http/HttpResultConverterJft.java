package com.course.common.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the whole JSON body into the method's declared type with Gson, without unwrapping any
 * envelope. An empty or unreadable body fails the call with HttpException.
 */
public class HttpResultConverterJft extends Converter.Factory {
    private final Gson gson = new Gson();

    public static HttpResultConverterJft create() {
        return new HttpResultConverterJft();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                String json = body.string();
                Object result = gson.fromJson(json, type);
                if (result == null) throw new HttpException("");
                return result;
            } catch (JsonParseException e) {
                throw new HttpException(e.getMessage());
            } finally {
                body.close();
            }
        };
    }
}
