// Part of the server stand-in: what the older team screens (folder/ui/team, the notices) call beside
// the program's team endpoints in Teams: team/teamMember "transfer" (the owner turns a board into a
// team), team/invateCode get/search (a code in the older shape: indate in minutes, search answers the
// board as base.bean.FolderBean), folders/operateFolder "join" (through Teams' join) and "remove" by a
// member (leaving the team) and social/markRequestMessage "other"/"finish" (a notice seen / done);
// the board a code finds comes with the older names of its creator and members.
// Requests in the program's form are left to the program's parts.
package com.evnero.geomfrog.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class OldTeams implements StandInServer.Part {
    private static final int CODE_MINUTES = 1440;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final StandInServer server;
    private final Library library;
    private final Folders folders;
    /** code -> rootId, rootId -> its code, and when that ends */
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<Integer, String> codeOf = new HashMap<>();
    private final Map<Integer, Long> codeEnds = new HashMap<>();
    private final java.util.Random random = new java.security.SecureRandom();

    OldTeams(StandInServer server) {
        this.server = server;
        this.library = server.library;
        this.folders = new Folders(server);
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        String type = f.getOrDefault("type", "");
        switch (name) {
            case "team/teamMember": return type.equals("transfer") ? transfer(f) : null;
            case "team/invateCode": return invateCode(f, type);
            case "folders/operateFolder":
                if (type.equals("join")) return status(server.handle("team/teamMember", with(f, "type", "join")));
                return type.equals("remove") ? leave(f) : null;
            case "social/markRequestMessage": return type.equals("other") || type.equals("finish") ? mark(f, type) : null;
            default: return null;
        }
    }

    /** The owner turns the board (its whole tree) into a team board. */
    private JsonElement transfer(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        Library.Folder folder = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        Library.Folder root = library.root(folder);
        if (root.owner != me.uid) throw new StandInServer.Fail(70006, "没有权限");
        for (Library.Folder node : library.tree(root)) node.team = true;
        root.updated = library.now();
        return status(null);
    }

    private JsonElement invateCode(Map<String, String> f, String type) {
        StandInServer.User me = server.me(f);
        long now = System.currentTimeMillis();
        if (type.equals("get")) {
            Library.Folder folder = library.folders.get(StandInServer.intOf(f.get("folderId")));
            if (folder == null || !folder.team) throw new StandInServer.Fail(30003, "文件板不存在");
            Library.Folder root = library.root(folder);
            if (!library.canSee(me.uid, root)) throw new StandInServer.Fail(70006, "没有权限");
            if (codeEnds.getOrDefault(root.id, 0L) <= now) {
                codes.remove(codeOf.get(root.id));
                StringBuilder code = new StringBuilder();
                while (code.length() == 0 || codes.containsKey(code.toString())) {
                    code.setLength(0);
                    for (int i = 0; i < 8; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                }
                codes.put(code.toString(), root.id);
                codeOf.put(root.id, code.toString());
                codeEnds.put(root.id, now + CODE_MINUTES * 60_000L);
            }
            JsonObject data = new JsonObject();
            data.addProperty("invitedCode", codeOf.get(root.id));
            data.addProperty("indate", String.valueOf((codeEnds.get(root.id) - now) / 60_000L));
            return data;
        }
        if (!type.equals("search")) throw new StandInServer.Fail(30001, "不支持的类型");
        Integer rootId = codes.get(f.getOrDefault("value", "").trim().toUpperCase());
        Library.Folder root = rootId == null ? null : library.folders.get(rootId);
        if (root == null || codeEnds.getOrDefault(rootId, 0L) <= now) throw new StandInServer.Fail(30099, "邀请码错误或已过期");
        if (!library.canSee(me.uid, root)) library.mayJoin.add(me.uid + "/" + root.id);
        return folder(with(f, "folderId", String.valueOf(root.id))); // identity 3 while the user may join it
    }

    /** A member who is not the owner leaves the team board; the owner's remove is the program's. */
    private JsonElement leave(Map<String, String> f) {
        StandInServer.User me = server.me(f);
        Library.Folder folder = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (folder == null || library.root(folder).owner == me.uid || !library.root(folder).members.contains(me.uid)) return null;
        server.handle("team/teamMember", with(f, "type", "delete", "value", String.valueOf(me.uid)));
        return status(null);
    }

    private JsonElement mark(Map<String, String> f, String type) {
        StandInServer.User me = server.me(f);
        for (JsonObject m : server.messages) {
            if (m.get("uid").getAsInt() != me.uid || !m.get("msgid").getAsString().equals(f.get("msg_id"))) continue;
            m.addProperty("read_status", true);
            if (type.equals("finish")) m.addProperty("other_status", 1); // accepted
            return status(null);
        }
        throw new StandInServer.Fail(30001, "消息不存在");
    }

    /** The board as the program answers it, with the older names of its creator and members. */
    private JsonElement folder(Map<String, String> f) {
        return older((JsonObject) folders.handle("folders/getFolder", f));
    }

    /** base.bean.FolderBean's names: creatorInfo {uid, username, photo}, members' username. */
    private JsonObject older(JsonObject o) {
        for (JsonElement m : o.getAsJsonArray("members")) m.getAsJsonObject().add("username", m.getAsJsonObject().get("name"));
        o.add("creatorInfo", server.person(library.root(library.folders.get(o.get("folderId").getAsInt())).owner, "username"));
        return o;
    }

    private static JsonElement status(JsonElement done) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "success");
        return data;
    }

    private static Map<String, String> with(Map<String, String> f, String... pairs) {
        Map<String, String> form = new HashMap<>(f);
        for (int i = 0; i < pairs.length; i += 2) form.put(pairs[i], pairs[i + 1]);
        return form;
    }
}
