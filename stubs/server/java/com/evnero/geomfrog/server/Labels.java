// Part of the server stand-in: each user's labels and label groups (user/labels, user/groups,
// user/labelGroup), kept in memory and answered in the shape of the app's LabelsBean
// {labels:[{_id,name,group:[groupId]}], groups:[{_id,name,uid}]}.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Labels implements StandInServer.Part {
    static class Label {
        String id, name;
        final List<String> groups = new ArrayList<>();
    }

    static class Group {
        String id, name;
    }

    private final StandInServer server;
    private final Map<Integer, List<Label>> labels = new HashMap<>(); // uid -> labels, oldest first
    private final Map<Integer, List<Group>> groups = new HashMap<>(); // uid -> groups, oldest first
    private int nextId = 1;

    Labels(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "user/labels": return labels(f);
            case "user/groups": return groups(f);
            case "user/labelGroup": return labelGroup(f);
            default: return null;
        }
    }

    /** get: all; add: value = name, linked to groupId if one is given (an existing name is reused); delete: value = _id */
    private JsonElement labels(Map<String, String> f) {
        int uid = server.me(f).uid;
        List<Label> mine = labels.computeIfAbsent(uid, k -> new ArrayList<>());
        String value = f.getOrDefault("value", "").trim();
        switch (f.getOrDefault("type", "")) {
            case "get":
                break;
            case "add": {
                if (value.isEmpty()) throw new StandInServer.Fail(30001, "标签名称不能为空");
                String groupId = f.getOrDefault("groupId", "");
                if (!groupId.isEmpty()) group(uid, groupId);
                Label label = byName(mine, value);
                if (label == null) {
                    label = new Label();
                    label.id = "label" + nextId++;
                    label.name = value;
                    mine.add(label);
                }
                if (!groupId.isEmpty() && !label.groups.contains(groupId)) label.groups.add(groupId);
                break;
            }
            case "delete":
                mine.remove(label(uid, value));
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        return json(uid);
    }

    /** add: value = name; delete: value = _id, the group's labels stay, unlinked */
    private JsonElement groups(Map<String, String> f) {
        int uid = server.me(f).uid;
        List<Group> mine = groups.computeIfAbsent(uid, k -> new ArrayList<>());
        String value = f.getOrDefault("value", "").trim();
        switch (f.getOrDefault("type", "")) {
            case "add": {
                if (value.isEmpty()) throw new StandInServer.Fail(30001, "分类名称不能为空");
                Group group = new Group();
                group.id = "group" + nextId++;
                group.name = value;
                mine.add(group);
                break;
            }
            case "delete":
                mine.remove(group(uid, value));
                for (Label label : labels.getOrDefault(uid, new ArrayList<>())) label.groups.remove(value);
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        return json(uid);
    }

    /** links (add) or unlinks (delete) a label and a group */
    private JsonElement labelGroup(Map<String, String> f) {
        int uid = server.me(f).uid;
        Group group = group(uid, f.getOrDefault("groupId", ""));
        Label label = label(uid, f.getOrDefault("labelId", ""));
        switch (f.getOrDefault("type", "")) {
            case "add":
                if (!label.groups.contains(group.id)) label.groups.add(group.id);
                break;
            case "delete":
                label.groups.remove(group.id);
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        return json(uid);
    }

    private static Label byName(List<Label> list, String name) {
        for (Label label : list) if (label.name.equals(name)) return label;
        return null;
    }

    private Label label(int uid, String id) {
        for (Label label : labels.getOrDefault(uid, new ArrayList<>())) if (label.id.equals(id)) return label;
        throw new StandInServer.Fail(30001, "标签不存在");
    }

    private Group group(int uid, String id) {
        for (Group group : groups.getOrDefault(uid, new ArrayList<>())) if (group.id.equals(id)) return group;
        throw new StandInServer.Fail(30001, "分类不存在");
    }

    private JsonObject json(int uid) {
        JsonArray labelList = new JsonArray();
        for (Label label : labels.getOrDefault(uid, new ArrayList<>())) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", label.id);
            o.addProperty("name", label.name);
            o.add("group", Library.strings(label.groups));
            labelList.add(o);
        }
        JsonArray groupList = new JsonArray();
        for (Group group : groups.getOrDefault(uid, new ArrayList<>())) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", group.id);
            o.addProperty("name", group.name);
            o.addProperty("uid", uid);
            groupList.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("labels", labelList);
        data.add("groups", groupList);
        return data;
    }
}
