// Part of the server stand-in: the older board screens' paths and forms (folder/ FolderActivity,
// UploadFilesActivity, SelectFolder*, FolderSortActivity, LabelManagerActivity): folders/getFolder
// without the program's empty sort (of boards the user sees; others' are OldSpace's), folders/setFolder
// sort, files/addCard, files/multipleChoice with a cardId, folders/sortCard, folders/folderLabel and
// files/cardLabel, over the folders and cards in Library, in the shapes of the older beans
// (base.bean.FolderBean, CardBean, InsideFolderBean, RequestBean2).
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class OldBoards implements StandInServer.Part {
    private final StandInServer server;
    private final Library library;

    OldBoards(StandInServer server) {
        this.server = server;
        this.library = server.library;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            // the program always sends sort, empty; the older screens send none or "positive"/"reverse"
            case "folders/getFolder": return "".equals(f.get("sort")) ? null : getFolder(f);
            case "folders/setFolder": return "sort".equals(f.get("type")) ? setSort(f) : null;
            case "files/multipleChoice": return f.containsKey("cardId") ? multipleChoice(f) : null;
            case "files/addCard": return addCard(f);
            case "folders/sortCard": return sortCard(f);
            case "folders/folderLabel": return folderLabel(f);
            case "files/cardLabel": return cardLabel(f);
            default: return null;
        }
    }

    /** A FolderBean: the folder, a page of its cards (cardsDetail) in its order, its tree's folders (insideFolder). */
    private JsonElement getFolder(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder stored = library.folders.get(StandInServer.intOf(f.get("folderId")));
        if (stored != null && !library.canSee(uid, stored)) return null; // collected or another's: OldSpace
        Library.Folder folder = visible(uid, StandInServer.intOf(f.get("folderId")));
        String sort = f.containsKey("sort") ? f.get("sort") : library.sort(folder.id);
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : 50;
        List<Library.Card> list = ordered(folder.id, sort);
        JsonObject o = folder(uid, folder);
        o.addProperty("sort", library.sort(folder.id));
        JsonArray cards = new JsonArray();
        for (int i = Math.max(0, StandInServer.intOf(f.get("page"))) * size; i < list.size() && cards.size() < size; i++) {
            cards.add(card(uid, list.get(i), place(list.get(i))));
        }
        o.add("cardsDetail", cards);
        JsonArray inside = new JsonArray();
        for (Library.Folder node : library.tree(library.root(folder))) {
            if (node == library.root(folder)) continue;
            JsonObject n = new JsonObject();
            n.addProperty("folderId", node.id);
            n.addProperty("parentId", node.parentId);
            n.addProperty("rootId", node.rootId);
            n.addProperty("name", node.name);
            List<Library.Card> in = ordered(node.id, library.sort(node.id));
            n.addProperty("cardId", in.isEmpty() ? 0 : in.get(0).id);
            n.addProperty("source", in.isEmpty() ? "" : in.get(0).icon);
            n.addProperty("updateTime", node.updated);
            inside.add(n);
        }
        o.add("insideFolder", inside);
        return o;
    }

    /** The sort the board's cards are shown in: "positive" oldest (or first placed) first, "reverse" the other way. */
    private JsonElement setSort(Map<String, String> f) {
        Library.Folder folder = owned(server.me(f).uid, StandInServer.intOf(f.get("folderId")));
        String value = f.getOrDefault("value", "");
        if (!value.equals("positive") && !value.equals("reverse")) throw new StandInServer.Fail(30001, "不支持的排序");
        library.sorts.put(folder.id, value);
        return status();
    }

    /** A card of the user's own, in no board yet, from an uploaded file's url; data.cardId. */
    private JsonElement addCard(Map<String, String> f) {
        int uid = server.me(f).uid;
        String url = f.getOrDefault("url", "");
        if (url.isEmpty()) throw new StandInServer.Fail(30001, "文件地址不能为空");
        Library.Card card = library.newCard(uid, 0, f.getOrDefault("name", ""));
        card.source = card.icon = url;
        String path = okhttp3.HttpUrl.parse(url) == null ? url : okhttp3.HttpUrl.parse(url).encodedPath();
        card.format = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase() : "";
        card.documenttype = card.format.toUpperCase();
        byte[] bytes = server.fileOf(path);
        card.size = bytes == null ? 0 : bytes.length;
        card.description = f.getOrDefault("description", "");
        card.labels.addAll(split(f.get("labels")));
        JsonObject data = status();
        data.addProperty("cardId", card.id);
        return data;
    }

    /** cardId: comma-separated; copy and move put the cards into folderId, remove takes them out of folderId's tree. */
    private JsonElement multipleChoice(Map<String, String> f) {
        int uid = server.me(f).uid;
        String type = f.getOrDefault("type", "");
        Library.Folder folder = visible(uid, StandInServer.intOf(f.get("folderId")));
        List<Library.Card> list = new ArrayList<>();
        for (String id : f.get("cardId").split(",")) if (!id.trim().isEmpty()) list.add(library.visibleCard(uid, StandInServer.intOf(id)));
        if (list.isEmpty()) throw new StandInServer.Fail(30001, "请选择文件");
        switch (type) {
            case "copy":
                List<Library.Card> copies = new ArrayList<>();
                for (Library.Card c : list) {
                    Library.Card d = library.newCard(uid, folder.id, c.name);
                    d.icon = c.icon;
                    d.source = c.source;
                    d.format = c.format;
                    d.documenttype = c.documenttype;
                    d.description = c.description;
                    d.size = c.size;
                    d.width = c.width;
                    d.height = c.height;
                    d.labels.addAll(c.labels);
                    copies.add(d);
                }
                library.log(uid, Library.UPLOAD_CARDS, folder, copies, "");
                break;
            case "move":
                for (Library.Card c : list) {
                    c.folderId = folder.id;
                    c.updated = library.now();
                }
                library.log(uid, Library.MOVE_CARDS, folder, list, "");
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
        folder.updated = library.now();
        return status();
    }

    /** Places the card at position (1 = first) of its board's own order, which "positive" shows. */
    private JsonElement sortCard(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder folder = owned(uid, StandInServer.intOf(f.get("folderId")));
        Library.Card card = library.visibleCard(uid, StandInServer.intOf(f.get("cardId")));
        if (card.folderId != folder.id) throw new StandInServer.Fail(30005, "文件不在该文件板中");
        List<Integer> order = new ArrayList<>();
        for (Library.Card c : ordered(folder.id, "positive")) if (c != card) order.add(c.id);
        int position = StandInServer.intOf(f.get("position"));
        if (position < 1 || position > order.size() + 1) throw new StandInServer.Fail(30001, "位置不正确");
        order.add(position - 1, card.id);
        library.orders.put(folder.id, order);
        return status();
    }

    private JsonElement folderLabel(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Folder folder = visible(uid, StandInServer.intOf(f.get("folderId")));
        label(folder.labels, f);
        folder.updated = library.now();
        return status();
    }

    private JsonElement cardLabel(Map<String, String> f) {
        int uid = server.me(f).uid;
        Library.Card card = library.visibleCard(uid, StandInServer.intOf(f.get("cardId")));
        label(card.labels, f);
        card.updated = library.now();
        return status();
    }

    /** get, add or delete one of the user's labels; answers {labels}. */
    // ---- helpers ----

    /** add or delete the form's value in labels */
    private static void label(List<String> labels, Map<String, String> f) {
        String value = f.getOrDefault("value", "").trim();
        if (value.isEmpty()) throw new StandInServer.Fail(30001, "标签不能为空");
        switch (f.getOrDefault("type", "")) {
            case "add": if (!labels.contains(value)) labels.add(value); break;
            case "delete": if (!labels.remove(value)) throw new StandInServer.Fail(30001, "标签不存在"); break;
            default: throw new StandInServer.Fail(30001, "不支持的类型");
        }
    }

    /** The board's cards: "positive" in its own order (as placed, else as added), "reverse" the other way. */
    private List<Library.Card> ordered(int folderId, String sort) {
        List<Library.Card> list = library.cardsIn(folderId);
        List<Integer> order = library.orders.getOrDefault(folderId, new ArrayList<>());
        list.sort(Comparator.comparing((Library.Card c) -> order.contains(c.id) ? order.indexOf(c.id) : order.size()));
        if (!"positive".equals(sort)) java.util.Collections.reverse(list);
        return list;
    }

    /** The card's number in its board's own order (1 = first), whichever way the board is shown: reverse counts down. */
    int place(Library.Card c) {
        return ordered(c.folderId, "positive").indexOf(c) + 1;
    }

    private Library.Folder visible(int uid, int folderId) {
        Library.Folder folder = library.folders.get(folderId);
        if (folder == null) throw new StandInServer.Fail(30004, "该图板已被删除");
        if (!library.canSee(uid, folder)) throw new StandInServer.Fail(30003, "您空间不存在此图板");
        return folder;
    }

    private Library.Folder owned(int uid, int folderId) {
        Library.Folder folder = visible(uid, folderId);
        if (library.root(folder).owner != uid) throw new StandInServer.Fail(70006, "没有修改权限");
        return folder;
    }

    /** The older FolderBean's head: identity 0 for the owner, 2 for a member; members [{uid, username, photo}]. */
    private JsonObject folder(int uid, Library.Folder folder) {
        JsonObject o = library.json(folder);
        Library.Folder root = library.root(folder);
        o.addProperty("identity", root.owner == uid ? 0 : 2);
        o.addProperty("top", !folder.top.equals("false"));
        o.addProperty("createTime", folder.created);
        o.addProperty("updateTime", folder.updated);
        JsonArray members = server.members(folder, "username");
        o.add("members", members);
        o.add("creatorInfo", members.get(0));
        return o;
    }

    /** The older CardBean: the stored card with imageInfo, createrID and createTime. */
    private JsonObject card(int uid, Library.Card c, int index) {
        JsonObject o = OldCards.older(server, uid, c, index);
        o.addProperty("widthheight", String.valueOf(c.height == 0 ? 1f : (float) c.width / c.height)); // the ratio
        o.addProperty("createrID", c.owner);
        o.addProperty("createTime", c.created);
        return o;
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) for (String s : value.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }

    private static JsonObject status() {
        JsonObject data = new JsonObject();
        data.addProperty("status", "1");
        return data;
    }
}
