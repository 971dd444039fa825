// Part of the server stand-in: a user's own label library, in the shape of the app's LabelsBean
// {labels:[{_id,name,group:[groupId]}], groups:[{_id,name,uid}]}. user/labels (get; add: one label
// by name, into a group or none; delete: by _id, which is the label's name), user/groups (add by
// name, delete by _id) and user/labelGroup (add/delete: links a label to a group). Each answer is
// the library as it is then.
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
    /** uid -> group id -> group name */
    private final Map<Integer, Map<String, String>> groups = new HashMap<>();
    private int nextGroup = 1;

    Labels(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        if (!name.equals("user/labels") && !name.equals("user/groups") && !name.equals("user/labelGroup")) return null;
        int uid = server.me(f).uid;
        Map<String, JsonArray> mine = labels.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        Map<String, String> myGroups = groups.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        String type = f.getOrDefault("type", "");
        String value = f.getOrDefault("value", "").trim();
        String group = f.getOrDefault("groupId", "");
        if (!group.isEmpty() && !name.equals("user/groups") && !myGroups.containsKey(group)) {
            throw new StandInServer.Fail(30001, "分类不存在");
        }
        if (name.equals("user/groups")) {
            if (type.equals("add")) {
                if (value.isEmpty()) throw new StandInServer.Fail(30001, "分类不能为空");
                myGroups.put("group" + nextGroup++, value);
            } else if (type.equals("delete")) {
                if (myGroups.remove(value) == null) throw new StandInServer.Fail(30001, "分类不存在");
                for (JsonArray in : mine.values()) in.remove(new JsonPrimitive(value)); // its labels stay, ungrouped
            } else {
                throw new StandInServer.Fail(30001, "不支持的类型");
            }
        } else if (name.equals("user/labelGroup")) {
            JsonArray in = mine.get(f.getOrDefault("labelId", ""));
            if (in == null) throw new StandInServer.Fail(30001, "标签不存在");
            if (group.isEmpty()) throw new StandInServer.Fail(30001, "分类不存在");
            if (type.equals("add")) {
                if (!in.contains(new JsonPrimitive(group))) in.add(group);
            } else if (type.equals("delete")) {
                in.remove(new JsonPrimitive(group));
            } else {
                throw new StandInServer.Fail(30001, "不支持的类型");
            }
        } else if (type.equals("add")) {
            if (value.isEmpty()) throw new StandInServer.Fail(30001, "标签不能为空");
            JsonArray in = mine.computeIfAbsent(value, k -> new JsonArray());
            if (!group.isEmpty() && !in.contains(new JsonPrimitive(group))) in.add(group);
        } else if (type.equals("delete")) {
            if (mine.remove(value) == null) throw new StandInServer.Fail(30001, "标签不存在");
        } else if (!type.equals("get")) {
            throw new StandInServer.Fail(30001, "不支持的类型");
        }
        return json(uid, mine, myGroups);
    }

    private static JsonObject json(int uid, Map<String, JsonArray> mine, Map<String, String> myGroups) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : mine.entrySet()) {
            JsonObject label = new JsonObject();
            label.addProperty("_id", e.getKey());
            label.addProperty("name", e.getKey());
            label.add("group", e.getValue().deepCopy());
            list.add(label);
        }
        JsonArray groupList = new JsonArray();
        for (Map.Entry<String, String> e : myGroups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("_id", e.getKey());
            g.addProperty("name", e.getValue());
            g.addProperty("uid", uid);
            groupList.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("labels", list);
        data.add("groups", groupList);
        return data;
    }
}
