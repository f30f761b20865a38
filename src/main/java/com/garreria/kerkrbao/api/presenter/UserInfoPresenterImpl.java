/*
 * Drives the login, reset-code and password-reset requests for a view. Each method shows the
 * loading view and passes its arguments to the model with a CommonObserver keyed by this
 * presenter. That observer sends a code-0 response to the matching view callback and anything else
 * to onFailed. unSubscribe removes the calls filed under this presenter.
 */
package com.garreria.kerkrbao.api.presenter;

import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.api.common.utils.RxCompositeMap;
import com.garreria.kerkrbao.api.contract.IUserInfoContract;
import com.garreria.kerkrbao.api.model.UserInfoModelImpl;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.UserInfoBean;
import com.garreria.kerkrbao.util.EncryptUtils;

public class UserInfoPresenterImpl implements IUserInfoContract.Presenter {
    /**
     * Sent as the device type with every login.
     */
    private static final int DEVICE_TYPE_ANDROID = 1;

    private IUserInfoContract.View view;
    private IUserInfoContract.Model model;

    public UserInfoPresenterImpl(IUserInfoContract.View view) {
        this.view = view;
        this.model = new UserInfoModelImpl();
    }

    @Override
    public void login(String userId, String pwd, String deviceId) {
        view.showLoadingView();
        model.login(userId, pwd, deviceId, DEVICE_TYPE_ANDROID, new CommonObserver<UserInfoBean>(this, view) {
            @Override
            protected void onSuccess(UserInfoBean result) {
                view.onLoginSuccess(result);
            }
        });
    }

    /**
     * mtoken is the MD5 of the user id followed by the timestamp in ms.
     */
    @Override
    public void obtainCode(String userId) {
        // The clock is read once so the hashed token and the timestamp sent beside it agree: for
        // user "u1" at time 5 the hashed string is "u15".
        long timestamp = System.currentTimeMillis();
        view.showLoadingView();
        model.obtainCode(userId, EncryptUtils.encrypt(userId + timestamp), timestamp, new CommonObserver<BaseResp>(this, view) {
            @Override
            protected void onSuccess(BaseResp result) {
                view.onObtainCodeSuccess(result);
            }
        });
    }

    @Override
    public void resetPwd(String userId, String pwd, String code) {
        view.showLoadingView();
        // The reset request carries the current time but no hashed token.
        model.resetPwd(userId, pwd, code, System.currentTimeMillis(), new CommonObserver<BaseResp>(this, view) {
            @Override
            protected void onSuccess(BaseResp result) {
                view.onResetPwdSuccess(result);
            }
        });
    }

    @Override
    public void unSubscribe() {
        RxCompositeMap.getInstance().remove(this);
    }
}
