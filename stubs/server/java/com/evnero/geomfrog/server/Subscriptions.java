// Part of the server stand-in: subscription themes (made by the server's operators, seeded by tests
// through StandInServer's API), their folder trees and files, free trials, what each user
// subscribed and the themes' update logs. Serves subscription/subscription (themelist, get2,
// trial), subscription/subscription_filter (folder, labels, folderid, rootid, createdtime) and
// folders/getMyspace of type subscription, in the shapes of the app's SubscriptionInfoBean,
// SubscriptionContentBean and SubscriptionFilterBean.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Subscriptions implements StandInServer.Part {
    static final int NONE = 0, SUBSCRIBED = 1, TRIAL = 2, EXPIRED = -1;
    static final long DAY = 24L * 60 * 60 * 1000;
    static final int TRIAL_DAYS = 7, YEAR_DAYS = 365;
    private static final int PAGE_SIZE = 20;

    static class Theme {
        String id, name, desc = "";
        int creator, price, floorPrice; // prices in cents; floorPrice: the least a discount leaves
        List<String> covers = new ArrayList<>();
        long created, updated;
        final List<JsonObject> logs = new ArrayList<>(); // newest first
    }

    /** A folder of a theme: a category (its files found by its labels) or a resource folder holding files. */
    static class Node {
        String id, themeId, parentId, name;
        boolean resource, lock;
        List<String> labels = new ArrayList<>();
        List<String> covers = new ArrayList<>();
        long created;
    }

    static class File {
        String id, nodeId, name, icon, source, format, md5 = "";
        long size, created;
        int width, height;
        List<String> labels = new ArrayList<>();
    }

    /** A user's subscription of a theme: SUBSCRIBED or TRIAL from start to end (ms). */
    static class Sub {
        int status;
        long start, end;
    }

    private final StandInServer server;
    final Map<String, Theme> themes = new LinkedHashMap<>();
    final Map<String, Node> nodes = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, Sub> subs = new LinkedHashMap<>();   // "uid/themeId"
    private final Set<String> trialsUsed = new HashSet<>();         // "uid/themeId"
    private int nextId = 1;

    Subscriptions(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "subscription/subscription": return subscription(f);
            case "subscription/subscription_filter": return filter(f);
            case "folders/getMyspace": return "subscription".equals(f.get("type")) ? mySubscriptions(f) : null;
            default: return null;
        }
    }

    // ---- data, for the test API and other parts ----

    Theme addTheme(int creator, String name, String desc, int price, List<String> covers) {
        Theme t = new Theme();
        t.id = "theme" + nextId++;
        t.creator = creator;
        t.name = name;
        t.desc = desc;
        t.price = price;
        t.covers.addAll(covers);
        t.created = t.updated = server.library.now();
        themes.put(t.id, t);
        return t;
    }

    Node addNode(String parentId, String name, boolean resource, boolean lock, List<String> labels) {
        Theme theme = themeOf(parentId);
        Node n = new Node();
        n.id = "node" + nextId++;
        n.themeId = theme.id;
        n.parentId = parentId;
        n.name = name;
        n.resource = resource;
        n.lock = lock;
        n.labels.addAll(labels);
        n.created = server.library.now();
        nodes.put(n.id, n);
        return n;
    }

    File addFile(String nodeId, String name, String format, long size, String source, String icon, int width, int height,
                 List<String> labels) {
        Node node = nodes.get(nodeId);
        if (node == null || !node.resource) throw new IllegalArgumentException("not a resource folder: " + nodeId);
        File file = new File();
        file.id = "file" + nextId++;
        file.nodeId = nodeId;
        file.name = name;
        file.format = format;
        file.size = size;
        file.source = source;
        file.icon = icon;
        file.width = width;
        file.height = height;
        file.labels.addAll(labels);
        file.created = server.library.now();
        files.put(file.id, file);
        if (node.covers.isEmpty()) node.covers.add(icon);
        return file;
    }

    /** Subscribes the user to the theme for a year from now, or from the end of a running subscription. */
    void subscribe(int uid, String themeId) {
        Theme theme = theme(themeId);
        Sub sub = subs.get(uid + "/" + theme.id);
        long now = System.currentTimeMillis();
        long from = sub != null && sub.status == SUBSCRIBED && sub.end > now ? sub.end : now;
        Sub renewed = new Sub();
        renewed.status = SUBSCRIBED;
        renewed.start = sub != null && sub.status == SUBSCRIBED && sub.end > now ? sub.start : now;
        renewed.end = from + YEAR_DAYS * DAY;
        subs.put(uid + "/" + theme.id, renewed);
    }

    /** Ends the user's subscription or trial now, as time would. */
    void expire(int uid, String themeId) {
        Sub sub = subs.get(uid + "/" + themeId);
        if (sub != null) sub.end = System.currentTimeMillis() - 1;
    }

    /**
     * Publishes what was added to the theme since its last update: an update log, and a notice
     * to each user subscribed or on trial. Returns the number of files added.
     */
    int publishUpdate(String themeId, String title) {
        Theme t = theme(themeId);
        long start = t.updated, end = server.library.now();
        int count = 0;
        Map<String, Integer> perFolder = new LinkedHashMap<>();
        Map<String, String> icons = new HashMap<>();
        for (File file : files.values()) {
            if (!nodes.get(file.nodeId).themeId.equals(t.id) || file.created <= start) continue;
            count++;
            perFolder.merge(file.nodeId, 1, Integer::sum);
            icons.putIfAbsent(file.nodeId, file.icon);
        }
        JsonObject log = new JsonObject();
        log.addProperty("title", title);
        log.addProperty("theme_id", t.id);
        log.addProperty("theme_name", t.name);
        log.addProperty("created_at", end);
        log.addProperty("update_count", count);
        JsonObject range = new JsonObject();
        range.addProperty("start", start);
        range.addProperty("end", end);
        log.add("update_value", range);
        JsonArray cards = new JsonArray();
        for (Map.Entry<String, Integer> e : perFolder.entrySet()) {
            JsonObject card = new JsonObject();
            card.addProperty("icon", icons.get(e.getKey()));
            card.addProperty("count", e.getValue());
            cards.add(card);
        }
        log.add("update_cards", cards);
        log.add("creatorInfo", creator(t));
        t.logs.add(0, log);
        t.updated = end;
        JsonObject ext = new JsonObject();
        ext.addProperty("extType", 111);
        ext.addProperty("foldername", t.name);
        JsonObject extend = new JsonObject();
        extend.addProperty("title", title);
        extend.addProperty("start", start);
        extend.addProperty("end", end);
        extend.addProperty("themeid", t.id);
        ext.addProperty("extends", extend.toString());
        for (Map.Entry<String, Sub> e : subs.entrySet()) {
            if (!e.getKey().endsWith("/" + t.id) || e.getValue().end < System.currentTimeMillis()) continue;
            int uid = Integer.parseInt(e.getKey().substring(0, e.getKey().indexOf('/')));
            long msgid = server.addMessage(uid, 10, t.name + "更新", title, ext.toString());
            server.setMessageCreator(msgid, creator(t));
        }
        return count;
    }

    Theme theme(String id) {
        Theme t = themes.get(id);
        if (t == null) throw new StandInServer.Fail(30001, "订阅不存在");
        return t;
    }

    /** SUBSCRIBED, TRIAL, EXPIRED (either ended) or NONE. */
    int status(int uid, String themeId) {
        Sub sub = subs.get(uid + "/" + themeId);
        if (sub == null) return NONE;
        return sub.end < System.currentTimeMillis() ? EXPIRED : sub.status;
    }

    // ---- subscription/subscription ----

    private JsonElement subscription(Map<String, String> f) {
        int uid = server.me(f).uid;
        String type = f.getOrDefault("type", "");
        String value = f.getOrDefault("value", "");
        switch (type) {
            case "themelist": {
                JsonArray list = new JsonArray();
                for (Theme t : page(new ArrayList<>(themes.values()), f)) list.add(info(uid, t));
                return list;
            }
            case "get2": {
                Node node = nodes.get(value);
                Theme t = node != null ? theme(node.themeId) : theme(value);
                JsonObject info = info(uid, t);
                List<Node> children = children(node != null ? node.id : t.id);
                JsonArray content = new JsonArray();
                for (Node n : page(children, f)) content.add(json(n));
                info.add("content", content);
                info.addProperty("content_count", children.size());
                return info;
            }
            case "trial": {
                Theme t = theme(value);
                int status = status(uid, t.id);
                if (status == SUBSCRIBED || status == TRIAL) throw new StandInServer.Fail(30001, "已订阅该主题");
                if (!trialsUsed.add(uid + "/" + t.id)) throw new StandInServer.Fail(30001, "已试用过该主题");
                Sub sub = new Sub();
                sub.status = TRIAL;
                sub.start = System.currentTimeMillis();
                sub.end = sub.start + TRIAL_DAYS * DAY;
                subs.put(uid + "/" + t.id, sub);
                return info(uid, t);
            }
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
    }

    // ---- folders/getMyspace, type subscription ----

    private JsonElement mySubscriptions(Map<String, String> f) {
        int uid = server.me(f).uid;
        List<Theme> mine = new ArrayList<>();
        for (Theme t : themes.values()) if (status(uid, t.id) != NONE) mine.add(t);
        JsonArray folders = new JsonArray();
        for (Theme t : page(mine, f)) folders.add(info(uid, t));
        JsonObject data = new JsonObject();
        data.addProperty("folderCount", mine.size());
        data.add("folders", folders);
        return data;
    }

    // ---- subscription/subscription_filter ----

    private JsonElement filter(Map<String, String> f) {
        String type = f.getOrDefault("type", "");
        JsonObject value;
        try {
            value = JsonParser.parseString(f.getOrDefault("value", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(30001, "参数错误");
        }
        Theme t = theme(f.getOrDefault("themeid", ""));
        if (type.equals("createdtime")) {
            // asked with the uid of the theme's creator, as the update notice names it
            if (StandInServer.intOf(f.get("uid")) != t.creator) throw new StandInServer.Fail(30001, "无权查看");
            long start = value.has("start") ? value.get("start").getAsLong() : 0;
            long end = value.has("end") ? value.get("end").getAsLong() : Long.MAX_VALUE;
            JsonArray list = new JsonArray();
            for (Node n : nodes.values()) {
                if (!n.themeId.equals(t.id) || !n.resource || !addedBetween(n, start, end)) continue;
                list.add(json(n));
            }
            return list;
        }
        int uid = server.me(f).uid;
        int status = status(uid, t.id);
        if (type.equals("labels")) {
            // everyone sees the first page (the preview); a subscriber or tester pages on
            if (status != SUBSCRIBED && status != TRIAL && StandInServer.intOf(f.get("page")) > 0) return new JsonArray();
            Set<String> labels = new HashSet<>();
            for (String s : str(value, "labels").split(",")) if (!s.isEmpty()) labels.add(s);
            List<File> found = new ArrayList<>();
            for (File file : files.values()) {
                if (!nodes.get(file.nodeId).themeId.equals(t.id)) continue;
                if (!labels.isEmpty() && file.labels.stream().noneMatch(labels::contains)) continue;
                if (matches(file, value)) found.add(file);
            }
            return cards(page(found, f), status);
        }
        if (!type.equals("folder") && !type.equals("folderid") && !type.equals("rootid")) {
            throw new StandInServer.Fail(30001, "不支持的类型");
        }
        Node folder = nodes.get(str(value, "folderid"));
        if (folder == null || !folder.themeId.equals(t.id)) throw new StandInServer.Fail(30001, "文件夹不存在");
        if (!mayOpen(status, folder)) throw new StandInServer.Fail(30001, "请先订阅");
        List<Node> below = new ArrayList<>();
        below.add(folder);
        for (int i = 0; i < below.size(); i++) below.addAll(children(below.get(i).id));
        if (type.equals("folder")) {
            JsonObject data = new JsonObject();
            JsonArray self = new JsonArray();
            self.add(json(folder));
            data.add("folder", self);
            JsonArray list = new JsonArray();
            for (Node n : below.subList(1, below.size())) list.add(json(n));
            data.add("nodes", list);
            return data;
        }
        Set<String> in = new HashSet<>();
        if (type.equals("rootid")) for (Node n : below) in.add(n.id);
        else in.add(folder.id);
        List<File> found = new ArrayList<>();
        for (File file : files.values()) if (in.contains(file.nodeId) && matches(file, value)) found.add(file);
        return cards(page(found, f), status);
    }

    /** keyword (in the name), format [..], size {start,end} in bytes, attribute "a,b&c" (one of each group among the labels). */
    private static boolean matches(File file, JsonObject value) {
        String keyword = str(value, "keyword").toLowerCase();
        if (!keyword.isEmpty() && !file.name.toLowerCase().contains(keyword)) return false;
        if (value.has("format") && value.get("format").isJsonArray()) {
            boolean any = false;
            for (JsonElement e : value.getAsJsonArray("format")) any |= e.getAsString().equalsIgnoreCase(file.format);
            if (!any) return false;
        }
        if (value.has("size") && value.get("size").isJsonObject()) {
            JsonObject size = value.getAsJsonObject("size");
            if (size.has("start") && file.size < size.get("start").getAsLong()) return false;
            if (size.has("end") && file.size > size.get("end").getAsLong()) return false;
        }
        for (String group : str(value, "attribute").split("&")) {
            List<String> wanted = new ArrayList<>();
            for (String s : group.split(",")) if (!s.isEmpty()) wanted.add(s);
            if (!wanted.isEmpty() && wanted.stream().noneMatch(file.labels::contains)) return false;
        }
        return true;
    }

    private boolean addedBetween(Node n, long start, long end) {
        for (File file : files.values()) if (file.nodeId.equals(n.id) && file.created > start && file.created <= end) return true;
        return false;
    }

    /** Whether a user of the status may open the folder: a subscriber any, a tester an unlocked one. */
    private boolean mayOpen(int status, Node n) {
        return status == SUBSCRIBED || status == TRIAL && !locked(n);
    }

    private boolean locked(Node n) {
        for (Node at = n; at != null; at = nodes.get(at.parentId)) if (at.lock) return true;
        return false;
    }

    private List<Node> children(String parentId) {
        List<Node> list = new ArrayList<>();
        for (Node n : nodes.values()) if (n.parentId.equals(parentId)) list.add(n);
        return list;
    }

    private Theme themeOf(String id) {
        Node node = nodes.get(id);
        return theme(node != null ? node.themeId : id);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : PAGE_SIZE;
        int from = Math.max(0, StandInServer.intOf(f.get("page"))) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    // ---- JSON ----

    private JsonObject creator(Theme t) {
        return server.person(t.creator, "name");
    }

    /** SubscriptionInfoBean of the theme as the user sees it. */
    private JsonObject info(int uid, Theme t) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", t.id);
        o.addProperty("theme_id", t.id);
        o.addProperty("theme_name", t.name);
        o.addProperty("theme_desc", t.desc);
        o.add("theme_cover", Library.strings(t.covers));
        o.addProperty("price", t.price);
        o.addProperty("floor_price", t.floorPrice);
        o.addProperty("subscribed_status", status(uid, t.id));
        Sub sub = subs.get(uid + "/" + t.id);
        if (sub != null) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            JsonObject period = new JsonObject();
            period.addProperty("start", day.format(new Date(sub.start)));
            period.addProperty("end", day.format(new Date(sub.end)));
            o.add("subscribed_period", period);
        }
        o.add("creator", creator(t));
        o.add("creatorInfo", creator(t));
        o.addProperty("created_at", String.valueOf(t.created));
        o.addProperty("updated_at", t.updated);
        JsonArray logs = new JsonArray();
        for (JsonObject log : t.logs) logs.add(log.deepCopy());
        o.add("update_logs", logs);
        long size = 0, count = 0;
        for (File file : files.values()) {
            if (!nodes.get(file.nodeId).themeId.equals(t.id)) continue;
            size += file.size;
            count++;
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("size", size);
        statistics.addProperty("fileCount", count);
        o.add("statistics", statistics);
        o.addProperty("content_count", children(t.id).size());
        return o;
    }

    /** SubscriptionContentBean; a resource folder has its fields in _source too. */
    private JsonObject json(Node n) {
        List<Node> below = new ArrayList<>();
        below.add(n);
        for (int i = 0; i < below.size(); i++) below.addAll(children(below.get(i).id));
        long fileCount = 0;
        for (File file : files.values()) for (Node b : below) if (b.id.equals(file.nodeId)) fileCount++;
        JsonObject o = new JsonObject();
        o.addProperty("_id", n.id);
        o.addProperty("themeId", n.themeId);
        o.addProperty("name", n.name);
        o.add("cover", Library.strings(n.covers));
        o.add("labels", Library.strings(n.labels));
        o.addProperty("lock", n.lock);
        o.addProperty("parentid", n.parentId);
        o.addProperty("fileCount", fileCount);
        o.addProperty("content_count", children(n.id).size());
        o.addProperty("created_at", n.created);
        if (n.resource) {
            Node root = n;
            while (nodes.containsKey(root.parentId) && nodes.get(root.parentId).resource) root = nodes.get(root.parentId);
            o.addProperty("_index", "resource_folder");
            JsonObject source = new JsonObject();
            source.addProperty("name", n.name);
            source.add("cover", Library.strings(n.covers));
            source.addProperty("created_at", n.created);
            source.addProperty("fileCount", fileCount);
            source.addProperty("nodesCount", children(n.id).size());
            source.addProperty("parentid", n.parentId);
            source.addProperty("rootid", root.id);
            o.add("_source", source);
        }
        return o;
    }

    /** SubscriptionFilterBean list of files; no original (source) of a folder a user of the status may not open. */
    private JsonArray cards(List<File> list, int status) {
        JsonArray array = new JsonArray();
        for (File file : list) {
            JsonObject source = new JsonObject();
            source.addProperty("icon", file.icon);
            source.addProperty("source", mayOpen(status, nodes.get(file.nodeId)) ? file.source : "");
            source.addProperty("name", file.name);
            source.addProperty("desc", "");
            source.addProperty("format", file.format);
            source.addProperty("size", file.size);
            JsonObject image = new JsonObject();
            image.addProperty("width", String.valueOf(file.width));
            image.addProperty("height", String.valueOf(file.height));
            source.add("imgInfo", image);
            source.addProperty("created_at", file.created);
            source.addProperty("updated_at", file.created);
            source.add("labels", Library.strings(file.labels));
            source.addProperty("md5", file.md5);
            source.addProperty("userid", themes.get(nodes.get(file.nodeId).themeId).creator);
            source.addProperty("belong", file.nodeId);
            JsonObject o = new JsonObject();
            o.addProperty("_id", file.id);
            o.addProperty("_index", "resource_file");
            o.add("_source", source);
            array.add(o);
        }
        return array;
    }
}
