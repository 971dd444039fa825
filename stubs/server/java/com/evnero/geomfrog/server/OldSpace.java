// Part of the server stand-in: the older "my space" screens' forms of the folder endpoints
// (data.api.NewFolderServerApi), in the shape of base.bean.FolderBean / SpaceBean /
// CreateFolderBean / RequestBean2 / CardUpdateBean. Told from the program's requests by the fields
// the older code sends: getMyspace without type, addFolder with is_team, getFolder without an empty
// sort (of a board the user collected or another's: OldBoards answers the rest), operateFolder
// without value, setFolder top/deltop with an empty value. Boards other users collected are kept
// here; the folders themselves are Library's.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class OldSpace implements StandInServer.Part {
    private static final int PAGE_SIZE = 20;
    private final StandInServer server;
    private final Library library;
    /** the program's folder endpoints, whose work the older forms share */
    private final Folders folders;
    /** uid -> top folders the user collected */
    private final Map<Integer, Set<Integer>> collected = new HashMap<>();

    OldSpace(StandInServer server) {
        this.server = server;
        this.library = server.library;
        this.folders = new Folders(server);
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "folders/getMyspace": return f.containsKey("type") ? null : mySpace(f);
            case "folders/addFolder": return f.containsKey("is_team") ? addFolder(f) : null;
            case "folders/getFolder": return "".equals(f.get("sort")) ? null : getFolder(f);
            case "folders/operateFolder": return f.containsKey("value") ? null : operateFolder(name, f);
            case "folders/setFolder": return setFolder(name, f);
            case "folders/folderHistory": return history(f);
            default: return null;
        }
    }

    /** The user's top folders (own, team and collected), pinned first, then the latest changed. */
    private JsonElement mySpace(Map<String, String> f) {
        int uid = server.me(f).uid;
        List<Library.Folder> list = new ArrayList<>();
        for (Library.Folder folder : library.folders.values()) {
            if (folder.parentId == 0 && identity(uid, folder) < 4) list.add(folder);
        }
        list.sort(Comparator.comparing((Library.Folder x) -> x.top.equals("false")).thenComparing(x -> -x.updated));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, StandInServer.intOf(f.get("page"))) * PAGE_SIZE; i < list.size() && page.size() < PAGE_SIZE; i++) {
            JsonObject o = folder(uid, list.get(i));
            o.add("cards", cards(library.cardsIn(list.get(i).id), 0, 3, "reverse"));
            page.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("foldersNum", list.size());
        data.add("folders", page);
        return data;
    }

    /** A top folder (is_team makes it a team's), or one under parentId: at most 5 levels deep. */
    private JsonElement addFolder(Map<String, String> f) {
        int uid = server.me(f).uid;
        String name = f.getOrDefault("name", "").trim();
        if (name.isEmpty()) throw new StandInServer.Fail(30001, "文件板名称不能为空");
        int parentId = StandInServer.intOf(f.get("parentId"));
        if (parentId > 0) {
            Library.Folder parent = library.folders.get(parentId);
            if (parent == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
            if (identity(uid, parent) > 2) throw new StandInServer.Fail(70006, "没有修改权限");
            int level = 1;
            for (Library.Folder p = parent; p.parentId > 0; p = library.folders.get(p.parentId)) level++;
            if (level >= 5) throw new StandInServer.Fail(30001, "图板最多只能有5级");
        }
        Library.Folder folder = library.newFolder(uid, parentId, name, Boolean.parseBoolean(f.get("is_team")));
        folder.layout = StandInServer.intOf(f.get("layout"));
        for (String label : f.getOrDefault("labels", "").split(",")) if (!label.trim().isEmpty()) folder.labels.add(label.trim());
        library.sorts.put(folder.id, f.getOrDefault("sort", "positive"));
        library.log(uid, Library.CREATE_FOLDER, folder, null, name);
        JsonObject data = new JsonObject();
        data.addProperty("folderId", folder.id);
        data.addProperty("parentId", folder.parentId);
        data.addProperty("rootId", folder.rootId);
        data.addProperty("name", folder.name);
        return data;
    }

    /** The folder with a page of its cards (cardsDetail, in its sort) and every folder under it. */
    private JsonElement getFolder(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder folder = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : PAGE_SIZE;
        String sort = f.containsKey("sort") ? f.get("sort") : library.sort(folder.id);
        JsonObject o = folder(uid, folder);
        List<Library.Card> in = library.cardsIn(folder.id);
        o.add("cards", cards(in, 0, 3, sort));
        o.add("cardsDetail", cards(in, Math.max(0, StandInServer.intOf(f.get("page"))) * size, size, sort));
        return o;
    }

    /** collect: a board of someone else's; remove: uncollect, leave a team, or delete (the owner, or a team's member below the top). */
    private JsonElement operateFolder(String name, Map<String, String> f) {
        int uid = server.me(f).uid;
        String type = f.getOrDefault("type", "");
        if (!type.equals("collect") && !type.equals("remove")) return null;
        Library.Folder folder = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        Set<Integer> mine = collected.computeIfAbsent(uid, k -> new HashSet<>());
        int identity = identity(uid, folder);
        if (type.equals("collect")) {
            if (identity < 3 || folder.parentId != 0) throw new StandInServer.Fail(30001, "不能收藏该图板");
            mine.add(folder.id);
        } else if (identity == 3) {
            mine.remove(folder.id);
        } else if (identity == 2 && folder.parentId == 0) {
            library.root(folder).members.remove(uid);
        } else if (identity == 0) {
            folders.handle(name, f);
        } else if (identity == 2) { // a team's member removes a folder below the top
            library.log(uid, Library.DELETE_FOLDER, folder, null, folder.name);
            for (Library.Folder node : library.tree(folder)) {
                library.cards.values().removeIf(c -> c.folderId == node.id);
                library.folders.remove(node.id);
            }
        } else {
            throw new StandInServer.Fail(70006, "没有修改权限");
        }
        return status(type);
    }

    /** The older form of pinning (top/deltop with no value); the board's sort is OldBoards'. */
    private JsonElement setFolder(String name, Map<String, String> f) {
        String type = f.getOrDefault("type", "");
        boolean pin = (type.equals("top") || type.equals("deltop")) && f.getOrDefault("value", "").isEmpty();
        if (!pin) return null;
        int uid = server.me(f).uid;
        Library.Folder folder = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        folders.handle(name, f);
        return status(type);
    }

    /** Cards others added to (update) or removed from (delete) the board's tree (root) or the folder's (node), latest first. */
    private JsonElement history(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder folder = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        if (identity(uid, folder) > 2) throw new StandInServer.Fail(70006, "没有权限");
        List<Integer> tree = new ArrayList<>();
        for (Library.Folder node : library.tree("root".equals(f.get("type")) ? library.root(folder) : folder)) tree.add(node.id);
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = library.logs.size() - 1; i >= 0 && list.size() < size; i--) {
            JsonObject log = library.logs.get(i);
            int op = log.get("operate_type").getAsInt();
            JsonObject detail = log.getAsJsonObject("detail");
            int by = log.get("uid").getAsInt();
            if (op != Library.UPLOAD_CARDS && op != Library.DELETE_CARDS || by == uid || !detail.has("folderInfo")) continue;
            JsonObject info = detail.getAsJsonObject("folderInfo");
            if (!tree.contains(info.get("folderId").getAsInt())) continue;
            JsonObject o = new JsonObject();
            o.add("userInfo", server.person(by, "username"));
            o.add("detail", detail.get("cards"));
            o.add("folderName", info.get("name"));
            o.addProperty("type", op == Library.UPLOAD_CARDS ? "update" : "delete");
            o.addProperty("created_at", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    .withZone(java.time.ZoneId.systemDefault()).format(java.time.Instant.ofEpochMilli(log.get("created_at").getAsLong())));
            o.add("insideFolderId", info.get("folderId"));
            o.add("parentId", info.get("parentId"));
            o.add("folderId", info.get("rootId"));
            list.add(o);
        }
        return list;
    }

    // ---- helpers ----

    /** 0 owner of the tree, 2 a member of its team, 3 collected its top folder, 4 anyone else. */
    private int identity(int uid, Library.Folder folder) {
        Library.Folder root = library.root(folder);
        if (root.owner == uid) return 0;
        if (root.members.contains(uid)) return 2;
        return collected.getOrDefault(uid, new HashSet<>()).contains(root.id) ? 3 : 4;
    }

    /** A FolderBean: the stored folder as the older screens read it, with its members and every folder under it. */
    private JsonObject folder(int uid, Library.Folder folder) {
        JsonObject o = library.json(folder);
        o.addProperty("identity", identity(uid, folder));
        o.addProperty("top", !folder.top.equals("false"));
        o.addProperty("sort", library.sort(folder.id));
        o.addProperty("size", megabytes(o.get("size").getAsLong()));
        o.addProperty("createTime", folder.created);
        o.addProperty("updateTime", folder.updated);
        o.add("members", server.members(folder, "username"));
        JsonArray inside = new JsonArray();
        List<Library.Folder> tree = library.tree(folder);
        for (Library.Folder node : tree.subList(1, tree.size())) {
            JsonObject n = new JsonObject();
            n.addProperty("folderId", node.id);
            n.addProperty("parentId", node.parentId);
            n.addProperty("rootId", node.rootId);
            n.addProperty("name", node.name);
            n.addProperty("updateTime", node.updated);
            inside.add(n);
        }
        o.add("insideFolder", inside);
        return o;
    }

    /** CardBeans of the older screens, oldest first (positive) or latest first (reverse). */
    private JsonArray cards(List<Library.Card> list, int from, int count, String sort) {
        List<Library.Card> sorted = new ArrayList<>(list);
        if ("reverse".equals(sort)) java.util.Collections.reverse(sorted);
        JsonArray array = new JsonArray();
        for (int i = from; i < sorted.size() && array.size() < count; i++) {
            Library.Card c = sorted.get(i);
            JsonObject o = library.json(c);
            o.add("imageInfo", o.get("imgInfo"));
            o.addProperty("size", megabytes(c.size));
            o.addProperty("createTime", c.created);
            o.addProperty("createrID", c.owner);
            array.add(o);
        }
        return array;
    }

    /** A size as the older beans read it: bytes in MB. */
    static double megabytes(long bytes) {
        return bytes / 1024.0 / 1024.0;
    }

    private static JsonObject status(String type) {
        JsonObject data = new JsonObject();
        data.addProperty("status", type);
        return data;
    }
}
