// Part of the server stand-in: the older code's memos (data/api/MemoServerApi, the note/ screens),
// in the shape of base.bean.Memo. memo/saveMemo (the older form, with detailList) stores a new memo
// or updates the user's own, memo/GetMemo and memo/Delete take a memo id, memo/GetMemoList pages a
// user's open (completeStatus -1) or completed (1) memos, memo/MarkCompleted completes one,
// memo/searchMemo lists those whose deadline falls between two dates (yyyyMMdd), memo/shareMemo
// gives friends a copy that names who shared it. The program's memo/saveMemo is left to Memos.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OldMemos implements StandInServer.Part {
    private static final int PAGE_SIZE = 20;
    private final StandInServer server;
    private final Map<Long, JsonObject> memos = new LinkedHashMap<>();
    private long nextId = 1;

    OldMemos(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "memo/saveMemo": return f.containsKey("detailList") ? save(f) : null;
            case "memo/GetMemo": return memo(f).deepCopy();
            case "memo/GetMemoList": return list(f);
            case "memo/Delete": memos.remove(memo(f).get("id").getAsLong()); return new JsonObject();
            case "memo/MarkCompleted": return complete(f);
            case "memo/searchMemo": return search(f);
            case "memo/shareMemo": return share(f);
            default: return null;
        }
    }

    private JsonObject memo(Map<String, String> f) {
        JsonObject memo = memos.get(StandInServer.longOf(f.getOrDefault("id", ""), 0));
        if (memo == null) throw new StandInServer.Fail(30005, "备忘不存在");
        return memo;
    }

    private JsonObject own(Map<String, String> f) {
        JsonObject memo = memo(f);
        if (memo.get("uid").getAsInt() != server.me(f).uid) throw new StandInServer.Fail(70006, "没有权限");
        return memo;
    }

    /** id 0 for a new memo; answers {memoId}. */
    private JsonElement save(Map<String, String> f) {
        int uid = server.me(f).uid;
        JsonArray detail;
        try {
            detail = JsonParser.parseString(f.get("detailList")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(30001, "参数错误");
        }
        JsonObject memo;
        if (StandInServer.longOf(f.getOrDefault("id", ""), 0) > 0) {
            memo = own(f);
        } else {
            memo = new JsonObject();
            memo.addProperty("id", nextId++);
            memo.addProperty("uid", uid);
            memo.addProperty("completeStatus", -1);
            memos.put(memo.get("id").getAsLong(), memo);
        }
        memo.addProperty("title", f.getOrDefault("title", ""));
        memo.add("detailList", detail);
        for (String key : new String[]{"remindTimestamp", "endTime"})
            memo.addProperty(key, StandInServer.longOf(f.getOrDefault(key, ""), 0));
        for (String key : new String[]{"repeatType", "bgColor"}) memo.addProperty(key, StandInServer.intOf(f.get(key)));
        memo.addProperty("bgColorStr", f.getOrDefault("bgColorStr", ""));
        memo.addProperty("location", f.getOrDefault("location", ""));
        JsonObject data = new JsonObject();
        data.addProperty("memoId", memo.get("id").getAsString());
        return data;
    }

    /** The user's memos of completeStatus, newest first, pageNum from 0. */
    private JsonElement list(Map<String, String> f) {
        int uid = server.me(f).uid;
        int status = StandInServer.intOf(f.get("completeStatus"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject memo : memos.values())
            if (memo.get("uid").getAsInt() == uid && memo.get("completeStatus").getAsInt() == status) mine.add(0, memo);
        int from = StandInServer.intOf(f.get("pageNum")) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + PAGE_SIZE); i++) page.add(mine.get(i).deepCopy());
        return page;
    }

    private JsonElement complete(Map<String, String> f) {
        JsonObject memo = own(f);
        memo.addProperty("completeStatus", 1);
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        return data;
    }

    /** The user's memos with a deadline on a day from startDate to endDate. */
    private JsonElement search(Map<String, String> f) {
        int uid = server.me(f).uid;
        String start = f.getOrDefault("startDate", ""), end = f.getOrDefault("endDate", "");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject memo : memos.values()) {
            long deadline = memo.get("endTime").getAsLong();
            String on = day.format(new Date(deadline));
            if (memo.get("uid").getAsInt() == uid && deadline > 0 && on.compareTo(start) >= 0 && on.compareTo(end) <= 0)
                found.add(memo.deepCopy());
        }
        return found;
    }

    /** friendId: uids joined by commas; each gets a copy of the memo. */
    private JsonElement share(Map<String, String> f) {
        Map<String, String> byId = new LinkedHashMap<>(f);
        byId.put("id", f.getOrDefault("memoId", ""));
        JsonObject memo = own(byId);
        StandInServer.User me = server.me(f);
        for (String friend : f.getOrDefault("friendId", "").split(",")) {
            StandInServer.User other = server.users.get(StandInServer.intOf(friend));
            if (other == null) throw new StandInServer.Fail(20004, "用户不存在");
            JsonObject copy = memo.deepCopy();
            copy.addProperty("id", nextId++);
            copy.addProperty("uid", other.uid);
            copy.addProperty("completeStatus", -1);
            copy.addProperty("username", me.profile.getOrDefault("username", ""));
            copy.addProperty("photo", me.profile.getOrDefault("photo", ""));
            memos.put(copy.get("id").getAsLong(), copy);
        }
        return new JsonObject();
    }
}
