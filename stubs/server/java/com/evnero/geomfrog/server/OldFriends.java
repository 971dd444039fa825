// Part of the server stand-in: what the older contact screens (user/ui/user/contacts,
// UserCenterActivity, the QR scanner's callers) call in their own shape. The older code posts its
// forms uid first (OkGo, in the order it puts them); the program puts type first: so are the
// older social/myFriends get (friends as base.bean.NewFriendBean, with username) and search (one
// user by phone as SearchUserBean, or 20004) told from the program's, which Social answers. Also
// the friend requests the user was sent (social/myFriends newFriends, with the request's msg_id
// and the asker's uid as content), social/markRequestMessage (marks such a request handled),
// and point/getUserPoint (the points a user holds).
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class OldFriends implements StandInServer.Part {
    private final StandInServer server;

    OldFriends(StandInServer server) {
        this.server = server;
    }

    /** Sets the points the user holds, as the server's point rules would have counted them. */
    public static void setPoints(StandInServer server, int uid, int points) {
        synchronized (server) {
            server.users.get(uid).profile.put("point", String.valueOf(points));
        }
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "social/myFriends": return myFriends(f);
            case "social/markRequestMessage": return markRequest(f);
            case "point/getUserPoint": return point(f);
            default: return null;
        }
    }

    private static boolean older(Map<String, String> f) {
        return !f.isEmpty() && f.keySet().iterator().next().equals("uid");
    }

    private JsonElement myFriends(Map<String, String> f) {
        String type = f.getOrDefault("type", "");
        if (type.equals("newFriends")) return newFriends(f);
        if (!older(f) || !(type.equals("get") || type.equals("search"))) return null;
        JsonArray list = server.handleAfter(this, "social/myFriends", f).getAsJsonArray();
        if (type.equals("get")) {
            for (JsonElement e : list) e.getAsJsonObject().add("username", e.getAsJsonObject().get("name"));
            return list;
        }
        String phone = f.getOrDefault("value", "").trim();
        for (StandInServer.User user : server.users.values()) {
            if (user.closed || !user.phone.equals(phone)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", user.uid);
            o.addProperty("username", user.profile.getOrDefault("username", ""));
            o.addProperty("photo", user.profile.getOrDefault("photo", ""));
            o.addProperty("isFriend", false);
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("userid").getAsInt() == user.uid) o.add("isFriend", e.getAsJsonObject().get("isFriend"));
            }
            o.addProperty("members", false);
            return o;
        }
        throw new StandInServer.Fail(20004, "用户不存在");
    }

    /** The friend requests (msgType 2 notices) the user was sent, newest first. */
    private JsonElement newFriends(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        JsonArray list = new JsonArray();
        for (int i = server.messages.size() - 1; i >= 0; i--) {
            JsonObject m = server.messages.get(i);
            if (m.get("uid").getAsInt() != me.uid || m.get("msgType").getAsInt() != 2 || !m.has("creatorInfo")) continue;
            JsonObject from = m.getAsJsonObject("creatorInfo");
            JsonObject o = new JsonObject();
            o.add("uid", from.get("uid"));
            o.add("username", from.get("name"));
            o.add("photo", from.get("photo"));
            o.addProperty("read_status", m.get("read_status").getAsBoolean() || m.get("other_status").getAsInt() != 0 ? 1 : 0);
            o.add("msg_id", m.get("msgid"));
            o.addProperty("content", from.get("uid").getAsString());
            list.add(o);
        }
        return list;
    }

    private JsonElement markRequest(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        long msgId = StandInServer.longOf(f.get("msg_id"), -1);
        for (JsonObject m : server.messages) {
            if (m.get("msgid").getAsLong() != msgId) continue;
            if (m.get("uid").getAsInt() != me.uid || m.get("msgType").getAsInt() != 2) break;
            m.addProperty("read_status", true);
            return new JsonObject();
        }
        throw new StandInServer.Fail(30001, "消息不存在");
    }

    private JsonElement point(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        JsonObject data = new JsonObject();
        data.addProperty("point", StandInServer.intOf(me.profile.getOrDefault("point", "0")));
        return data;
    }
}
