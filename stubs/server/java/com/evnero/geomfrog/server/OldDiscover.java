// Part of the server stand-in: what the older discovery tab and its screens call. Public boards
// (folders/discoveryFolder by label and time, folders/discoveryLabels, the older folders/getFolder
// of a public board its reader is no member of), the image search over public boards' cards
// (files/search, paged by scrollid), and the operators' lists: banners (universal/getad), the
// software library (getSoftwareCategory, getSoftwareCateList, getSoftwareInfo: bare JSON, as the
// older code reads them), the user's saved websites (getMyWebsiteList) and building standards
// (getBuildingCode).
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class OldDiscover implements StandInServer.Part {
    private static final int SEARCH_PAGE = 20;
    private final StandInServer server;
    /** folders anyone may find and preview */
    final Set<Integer> discoverable = new LinkedHashSet<>();
    private final Map<String, JsonArray> ads = new HashMap<>();                  // slot -> banners
    private final Map<String, List<JsonObject>> software = new LinkedHashMap<>(); // category -> items
    private final Map<Integer, JsonArray> myWebsites = new HashMap<>();          // uid -> saved sites
    private final JsonArray buildingCodes = new JsonArray();

    OldDiscover(StandInServer server) {
        this.server = server;
    }

    void addAd(String slot, String imgUrl, String url, String title) {
        JsonObject ad = new JsonObject();
        ad.addProperty("image", imgUrl);
        ad.addProperty("imgUrl", imgUrl);
        ad.addProperty("url", url);
        ad.addProperty("title", title);
        ads.computeIfAbsent(slot, k -> new JsonArray()).add(ad);
    }

    String addSoftware(String category, String name, String desc, String addr, String addrCode) {
        JsonObject item = new JsonObject();
        int count = 0;
        for (List<JsonObject> list : software.values()) count += list.size();
        item.addProperty("id", "soft" + (count + 1));
        item.addProperty("name", name);
        item.addProperty("desc", desc);
        item.addProperty("icon", "");
        item.addProperty("addr", addr);
        item.addProperty("addrCode", addrCode);
        software.computeIfAbsent(category, k -> new ArrayList<>()).add(item);
        return item.get("id").getAsString();
    }

    void addMyWebsite(int uid, String name, String url) {
        JsonObject referrer = new JsonObject();
        referrer.addProperty("name", "");
        referrer.addProperty("recommendation", "");
        JsonObject site = new JsonObject();
        site.addProperty("name", name);
        site.addProperty("url", url);
        site.addProperty("icon", "");
        site.addProperty("desc", "");
        site.add("referrer", referrer);
        myWebsites.computeIfAbsent(uid, k -> new JsonArray()).add(site);
    }

    void addBuildingCode(String name, String source) {
        JsonObject code = new JsonObject();
        code.addProperty("name", name);
        code.addProperty("source", source);
        buildingCodes.add(code);
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "folders/discoveryFolder": return discoveryFolder(f);
            case "folders/discoveryLabels": server.me(f); return labels();
            case "folders/getFolder": return f.containsKey("sort") ? null : preview(f);
            case "files/search": return search(f);
            case "universal/getad": return ads.getOrDefault(f.getOrDefault("type", ""), new JsonArray()).deepCopy();
            case "universal/getSoftwareCategory": throw new StandInServer.Bare(softwareCategories());
            case "universal/getSoftwareCateList": throw new StandInServer.Bare(softwareList(f));
            case "universal/getSoftwareInfo": throw new StandInServer.Bare(softwareInfo(f));
            case "universal/getMyWebsiteList": return myWebsites(f);
            case "universal/getBuildingCode": return buildingCodes.deepCopy();
            default: return null;
        }
    }

    /** Public boards with the label (any, if empty) updated before latest, newest first. */
    private JsonElement discoveryFolder(Map<String, String> f) {
        server.me(f);
        String label = f.getOrDefault("label", "");
        long latest = StandInServer.longOf(f.get("latest"), Long.MAX_VALUE);
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : 50;
        List<Library.Folder> found = new ArrayList<>();
        for (int id : discoverable) {
            Library.Folder folder = server.library.folders.get(id);
            if (folder != null && folder.updated < latest && (label.isEmpty() || folder.labels.contains(label))) found.add(folder);
        }
        found.sort(Comparator.comparingLong((Library.Folder x) -> x.updated).reversed());
        JsonArray folders = new JsonArray();
        for (Library.Folder folder : found.subList(0, Math.min(size, found.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("folderId", folder.id);
            o.addProperty("name", folder.name);
            o.addProperty("cover", folder.cover);
            o.add("cards", cards(folder, 3));
            o.add("owner", owner(folder.owner));
            o.addProperty("fileCount", server.library.cardsIn(folder.id).size());
            o.addProperty("updateTime", folder.updated);
            folders.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("foldersNum", found.size());
        data.add("folders", folders);
        return data;
    }

    /** "最新" (every public board), then each label of a public board. */
    private JsonElement labels() {
        Set<String> names = new LinkedHashSet<>();
        names.add("最新");
        for (int id : discoverable) {
            Library.Folder folder = server.library.folders.get(id);
            if (folder != null) names.addAll(folder.labels);
        }
        JsonArray list = new JsonArray();
        for (String label : names) {
            JsonObject o = new JsonObject();
            o.addProperty("category", label);
            o.addProperty("searchName", label);
            o.add("content", new JsonArray());
            list.add(o);
        }
        return list;
    }

    /** A public board as the older FolderBean reads it, for a reader who is not a member; others are the boards' own. */
    private JsonElement preview(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder folder = server.library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (folder == null || !discoverable.contains(folder.id) || server.library.canSee(uid, folder)) return null;
        JsonObject o = server.library.json(folder);
        long bytes = o.get("size").getAsLong();
        o.addProperty("size", bytes / 1048576.0);
        o.add("cardsDetail", cards(folder, Integer.MAX_VALUE));
        o.add("members", new JsonArray());
        return o;
    }

    /** Pictures of public boards whose name or labels hold the key, SEARCH_PAGE at a time; scrollid is where the next page starts. */
    private JsonElement search(Map<String, String> f) {
        server.me(f);
        String key = f.getOrDefault("key", "").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) throw new StandInServer.Fail(30001, "搜索内容不能为空");
        List<Library.Card> hits = new ArrayList<>();
        for (int id : discoverable) {
            for (Library.Card c : server.library.cardsIn(id)) {
                String text = (c.name + " " + String.join(" ", c.labels)).toLowerCase(Locale.ROOT);
                if (c.width > 0 && text.contains(key)) hits.add(c);
            }
        }
        int from = Math.min(hits.size(), Math.max(0, StandInServer.intOf(f.get("scrollid"))));
        int to = Math.min(hits.size(), from + SEARCH_PAGE);
        JsonArray files = new JsonArray();
        for (Library.Card c : hits.subList(from, to)) {
            JsonObject o = new JsonObject();
            o.addProperty("cardid", c.id);
            o.addProperty("name", c.name);
            o.addProperty("oriname", c.name);
            o.addProperty("source", c.source);
            o.addProperty("cover", c.icon);
            o.addProperty("size", c.size);
            o.addProperty("widthheight", c.width / (float) c.height);
            o.addProperty("sourcedomain", "");
            files.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("scrollid", to < hits.size() ? String.valueOf(to) : "");
        data.add("exafiles", files);
        return data;
    }

    private JsonArray softwareCategories() {
        JsonArray list = new JsonArray();
        for (String category : software.keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", category);
            list.add(o);
        }
        return list;
    }

    /** The category's (title) software whose name holds content, a page at a time. */
    private JsonObject softwareList(Map<String, String> f) {
        int size = StandInServer.intOf(f.get("size")) > 0 ? StandInServer.intOf(f.get("size")) : StandInServer.PAGE_SIZE;
        int skip = Math.max(0, StandInServer.intOf(f.get("page"))) * size;
        String content = f.getOrDefault("content", "");
        JsonArray items = new JsonArray();
        for (JsonObject item : software.getOrDefault(f.getOrDefault("title", ""), new ArrayList<>())) {
            if (!item.get("name").getAsString().contains(content) || skip-- > 0 || items.size() >= size) continue;
            items.add(summary(item));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /** One program's detail and the others of its category. */
    private JsonObject softwareInfo(Map<String, String> f) {
        String id = f.getOrDefault("id", "");
        for (List<JsonObject> list : software.values()) {
            for (JsonObject item : list) {
                if (!item.get("id").getAsString().equals(id)) continue;
                JsonObject detail = item.deepCopy();
                detail.remove("id");
                JsonArray others = new JsonArray();
                for (JsonObject other : list) if (other != item) others.add(summary(other));
                JsonObject data = new JsonObject();
                data.add("detail", detail);
                data.add("refSoftware", others);
                return data;
            }
        }
        return new JsonObject();
    }

    private JsonElement myWebsites(Map<String, String> f) {
        int uid = server.me(f).uid;
        if (!"get".equals(f.get("type"))) throw new StandInServer.Fail(30001, "不支持的类型");
        JsonObject data = new JsonObject();
        data.add("userFavorite", StandInServer.intOf(f.get("page")) > 0 ? new JsonArray()
                : myWebsites.getOrDefault(uid, new JsonArray()).deepCopy());
        return data;
    }

    private static JsonObject summary(JsonObject item) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "icon", "name", "desc"}) o.add(key, item.get(key));
        return o;
    }

    private JsonArray cards(Library.Folder folder, int max) {
        JsonArray list = new JsonArray();
        for (Library.Card c : server.library.cardsIn(folder.id)) if (list.size() < max) list.add(server.library.json(c));
        return list;
    }

    private JsonObject owner(int uid) {
        return server.person(uid, "username");
    }
}
