/*
 * Base presenter, model and view roles that every feature contract extends; views show loading and
 * receive failures as a code plus message.
 */
package com.garreria.kerkrbao.api.contract;

public interface IBaseContract {

    interface Presenter {
        void unSubscribe();
    }

    interface Model {

    }

    interface View {
        void showLoadingView();

        void hideLoadingView();

        void onFailed(int code, String msg);
    }
}
