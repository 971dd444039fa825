// Part of the server stand-in: the library's data (folders, team folders, cards and the operation
// log), kept in memory and shared by the endpoint files beside it. JSON is written in the shape of
// the app's FolderBean, CardBean and OperateLogBean.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Library {
    /** operate_type values of files/operate_logs, as OperateLogAdapter names them. */
    static final int CREATE_FOLDER = 1, DELETE_FOLDER = 2, MOVE_FOLDER = 3, COPY_FOLDER = 4, SHARE_FOLDER = 11,
            UPLOAD_CARDS = 20, DELETE_CARDS = 21, MOVE_CARDS = 22, COMMENT = 29, SHARE_CARDS = 30;
    /** OperateLogBean.client of requests from the app. */
    static final int ANDROID = 4;

    static class Folder {
        int id, parentId, rootId, owner;
        boolean team;
        String name = "", description = "", cover = "", top = "false";
        int layout;
        List<String> labels = new ArrayList<>();
        long created, updated;
        /** uids of a team folder's members other than its owner. */
        final Set<Integer> members = new LinkedHashSet<>();
    }

    static class Card {
        int id, folderId, owner;
        String name = "", icon = "", source = "", hash = "", format = "", documenttype = "", description = "";
        long size, created, updated;
        int width, height;
        List<String> labels = new ArrayList<>();
    }

    final Map<Integer, Folder> folders = new LinkedHashMap<>();
    final Map<Integer, Card> cards = new LinkedHashMap<>();
    final List<JsonObject> logs = new ArrayList<>(); // oldest first
    private int nextFolderId = 1;
    private int nextCardId = 1;
    private long lastTime;

    /** A time in ms later than every earlier one, so orders by time are exact. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    Folder newFolder(int owner, int parentId, String name, boolean team) {
        Folder folder = new Folder();
        folder.id = nextFolderId++;
        folder.owner = owner;
        folder.parentId = parentId;
        Folder parent = folders.get(parentId);
        folder.rootId = parent == null ? folder.id : parent.rootId;
        folder.team = parent == null ? team : parent.team;
        folder.name = name;
        folder.created = folder.updated = now();
        folders.put(folder.id, folder);
        return folder;
    }

    Card newCard(int owner, int folderId, String name) {
        Card card = new Card();
        card.id = nextCardId++;
        card.owner = owner;
        card.folderId = folderId;
        card.name = name;
        card.created = card.updated = now();
        cards.put(card.id, card);
        return card;
    }

    /** The folder's root, whose owner and members hold the whole tree. */
    Folder root(Folder folder) {
        Folder root = folders.get(folder.rootId);
        return root == null ? folder : root;
    }

    /** Whether the user owns the folder's tree or is a member of its team. */
    boolean canSee(int uid, Folder folder) {
        Folder root = root(folder);
        return root.owner == uid || root.members.contains(uid);
    }

    /** The folder and every folder under it, the folder first. */
    List<Folder> tree(Folder top) {
        List<Folder> all = new ArrayList<>();
        all.add(top);
        for (int i = 0; i < all.size(); i++) {
            for (Folder f : folders.values()) if (f.parentId == all.get(i).id) all.add(f);
        }
        return all;
    }

    List<Card> cardsIn(int folderId) {
        List<Card> list = new ArrayList<>();
        for (Card card : cards.values()) if (card.folderId == folderId) list.add(card);
        return list;
    }

    JsonObject json(Folder f) {
        JsonObject o = new JsonObject();
        o.addProperty("folderId", f.id);
        o.addProperty("parentId", f.parentId);
        o.addProperty("rootId", f.rootId);
        o.addProperty("name", f.name);
        o.addProperty("description", f.description);
        o.addProperty("cover", f.cover);
        o.addProperty("owner", f.owner);
        o.addProperty("top", f.top);
        o.addProperty("layout", f.layout);
        o.addProperty("teamFolder", f.team);
        o.add("labels", strings(f.labels));
        o.addProperty("created_at", f.created);
        o.addProperty("updated_at", f.updated);
        List<Card> in = cardsIn(f.id);
        long size = 0;
        for (Card c : in) size += c.size;
        o.addProperty("size", size);
        o.addProperty("fileCount", in.size());
        return o;
    }

    JsonObject json(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("cardId", c.id);
        o.addProperty("folderId", c.folderId);
        o.addProperty("name", c.name);
        o.addProperty("icon", c.icon);
        o.addProperty("source", c.source);
        o.addProperty("fileUrl", c.source);
        o.addProperty("hash", c.hash);
        o.addProperty("format", c.format);
        o.addProperty("documenttype", c.documenttype);
        o.addProperty("size", c.size);
        o.addProperty("width", String.valueOf(c.width));
        o.addProperty("height", String.valueOf(c.height));
        JsonObject image = new JsonObject();
        image.addProperty("width", String.valueOf(c.width));
        image.addProperty("height", String.valueOf(c.height));
        o.add("imgInfo", image);
        o.add("labels", strings(c.labels));
        o.addProperty("description", c.description);
        o.addProperty("desc", c.description);
        o.addProperty("creatorID", c.owner);
        o.addProperty("userId", c.owner);
        Folder folder = folders.get(c.folderId);
        o.addProperty("teamFile", folder != null && folder.team);
        o.addProperty("created_at", c.created);
        o.addProperty("updated_at", c.updated);
        return o;
    }

    /** Records one operation for files/operate_logs; folder and cards may be null. */
    void log(int uid, int type, Folder folder, List<Card> cardList, String value) {
        JsonObject detail = new JsonObject();
        detail.addProperty("operate_value", value == null ? "" : value);
        if (folder != null) {
            JsonObject info = new JsonObject();
            info.addProperty("folderId", folder.id);
            info.addProperty("parentId", folder.parentId);
            info.addProperty("rootId", folder.rootId);
            info.addProperty("name", folder.name);
            info.addProperty("cover", folder.cover);
            detail.add("folderInfo", info);
        }
        JsonArray list = new JsonArray();
        if (cardList != null) {
            for (Card c : cardList) {
                JsonObject card = new JsonObject();
                card.addProperty("cardId", c.id);
                card.addProperty("name", c.name);
                card.addProperty("size", c.size);
                card.addProperty("icon", c.icon);
                card.addProperty("documenttype", c.documenttype);
                list.add(card);
            }
        }
        detail.add("cards", list);
        JsonObject log = new JsonObject();
        log.addProperty("_id", "log" + (logs.size() + 1));
        log.addProperty("uid", uid);
        log.addProperty("created_at", now());
        log.addProperty("operate_type", type);
        log.addProperty("client", ANDROID);
        log.add("detail", detail);
        logs.add(log);
    }

    static JsonArray strings(List<String> list) {
        JsonArray array = new JsonArray();
        for (String s : list) array.add(s);
        return array;
    }

    /** "uid/rootId" of users who may join a team folder: invited, or who found it by its code. */
    final Set<String> mayJoin = new java.util.HashSet<>();
    /** "uid/folderId" of folders shared with a user, which the user may copy into the library. */
    final Set<String> sharedWith = new java.util.HashSet<>();

    /** The card, if it exists and the user may see it: in a folder the user sees, or without a folder and the user's own. */
    Card visibleCard(int uid, int cardId) {
        Card c = cards.get(cardId);
        if (c == null) throw new StandInServer.Fail(30005, "文件已删除");
        Folder folder = folders.get(c.folderId);
        if (folder == null ? c.owner != uid : !canSee(uid, folder)) throw new StandInServer.Fail(70006, "没有权限");
        return c;
    }

    /** Bytes of the cards the user added. */
    long used(int uid) {
        long bytes = 0;
        for (Card c : cards.values()) if (c.owner == uid) bytes += c.size;
        return bytes;
    }

    /** folderId -> the sort its cards are shown in ("positive" or "reverse"; the older screens set it). */
    final Map<Integer, String> sorts = new java.util.HashMap<>();
    /** folderId -> cardIds in the order they were placed (folders/sortCard). */
    final Map<Integer, List<Integer>> orders = new java.util.HashMap<>();

    /** The sort of the folder's cards, "reverse" (latest first) unless set. */
    String sort(int folderId) {
        return sorts.getOrDefault(folderId, "reverse");
    }
}
