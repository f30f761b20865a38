/*
 * Converts a raw Retrofit response into an object of the observer's generic type. A failed status
 * or an empty body becomes an UnknownHostException, which reaches the observer's onError.
 * Otherwise the body text is parsed with Gson into the class read from the observer.
 */
package com.garreria.kerkrbao.api.common.function;

import io.reactivex.functions.Function;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.UnknownHostException;

import retrofit2.Response;

public class NetworkFunction<T> implements Function<Response<ResponseBody>, T> {
    private Observer<T> mObserver;
    private Gson mGson;

    public NetworkFunction(Observer<T> observer) {
        this.mObserver = observer;
        mGson = new Gson();
    }

    /**
     * 获取接口跟泛性相关的类型
     */
    private Class<T> getClassFromInterface(Observer<T> observer) {
        Class<T> cls = null;
        try {
            Type t = null;
            // Reads the first type argument of the observer class's first generic interface, or of
            // its generic superclass when it declares none; a raw type gives null, as does an
            // argument like List<Foo>, whose cast fails inside the try.
            Type types[] = observer.getClass().getGenericInterfaces();
            //没有实现接口时取父类的泛型
            if (types == null || types.length == 0) {
                t = ((observer.getClass()).getGenericSuperclass());
            } else {
                t = types[0];
            }
            cls = ParameterizedType.class.isAssignableFrom(t.getClass()) ? (Class<T>) ((ParameterizedType) t).getActualTypeArguments()[0] : null;
        } catch (Exception e) {

        }
        return cls;
    }

    @Override
    public T apply(Response<ResponseBody> response) throws Exception {
        //请求失败
        if (!response.isSuccessful()) {
            throw new UnknownHostException();
        }
        //请求结果为空
        ResponseBody body = response.body();
        if (body == null) {
            throw new UnknownHostException();
        }
        Class<T> t = getClassFromInterface(mObserver);
        if (t == null) {
            throw new Exception("获取接口泛型参数异常");
        }
        // body.string() reads the whole body into memory and closes it.
        return mGson.fromJson(body.string(), t);
    }
}
