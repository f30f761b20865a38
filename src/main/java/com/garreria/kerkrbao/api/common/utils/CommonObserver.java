package com.garreria.kerkrbao.api.common.utils;

import com.garreria.kerkrbao.api.contract.IBaseContract;
import com.garreria.kerkrbao.bean.BaseResp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Callers subclass it anonymously, so that NetworkFunction can read T from the superclass. The
 * call is filed in RxCompositeMap under key; a response with code 0 goes to onSuccess, any other
 * code and any error to the view's onFailed. The loading view is hidden either way.
 */
public abstract class CommonObserver<T> implements Observer<T> {
    private final Object key;
    private final IBaseContract.View view;

    public CommonObserver(Object key, IBaseContract.View view) {
        this.key = key;
        this.view = view;
    }

    protected abstract void onSuccess(T result);

    @Override
    public void onSubscribe(Disposable d) {
        RxCompositeMap.getInstance().add(key, d);
    }

    @Override
    public void onNext(T result) {
        view.hideLoadingView();
        if (result instanceof BaseResp && ((BaseResp) result).code != 0) {
            view.onFailed(((BaseResp) result).code, ((BaseResp) result).message);
        } else {
            onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        view.hideLoadingView();
        view.onFailed(-1, "网络连接失败");
    }

    @Override
    public void onComplete() {
    }
}
