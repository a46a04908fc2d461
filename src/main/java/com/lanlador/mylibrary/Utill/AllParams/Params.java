/*
 * Builds the JSON request bodies that callers stringify and pass to APIcallUtill.execute. Each
 * public method wraps an event name and a parameter object in a common envelope. Every parameter
 * object except those for rcode, time and login starts with the stored user id from
 * LoginPreference and then gets the event's own fields.
 */
package com.lanlador.mylibrary.Utill.AllParams;

import android.content.Context;

import com.lanlador.mylibrary.preference.LoginPreference;

import org.json.JSONException;
import org.json.JSONObject;

public class Params {

    private Context context;

    private Params(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on every call, so the given context decides which preferences and
     * package are read.
     */
    public static Params getInstances(Context context) {
        return new Params(context);
    }

    /**
     * For example, event("wallet", {"uid":7}) gives {"evt":"wallet","param":{"uid":7}}.
     */
    private JSONObject event(String evt, JSONObject param) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("evt", evt);
        object.put("param", param);
        return object;
    }

    /**
     * Each call creates a fresh object, so the chained put calls of one request never touch
     * another request's parameters.
     */
    private JSONObject user() throws JSONException {
        return new JSONObject().put("uid", LoginPreference.getInstances(context).getUID());
    }

    public JSONObject getRcodeValidParams(String rcode) throws JSONException {
        return event("rcode", new JSONObject().put("rcode", rcode));
    }

    public JSONObject getTime() throws JSONException {
        return event("time", new JSONObject());
    }

    /**
     * The IMEI values are read from preferences at call time; a null rcode makes put drop that key
     * instead of sending it.
     */
    public JSONObject getLogin(String un, String mo, String rcode) throws JSONException {
        LoginPreference pref = LoginPreference.getInstances(context);
        return event("login", new JSONObject().put("un", un).put("mo", mo).put("rcode", rcode)
                .put("imei", pref.getIMEI()).put("imei2", pref.getIMEI2()));
    }

    public JSONObject getInit() throws JSONException {
        int vc = 0;
        // If the package lookup fails, vc stays 0 and is still sent.
        try {
            vc = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return event("init", user().put("vc", vc));
    }

    public JSONObject getAdRequest(int tasktype) throws JSONException {
        return event("adreq", user().put("reqtp", tasktype));
    }

    /**
     * sts is a status code chosen by the caller: 3 when an ad fragment reports back, and 3 or 2
     * after an install. pg and hms are empty unless an install supplies the package name and the
     * time text.
     */
    public JSONObject getUserClick(int ucid, int sts, String pg, String hms) throws JSONException {
        return event("userclick", user().put("ucid", ucid).put("sts", sts).put("pg", pg).put("hms", hms));
    }

    public JSONObject getUserClickReport(int reqtp) throws JSONException {
        return event("clickreport", user().put("reqtp", reqtp));
    }

    public JSONObject getHotList() throws JSONException {
        return event("hotlist", user());
    }

    public JSONObject getUserMessageReciver(boolean unread) throws JSONException {
        return event("messages", user().put("unread", unread));
    }

    public JSONObject getUserMessageSent(String msg) throws JSONException {
        return event("msgsent", user().put("msg", msg));
    }

    public JSONObject getProductPageReport(int productType) throws JSONException {
        return event("products", user().put("psts", productType));
    }

    public JSONObject getBuyProductList(int psts, int pid, int amt, String mo, String name, String mail, String address) throws JSONException {
        return event("buy", user().put("psts", psts).put("pid", pid).put("amt", amt).put("mo", mo)
                .put("name", name).put("mail", mail).put("address", address));
    }

    public JSONObject getUserWallet() throws JSONException {
        return event("wallet", user());
    }

    /**
     * DownLineActivity sends page 1 first and then each following page.
     */
    public JSONObject getDownLine(String code, int page) throws JSONException {
        return event("downline", user().put("code", code).put("page", page));
    }

    /**
     * psts carries the product type that SubRechargeHistoryFragment reads from its intent, with 1
     * as the default.
     */
    public JSONObject getPurchaseHistory(int productsts) throws JSONException {
        return event("history", user().put("psts", productsts));
    }
}
