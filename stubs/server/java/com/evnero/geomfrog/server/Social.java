// Part of the server stand-in: friends (social/myFriends get, search, request, add, delete, check;
// social/remarkFriend) and in-app shares to friends (share/share). A request leaves a friend-apply notice (msgType 2) for the other user, an
// accepted one a friend-added notice (msgType 3) for the asker, a share a folder-share (msgType 4) or
// file-share (extType 2) notice for each friend it goes to, as the app's notice list shows them.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Social implements StandInServer.Part {
    private final StandInServer server;
    /** uid -> friend uid -> remark ("" for none) */
    private final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    /** "asker/asked" of requests not answered yet */
    private final Set<String> requests = new HashSet<>();

    Social(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "social/myFriends": return myFriends(f);
            case "social/remarkFriend": return remark(f);
            case "share/share": return share(f);
            default: return null;
        }
    }

    boolean areFriends(int a, int b) {
        return friendsOf(a).containsKey(b);
    }

    /** The remark the user gave the other user ("" for none or no friend). */
    String remark(int uid, int other) {
        return friendsOf(uid).getOrDefault(other, "");
    }

    private Map<Integer, String> friendsOf(int uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private JsonElement myFriends(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        String type = f.getOrDefault("type", "");
        String value = f.getOrDefault("value", "").trim();
        if (type.equals("get")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, String> e : friendsOf(me.uid).entrySet()) {
                StandInServer.User friend = server.users.get(e.getKey());
                JsonObject o = creator(friend);
                o.addProperty("remark", e.getValue());
                list.add(o);
            }
            return list;
        }
        if (type.equals("search")) {
            if (value.isEmpty()) throw new StandInServer.Fail(50002, "请输入搜索内容");
            JsonArray list = new JsonArray();
            for (StandInServer.User user : server.users.values()) {
                String username = user.profile.getOrDefault("username", "");
                if (user.closed || user.uid == me.uid) continue;
                if (!value.equals(user.phone) && !value.equals(String.valueOf(user.uid)) && !username.contains(value)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userid", user.uid);
                o.addProperty("name", username);
                o.addProperty("username", username);
                o.addProperty("photo", user.profile.getOrDefault("photo", ""));
                o.addProperty("isFriend", areFriends(me.uid, user.uid));
                list.add(o);
            }
            return list;
        }
        StandInServer.User other = server.users.get(StandInServer.intOf(value));
        if (other == null || other.closed) throw new StandInServer.Fail(20004, "用户不存在");
        JsonObject data = new JsonObject();
        switch (type) {
            case "check":
                break;
            case "request":
                if (other.uid == me.uid) throw new StandInServer.Fail(30001, "不能添加自己为好友");
                if (areFriends(me.uid, other.uid)) throw new StandInServer.Fail(50003, "你们已经是好友了");
                requests.add(me.uid + "/" + other.uid);
                notice(other.uid, 2, "好友申请", "请求添加你为好友", me);
                break;
            case "add":
                if (areFriends(me.uid, other.uid)) throw new StandInServer.Fail(50003, "你们已经是好友了");
                if (!requests.remove(other.uid + "/" + me.uid)) throw new StandInServer.Fail(30001, "对方没有申请添加你为好友");
                requests.remove(me.uid + "/" + other.uid);
                friendsOf(me.uid).put(other.uid, "");
                friendsOf(other.uid).put(me.uid, "");
                notice(other.uid, 3, "添加好友成功", "已同意你的好友申请", me);
                break;
            case "delete":
                if (!areFriends(me.uid, other.uid)) throw new StandInServer.Fail(30001, "你们还不是好友");
                friendsOf(me.uid).remove(other.uid);
                friendsOf(other.uid).remove(me.uid);
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        data.addProperty("isFriend", areFriends(me.uid, other.uid));
        return data;
    }

    private JsonElement remark(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        int friend = StandInServer.intOf(f.get("friendId"));
        if (!areFriends(me.uid, friend)) throw new StandInServer.Fail(30001, "你们还不是好友");
        friendsOf(me.uid).put(friend, f.getOrDefault("value", ""));
        return new JsonObject();
    }

    /** Shares a folder (value = folderId) or cards (value = cardIds) the user sees with friends (targetId = uids). */
    private JsonElement share(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        Library library = server.library;
        String type = f.getOrDefault("type", "");
        String value = f.getOrDefault("value", "");
        JsonObject ext = new JsonObject();
        JsonArray cards = new JsonArray();
        List<Library.Card> shared = new ArrayList<>();
        Library.Folder folder = null;
        if (type.equals("folder")) {
            folder = library.folders.get(StandInServer.intOf(value));
            if (folder == null) throw new StandInServer.Fail(30003, "文件板不存在");
            if (!library.canSee(me.uid, folder)) throw new StandInServer.Fail(70006, "没有权限");
            shared.addAll(library.cardsIn(folder.id));
            ext.addProperty("folderId", folder.id);
            ext.addProperty("rootId", folder.rootId);
            ext.addProperty("foldername", folder.name);
            ext.addProperty("foldercover", folder.cover);
        } else if (type.equals("file")) {
            for (String id : value.split(",")) {
                Library.Card card = library.cards.get(StandInServer.intOf(id));
                if (card == null) throw new StandInServer.Fail(30005, "文件已删除");
                Library.Folder in = library.folders.get(card.folderId);
                if (card.owner != me.uid && (in == null || !library.canSee(me.uid, in))) throw new StandInServer.Fail(70006, "没有权限");
                shared.add(card);
            }
            ext.addProperty("extType", 2);
        } else {
            throw new StandInServer.Fail(30001, "不支持的类型");
        }
        for (Library.Card card : shared) cards.add(library.json(card));
        ext.add("cards", cards);
        String[] targets = f.getOrDefault("targetId", "").split(",");
        for (String target : targets) {
            if (!areFriends(me.uid, StandInServer.intOf(target))) throw new StandInServer.Fail(30001, "只能分享给好友");
        }
        for (String target : targets) {
            if (folder != null) library.sharedWith.add(StandInServer.intOf(target) + "/" + folder.id);
            notice(server, StandInServer.intOf(target), type.equals("folder") ? 4 : 6, f.getOrDefault("title", ""),
                    f.getOrDefault("title", ""), server.gson.toJson(ext), me);
        }
        library.log(me.uid, folder != null ? Library.SHARE_FOLDER : Library.SHARE_CARDS, folder, shared, f.get("targetId"));
        return new JsonObject();
    }

    /** {uid, name, photo} of a user, as creatorInfo and FriendBean read it. */
    static JsonObject creator(StandInServer.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.uid);
        o.addProperty("name", user.profile.getOrDefault("username", ""));
        o.addProperty("photo", user.profile.getOrDefault("photo", ""));
        return o;
    }

    /** A notice for uid from user from, as msg/message lists it. */
    void notice(int uid, int msgType, String title, String content, StandInServer.User from) {
        notice(server, uid, msgType, title, content, null, from);
    }

    static long notice(StandInServer server, int uid, int msgType, String title, String content, String ext,
                       StandInServer.User from) {
        long msgid = server.addMessage(uid, msgType, title, content, ext);
        server.messages.get(server.messages.size() - 1).add("creatorInfo", creator(from));
        return msgid;
    }
}
