// Stand-in for the app's server: app info, privacy, app version, SMS codes and the account paths
// (register, login, forgot/change password, logout, cancellation, push binding).
package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class AccountApi {
    /** SMS codes a mobile gets before further sends need an image code. */
    static final int FREE_SENDS = 3;

    static void register(StubServer s) {
        s.open("biz/app/info", r -> s.state().app.deepCopy());
        s.open("magic/privacy", r -> s.state().privacy.deepCopy());
        s.open("magic/appver", r -> s.state().appver.deepCopy());
        s.open("magic/sendsms", r -> sendSms(s.state(), r));
        s.open("biz/account/setmobile", r -> {
            State st = s.state();
            String mobile = r.str("mobile"), passwd = r.str("passwd");
            if (st.accounts.containsKey(mobile)) throw new ApiError("1", "该手机号已注册，请直接登录");
            if (passwd.length() < 6) throw new ApiError("1", "密码不能少于6位");
            useSms(st, mobile, r.str("sms"));
            r.message = "注册成功";
            return login(st, st.createAccount(mobile, passwd));
        });
        s.open("biz/account/login", r -> {
            State st = s.state();
            JsonObject a = st.accounts.get(r.str("mobile"));
            if (a == null || !a.get("passwd").getAsString().equals(r.str("passwd"))) throw new ApiError("1", "手机号或密码错误");
            if (!r.str("register_id").isEmpty()) a.addProperty("register_id", r.str("register_id"));
            r.message = "登录成功";
            return login(st, a);
        });
        s.open("biz/account/forgot", r -> {
            State st = s.state();
            JsonObject a = st.accounts.get(r.str("mobile"));
            if (a == null) throw new ApiError("1", "该手机号未注册");
            setPasswd(st, r, a, r.str("mobile"), r.str("sms_code"), r.str("new_passwd"));
            return new JsonObject();
        });
        s.on("biz/shop/shop/updatepasswd", r -> {
            // the code went to the shop's service phone (ModifyPasswordActivity), or to the login mobile
            String phone = r.account.getAsJsonObject("shop").get("phone").getAsString();
            boolean toPhone = r.str("sms_code").equals(s.state().smsCodes.get(phone));
            setPasswd(s.state(), r, r.account, toPhone ? phone : r.account.get("mobile").getAsString(), r.str("sms_code"), r.str("new_passwd"));
            return new JsonObject();
        });
        s.on("biz/account/logout", r -> {
            s.state().tokens.remove(r.form.get("TOKEN"));
            r.account.remove("register_id");
            r.message = "已退出登录";
            return new JsonObject();
        });
        s.on("magic/cancellation", r -> {
            String mobile = r.account.get("mobile").getAsString();
            s.state().tokens.values().removeIf(mobile::equals);
            s.state().accounts.remove(mobile);
            r.message = "账号已注销";
            return new JsonObject();
        });
        s.on("biz/bind/bind", r -> {
            String id = r.form.getOrDefault("REGISTER_ID", "");
            if (id.isEmpty()) throw new ApiError("1", "缺少设备号");
            r.account.addProperty("register_id", id);
            return new JsonObject();
        });
    }

    /** magic/sendsms {mobile[, img_code]} -> data.sms_code "1" when an image code is needed, else "0" (code sent). */
    private static JsonObject sendSms(State st, Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("1", "手机号格式不正确");
        int sent = st.smsSends.getOrDefault(mobile, 0);
        JsonObject d = new JsonObject();
        if (sent >= FREE_SENDS) {
            String img = st.imageCodes.remove(mobile);
            if (img == null || !img.equalsIgnoreCase(r.str("img_code"))) {
                st.imageCodes.put(mobile, st.lastImageCode = st.digits(4));
                // The image code is only printed to the server's standard output for a tester to
                // read; the reply carries no image, just sms_code 1.
                System.out.println("stand-in server: image code for " + mobile + ": " + st.imageCodes.get(mobile));
                r.message = img == null ? "请输入图形验证码" : "图形验证码错误";
                d.addProperty("sms_code", "1");
                return d;
            }
        }
        st.smsCodes.put(mobile, st.digits(6));
        // The SMS code likewise only goes to standard output; no text message is sent.
        System.out.println("stand-in server: SMS code to " + mobile + ": " + st.smsCodes.get(mobile));
        st.smsSends.put(mobile, sent + 1);
        r.message = "验证码已发送";
        d.addProperty("sms_code", "0");
        return d;
    }

    /** Checks and uses up the SMS code sent to mobile. */
    private static void useSms(State st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.smsCodes.get(mobile))) throw new ApiError("1", "短信验证码错误");
        st.smsCodes.remove(mobile);
    }

    private static void setPasswd(State st, Req r, JsonObject a, String smsMobile, String code, String passwd) {
        if (passwd.length() < 6) throw new ApiError("1", "密码不能少于6位");
        useSms(st, smsMobile, code);
        a.addProperty("passwd", passwd);
        r.message = "密码修改成功";
    }

    /** data of a login: the token and who it is for (the app stores it whole as "user"). */
    private static JsonObject login(State st, JsonObject a) {
        JsonObject shop = a.getAsJsonObject("shop"), d = new JsonObject();
        d.addProperty("token", st.newToken(a));
        d.add("mobile", a.get("mobile"));
        d.add("shop_id", a.get("shop_id"));
        d.add("title", shop.get("title"));
        d.add("is_verify", shop.get("is_verify"));
        return d;
    }
}
