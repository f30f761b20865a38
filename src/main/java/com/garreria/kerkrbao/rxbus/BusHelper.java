/*
 * Static facade over the event bus. post sends an object to RxBus, and subscribe observes one
 * event class on the Android main thread, routing items and errors to a Subscriber. It files the
 * disposable under obj so that SubscriptionManager.unsubscribe(obj) can cancel it.
 */
package com.garreria.kerkrbao.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BusHelper {
    public interface Subscriber<T> {
        void onNext(T bean);

        void onError();
    }

    public static void post(Object o) {
        RxBus.getInstance().post(o);
    }

    public static <T> void subscribe(Object obj, Class<T> bean, Subscriber<T> subscriber) {
        SubscriptionManager.getInstance().subscribe(obj,
                RxBus.getInstance().observe(bean).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OnNextConsumer.create(subscriber),
                                OnErrorConsumer.create(subscriber)));
    }
}
