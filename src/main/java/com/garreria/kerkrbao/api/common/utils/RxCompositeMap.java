package com.garreria.kerkrbao.api.common.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry that groups disposables by a caller-chosen key, so one remove call handles
 * everything registered under that key.
 */
public class RxCompositeMap {

    private Map<Object, CompositeDisposable> compositeDisposableMap;

    private static final class Inner {
        /**
         * The holder class delays creation until the first getInstance call, and class loading
         * makes that creation thread-safe.
         */
        private static RxCompositeMap INSTANCE = new RxCompositeMap();
    }

    private RxCompositeMap() {
        compositeDisposableMap = new HashMap<>();
    }

    public static RxCompositeMap getInstance() {
        return Inner.INSTANCE;
    }

    /**
     * Synchronized because the backing HashMap is not thread-safe. A key's CompositeDisposable is
     * created on the first add for that key.
     */
    public synchronized void add(Object customKey, Disposable disposable) {
        if (!compositeDisposableMap.containsKey(customKey)) {
            compositeDisposableMap.put(customKey, new CompositeDisposable());
        }
        compositeDisposableMap.get(customKey).add(disposable);
    }

    /**
     * Unknown keys are ignored. The key is dropped after its container is disposed, so a
     * later add under it starts a new container.
     */
    public synchronized void remove(Object customKey) {
        if (compositeDisposableMap.containsKey(customKey)) {
            compositeDisposableMap.get(customKey).dispose();
            compositeDisposableMap.remove(customKey);
        }
    }
}
