/*
 * Process-wide event bus built on one serialized PublishProcessor. post pushes an object into it,
 * and observe returns the stream filtered to one class. Because ofType checks with instanceof,
 * observing a supertype also receives events of its subclasses.
 */
package com.garreria.kerkrbao.rxbus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.SerializedSubscriber;

/**
 * RxBus
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets several threads call onNext without breaking the processor's rule that
     * calls arrive one at a time.
     */
    private final FlowableProcessor<Object> subject = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 注册一个指定类型事件的观察者
     * 若在订阅事件之前已经有该事件发送，则无法获取到该事件
     *
     * @param type 事件类型
     */
    public <T> Flowable<T> observe(Class<T> type) {
        return subject.ofType(type);
    }

    /**
     * 发送一个新事件，并通知所有该类型事件的订阅者
     *
     * @param o 事件对象
     */
    public void post(Object o) {
        new SerializedSubscriber<Object>(subject).onNext(o);
    }
}
