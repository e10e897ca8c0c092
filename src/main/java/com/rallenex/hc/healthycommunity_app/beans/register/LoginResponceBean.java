/*
 * The data returned by login and by the WeChat login and binding calls: a token plus the user's
 * details. Everything is read-only except bindWeichat. That field has a setter, so the binding
 * state can change on a held instance while the other values stay as returned.
 */
package com.rallenex.hc.healthycommunity_app.beans.register;

/**
 * 登录/微信登录/微信绑定手机号返回的data
 */
public class LoginResponceBean {

    /**
     * 登录凭证，存为 PreferencesUtils.LoginToken
     */
    private String token;

    /**
     * 登录用户信息
     */
    private LoginUserVoBean loginUserVo;

    public String getToken() {
        return token;
    }

    public LoginUserVoBean getLoginUserVo() {
        return loginUserVo;
    }

    /**
     * 登录用户信息，存于本地（PreferencesUtils.putLoginUserVoBean）
     */
    public static class LoginUserVoBean {
        /**
         * 用户ID
         */
        private String userid;
        /**
         * 手机号（登录账号）
         */
        private String username;
        /**
         * 昵称
         */
        private String nickname;
        /**
         * 头像url
         */
        private String head;
        /**
         * 是否绑定微信 1:已绑定
         */
        private int bindWeichat;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead() {
            return head;
        }

        /**
         * Any value other than 1 is not the bound value, including the default 0 when the key is
         * absent.
         */
        public int getBindWeichat() {
            return bindWeichat;
        }

        public void setBindWeichat(int bindWeichat) {
            this.bindWeichat = bindWeichat;
        }
    }
}
