// Part of the server stand-in: files/fileHash, the store of uploaded files by their md5. type add
// records value {source (the COS url), icon (the thumbnail), uid} under hash; type get answers what
// was recorded ({source, icon}), or an empty record for a hash never added, so the app uploads it.
package com.evnero.geomfrog.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

class Hashes implements StandInServer.Part {
    /** md5 -> {source, icon, uid} */
    private final Map<String, JsonObject> hashes = new HashMap<>();

    Hashes(StandInServer server) {
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        if (!name.equals("files/fileHash")) return null;
        String hash = f.getOrDefault("hash", "");
        if (hash.isEmpty()) throw new StandInServer.Fail(30001, "hash不能为空");
        switch (f.getOrDefault("type", "")) {
            case "get": {
                JsonObject known = hashes.get(hash);
                JsonObject data = new JsonObject();
                if (known != null) {
                    data.add("source", known.get("source"));
                    data.add("icon", known.get("icon"));
                }
                return data;
            }
            case "add": {
                JsonObject value;
                try {
                    value = JsonParser.parseString(f.getOrDefault("value", "")).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new StandInServer.Fail(30001, "参数错误");
                }
                if (!value.has("source") || value.get("source").getAsString().isEmpty()) throw new StandInServer.Fail(30001, "参数错误");
                hashes.put(hash, value);
                return new JsonObject();
            }
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
    }
}
