/*
 * Login response: the BaseResp code and message, plus the user id, user name and sid, read and
 * written through plain getters and setters.
 */
package com.garreria.kerkrbao.bean;

public class UserInfoBean extends BaseResp {

    private String userId;
    private String userName;
    private String sid;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSid() {
        return sid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
