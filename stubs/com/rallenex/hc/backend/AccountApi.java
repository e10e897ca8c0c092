// Part of the stand-in for the app's remote backend (see Backend): accounts — phone login, WeChat
// login and binding, verify codes, registration, password reset and the hobby list. A WeChat
// login code names the WeChat user (the same key the main area's phoneBindWechat stores in
// User.extra "wechat"). Verify codes are printed on stderr, where a person trying the stand-in
// reads them in place of a text message.
package com.rallenex.hc.backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountApi {

    /** The last verify code sent to each phone; a code is used up by the request it verifies. */
    static final class Codes {
        final Map<String, String> byPhone = new HashMap<>();
        final SecureRandom random = new SecureRandom();
    }

    public static void register(Backend b) {
        b.route("GET", "/verifyCode/getCode", c -> {
            String phone = c.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的电话号码");
            Codes codes = c.backend().state(Codes.class);
            String code = String.format("%06d", codes.random.nextInt(1000000));
            codes.byPhone.put(phone, code);
            System.err.println("backend stand-in: verify code for " + phone + ": " + code);
            return null;
        });
        b.route("POST", "/user/isPhoneRegist", c -> c.backend().users().byPhone(c.required("username")) != null);
        b.route("POST", "/user/login", c -> {
            User user = c.backend().users().byPhone(c.required("username"));
            if (user == null || !user.password.equals(c.param("password"))) throw new Fail("账号或密码错误");
            return login(c, user);
        });
        b.route("POST", "/user/regist", c -> {
            String phone = c.required("username");
            checkCode(c, phone);
            User user = c.backend().users().add(phone, c.required("password"), null);
            setProfile(c, user);
            c.backend().state(Codes.class).byPhone.remove(phone);
            return user.id;
        });
        b.route("POST", "/user/resetPass", c -> {
            String phone = c.required("username");
            User user = c.backend().users().byPhone(phone);
            if (user == null) throw new Fail("该手机号未注册");
            checkCode(c, phone);
            user.password = c.required("password");
            c.backend().state(Codes.class).byPhone.remove(phone);
            return null;
        });
        b.route("POST", "/user/wechatLogin", c -> {
            User user = c.backend().users().byWechat(c.required("code"));
            if (user == null) {
                Map<String, Object> unbound = new LinkedHashMap<>();
                unbound.put("code", 5100);
                return unbound;
            }
            return login(c, user);
        });
        b.route("POST", "/user/wechatBind", c -> {
            String wechat = c.required("code");
            String phone = c.required("username");
            checkCode(c, phone);
            if (c.backend().users().byWechat(wechat) != null) throw new Fail("该微信已绑定其他账号");
            User user = c.backend().users().byPhone(phone);
            if (user == null) {
                user = c.backend().users().add(phone, c.required("password"), null);
                setProfile(c, user);
            }
            user.extra.put("wechat", wechat);
            c.backend().state(Codes.class).byPhone.remove(phone);
            return login(c, user);
        });
        b.route("POST", "/enums/remarks", c -> c.backend().seed("hobbies"));
    }

    /** Test helper: the verify code last sent to {@code phone}, as the stand-in's log shows it; null when none. */
    public static String sentCode(Backend b, String phone) {
        synchronized (b) {
            return b.state(Codes.class).byPhone.get(phone);
        }
    }

    private static void checkCode(Call c, String phone) {
        String code = c.backend().state(Codes.class).byPhone.get(phone);
        if (code == null || !code.equals(c.param("verifyCode"))) throw new Fail("验证码错误");
    }

    /** Gender (1 man, 0 woman) and hobbies ("a,b") of a new account. */
    private static void setProfile(Call c, User user) {
        user.extra.put("gender", c.intParam("gender", -1));
        user.extra.put("remark", c.param("remark"));
    }

    /** A new login token and the user as LoginResponceBean reads them: {token, loginUserVo}. */
    private static Map<String, Object> login(Call c, User user) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("userid", user.id);
        vo.put("username", user.phone);
        vo.put("nickname", user.nickname);
        vo.put("head", user.head);
        vo.put("bindWeichat", user.extra.containsKey("wechat") ? 1 : 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", c.backend().tokens().issue(user));
        data.put("loginUserVo", vo);
        return data;
    }
}
