/*
 * Contract for login, verification-code and password-reset calls. Presenter methods take only user
 * input, while each model method also takes a CommonObserver for its typed reply. The view
 * receives a UserInfoBean after login and a BaseResp after the other two calls.
 */
package com.garreria.kerkrbao.api.contract;

import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.UserInfoBean;

public interface IUserInfoContract {

    /**
     * These signatures differ from the Model's. login gains deviceType in the Model, and obtainCode
     * and resetPwd gain mtoken and timestamp.
     */
    interface Presenter extends IBaseContract.Presenter {
        void login(String userId, String pwd, String deviceId);
        void obtainCode(String userId);
        void resetPwd(String userId, String pwd, String code);
    }

    interface Model extends IBaseContract.Model {
        void login(String userId, String pwd, String deviceId, int deviceType, CommonObserver<UserInfoBean> observer);
        void obtainCode(String userId, String mtoken, long timestamp, CommonObserver<BaseResp> observer);
        void resetPwd(String userId, String pwd, String mtoken, long timestamp, CommonObserver<BaseResp> observer);
    }

    interface View extends IBaseContract.View {
        void onLoginSuccess(UserInfoBean userInfo);
        /**
         * Both obtainCode and resetPwd report through a plain BaseResp, since neither model call
         * yields a feature-specific bean.
         */
        void onObtainCodeSuccess(BaseResp resp);
        void onResetPwdSuccess(BaseResp resp);
    }
}
