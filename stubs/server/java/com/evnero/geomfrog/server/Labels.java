// Part of the server stand-in: user/labels, a user's own label library (get: the labels and
// groups, in the shape of the app's LabelsBean; add: one label by name, into a group or none).
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class Labels implements StandInServer.Part {
    private final StandInServer server;
    /** uid -> label name -> its group ids */
    private final Map<Integer, Map<String, JsonArray>> labels = new HashMap<>();

    Labels(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        if (!name.equals("user/labels")) return null;
        Map<String, JsonArray> mine = labels.computeIfAbsent(server.me(f).uid, k -> new LinkedHashMap<>());
        String type = f.getOrDefault("type", "");
        String value = f.getOrDefault("value", "");
        if (type.equals("add")) {
            if (value.isEmpty()) throw new StandInServer.Fail(30001, "标签不能为空");
            JsonArray groups = mine.computeIfAbsent(value, k -> new JsonArray());
            String group = f.getOrDefault("groupId", "");
            if (!group.isEmpty() && !groups.contains(new JsonPrimitive(group))) groups.add(group);
            return new JsonObject();
        }
        if (!type.equals("get")) throw new StandInServer.Fail(30001, "不支持的类型");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : mine.entrySet()) {
            JsonObject label = new JsonObject();
            label.addProperty("_id", e.getKey());
            label.addProperty("name", e.getKey());
            label.add("group", e.getValue().deepCopy());
            list.add(label);
        }
        JsonObject data = new JsonObject();
        data.add("labels", list);
        data.add("groups", new JsonArray()); // groups are made by user/groups, not served
        return data;
    }
}
