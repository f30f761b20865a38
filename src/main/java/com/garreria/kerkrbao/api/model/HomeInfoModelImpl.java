/*
 * Sends the home info request: builds a parameter map from the user and device ids and passes it,
 * with the caller's observer, to the shared Server's post call.
 */
package com.garreria.kerkrbao.api.model;

import com.garreria.kerkrbao.api.common.Server;
import com.garreria.kerkrbao.api.common.service.ApiConstant;
import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.api.contract.IHomeContract;
import com.garreria.kerkrbao.bean.HomeBean;

import java.util.HashMap;
import java.util.Map;

public class HomeInfoModelImpl implements IHomeContract.Model {

    @Override
    public void getHomeInfo(String userId, String deviceId, CommonObserver<HomeBean> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The device id goes out under the key sidCode, not deviceId.
        params.put("sidCode", deviceId);

        Server.getInstance().post(ApiConstant.Home.URL_HOME, params, observer);
    }
}
