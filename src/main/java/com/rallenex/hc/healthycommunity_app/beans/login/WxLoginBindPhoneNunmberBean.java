/*
 * Mutable holder passed between screens. The three fields are set one by one, and because the
 * class is Serializable the object can travel as an Intent or Bundle extra.
 */
package com.rallenex.hc.healthycommunity_app.beans.login;

import java.io.Serializable;

/**
 * 微信登录后绑定新手机号：手机号、验证码、密码（已SHA-256）传给完善信息页
 */
public class WxLoginBindPhoneNunmberBean implements Serializable {

    private String userPhoneNumber;

    private String verifyCode;

    private String password;

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Expects the value already hashed; this class stores it as given and hashes nothing itself.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
