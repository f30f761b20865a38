/*
 * Loads balance records and submits withdrawals for a view. Each goes through the model with a
 * CommonObserver keyed by this presenter, which hides the loading view and forwards a code-0
 * response to the view. unSubscribe removes the calls filed under that key.
 */
package com.garreria.kerkrbao.api.presenter;

import com.garreria.kerkrbao.api.common.utils.CommonObserver;
import com.garreria.kerkrbao.api.common.utils.RxCompositeMap;
import com.garreria.kerkrbao.api.contract.IWalletContract;
import com.garreria.kerkrbao.api.model.WithdrawModelImpl;
import com.garreria.kerkrbao.bean.BaseResp;
import com.garreria.kerkrbao.bean.WalletRecordBean;
import com.garreria.kerkrbao.util.EncryptUtils;

public class WalletPresenterImpl implements IWalletContract.Presenter {

    private IWalletContract.View view;
    private IWalletContract.Model model;

    public WalletPresenterImpl(IWalletContract.View view) {
        this.view = view;
        this.model = new WithdrawModelImpl();
    }

    @Override
    public void getRecord(String userId, int start, int count) {
        view.showLoadingView();
        // start and count reach the model unchanged.
        model.getRecord(userId, start, count, new CommonObserver<WalletRecordBean>(this, view) {
            @Override
            protected void onSuccess(WalletRecordBean result) {
                view.onGetRecord(result);
            }
        });
    }

    /**
     * The md5 token is the MD5 of the user id followed by the timestamp in ms.
     */
    @Override
    public void withdraw(String userId, String password, double income, String toAccount, String toName) {
        // One clock read serves both the token and the sent timestamp; two reads could give two
        // different values. For user "u1" at time 5 the hashed string is "u15".
        long timestamp = System.currentTimeMillis();
        view.showLoadingView();
        model.withdraw(userId, password, income, toAccount, toName, EncryptUtils.encrypt(userId + timestamp), timestamp,
                new CommonObserver<BaseResp>(this, view) {
                    @Override
                    protected void onSuccess(BaseResp result) {
                        view.onWithdraw(result);
                    }
                });
    }

    @Override
    public void unSubscribe() {
        RxCompositeMap.getInstance().remove(this);
    }
}
