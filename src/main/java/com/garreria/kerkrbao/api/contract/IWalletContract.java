/*
 * Wallet contract for paging through records and withdrawing funds. The presenter's withdraw lacks
 * the md5 and timeStamp that the model's withdraw takes, so a presenter must supply both before
 * calling the model. Results come back as a WalletRecordBean or a BaseResp.
 */
package com.garreria.kerkrbao.api.contract;

import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.WalletRecordBean;

public interface IWalletContract {

    interface Presenter extends IBaseContract.Presenter {
        /**
         * start and count select one page of records.
         */
        void getRecord(String userId, int start, int count);
        void withdraw(String userId, String password, double income, String toAccount, String toName);
    }

    interface Model extends IBaseContract.Model {
        void getRecord(String userId, int start, int count, CommonObserver<WalletRecordBean> observer);
        void withdraw(String userId, String password, double income,
                      String toAccount, String toName, String md5, long timeStamp,
                      CommonObserver<BaseResp> observer);
    }

    interface View extends IBaseContract.View {
        void onGetRecord(WalletRecordBean walletRecordBean);
        void onWithdraw(BaseResp baseResp);
    }
}
