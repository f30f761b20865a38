/*
 * Keeps the logged-in user in a lazily created singleton backed by SharedPrefs. getInstance
 * restores the id, name and sid from stored keys when the stored login flag is true. login stores
 * them and sets the flag, while logout clears the in-memory user and the flag. isLogin reads the
 * stored flag; getUserId and getSid read the in-memory user and return an empty string when there
 * is none.
 */
package com.garreria.kerkrbao.session;

import com.garreria.kerkrbao.util.SharedPrefs;
import com.garreria.kerkrbao.bean.UserInfoBean;

public class UserSession {

    private static volatile UserSession instance;

    private UserInfoBean userInfo;

    private UserSession() {
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    // Published only once its user is restored, so no other thread sees it empty.
                    UserSession session = new UserSession();
                    if (session.isLogin()) {
                        UserInfoBean info = new UserInfoBean();
                        String userId = SharedPrefs.get("SP_USER_ID", "");
                        String userName = SharedPrefs.get("SP_USER_NAME", "");
                        String sid = SharedPrefs.get("SP_USER_SID", "");
                        info.setUserId(userId);
                        info.setUserName(userName);
                        info.setSid(sid);
                        session.setUserInfo(info);
                    }
                    instance = session;
                }
            }
        }
        return instance;
    }

    private void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void login(UserInfoBean info) {
        this.setUserInfo(info);

        SharedPrefs.put("SP_USER_ID", info.getUserId());
        SharedPrefs.put("SP_USER_NAME", info.getUserName());
        SharedPrefs.put("SP_USER_SID", info.getSid());
        // The flag is written last, after the fields it guards.
        SharedPrefs.put("SP_IS_LOGIN", true);
    }

    public boolean isLogin() {
        return SharedPrefs.get("SP_IS_LOGIN", false);
    }

    /**
     * The stored id, name and sid stay in place, but getInstance later ignores them because it
     * checks the flag first.
     */
    public void logout() {
        userInfo = null;
        SharedPrefs.put("SP_IS_LOGIN", false);
    }

    public String getUserId() {
        return userInfo == null ? "" : userInfo.getUserId();
    }

    public String getSid() {
        return userInfo == null ? "" : userInfo.getSid();
    }


}
