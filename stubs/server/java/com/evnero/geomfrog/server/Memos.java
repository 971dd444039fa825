// Part of the server stand-in: the memos behind text cards. memo/saveMemo stores a new memo or
// updates the user's own, memo/getMemo (single) answers one, in the shape of the app's MemoBean.
// A memo may be read by its owner, or by whoever may see a card holding it.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

class Memos implements StandInServer.Part {
    private final StandInServer server;
    private final Map<String, JsonObject> memos = new LinkedHashMap<>();
    private int nextId = 1;

    Memos(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "memo/saveMemo": return save(f);
            case "memo/getMemo": return get(f);
            default: return null;
        }
    }

    /** content: the JSON of {txt, img}; memo_id empty for a new memo. */
    private JsonElement save(Map<String, String> f) {
        int uid = server.me(f).uid;
        JsonObject content;
        try {
            content = JsonParser.parseString(f.getOrDefault("content", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(30001, "参数错误");
        }
        String id = f.getOrDefault("memo_id", "");
        JsonObject memo;
        long now = server.library.now();
        if (id.isEmpty()) {
            id = String.format("memo%08d", nextId++);
            memo = new JsonObject();
            memo.addProperty("_id", id);
            memo.addProperty("uid", uid);
            memo.addProperty("created_at", now);
            memo.addProperty("focus", false);
            memo.addProperty("status", 1);
            memos.put(id, memo);
        } else {
            memo = memos.get(id);
            if (memo == null) throw new StandInServer.Fail(30005, "备忘不存在");
            if (memo.get("uid").getAsInt() != uid) throw new StandInServer.Fail(70006, "没有权限");
        }
        memo.addProperty("memo_time", StandInServer.longOf(f.getOrDefault("memo_time", ""), now));
        memo.addProperty("remind_time", StandInServer.longOf(f.getOrDefault("remind_time", ""), 0));
        memo.addProperty("memo_type", StandInServer.intOf(f.get("memo_type")));
        memo.addProperty("repeat_type", StandInServer.intOf(f.get("repeat_type")));
        memo.add("content", content);
        JsonObject data = new JsonObject();
        data.addProperty("memo_id", id);
        return data;
    }

    /** single: a memo id; answers it as a list of one. */
    private JsonElement get(Map<String, String> f) {
        int uid = server.me(f).uid;
        String id = f.getOrDefault("single", "");
        if (id.isEmpty()) throw new StandInServer.Fail(30001, "暂不支持该类型");
        JsonObject memo = memos.get(id);
        if (memo == null) throw new StandInServer.Fail(30005, "备忘不存在");
        if (memo.get("uid").getAsInt() != uid && !onVisibleCard(uid, id)) throw new StandInServer.Fail(70006, "没有权限");
        JsonArray list = new JsonArray();
        list.add(memo.deepCopy());
        return list;
    }

    private boolean onVisibleCard(int uid, String memoId) {
        Library library = server.library;
        for (Library.Card card : library.cards.values()) {
            Library.Folder folder = library.folders.get(card.folderId);
            if (memoId.equals(card.source) && folder != null && library.canSee(uid, folder)) return true;
        }
        return false;
    }
}
