/*
 * Groups bus subscriptions by an owner object so that one call can cancel them all. Both methods
 * synchronize on the single instance, which the holder class creates on the first getInstance
 * call.
 */
package com.garreria.kerkrbao.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionManager {

    private Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private SubscriptionManager() {
    }

    public static SubscriptionManager getInstance() {
        return SubscriptionManager.SingletonHolder.instance;
    }

    /**
     * Owners are matched by equals and hashCode, and an unknown owner is a no-op. Removing the
     * entry after dispose means a later subscribe for the same owner starts a fresh
     * CompositeDisposable, because a disposed one would dispose anything added to it at once.
     */
    public synchronized void unsubscribe(Object obj) {
        if (subscriptions.containsKey(obj)) {
            subscriptions.get(obj).dispose();
            subscriptions.remove(obj);
        }
    }

    public synchronized void subscribe(Object obj, Disposable subscription) {
        if (!subscriptions.containsKey(obj)) {
            subscriptions.put(obj, new CompositeDisposable());
        }
        subscriptions.get(obj).add(subscription);
    }

    private static final class SingletonHolder {
        private static SubscriptionManager instance = new SubscriptionManager();
    }
}
