// Part of the server stand-in: team members (team/teamMember join, invited, delete) and invite
// codes (team/invitedCode get, search) of the team folders in Library. An invite leaves a team
// invite notice (msgType 101, extType 18) for each invited user; a user may join a team folder
// once invited to it or once its code was found.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class Teams implements StandInServer.Part {
    private static final long CODE_DAYS_MS = 7L * 24 * 3600 * 1000;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final StandInServer server;
    /** code -> rootId, and rootId -> its code and when that ends */
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<Integer, String> codeOf = new HashMap<>();
    private final Map<Integer, Long> codeEnds = new HashMap<>();
    private final java.util.Random random = new java.security.SecureRandom();

    Teams(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "team/teamMember": return teamMember(f);
            case "team/invitedCode": return invitedCode(f);
            default: return null;
        }
    }

    /** The team folder's root; 30003 when there is none. */
    private Library.Folder teamRoot(String folderId) {
        Library.Folder folder = server.library.folders.get(StandInServer.intOf(folderId));
        if (folder == null || !folder.team) throw new StandInServer.Fail(30003, "文件板不存在");
        return server.library.root(folder);
    }

    private JsonElement teamMember(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        Library.Folder root = teamRoot(f.get("folderId"));
        String type = f.getOrDefault("type", "");
        String value = f.getOrDefault("value", "");
        switch (type) {
            case "join":
                if (!server.library.canSee(me.uid, root)) {
                    if (!server.library.mayJoin.remove(me.uid + "/" + root.id)) throw new StandInServer.Fail(20006, "你没有被邀请加入该文件板");
                    root.members.add(me.uid);
                    for (int uid : everyone(root)) {
                        if (uid != me.uid) notice(uid, root, 5, 17, "加入团队文件板", me);
                    }
                }
                break;
            case "invited":
                if (!server.library.canSee(me.uid, root)) throw new StandInServer.Fail(70006, "没有权限");
                for (String s : value.split(",")) {
                    StandInServer.User user = server.users.get(StandInServer.intOf(s));
                    if (user == null || user.closed) throw new StandInServer.Fail(20004, "用户不存在");
                    if (server.library.canSee(user.uid, root)) continue;
                    server.library.mayJoin.add(user.uid + "/" + root.id);
                    notice(user.uid, root, 101, 18, "邀请你加入团队文件板", me);
                }
                break;
            case "delete":
                int member = StandInServer.intOf(value);
                if (me.uid != root.owner && me.uid != member) throw new StandInServer.Fail(70006, "没有权限");
                if (!root.members.remove(member)) throw new StandInServer.Fail(30001, "该用户不是团队成员");
                notice(member, root, 5, 19, "你已被移出团队文件板", me);
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        JsonObject data = new JsonObject();
        data.addProperty("folderId", root.id);
        return data;
    }

    private JsonElement invitedCode(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        String type = f.getOrDefault("type", "");
        long now = System.currentTimeMillis();
        if (type.equals("get")) {
            Library.Folder root = teamRoot(f.get("folderId"));
            if (!server.library.canSee(me.uid, root)) throw new StandInServer.Fail(70006, "没有权限");
            if (codeEnds.getOrDefault(root.id, 0L) <= now) {
                codes.remove(codeOf.get(root.id));
                StringBuilder code = new StringBuilder();
                while (code.length() == 0 || codes.containsKey(code.toString())) {
                    code.setLength(0);
                    for (int i = 0; i < 8; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                }
                codes.put(code.toString(), root.id);
                codeOf.put(root.id, code.toString());
                codeEnds.put(root.id, now + CODE_DAYS_MS);
            }
            JsonObject data = new JsonObject();
            data.addProperty("invitedCode", codeOf.get(root.id));
            data.addProperty("indate", codeEnds.get(root.id));
            return data;
        }
        if (!type.equals("search")) throw new StandInServer.Fail(30001, "不支持的类型");
        Integer rootId = codes.get(f.getOrDefault("value", "").trim().toUpperCase());
        Library.Folder root = rootId == null ? null : server.library.folders.get(rootId);
        if (root == null || codeEnds.getOrDefault(rootId, 0L) <= now) throw new StandInServer.Fail(20007, "口令错误或已过期");
        if (!server.library.canSee(me.uid, root)) server.library.mayJoin.add(me.uid + "/" + root.id);
        return folder(root, me.uid);
    }

    /** The root folder as FolderBean reads it: its cards, creator, members and the user's identity. */
    private JsonObject folder(Library.Folder root, int uid) {
        JsonObject o = server.library.json(root);
        o.addProperty("identity", root.owner == uid ? 0 : root.members.contains(uid) ? 2 : 3);
        o.add("creatorInfo", Social.creator(server.users.get(root.owner)));
        JsonArray cards = new JsonArray();
        for (Library.Card card : server.library.cardsIn(root.id)) cards.add(server.library.json(card));
        o.add("cards", cards);
        return o;
    }

    private static Set<Integer> everyone(Library.Folder root) {
        Set<Integer> all = new HashSet<>(root.members);
        all.add(root.owner);
        return all;
    }

    /** A notice about the team folder: msgType 101 with extType 18 is an invite, 5 an operation on it. */
    private void notice(int uid, Library.Folder root, int msgType, int extType, String title, StandInServer.User from) {
        JsonObject ext = new JsonObject();
        ext.addProperty("extType", extType);
        ext.addProperty("folderId", root.id);
        ext.addProperty("rootId", root.id);
        ext.addProperty("foldername", root.name);
        ext.addProperty("foldercover", root.cover);
        Social.notice(server, uid, msgType, title, title, server.gson.toJson(ext), from);
    }
}
