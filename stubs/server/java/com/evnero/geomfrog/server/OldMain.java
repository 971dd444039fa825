// Part of the server stand-in: what the older main screen (main.presenter.MainPresenter) calls
// beside the program's endpoints: its notice list (team/message/v4 get, the user's messages in the
// shape of base.bean.NoticeBean; team invites and joins as its types 3 and 5) and the one-time
// data transfer (folders/transferData, remembered per user). Its new-friend list is OldFriends'.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OldMain implements StandInServer.Part {
    private final StandInServer server;
    /** users whose data folders/transferData has moved */
    private final Set<Integer> transferred = new HashSet<>();

    OldMain(StandInServer server) {
        this.server = server;
    }

    /** The push token the user's device last sent (account/setProfiles type token), or null. */
    public static String token(StandInServer server, int uid) {
        synchronized (server) {
            StandInServer.User user = server.users.get(uid);
            return user == null ? null : user.profile.get("token");
        }
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "team/message/v4": return notices(f);
            case "folders/transferData": return transfer(f);
            default: return null;
        }
    }

    private JsonElement notices(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        if (!"get".equals(f.get("type"))) throw new StandInServer.Fail(30001, "不支持的类型");
        JsonArray list = new JsonArray();
        for (int i = server.messages.size() - 1; i >= 0; i--) {
            JsonObject m = server.messages.get(i);
            if (m.get("uid").getAsInt() != me.uid) continue;
            JsonObject n = new JsonObject();
            n.add("msg_id", m.get("msgid"));
            n.add("type", m.get("msgType"));
            n.add("title", m.get("title"));
            n.add("content", m.get("content"));
            n.add("created_at", m.get("created_at"));
            n.addProperty("read_status", m.get("read_status").getAsBoolean() ? 1 : 0);
            n.add("status", m.get("other_status"));
            if (m.has("creatorInfo")) {
                n.add("username", m.getAsJsonObject("creatorInfo").get("name"));
                n.add("photo", m.getAsJsonObject("creatorInfo").get("photo"));
            }
            JsonObject ext = m.has("content_ext") ? m.getAsJsonObject("content_ext") : null;
            int extType = ext != null && ext.has("extType") ? ext.get("extType").getAsInt() : 0;
            if (extType == 18 || extType == 17) { // a team invite (type 3) or a join (5), titled by the board's id
                n.addProperty("type", extType == 18 ? 3 : 5);
                n.add("title", ext.get("folderId"));
                n.add("folderName", ext.get("foldername"));
                n.add("cover", ext.get("foldercover"));
                n.addProperty("status", 1);
                n.addProperty("read_status", m.get("other_status").getAsInt() == 1 ? 3 : m.get("read_status").getAsBoolean() ? 2 : 0);
            }
            list.add(n);
        }
        return list;
    }

    private JsonElement transfer(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        JsonObject data = new JsonObject();
        data.addProperty("status", transferred.add(me.uid) ? "transferred" : "done before");
        return data;
    }
}
