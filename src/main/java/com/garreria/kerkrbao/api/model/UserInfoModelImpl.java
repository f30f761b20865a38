/*
 * Builds request parameters for the login, verification-code and password-reset calls and posts
 * each one to its ApiConstant.User URL through the shared Server, handing over the caller's
 * CommonObserver for the reply.
 */
package com.garreria.kerkrbao.api.model;

import com.garreria.kerkrbao.api.common.Server;
import com.garreria.kerkrbao.api.common.service.ApiConstant;
import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.api.contract.IUserInfoContract;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class UserInfoModelImpl implements IUserInfoContract.Model {

    @Override
    public void login(String userId, String pwd, String deviceId, int deviceType, CommonObserver<UserInfoBean> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", pwd);
        params.put("deviceId", deviceId);
        // deviceType is stored as a boxed Integer, so the map holds values of mixed types.
        params.put("deviceType", deviceType);

        Server.getInstance().post(ApiConstant.User.URL_LOGIN, params, observer);
    }

    @Override
    public void obtainCode(String userId, String mtoken, long timestamp, CommonObserver<BaseResp> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mtoken", mtoken);
        // timestamp goes in as a boxed Long, alongside the mtoken it accompanies.
        params.put("timestamp", timestamp);

        Server.getInstance().post(ApiConstant.User.URL_OBTAIN_CODE, params, observer);
    }

    @Override
    public void resetPwd(String userId, String pwd, String code, long timestamp, CommonObserver<BaseResp> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("mtoken", code);
        params.put("timestamp", timestamp);
        params.put("password", pwd);

        Server.getInstance().post(ApiConstant.User.URL_RESET_PWD, params, observer);
    }
}
