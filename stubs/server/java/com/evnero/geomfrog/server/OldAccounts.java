// Stand-in server endpoints for the older account screens (user/): their paths and forms for SMS
// codes, password and SMS-code login and the password reset, done by the program's account
// endpoints in StandInServer. The older screens read a login's answer as the user's profile and an
// SMS or password step's answer as {status: "success"}.
package com.evnero.geomfrog.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class OldAccounts implements StandInServer.Part {
    private final StandInServer server;

    OldAccounts(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "sms/getSmsCode": return status(server.handle("sms/smsCode", with(f, "type", "get")));
            case "sms/verifySmscode": return status(server.handle("sms/smsCode", with(f, "type", "verify", "value", f.get("smsCode"))));
            case "account/login_smscode": return login(with(f, "type", "smscode", "value", f.get("smsCode")));
            case "account/modifyPassword": return status(server.handle("account/password", with(f, "type", "set", "value", f.get("password"))));
            default: return null;
        }
    }

    /** account/login as the older screens send it (mobilePhoneNumber, password). */
    JsonElement passwordLogin(Map<String, String> f) {
        Map<String, String> form = with(f, "type", "pwd", "value", f.get("password"));
        form.remove("password"); // the program's form, which StandInServer sends to its own login
        return login(form);
    }

    /** A session from the program's account/login, answered with the user's profile. */
    private JsonElement login(Map<String, String> f) {
        JsonObject session = server.handle("account/login", f).getAsJsonObject();
        JsonObject info = server.info(server.users.get(session.get("uid").getAsInt()));
        info.add("jwt", session.get("jwt"));
        return info;
    }

    private static JsonElement status(JsonElement done) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        return data;
    }

    private static Map<String, String> with(Map<String, String> f, String... pairs) {
        Map<String, String> form = new HashMap<>(f);
        for (int i = 0; i < pairs.length; i += 2) form.put(pairs[i], pairs[i + 1]);
        return form;
    }
}
