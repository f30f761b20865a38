/*
 * Loads the home figures for a view. getHomeInfo shows the loading view and gives the model a
 * CommonObserver keyed by this presenter, which passes a code-0 HomeBean to onHomeSuccess.
 * unSubscribe removes what was filed under that key in RxCompositeMap, so the view calls it when
 * it is torn down.
 */
package com.garreria.kerkrbao.api.presenter;

import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.api.common.utils.RxCompositeMap;
import com.garreria.kerkrbao.api.contract.IHomeContract;
import com.garreria.kerkrbao.api.model.HomeInfoModelImpl;
import com.garreria.kerkrbao.bean.HomeBean;

public class HomePresenterImpl implements IHomeContract.Presenter {

    private IHomeContract.View view;
    private IHomeContract.Model model;

    public HomePresenterImpl(IHomeContract.View view) {
        this.view = view;
        this.model = new HomeInfoModelImpl();
    }

    @Override
    public void getHomeInfo(String userId, String deviceId) {
        view.showLoadingView();
        // The presenter itself is the key, so unSubscribe finds this call by the same object.
        model.getHomeInfo(userId, deviceId, new CommonObserver<HomeBean>(this, view) {
            @Override
            protected void onSuccess(HomeBean result) {
                view.onHomeSuccess(result);
            }
        });
    }

    @Override
    public void unSubscribe() {
        RxCompositeMap.getInstance().remove(this);
    }
}
