// Part of the server stand-in: the older card screens' forms (folder/ui/card, folder/ui/search). The
// older code posts to the program's paths with other fields and reads other beans (base.bean.*):
// files/getCard with the older card fields (also those of a board's cards, OldBoards'), files/setCard's description, files/multipleChoice with '-'-joined
// cardIds, and the paths only it calls: files/searchCard, files/getimages (similar pictures).
// Requests in the program's form are left to the program's parts (null).
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class OldCards implements StandInServer.Part {
    private final StandInServer server;
    private final Library library;
    private final Folders folders;
    private final Cards cards;
    private final OldBoards boards;

    OldCards(StandInServer server) {
        this.server = server;
        this.library = server.library;
        this.folders = new Folders(server);
        this.cards = new Cards(server);
        this.boards = new OldBoards(server);
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "files/getCard": return getCard(f);
            case "files/setCard": return "description".equals(f.get("type")) ? setDescription(f) : null;
            case "files/multipleChoice": return f.containsKey("cardId") ? multipleChoice(f) : null;
            case "files/searchCard": return searchCard(f);
            case "files/getimages": return similarImages(f);
            default: return null;
        }
    }

    /**
     * The program's card, with the fields the older CardBean reads beside them; a board's card to
     * anyone, as OldSpace's getFolder shows the board; its size in bytes but for the older card
     * screens' form (with folderId).
     */
    private JsonElement getCard(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Card c = library.cards.get(StandInServer.intOf(f.get("cardId")));
        if (c == null || !library.folders.containsKey(c.folderId)) c = library.visibleCard(uid, StandInServer.intOf(f.get("cardId")));
        JsonObject o = older(server, uid, c, boards.place(c));
        if (!f.containsKey("folderId")) o.addProperty("size", c.size);
        return o;
    }

    private JsonElement setDescription(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Card c = library.visibleCard(uid, StandInServer.intOf(f.get("cardId")));
        if (c.owner != uid) throw new StandInServer.Fail(70006, "没有权限");
        c.description = f.getOrDefault("value", "").trim();
        c.updated = library.now();
        return status();
    }

    /** cardId: ids joined by '-'; the program's part does the work. */
    private JsonElement multipleChoice(Map<String, String> f) {
        Map<String, String> form = new HashMap<>(f);
        form.put("value", f.get("cardId").replace('-', ','));
        cards.handle("files/multipleChoice", form);
        return status();
    }

    /** The user's cards (of folders the user sees) whose name, description or a label holds value. */
    private JsonElement searchCard(Map<String, String> f) {
        int uid = server.me(f).uid;
        String key = f.getOrDefault("value", "").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) throw new StandInServer.Fail(30001, "请输入搜索内容");
        JsonArray found = new JsonArray();
        for (Library.Card c : visible(uid)) {
            String text = (c.name + "\n" + c.description + "\n" + String.join("\n", c.labels)).toLowerCase(Locale.ROOT);
            if (text.contains(key)) found.add(older(server, uid, c, 0));
        }
        return found;
    }

    /**
     * value: a picture as Base64. Answers the user's picture cards whose mean colour is near the
     * picture's, nearest first, as AssociateImageBean {cardId, name, description, cover}.
     */
    private JsonElement similarImages(Map<String, String> f) {
        int uid = server.me(f).uid;
        int[] mean;
        try {
            mean = mean(Base64.getDecoder().decode(f.getOrDefault("value", "")));
        } catch (RuntimeException e) {
            throw new StandInServer.Fail(30001, "图片格式不正确");
        }
        if (mean == null) throw new StandInServer.Fail(30001, "图片格式不正确");
        List<int[]> near = new ArrayList<>(); // {distance, cardId}
        for (Library.Card c : visible(uid)) {
            byte[] bytes = server.fileOf(c.source);
            int[] other = bytes == null ? null : mean(bytes);
            if (other == null) continue;
            int d = Math.abs(mean[0] - other[0]) + Math.abs(mean[1] - other[1]) + Math.abs(mean[2] - other[2]);
            if (d <= 48) near.add(new int[]{d, c.id});
        }
        near.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        JsonArray list = new JsonArray();
        for (int[] n : near.subList(0, Math.min(near.size(), StandInServer.intOf(f.getOrDefault("pageSize", "30"))))) {
            Library.Card c = library.cards.get(n[1]);
            JsonObject o = new JsonObject();
            o.addProperty("cardId", c.id);
            o.addProperty("name", c.name);
            o.addProperty("description", c.description);
            o.addProperty("cover", c.icon);
            list.add(o);
        }
        return list;
    }

    /** The mean red, green and blue of a picture, or null if it is none. */
    private static int[] mean(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) return null;
            long r = 0, g = 0, b = 0;
            int n = image.getWidth() * image.getHeight();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    r += (rgb >> 16) & 0xff;
                    g += (rgb >> 8) & 0xff;
                    b += rgb & 0xff;
                }
            }
            return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private List<Library.Card> visible(int uid) {
        List<Library.Card> list = new ArrayList<>();
        for (Library.Card c : library.cards.values()) {
            Library.Folder folder = library.folders.get(c.folderId);
            if (folder == null ? c.owner == uid : library.canSee(uid, folder)) list.add(c);
        }
        return list;
    }

    /** A card as the older CardBean reads it: its place in the folder, who added it and when, its size in MB, its picture's size. */
    static JsonObject older(StandInServer server, int uid, Library.Card c, int index) {
        Library library = server.library;
        JsonObject o = library.json(c);
        o.addProperty("index", index);
        o.addProperty("createrID", c.owner);
        o.add("createrInfo", server.person(c.owner, "username"));
        o.addProperty("addedTime", (double) c.created);
        o.add("imageInfo", o.get("imgInfo"));
        o.addProperty("size", OldSpace.megabytes(c.size));
        Library.Folder folder = library.folders.get(c.folderId);
        if (folder != null) {
            o.addProperty("parentId", folder.parentId);
            o.addProperty("rootId", folder.rootId);
            o.addProperty("teamFolder", folder.team);
            o.addProperty("identity", library.root(folder).owner == uid ? 0 : 2);
        }
        return o;
    }

    private static JsonObject status() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        return o;
    }
}
