/*
 * Adapts a BusHelper.Subscriber to an RxJava item Consumer. accept casts each item to T unchecked;
 * the cast holds because RxBus.observe's ofType filter passes only instances of the requested
 * class.
 */
package com.garreria.kerkrbao.rxbus;

import io.reactivex.functions.Consumer;

final class OnNextConsumer<T> implements Consumer {
    private final BusHelper.Subscriber<T> subscriber;

    private OnNextConsumer(BusHelper.Subscriber<T> subscriber) {
        this.subscriber = subscriber;
    }

    public static <T> Consumer create(BusHelper.Subscriber<T> subscriber) {
        return new OnNextConsumer<>(subscriber);
    }


    @Override
    public void accept(Object o) {
        subscriber.onNext((T) o);
    }
}
