/*
 * Lazily creates one shared client around an ApiService proxy and exposes get, post and put. Each
 * of these sends the request, parses the response through NetworkFunction into the observer's
 * type, applies the async scheduler transformer and subscribes the caller's observer. The observer
 * serves twice: its generic type picks the parse target, and it receives the result or the error.
 */
package com.garreria.kerkrbao.api.common;

import com.garreria.kerkrbao.api.common.function.NetworkFunction;
import com.garreria.kerkrbao.api.common.service.ApiService;
import com.garreria.kerkrbao.api.common.service.ServiceFactory;
import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.api.common.utils.RxSchedulers;

import java.io.File;
import java.util.Map;

public class Server {
    /**
     * volatile makes the double-checked lock in getInstance publish only a fully built Server.
     */
    private static volatile Server instance;

    private ApiService mApiService;

    private Server() {
        mApiService = ServiceFactory.getInstance(ApiService.class);
    }

    public static Server getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from creating two.
        if (instance == null) {
            synchronized (Server.class) {
                if (instance == null) {
                    instance = new Server();
                }
            }
        }
        return instance;
    }


    /**
     * 通用下载接口
     */
    public void download(String url, Map<String, String> params, CommonObserver<File> observer) {

    }

    /**
     * 通用get接口
     */
    public <T> void get(String url, Map<String, Object> params, CommonObserver<T> observer) {
        mApiService.get(url, params)
                .map(new NetworkFunction<T>(observer))
                .compose(RxSchedulers.<T>applyObservableAsync())
                .subscribe(observer);
    }

    /**
     * 通用post接口
     */
    public <T> void post(String url, Map<String, Object> params, CommonObserver<T> observer) {
        mApiService.post(url, params)
                .map(new NetworkFunction<T>(observer))
                .compose(RxSchedulers.<T>applyObservableAsync())
                .subscribe(observer);
    }

    /**
     * 通用put接口
     */
    public <T> void put(String url, Map<String, Object> params, CommonObserver<T> observer) {
        mApiService.put(url, params)
                .map(new NetworkFunction<T>(observer))
                .compose(RxSchedulers.<T>applyObservableAsync())
                .subscribe(observer);
    }
}
