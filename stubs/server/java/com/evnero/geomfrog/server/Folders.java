// Part of the server stand-in: the folder endpoints (folders/getMyspace, addFolder, getFolder,
// setFolder, operateFolder; team/addFolder, team/operateFolder) over the folders in Library.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Folders implements StandInServer.Part {
    private static final int PAGE_SIZE = 20;
    private final StandInServer server;
    private final Library library;

    Folders(StandInServer server) {
        this.server = server;
        this.library = server.library;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "folders/getMyspace": return getMyspace(f);
            case "folders/addFolder": return addFolder(f, false);
            case "team/addFolder": return addFolder(f, true);
            case "folders/getFolder": return getFolder(f);
            case "folders/setFolder": return setFolder(f);
            case "folders/operateFolder": return operateFolder(f, false);
            case "team/operateFolder": return operateFolder(f, true);
            default: return null;
        }
    }

    /**
     * The user's top folders, pinned first, then the latest changed first: "personal" is the whole
     * library (the app's one list, whose rows tell team folders by teamFolder), "team" its team folders.
     */
    private JsonElement getMyspace(Map<String, String> f) {
        int uid = server.me(f).uid;
        String type = f.getOrDefault("type", "");
        if (!type.equals("personal") && !type.equals("team")) throw new StandInServer.Fail(30001, "不支持的类型");
        List<Library.Folder> list = new ArrayList<>();
        for (Library.Folder folder : library.folders.values()) {
            if (folder.parentId == 0 && (folder.team || type.equals("personal")) && library.canSee(uid, folder)) list.add(folder);
        }
        list.sort(Comparator.comparing((Library.Folder x) -> x.top.equals("false")).thenComparing(x -> -x.updated));
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, StandInServer.intOf(f.get("page"))) * size; i < list.size() && page.size() < size; i++) {
            Library.Folder folder = list.get(i);
            JsonObject o = folder(uid, folder);
            o.add("cards", cards(library.cardsIn(folder.id), 0, 3));
            page.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("foldersNum", list.size());
        data.add("folders", page);
        return data;
    }

    private JsonElement addFolder(Map<String, String> f, boolean team) {
        int uid = server.me(f).uid;
        String name = f.getOrDefault("name", "").trim();
        if (name.isEmpty()) throw new StandInServer.Fail(30001, "文件板名称不能为空");
        int parentId = StandInServer.intOf(f.get("parentId"));
        if (parentId > 0) {
            Library.Folder parent = visible(uid, parentId);
            if (parent.team != team) throw new StandInServer.Fail(30001, "文件板类型不符");
        }
        Library.Folder folder = library.newFolder(uid, parentId, name, team);
        folder.description = f.getOrDefault("desc", "");
        folder.cover = f.getOrDefault("cover", "");
        folder.layout = StandInServer.intOf(f.get("layout"));
        folder.labels.addAll(labels(f.get("labels")));
        library.log(uid, Library.CREATE_FOLDER, folder, null, name);
        return folder(uid, folder);
    }

    /** The folder with a page of its cards, and every folder of its root's tree as nodes. */
    private JsonElement getFolder(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder invited = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (invited != null && library.mayJoin.contains(uid + "/" + invited.id) && !library.canSee(uid, invited)) {
            JsonObject preview = folder(uid, invited); // the team root, shown to whom may join it
            preview.addProperty("identity", 3);
            preview.add("cards", cards(library.cardsIn(invited.id), 0, 3));
            return preview;
        }
        Library.Folder folder = visible(uid, StandInServer.intOf(f.get("folderId")));
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : PAGE_SIZE;
        JsonObject o = folder(uid, folder);
        o.add("cards", cards(library.cardsIn(folder.id), Math.max(0, StandInServer.intOf(f.get("page"))) * size, size));
        JsonArray nodes = new JsonArray();
        List<Library.Folder> tree = library.tree(library.root(folder));
        for (Library.Folder node : tree.subList(1, tree.size())) {
            JsonObject n = library.json(node);
            n.addProperty("identity", identity(uid, node));
            n.addProperty("top", !node.top.equals("false"));
            n.add("cards", cards(library.cardsIn(node.id), 0, 3));
            nodes.add(n);
        }
        o.add("nodes", nodes);
        o.addProperty("nodesCount", nodes.size());
        return o;
    }

    private JsonElement setFolder(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder folder = visible(uid, StandInServer.intOf(f.get("folderId")));
        String value = f.getOrDefault("value", "");
        String type = f.getOrDefault("type", "");
        switch (type) {
            case "name":
                if (value.trim().isEmpty()) throw new StandInServer.Fail(30001, "文件板名称不能为空");
                folder.name = value.trim();
                break;
            case "description": folder.description = value; break;
            case "cover": folder.cover = value; break;
            case "top": folder.top = value.isEmpty() ? "true" : value; break;
            case "deltop": folder.top = "false"; break;
            case "addLabel": if (!folder.labels.contains(value)) folder.labels.add(value); break;
            case "delLabel": folder.labels.remove(value); break;
            case "layout": folder.layout = StandInServer.intOf(value); break;
            default: throw new StandInServer.Fail(30001, "不支持的类型");
        }
        // pinning and the view are no change of the folder's content
        if (!type.equals("top") && !type.equals("deltop") && !type.equals("layout")) folder.updated = library.now();
        return done(folder.id);
    }

    /** copy (the tree and its cards under parentId), move (under parentId; 0 = a top folder), remove (the tree and its cards). */
    private JsonElement operateFolder(Map<String, String> f, boolean team) {
        int uid = server.me(f).uid;
        String type = f.getOrDefault("type", "");
        if (!type.equals("move") && !type.equals("remove") && (team || !type.equals("copy"))) {
            throw new StandInServer.Fail(30001, "不支持的类型");
        }
        int folderId = StandInServer.intOf(f.get("folderId"));
        boolean shared = type.equals("copy") && library.sharedWith.contains(uid + "/" + folderId);
        Library.Folder folder = shared && library.folders.containsKey(folderId) ? library.folders.get(folderId) : visible(uid, folderId);
        if (!type.equals("copy") && library.root(folder).owner != uid) throw new StandInServer.Fail(70006, "没有修改权限");
        List<Library.Folder> tree = library.tree(folder);
        if (type.equals("remove")) {
            if (folder.parentId == 0 && !folder.members.isEmpty()) {
                throw new StandInServer.Fail(30001, "该团队图板还有其他成员，暂时无法删除！");
            }
            library.log(uid, Library.DELETE_FOLDER, folder, null, folder.name);
            for (Library.Folder node : tree) {
                library.cards.values().removeIf(c -> c.folderId == node.id);
                library.folders.remove(node.id);
            }
            return done(folder.id);
        }
        int parentId = StandInServer.intOf(f.get("parentId"));
        Library.Folder parent = parentId > 0 ? visible(uid, parentId) : null;
        if (type.equals("move")) {
            if (parent != null && tree.contains(parent)) throw new StandInServer.Fail(30001, "不能移到自身或其子文件板中");
            if (folder.parentId == 0 && !folder.members.isEmpty() && parent != null) {
                throw new StandInServer.Fail(30001, "该团队图板还有其他成员，无法移动");
            }
            folder.parentId = parentId;
            int rootId = parent == null ? folder.id : parent.rootId;
            boolean isTeam = parent == null ? folder.team : parent.team;
            for (Library.Folder node : tree) {
                node.rootId = rootId;
                node.team = isTeam;
            }
            folder.updated = library.now();
            library.log(uid, Library.MOVE_FOLDER, folder, null, parent == null ? "" : parent.name);
            return done(folder.id);
        }
        Library.Folder copy = null;
        Map<Integer, Integer> ids = new java.util.HashMap<>();
        for (Library.Folder node : tree) {
            int to = node == folder ? parentId : ids.get(node.parentId);
            Library.Folder c = library.newFolder(uid, to, node.name, node.team);
            c.description = node.description;
            c.cover = node.cover;
            c.layout = node.layout;
            c.labels.addAll(node.labels);
            ids.put(node.id, c.id);
            if (copy == null) copy = c;
            for (Library.Card card : library.cardsIn(node.id)) {
                Library.Card d = library.newCard(uid, c.id, card.name);
                d.icon = card.icon;
                d.source = card.source;
                d.hash = card.hash;
                d.format = card.format;
                d.documenttype = card.documenttype;
                d.description = card.description;
                d.size = card.size;
                d.width = card.width;
                d.height = card.height;
                d.labels.addAll(card.labels);
            }
        }
        library.log(uid, Library.COPY_FOLDER, copy, null, folder.name);
        return done(copy.id);
    }

    // ---- helpers ----

    /** The folder, if it exists and the user may see it. */
    private Library.Folder visible(int uid, int folderId) {
        Library.Folder folder = library.folders.get(folderId);
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        if (!library.canSee(uid, folder)) throw new StandInServer.Fail(30003, "您空间不存在此文件板");
        return folder;
    }

    /** 0 for the owner of the folder's tree, 2 for a member of its team (IdentityType). */
    private int identity(int uid, Library.Folder folder) {
        return library.root(folder).owner == uid ? 0 : 2;
    }

    /** A FolderBean: the stored folder with the user's identity and the team's members, owner first. */
    private JsonObject folder(int uid, Library.Folder folder) {
        JsonObject o = library.json(folder);
        o.addProperty("identity", identity(uid, folder));
        o.add("members", server.members(folder, "name"));
        return o;
    }

    private JsonArray cards(List<Library.Card> list, int from, int count) {
        JsonArray array = new JsonArray();
        for (int i = from; i < list.size() && array.size() < count; i++) array.add(library.json(list.get(i)));
        return array;
    }

    private static List<String> labels(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) for (String s : Arrays.asList(value.split(","))) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }

    private static JsonObject done(int folderId) {
        JsonObject data = new JsonObject();
        data.addProperty("folderId", folderId);
        return data;
    }
}
