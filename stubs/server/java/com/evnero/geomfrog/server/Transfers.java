// Part of the server stand-in: what leaves the library. traffic/create_trafficlog records each
// download a user made; program/shareFiles makes the id of a share link (a WeChat mini-program
// card) for folders and cards the user may see.
package com.evnero.geomfrog.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Transfers implements StandInServer.Part {
    private final StandInServer server;
    private final Library library;
    /** uid -> the downloads logged, each {cardId, icon, source, format, traffic_size}. */
    final Map<Integer, List<JsonObject>> traffic = new HashMap<>();
    /** shardId -> {uid, folderId, cardId} */
    final Map<String, JsonObject> links = new HashMap<>();

    Transfers(StandInServer server) {
        this.server = server;
        this.library = server.library;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "traffic/create_trafficlog": return trafficLog(f);
            case "program/shareFiles": return shareFiles(f);
            default: return null;
        }
    }

    private JsonElement trafficLog(Map<String, String> f) {
        int uid = server.me(f).uid;
        if (!"download".equals(f.get("type"))) throw new StandInServer.Fail(30001, "不支持的类型");
        JsonObject value = object(f.get("value"));
        library.visibleCard(uid, StandInServer.intOf(value.has("cardId") ? value.get("cardId").getAsString() : ""));
        long size = StandInServer.longOf(f.getOrDefault("traffic_size", ""), -1);
        if (size < 0) throw new StandInServer.Fail(30001, "参数错误");
        value.addProperty("traffic_size", size);
        traffic.computeIfAbsent(uid, k -> new ArrayList<>()).add(value);
        return new JsonObject();
    }

    /** value: {"folderId":"1,2","cardId":"3,4"}; answers {shardId}. */
    private JsonElement shareFiles(Map<String, String> f) {
        int uid = server.me(f).uid;
        JsonObject value = object(f.get("value"));
        String folders = value.has("folderId") ? value.get("folderId").getAsString() : "";
        String cards = value.has("cardId") ? value.get("cardId").getAsString() : "";
        int count = 0;
        for (String id : folders.split(",")) {
            if (id.trim().isEmpty()) continue;
            Library.Folder folder = library.folders.get(StandInServer.intOf(id));
            if (folder == null) throw new StandInServer.Fail(30003, "文件板不存在");
            if (!library.canSee(uid, folder)) throw new StandInServer.Fail(70006, "没有权限");
            count++;
        }
        for (String id : cards.split(",")) {
            if (id.trim().isEmpty()) continue;
            library.visibleCard(uid, StandInServer.intOf(id));
            count++;
        }
        if (count == 0) throw new StandInServer.Fail(30001, "请选择文件");
        String shardId = "s" + (links.size() + 1);
        value.addProperty("uid", uid);
        links.put(shardId, value);
        JsonObject data = new JsonObject();
        data.addProperty("shardId", shardId);
        return data;
    }

    private static JsonObject object(String json) {
        try {
            return JsonParser.parseString(json == null ? "" : json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(30001, "参数错误");
        }
    }
}
