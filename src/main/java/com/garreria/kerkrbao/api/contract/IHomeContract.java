/*
 * Home feature contract: the presenter takes the user and device ids, the model also takes the
 * observer that receives the HomeBean, and the view gets that bean through onHomeSuccess.
 */
package com.garreria.kerkrbao.api.contract;

import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.bean.HomeBean;

public interface IHomeContract {

    interface Presenter extends IBaseContract.Presenter {
        void getHomeInfo(String userId, String deviceId);
    }

    interface Model extends IBaseContract.Model {
        void getHomeInfo(String userId, String deviceId, CommonObserver<HomeBean> observer);
    }

    interface View extends IBaseContract.View {
        void onHomeSuccess(HomeBean homeBean);
    }
}
