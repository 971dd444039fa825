// Part of the server stand-in: the library's queries. folders/filter (the cards of a folder, or of
// its whole tree, by keyword, time, format, size, pixel size and labels), folders/filter2 (search:
// cards or folders by keyword, in one folder's tree or the whole library) and
// folders/folderAggregate (the formats present). Answers only with what the user can see.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Filters implements StandInServer.Part {
    private final StandInServer server;
    private final Library library;

    Filters(StandInServer server) {
        this.server = server;
        this.library = server.library;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "folders/filter": return filter(f, "file");
            case "folders/filter2": return filter(f, f.getOrDefault("type", ""));
            case "folders/folderAggregate": return aggregate(f);
            default: return null;
        }
    }

    /** type file: cards matching value; type folder: folders whose name holds the keyword. */
    private JsonElement filter(Map<String, String> f, String type) {
        int uid = server.me(f).uid;
        JsonObject q = query(f.get("value"));
        List<Library.Folder> scope = scope(uid, q);
        String keyword = text(q, "keyword").toLowerCase();
        String sort = f.getOrDefault("sort", "created_at");
        boolean asc = "asc".equals(f.get("order"));
        JsonArray page = new JsonArray();
        int count;
        if (type.equals("file")) {
            List<Library.Card> found = new ArrayList<>();
            for (Library.Folder folder : scope) {
                for (Library.Card c : library.cardsIn(folder.id)) if (matches(c, q, keyword)) found.add(c);
            }
            Comparator<Library.Card> by = sort.equals("name") ? Comparator.comparing(c -> c.name)
                    : sort.equals("size") ? Comparator.comparingLong(c -> c.size)
                    : sort.equals("updated_at") ? Comparator.comparingLong(c -> c.updated)
                    : Comparator.comparingLong(c -> c.created);
            found.sort(asc ? by : by.reversed());
            for (Library.Card c : page(found, f)) page.add(source(library.json(c)));
            count = found.size();
        } else if (type.equals("folder")) {
            List<Library.Folder> found = new ArrayList<>();
            for (Library.Folder folder : scope) {
                if (folder.id != folderId(q) && folder.name.toLowerCase().contains(keyword)) found.add(folder);
            }
            Comparator<Library.Folder> by = sort.equals("name") ? Comparator.comparing(x -> x.name)
                    : sort.equals("updated_at") ? Comparator.comparingLong(x -> x.updated)
                    : Comparator.comparingLong(x -> x.created);
            found.sort(asc ? by : by.reversed());
            for (Library.Folder folder : page(found, f)) page.add(source(library.json(folder)));
            count = found.size();
        } else {
            throw new StandInServer.Fail(30001, "不支持的类型");
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.add("folders", type.equals("folder") ? page : new JsonArray());
        data.add("files", type.equals("file") ? page : new JsonArray());
        return data;
    }

    /** The documenttypes of the cards in the folder's tree (or the whole library), each once. */
    private JsonElement aggregate(Map<String, String> f) {
        int uid = server.me(f).uid;
        if (!"documenttype".equals(f.get("type"))) throw new StandInServer.Fail(30001, "不支持的类型");
        JsonObject q = new JsonObject();
        q.addProperty("folderId", StandInServer.intOf(f.get("folderId")));
        q.addProperty("child", true);
        Set<String> keys = new LinkedHashSet<>();
        for (Library.Folder folder : scope(uid, q)) {
            for (Library.Card c : library.cardsIn(folder.id)) keys.add(c.documenttype);
        }
        JsonArray list = new JsonArray();
        for (String key : keys) {
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            list.add(o);
        }
        return list;
    }

    /** The folders searched: folderId alone, its tree with child, or every folder the user sees. */
    private List<Library.Folder> scope(int uid, JsonObject q) {
        int folderId = folderId(q);
        List<Library.Folder> scope = new ArrayList<>();
        if (folderId <= 0) {
            for (Library.Folder folder : library.folders.values()) if (library.canSee(uid, folder)) scope.add(folder);
            return scope;
        }
        Library.Folder top = library.folders.get(folderId);
        if (top == null || !library.canSee(uid, top)) throw new StandInServer.Fail(30001, "文件夹不存在");
        boolean child = q.has("child") && q.get("child").getAsBoolean();
        return child ? library.tree(top) : Arrays.asList(top);
    }

    private static int folderId(JsonObject q) {
        return q.has("folderId") ? q.get("folderId").getAsInt() : 0;
    }

    private static boolean matches(Library.Card c, JsonObject q, String keyword) {
        if (!keyword.isEmpty() && !c.name.toLowerCase().contains(keyword)) return false;
        if (q.has("time") && !within(q.getAsJsonObject("time"), c.created)) return false;
        if (q.has("size") && !within(q.getAsJsonObject("size"), c.size)) return false;
        if (q.has("resolution")) {
            JsonObject r = q.getAsJsonObject("resolution");
            if (!within(r.getAsJsonObject("width"), c.width) || !within(r.getAsJsonObject("height"), c.height)) return false;
        }
        if (!text(q, "documenttype").isEmpty()
                && !Arrays.asList(text(q, "documenttype").split(",")).contains(c.documenttype)) return false;
        if (!text(q, "labels").isEmpty()) {
            boolean any = false;
            for (String label : text(q, "labels").split(",")) any |= c.labels.contains(label);
            if (!any) return false;
        }
        return true;
    }

    private static boolean within(JsonObject range, long value) {
        return value >= range.get("start").getAsLong() && value <= range.get("end").getAsLong();
    }

    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : StandInServer.PAGE_SIZE;
        int from = Math.min(all.size(), Math.max(0, StandInServer.intOf(f.get("page"))) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject source(JsonObject o) {
        JsonObject hit = new JsonObject();
        hit.add("_source", o);
        return hit;
    }

    private static JsonObject query(String value) {
        try {
            return JsonParser.parseString(value).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(30001, "value 不是 JSON 对象");
        }
    }

    private static String text(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString() : "";
    }
}
