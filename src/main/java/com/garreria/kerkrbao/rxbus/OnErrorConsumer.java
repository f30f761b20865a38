package com.garreria.kerkrbao.rxbus;

import a.a.d.f;

/**
 * Hands the error signal to the wrapped subscriber.
 */
final class OnErrorConsumer implements f {
    private final BusHelper.Subscriber subscriber;

    private OnErrorConsumer(BusHelper.Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static f create(BusHelper.Subscriber subscriber) {
        return new OnErrorConsumer(subscriber);
    }

    @Override
    public void a(Object o) throws Exception {
        // The argument o is dropped; the subscriber only learns that an error happened.
        subscriber.onError();
    }
}
