/*
 * Groups the relative server paths for the home, user and wallet endpoints; each begins with a
 * slash, so when used as a Retrofit @Url it resolves against the host of the base URL.
 */
package com.garreria.kerkrbao.api.common.service;

public class ApiConstant {

    public static final class Home {
        public static final String URL_HOME = "/garreria/stairKeBao.jspx"; // 首页
    }

    public static final class User {
        public static final String URL_OBTAIN_CODE = "/garreria/sendRestCodeKeBao.jspx";  // 获取验证码
        public static final String URL_LOGIN = "/garreria/LoginKeBao.jspx";  // 登陆
        public static final String URL_RESET_PWD = "/garreria/resetPasswordKeBao.jspx";  // 重置密码
    }

    public static final class Wallet {
        public static final String URL_GET_RECORD = "/garreria/selRecordsKeBao.jspx"; // 获取记录
        public static final String URL_WITHDRAW = "/garreria/withDrawKeBao.jspx";  // 提现
    }
}
