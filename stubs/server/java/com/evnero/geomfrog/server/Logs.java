// Part of the server stand-in: the operation log (files/operate_logs), read from Library.logs.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class Logs implements StandInServer.Part {
    private static final int PAGE_SIZE = 20;
    private final StandInServer server;

    Logs(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        if (!name.equals("files/operate_logs")) return null;
        int uid = server.me(f).uid;
        if (!"get".equals(f.get("type"))) throw new StandInServer.Fail(30001, "不支持的类型");
        long latest = latest(f.getOrDefault("value", ""));
        if (latest <= 0) latest = Long.MAX_VALUE;
        Library library = server.library;
        JsonArray page = new JsonArray();
        for (int i = library.logs.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
            JsonObject log = library.logs.get(i);
            if (log.get("created_at").getAsLong() < latest && (log.get("uid").getAsInt() == uid || canSee(library, uid, log))) {
                page.add(log.deepCopy());
            }
        }
        return page;
    }

    /** The row's folder still exists and the user sees it. */
    private static boolean canSee(Library library, int uid, JsonObject log) {
        JsonObject info = log.getAsJsonObject("detail").getAsJsonObject("folderInfo");
        Library.Folder folder = info == null ? null : library.folders.get(info.get("folderId").getAsInt());
        return folder != null && library.canSee(uid, folder);
    }

    /** value is {"latest":ms} as the app sends it, or the bare number. */
    private static long latest(String value) {
        if (value.trim().startsWith("{")) {
            JsonElement latest = JsonParser.parseString(value).getAsJsonObject().get("latest");
            return latest == null ? 0 : StandInServer.longOf(latest.getAsString(), 0);
        }
        return StandInServer.longOf(value, 0);
    }
}
