/*
 * Sends wallet requests: record paging goes through Server's get call, while withdrawal goes
 * through post. Each method copies its arguments into a fresh map under the server's key names and
 * passes the caller's observer along.
 */
package com.garreria.kerkrbao.api.model;

import com.garreria.kerkrbao.api.common.Server;
import com.garreria.kerkrbao.api.common.service.ApiConstant;
import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.api.contract.IWalletContract;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.WalletRecordBean;

import java.util.HashMap;
import java.util.Map;

public class WithdrawModelImpl implements IWalletContract.Model{

    @Override
    public void getRecord(String userId, int start, int count, CommonObserver<WalletRecordBean> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // start and count are renamed to startIndex and pageCount; for example, start 20 and count
        // 10 send startIndex=20 and pageCount=10.
        params.put("startIndex", start);
        params.put("pageCount", count);

        Server.getInstance().get(ApiConstant.Wallet.URL_GET_RECORD, params, observer);
    }

    @Override
    public void withdraw(String userId, String password, double income, String toAccount, String toName, String md5, long timeStamp, CommonObserver<BaseResp> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", password);
        params.put("outputIncome", income);
        params.put("toAccount", toAccount);
        params.put("toName", toName);
        // The md5 argument is sent under mtoken, and income goes under outputIncome as a boxed
        // Double.
        params.put("mtoken", md5);
        params.put("timestamp", timeStamp);

        Server.getInstance().post(ApiConstant.Wallet.URL_WITHDRAW, params, observer);
    }
}
