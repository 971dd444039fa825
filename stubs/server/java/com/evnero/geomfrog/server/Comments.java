// Part of the server stand-in: comment/comment, the comments (text and pictures) on a card. Who may
// see the card reads and adds them; only their writer deletes them. Answers the card's comments
// in the shape of the app's CommentRootBean.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class Comments implements StandInServer.Part {
    private final StandInServer server;
    private final Library library;
    private final List<Comment> comments = new ArrayList<>(); // oldest first
    private long nextId = 1;

    private static class Comment {
        long id, created;
        int cardId, uid, replyTo;
        String txt;
        final List<String> img = new ArrayList<>();
    }

    Comments(StandInServer server) {
        this.server = server;
        this.library = server.library;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        if (!name.equals("comment/comment")) return null;
        int uid = server.me(f).uid;
        Library.Card card = library.visibleCard(uid, StandInServer.intOf(f.get("cardId")));
        String value = f.getOrDefault("value", "");
        switch (f.getOrDefault("type", "")) {
            case "get":
                break;
            case "add":
                Comment c = new Comment();
                c.id = nextId++;
                c.created = library.now();
                c.cardId = card.id;
                c.uid = uid;
                c.replyTo = StandInServer.intOf(f.getOrDefault("reply_to", "0"));
                c.txt = value;
                for (String url : f.getOrDefault("img", "").split(",")) if (!url.trim().isEmpty()) c.img.add(url.trim());
                if (c.txt.trim().isEmpty() && c.img.isEmpty()) throw new StandInServer.Fail(30001, "批注不能为空");
                comments.add(c);
                library.log(uid, Library.COMMENT, library.folders.get(card.folderId), Collections.singletonList(card), value);
                break;
            case "delete":
                Comment gone = null;
                for (Comment x : comments) if (x.cardId == card.id && String.valueOf(x.id).equals(value.trim())) gone = x;
                if (gone == null) throw new StandInServer.Fail(30001, "批注不存在");
                if (gone.uid != uid) throw new StandInServer.Fail(70006, "没有权限");
                comments.remove(gone);
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) if (comments.get(i).cardId == card.id) list.add(json(comments.get(i)));
        JsonObject root = new JsonObject();
        root.add("comment", list);
        return root;
    }

    private JsonObject json(Comment c) {
        JsonObject content = new JsonObject();
        content.addProperty("txt", c.txt);
        content.add("img", Library.strings(c.img));
        if (c.replyTo > 0) content.add("reply_to", person(c.replyTo));
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.add("content", content);
        o.addProperty("created_at", c.created);
        o.add("creatorInfo", person(c.uid));
        return o;
    }

    /** {uid, name, photo} of a user, as CreatorInfoBean and ReplyBean read them. */
    private JsonObject person(int uid) {
        return server.person(uid, "name");
    }
}
