/*
 * Declares Retrofit endpoints whose URL is passed on each call: get sends the map as query
 * parameters, post and put send it as form fields, and download streams the body instead of
 * buffering it. Every method returns the whole Response, so non-2xx replies arrive as items for
 * NetworkFunction to check.
 */
package com.garreria.kerkrbao.api.common.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 普通get请求
     */
    @GET
    @Headers("Connections:Keep - Alive")
    Observable<Response<ResponseBody>> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 普通post请求
     */
    @FormUrlEncoded
    @POST
    @Headers("Connections:Keep - Alive")
    Observable<Response<ResponseBody>> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 普通put请求
     */
    @FormUrlEncoded
    @PUT
    @Headers("Connections:Keep - Alive")
    Observable<Response<ResponseBody>> put(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 下载请求
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Url String url);



}
