// Part of the server stand-in: the card endpoints. files/addFiles and team/addFiles register uploaded
// files as cards, files/getCard answers one card, files/multipleChoice moves, copies or removes
// several cards, files/setCard edits one card's name, description or labels (its owner only). Each
// checks that the user may see the folders involved and logs what it did.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Cards implements StandInServer.Part {
    private final StandInServer server;
    private final Library library;

    Cards(StandInServer server) {
        this.server = server;
        this.library = server.library;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "files/getCard": return getCard(f);
            case "files/multipleChoice": return multipleChoice(f);
            case "files/addFiles": return addFiles(f, false);
            case "team/addFiles": return addFiles(f, true);
            case "files/setCard": return setCard(f);
            default: return null;
        }
    }

    private JsonElement getCard(Map<String, String> f) {
        int uid = server.me(f).uid;
        return library.json(card(uid, StandInServer.intOf(f.get("cardId"))));
    }

    /** value: comma-separated cardIds; move and copy put them into folderId, remove takes them out of its tree. */
    private JsonElement multipleChoice(Map<String, String> f) {
        int uid = server.me(f).uid;
        String type = f.getOrDefault("type", "");
        Library.Folder folder = folder(uid, StandInServer.intOf(f.get("folderId")));
        List<Library.Card> list = new ArrayList<>();
        for (String id : f.getOrDefault("value", "").split(",")) {
            if (!id.trim().isEmpty()) list.add(card(uid, StandInServer.intOf(id)));
        }
        if (list.isEmpty()) throw new StandInServer.Fail(30001, "请选择文件");
        switch (type) {
            case "move":
                for (Library.Card c : list) {
                    c.folderId = folder.id;
                    c.updated = library.now();
                }
                library.log(uid, Library.MOVE_CARDS, folder, list, "");
                break;
            case "copy":
                List<Library.Card> copies = new ArrayList<>();
                for (Library.Card c : list) copies.add(copy(c, uid, folder.id));
                library.log(uid, Library.UPLOAD_CARDS, folder, copies, "");
                break;
            case "remove":
                List<Library.Folder> tree = library.tree(folder);
                for (Library.Card c : list) {
                    if (!tree.contains(library.folders.get(c.folderId))) throw new StandInServer.Fail(30005, "文件不在该文件板中");
                }
                for (Library.Card c : list) library.cards.remove(c.id);
                library.log(uid, Library.DELETE_CARDS, folder, list, "");
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        return new JsonObject();
    }

    /** value: {folderId (none for no folder), files:[{hash,img,origin,type,format,size,imageInfo{width,height},fileurl,labels,desc,name}]}. */
    private JsonElement addFiles(Map<String, String> f, boolean team) {
        int uid = server.me(f).uid;
        JsonObject value;
        try {
            value = JsonParser.parseString(f.getOrDefault("value", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(30001, "参数错误");
        }
        int folderId = value.has("folderId") ? StandInServer.intOf(value.get("folderId").getAsString()) : 0;
        Library.Folder folder = folderId > 0 || team ? folder(uid, folderId) : null;
        if (team && !folder.team) throw new StandInServer.Fail(30001, "不是团队文件板");
        JsonArray files = value.has("files") ? value.getAsJsonArray("files") : new JsonArray();
        if (files.size() == 0) throw new StandInServer.Fail(30009, "没有文件");
        List<Library.Card> added = new ArrayList<>();
        JsonArray answer = new JsonArray();
        for (JsonElement e : files) {
            JsonObject file = e.getAsJsonObject();
            Library.Card c = library.newCard(uid, folderId, text(file, "name"));
            c.hash = text(file, "hash");
            c.icon = text(file, "img");
            c.source = text(file, "fileurl");
            c.format = text(file, "format");
            c.documenttype = c.format.toUpperCase();
            c.size = StandInServer.longOf(text(file, "size"), 0);
            c.description = text(file, "desc");
            JsonObject image = file.has("imageInfo") ? file.getAsJsonObject("imageInfo") : new JsonObject();
            c.width = StandInServer.intOf(text(image, "width"));
            c.height = StandInServer.intOf(text(image, "height"));
            for (String label : text(file, "labels").split(",")) if (!label.trim().isEmpty()) c.labels.add(label.trim());
            added.add(c);
            JsonObject data = new JsonObject();
            data.addProperty("cardId", c.id);
            data.addProperty("folderId", folderId);
            answer.add(data);
        }
        library.log(uid, Library.UPLOAD_CARDS, folder, added, "");
        return answer;
    }

    /** The card, if it exists and the user may see it: in a folder the user sees, or without a folder and the user's own. */
    private Library.Card card(int uid, int cardId) {
        Library.Card c = library.cards.get(cardId);
        if (c == null) throw new StandInServer.Fail(30005, "文件已删除");
        Library.Folder folder = library.folders.get(c.folderId);
        if (folder == null ? c.owner != uid : !library.canSee(uid, folder)) throw new StandInServer.Fail(70006, "没有修改权限");
        return c;
    }

    private Library.Folder folder(int uid, int folderId) {
        Library.Folder folder = library.folders.get(folderId);
        if (folder == null) throw new StandInServer.Fail(30004, "该文件板已被删除");
        if (!library.canSee(uid, folder)) throw new StandInServer.Fail(30003, "您空间不存在此文件板");
        return folder;
    }

    private Library.Card copy(Library.Card from, int uid, int folderId) {
        Library.Card c = library.newCard(uid, folderId, from.name);
        c.icon = from.icon;
        c.source = from.source;
        c.hash = from.hash;
        c.format = from.format;
        c.documenttype = from.documenttype;
        c.description = from.description;
        c.size = from.size;
        c.width = from.width;
        c.height = from.height;
        c.labels.addAll(from.labels);
        return c;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** type name, desc, addLabel or delLabel, with value; only the card's owner edits it. */
    private JsonElement setCard(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Card c = card(uid, StandInServer.intOf(f.get("cardId")));
        if (c.owner != uid) throw new StandInServer.Fail(70006, "没有权限");
        String value = f.getOrDefault("value", "").trim();
        switch (f.getOrDefault("type", "")) {
            case "name":
                if (value.isEmpty()) throw new StandInServer.Fail(30001, "名称不能为空");
                c.name = value;
                break;
            case "desc":
                c.description = value;
                break;
            case "addLabel":
                if (value.isEmpty()) throw new StandInServer.Fail(30001, "标签不能为空");
                if (!c.labels.contains(value)) c.labels.add(value);
                break;
            case "delLabel":
                c.labels.remove(value);
                break;
            default:
                throw new StandInServer.Fail(30001, "不支持的类型");
        }
        c.updated = library.now();
        return new JsonObject();
    }
}
