/*
 * Adapts a BusHelper.Subscriber to an RxJava error Consumer. accept ignores the Throwable it
 * receives and only calls onError, so subscribers learn just that the stream failed.
 */
package com.garreria.kerkrbao.rxbus;

import io.reactivex.functions.Consumer;

final class OnErrorConsumer implements Consumer {
    private final BusHelper.Subscriber subscriber;

    private OnErrorConsumer(BusHelper.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer create(BusHelper.Subscriber subscriber) {
        return new OnErrorConsumer(subscriber);
    }

    @Override
    public void accept(Object o) throws Exception {
        subscriber.onError();
    }
}
