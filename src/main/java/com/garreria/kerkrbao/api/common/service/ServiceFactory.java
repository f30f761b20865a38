/*
 * Creates an implementation of a given Retrofit service interface. It points at the base_url
 * string resource and adds the RxJava2 call adapter, so service methods can return Observables.
 */
package com.garreria.kerkrbao.api.common.service;

import com.garreria.kerkrbao.BaseAppLike;
import com.garreria.kerkrbao.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds Retrofit services against the server named by the base_url string resource.
 */
public class ServiceFactory {

    public static <T> T getInstance(Class<T> service) {
        // A new Retrofit is built on every call; no instance is kept between calls.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseAppLike.getAppContext().getString(R.string.base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
