// Stand-in for the app's server: the API gateway (https://<host>/release/api/<group>/<name>), its
// websocket (socket/init?uid=) and plain file downloads, all on one loopback port, with its data
// in memory. Tests and the start command run it; the app reaches it through -Dgeomfrog.server.
package com.evnero.geomfrog.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer {
    private static final String API = "/release/api/";
    static final int PAGE_SIZE = 20;
    private static final long QUOTA = 10L * 1024 * 1024 * 1024;
    /**
     * How long an answer takes, as over a network: the app, which counts on an answer not being
     * back while it still sends the request, would otherwise now and then get one at once.
     */
    private static final long LATENCY_MS = 10;
    /** What account/setProfiles stores and account/getUserInfo returns (token is kept, not shown). */
    private static final List<String> PROFILE = Arrays.asList(
            "username", "photo", "signature", "sex", "birthday", "region", "email", "job");

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final MockWebServer web = new MockWebServer();

    final Map<Integer, User> users = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();        // phone -> SMS code not used yet
    private final Set<String> verified = new HashSet<>();              // phones whose code was verified
    final List<JsonObject> messages = new ArrayList<>();               // oldest first
    private final Map<Integer, Set<Long>> unsent = new HashMap<>();    // uid -> msgids not yet cleared by delmessage
    private final Map<Integer, List<WebSocket>> sockets = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();         // path -> bytes
    private final JsonObject version = new JsonObject();
    /** Folders, cards and the operation log, shared by the endpoint files beside this one. */
    final Library library = new Library();
    /** Subscription themes, trials and what each user subscribed. */
    final Subscriptions subscriptions = new Subscriptions(this);
    /** Groups of endpoints kept in files of their own, each joined here in the constructor. */
    private final List<Part> parts = new ArrayList<>();
    /** The shop: goods, discount and gift codes, orders and what paid orders bought. */
    final Orders orders = new Orders(this);
    private final Universal universal = new Universal(this);
    private final Transfers transfers = new Transfers(this);
    /** Friends with their remarks, and shares to them. */
    private final Social social = new Social(this);
    /** The older account screens' paths and forms. */
    private final OldAccounts oldAccounts = new OldAccounts(this);
    private final Map<Integer, Long> quotas = new HashMap<>();         // uid -> bytes the user may store
    private int nextUid = 10001;
    private long nextMsgId = 1;
    private long lastMsgTime;

    static class User {
        int uid;
        String phone;
        byte[] salt;
        byte[] hash;
        boolean closed;
        final Map<String, String> profile = new HashMap<>();
        final Set<String> sessions = new HashSet<>();
    }

    /** A failure answered with the error envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A group of endpoints: answers a name it serves, or null for the next group. */
    interface Part {
        JsonElement handle(String name, Map<String, String> f);
    }

    public StandInServer() {
        setVersion("0", "", "");
        parts.add(oldDiscover); // before Folders: the older getFolder of a public board by a non-member
        parts.add(new OldBoards(this)); // before Cards and Folders: the older board screens' forms
        parts.add(subscriptions); // before Folders, which refuses getMyspace types other than its own
        parts.add(orders);
        parts.add(new Logs(this));
        parts.add(new OldCards(this)); // before Cards and Folders: the older card screens' forms of their paths
        parts.add(new Cards(this));
        parts.add(new Filters(this));
        parts.add(new OldTeams(this)); // before Folders and Teams, which refuse the older team types
        parts.add(new OldSpace(this)); // before Folders: the older space's forms of its paths
        parts.add(new Folders(this));
        parts.add(new OldFriends(this)); // before OldMain and Social, which serve social/myFriends in other shapes
        parts.add(new OldMain(this));
        parts.add(social);
        parts.add(new Teams(this));
        parts.add(new OldMe(this)); // the older Me tab: labels by name, feedback list and detail
        parts.add(universal);
        parts.add(new Labels(this));
        parts.add(new Comments(this));
        parts.add(transfers);
        parts.add(new OldMemos(this)); // before Memos, which serves the program's memo/saveMemo
        parts.add(new Memos(this));
        parts.add(new Hashes(this));
        parts.add(oldAccounts);
    }

    // ---- public API for tests and the start command ----

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (StandInServer.this) {
                    return serve(request).setHeadersDelay(LATENCY_MS, TimeUnit.MILLISECONDS);
                }
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void shutdown() throws IOException {
        synchronized (this) {
            for (List<WebSocket> list : sockets.values()) for (WebSocket ws : list) ws.close(1001, "server shut down");
            sockets.clear();
        }
        web.shutdown();
    }

    /** The base to put in the system property geomfrog.server, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    /** The last SMS code sent to this phone and not used yet (the outbox in place of a gateway). */
    public synchronized String smsCode(String phone) {
        return outbox.get(phone);
    }

    /** Whether the user has a session from account/login that account/logout has not ended. */
    public synchronized boolean signedIn(int uid) {
        User user = users.get(uid);
        return user != null && !user.sessions.isEmpty();
    }

    /** How many websockets the user has open. */
    public synchronized int sockets(int uid) {
        return sockets.getOrDefault(uid, new ArrayList<>()).size();
    }

    /** The record universal/getVersion answers. */
    public synchronized void setVersion(String versionNumber, String downloadUrl, String updateInfo) {
        version.addProperty("version", versionNumber);
        version.addProperty("versionNum", intOf(versionNumber)); // the older screens read the number
        version.addProperty("downloadUrl", downloadUrl);
        version.addProperty("updateInfo", updateInfo);
    }

    /** Adds a recommended website under a category, as universal/getWebsiteList lists it. */
    public synchronized void addWebsite(String category, String name, String url, String icon, String desc) {
        universal.addWebsite(category, name, url, icon, desc);
    }

    /** Holds bytes for a plain GET of path (e.g. "/apk/app.apk"); returns the file's URL. */
    public synchronized String putFile(String path, byte[] bytes) {
        if (!path.startsWith("/")) path = "/" + path;
        files.put(path, bytes.clone());
        return url() + path;
    }

    /**
     * Adds a message for a user, as msg/message shows it, and pushes it to the user's open
     * websockets. contentExtJson is the content_ext object, or null. Returns its msgid.
     */
    public synchronized long addMessage(int uid, int msgType, String title, String content, String contentExtJson) {
        long msgid = nextMsgId++;
        lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1); // keeps paging by time exact
        JsonObject m = new JsonObject();
        m.addProperty("_id", "msg" + msgid);
        m.addProperty("uid", uid);
        m.addProperty("msgType", msgType);
        m.addProperty("msgid", msgid);
        m.addProperty("other_status", 0);
        m.addProperty("read_status", false);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("created_at", lastMsgTime);
        if (contentExtJson != null) m.add("content_ext", JsonParser.parseString(contentExtJson));
        messages.add(m);
        unsent.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(msgid);
        String frame = frame(Arrays.asList(msgid));
        for (WebSocket ws : sockets.getOrDefault(uid, new ArrayList<>())) ws.send(frame);
        return msgid;
    }

    /**
     * Puts a card into a folder as an upload would (for tests), its file served at the returned
     * card's source. Returns its cardId.
     */
    public synchronized int addCard(int uid, int folderId, String name, String format, byte[] bytes,
                                    int width, int height, String... labels) {
        Library.Card card = library.newCard(uid, folderId, name);
        card.format = format;
        card.documenttype = format.toUpperCase();
        card.size = bytes.length;
        card.width = width;
        card.height = height;
        card.labels.addAll(Arrays.asList(labels));
        card.source = card.icon = putFile("/cos/card" + card.id + "." + format, bytes);
        return card.id;
    }

    /** Adds VIP goods (amount and price in fen) that buy days of VIP; returns its id. */
    public synchronized int addGoods(int amount, int price, int days, String description) {
        return orders.addGoods(amount, price, days, description);
    }

    /** Adds a discount code worth discount fen, valid until validateTime (ms). */
    public synchronized void addDiscountCode(String code, int discount, long validateTime) {
        orders.addDiscountCode(code, discount, validateTime);
    }

    /** A new 16-character gift code that makes who redeems it a member of the folder's tree. */
    public synchronized String addGiftCode(int folderId) {
        return orders.addGiftCode(folderId);
    }

    /** The payment service's notice: marks order outTradeNo paid; false if unknown or paid before. */
    public synchronized boolean payOrder(String outTradeNo) {
        return orders.pay(outTradeNo);
    }

    /** The least (in cents) a discount code may leave of the theme's price. */
    public synchronized void setFloorPrice(String themeId, int floorPrice) {
        subscriptions.themes.get(themeId).floorPrice = floorPrice;
    }

    /** How many of the user's orders are paid (or, paid false, not paid). */
    public synchronized int orders(int uid, boolean paid) {
        return orders.count(uid, paid);
    }

    /**
     * A subscription theme, as the server's operators publish one: its creator (a registered
     * user), price in cents, covers, and the attribute file its filter offers
     * ({"attribute":[{id,name,children:[{name,value}]}]}, or null). Returns its id.
     */
    public synchronized String addTheme(int creatorUid, String name, String desc, int price, String attributeJson,
                                        String... covers) {
        Subscriptions.Theme theme = subscriptions.addTheme(creatorUid, name, desc, price, Arrays.asList(covers));
        if (attributeJson != null) putFile("/static/attribute/" + theme.id + ".json", attributeJson.getBytes(StandardCharsets.UTF_8));
        return theme.id;
    }

    /**
     * A folder of a theme under parentId (the theme's id or a folder's): a resource folder holds
     * files, another one shows the theme's files with its labels. A locked one is closed to a
     * trial. Returns its id.
     */
    public synchronized String addThemeFolder(String parentId, String name, boolean resource, boolean locked, String... labels) {
        return subscriptions.addNode(parentId, name, resource, locked, Arrays.asList(labels)).id;
    }

    /**
     * A file in a theme's resource folder. Its source is an object of the themes' COS bucket (the
     * COS stand-in fetches it from here), its icon a URL of this server: a picture at half its size,
     * so that a preview shows it and gives no original (none for a file that is no picture). Returns its id.
     */
    public synchronized String addThemeFile(String folderId, String name, String format, byte[] bytes, int width, int height,
                                            String... labels) {
        String key = "theme/" + folderId + "-" + (subscriptions.files.size() + 1) + "." + format;
        putFile("/" + key, bytes);
        String icon = "";
        try {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(bytes));
            if (picture != null) {
                BufferedImage half = new BufferedImage(Math.max(1, picture.getWidth() / 2), Math.max(1, picture.getHeight() / 2),
                        BufferedImage.TYPE_INT_ARGB);
                half.createGraphics().drawImage(picture, 0, 0, half.getWidth(), half.getHeight(), null);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(half, "png", png);
                icon = putFile("/" + key + ".icon.png", png.toByteArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Subscriptions.File file = subscriptions.addFile(folderId, name, format, bytes.length,
                "https://subscription-files.cos.ap-shanghai.myqcloud.com/" + key, icon, width, height, Arrays.asList(labels));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            file.md5 = hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return file.id;
    }

    /** Publishes a theme's update (what was added since the last one) to its subscribers; returns the files it counts. */
    public synchronized int publishThemeUpdate(String themeId, String title) {
        return subscriptions.publishUpdate(themeId, title);
    }

    /** The user's subscription or trial of the theme ends now, as time would end it. */
    public synchronized void endSubscription(int uid, String themeId) {
        subscriptions.expire(uid, themeId);
    }

    /** Makes uid a member of the team of the folder's tree, as joining by an invitation would (for tests). */
    public synchronized void addMember(int folderId, int uid) {
        Library.Folder folder = library.folders.get(folderId);
        library.root(folder).members.add(uid);
    }

    /** The downloads the user logged (traffic/create_trafficlog), oldest first: {cardId, icon, source, format, traffic_size}. */
    public synchronized List<JsonObject> downloads(int uid) {
        return new ArrayList<>(transfers.traffic.getOrDefault(uid, new ArrayList<>()));
    }

    /** The bytes the user may store (user/userStorage's total), as a plan would set it. */
    public synchronized void setQuota(int uid, long bytes) {
        quotas.put(uid, bytes);
    }

    // ---- transport ----

    private MockResponse serve(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/api/socket/init")) path = API + "socket/init"; // the older main screen's websocket
        if (!path.startsWith(API)) return file(request, path);
        String name = path.substring(API.length());
        Map<String, String> form = form(request, url);
        try {
            if (name.equals("socket/init")) return socket(form);
            return reply(0, "", handle(name, form));
        } catch (Fail fail) {
            return reply(fail.code, fail.getMessage(), null);
        } catch (Bare bare) {
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(bare.body));
        }
    }

    private MockResponse reply(int code, String message, JsonElement data) {
        JsonObject info = new JsonObject();
        info.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("ErrorCode", code);
        body.add("ErrorInfo", info);
        body.addProperty("ActionStatus", code == 0 ? "OK" : "FAIL");
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    /** The query and the urlencoded form body, together. */
    private static Map<String, String> form(RecordedRequest request, HttpUrl url) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String key : url.queryParameterNames()) form.put(key, url.queryParameter(key));
        String body = request.getBody().readUtf8();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A plain GET of a held file, or a COS object PUT (any bucket host), held under its path. */
    private MockResponse file(RecordedRequest request, String path) {
        if ("PUT".equals(request.getMethod())) {
            files.put(path, request.getBody().readByteArray());
            return new MockResponse();
        }
        byte[] bytes = files.get(path);
        if (!"GET".equals(request.getMethod()) || bytes == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
    }

    // ---- endpoints ----

    JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "account/login": return f.containsKey("password") ? oldAccounts.passwordLogin(f) : login(f);
            case "account/verifyUser": return verifyUser(f);
            case "account/registerAccount": return register(f);
            case "account/logout": me(f).sessions.clear(); return new JsonObject();
            case "account/password": return password(f);
            case "account/getUserInfo": return getUserInfo(f);
            case "account/setProfiles": return setProfiles(f);
            case "sms/smsCode": return smsCode(f);
            case "user/userStorage": return userStorage(f);
            case "universal/getVersion": return version.deepCopy();
            case "msg/message": return message(f);
            default:
                for (Part part : parts) {
                    JsonElement answer = part.handle(name, f);
                    if (answer != null) return answer;
                }
                throw new Fail(30001, "暂不支持该接口：" + name);
        }
    }

    private JsonElement login(Map<String, String> f) {
        String type = f.get("type");
        if (!"pwd".equals(type) && !"smscode".equals(type)) throw new Fail(20004, "该账号未绑定手机号");
        User user = byPhone(f.get("mobilePhoneNumber"));
        if (user == null) throw new Fail(20004, "用户不存在");
        if (type.equals("pwd")) {
            if (!MessageDigest.isEqual(user.hash, hash(f.getOrDefault("value", ""), user.salt))) throw new Fail(20002, "密码错误");
        } else {
            useCode(user.phone, f.get("value"));
        }
        byte[] token = new byte[24];
        random.nextBytes(token);
        String jwt = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(token);
        user.sessions.add(jwt);
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("jwt", jwt);
        data.addProperty("unionid", "");
        return data;
    }

    private JsonElement verifyUser(Map<String, String> f) {
        User user = "phone".equals(f.get("type")) ? byPhone(f.get("value")) : null; // no unionid is ever bound
        if (user == null) throw new Fail(20004, "用户不存在");
        return info(user);
    }

    private JsonElement register(Map<String, String> f) {
        String phone = f.getOrDefault("mobilePhoneNumber", "");
        String password = f.getOrDefault("password", "");
        if (phone.isEmpty() || password.isEmpty()) throw new Fail(30001, "手机号和密码不能为空");
        if (byPhone(phone) != null) throw new Fail(20005, "该手机号已注册");
        if (!verified.remove(phone)) throw new Fail(20008, "请先验证手机号");
        User user = new User();
        user.uid = nextUid++;
        user.phone = phone;
        setPassword(user, password);
        user.profile.put("username", f.getOrDefault("username", ""));
        users.put(user.uid, user);
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        return data;
    }

    private JsonElement password(Map<String, String> f) {
        if (!"set".equals(f.get("type"))) throw new Fail(30001, "不支持的类型");
        User user = byPhone(f.get("mobilePhoneNumber"));
        if (user == null) throw new Fail(20004, "用户不存在");
        if (f.getOrDefault("value", "").isEmpty()) throw new Fail(30001, "密码不能为空");
        if (!verified.remove(user.phone)) throw new Fail(20008, "请先验证手机号");
        setPassword(user, f.get("value"));
        return new JsonObject();
    }

    private JsonElement getUserInfo(Map<String, String> f) {
        User me = me(f);
        User target = users.get(intOf(f.get("targetUid")));
        if (target == null || target.closed) throw new Fail(20004, "用户不存在");
        JsonObject info = info(target);
        info.addProperty("remark", social.remark(me.uid, target.uid));
        return info;
    }

    private JsonElement setProfiles(Map<String, String> f) {
        User user = me(f);
        String type = f.getOrDefault("type", "");
        String value = f.getOrDefault("value", "");
        if (type.equals("cancellation")) {
            user.closed = true;
            user.sessions.clear();
            user.profile.put("cancellation", value);
        } else if (type.equals("birthday")) {
            user.profile.put(type, utc(value));
        } else if (PROFILE.contains(type) || type.equals("token")) {
            user.profile.put(type, value);
        } else {
            throw new Fail(30001, "不支持的类型");
        }
        return new JsonObject();
    }

    private JsonElement smsCode(Map<String, String> f) {
        String phone = f.getOrDefault("mobilePhoneNumber", "");
        if (phone.isEmpty()) throw new Fail(30001, "手机号不能为空");
        if ("get".equals(f.get("type"))) {
            outbox.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        } else if ("verify".equals(f.get("type"))) {
            useCode(phone, f.get("value"));
            verified.add(phone);
        } else {
            throw new Fail(30001, "不支持的类型");
        }
        return new JsonObject();
    }

    private JsonElement userStorage(Map<String, String> f) {
        User user = me(f);
        if (!"total".equals(f.get("type"))) throw new Fail(30001, "不支持的类型");
        JsonObject data = new JsonObject();
        data.addProperty("used", library.used(user.uid)); // bytes of the user's cards
        data.addProperty("total", quotas.getOrDefault(user.uid, QUOTA));
        return data;
    }

    private JsonElement message(Map<String, String> f) {
        User user = me(f);
        String type = f.getOrDefault("type", "");
        String msgid = f.getOrDefault("msgid", "");
        if (type.equals("get")) {
            long before = longOf(f.get("value"), Long.MAX_VALUE);
            JsonArray page = new JsonArray();
            for (int i = messages.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                JsonObject m = messages.get(i);
                if (m.get("uid").getAsInt() == user.uid && m.get("created_at").getAsLong() < before) page.add(m.deepCopy());
            }
            return page;
        }
        if (!type.equals("read") && !type.equals("delete") && !type.equals("mark")) throw new Fail(30001, "不支持的类型");
        boolean all = type.equals("read") && msgid.equals("-1");
        boolean found = false;
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (m.get("uid").getAsInt() != user.uid || !(all || m.get("msgid").getAsString().equals(msgid))) continue;
            found = true;
            if (type.equals("read")) {
                m.addProperty("read_status", true);
            } else if (type.equals("mark")) {
                m.addProperty("other_status", intOf(f.get("value"))); // 1 accepted, 2 refused
            } else {
                messages.remove(i);
                unsent.getOrDefault(user.uid, new HashSet<>()).remove(m.get("msgid").getAsLong());
            }
        }
        if (!found && !all) throw new Fail(30001, "消息不存在");
        return new JsonObject();
    }

    /** Names who sent a message (its creatorInfo {uid,name,photo}). */
    synchronized void setMessageCreator(long msgid, JsonObject creatorInfo) {
        for (JsonObject m : messages) if (m.get("msgid").getAsLong() == msgid) m.add("creatorInfo", creatorInfo);
    }

    // ---- websocket ----

    private MockResponse socket(Map<String, String> f) {
        int uid = me(f).uid;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (StandInServer.this) {
                    sockets.computeIfAbsent(uid, k -> new ArrayList<>()).add(ws);
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                synchronized (StandInServer.this) {
                    onFrame(uid, ws, text);
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                drop(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                drop(ws);
            }

            private void drop(WebSocket ws) {
                synchronized (StandInServer.this) {
                    sockets.getOrDefault(uid, new ArrayList<>()).remove(ws);
                }
            }
        });
    }

    /** getmessage: sends the messages not yet cleared; delmessage: clears one; anything else (keep-alive) is ignored. */
    private void onFrame(int uid, WebSocket ws, String text) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = frame.has("type") ? frame.get("type").getAsString() : "";
        Set<Long> ids = unsent.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        if (type.equals("getmessage") && !ids.isEmpty()) {
            ws.send(frame(new ArrayList<>(ids)));
        } else if (type.equals("delmessage") && frame.has("value")) {
            ids.remove(longOf(frame.get("value").getAsString(), -1));
        }
    }

    /** One object whose values are the messages as JSON strings: {msgType, msgid, content_ext}. */
    private String frame(List<Long> msgids) {
        JsonObject frame = new JsonObject();
        for (JsonObject m : messages) {
            long msgid = m.get("msgid").getAsLong();
            if (!msgids.contains(msgid)) continue;
            JsonObject content = new JsonObject();
            content.add("msgType", m.get("msgType"));
            content.add("msgid", m.get("msgid"));
            if (m.has("content_ext")) content.add("content_ext", m.get("content_ext"));
            frame.addProperty(String.valueOf(msgid), gson.toJson(content));
        }
        return gson.toJson(frame);
    }

    // ---- helpers ----

    /** The signed-in user named by the form's uid. */
    User me(Map<String, String> f) {
        User user = users.get(intOf(f.get("uid")));
        if (user == null || user.closed) throw new Fail(20001, "登录已失效，请重新登录");
        return user;
    }

    private User byPhone(String phone) {
        for (User user : users.values()) if (!user.closed && user.phone.equals(phone)) return user;
        return null;
    }

    private void useCode(String phone, String code) {
        if (code == null || !code.equals(outbox.get(phone))) throw new Fail(20008, "验证码错误");
        outbox.remove(phone);
    }

    /** {uid, name, photo} of a user: the program's beans read the name under "name", the older ones under "username" */
    JsonObject person(int uid, String nameKey) {
        User user = users.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty(nameKey, user == null ? "" : user.profile.getOrDefault("username", ""));
        o.addProperty("photo", user == null ? "" : user.profile.getOrDefault("photo", ""));
        return o;
    }

    /** The people of a folder's tree as persons: the owner of its top folder first, then its team's members. */
    JsonArray members(Library.Folder folder, String nameKey) {
        Library.Folder root = library.root(folder);
        JsonArray members = new JsonArray();
        members.add(person(root.owner, nameKey));
        for (int member : root.members) members.add(person(member, nameKey));
        return members;
    }

    JsonObject info(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("mobilePhoneNumber", user.phone);
        for (String key : PROFILE) data.addProperty(key, user.profile.getOrDefault(key, ""));
        orders.vip(user.uid, data);
        data.addProperty("identity", 0);
        data.addProperty("orgID", 0);
        return data;
    }

    private void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(password, user.salt);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A day sent as yyyy-MM-dd (China time), kept as the UTC instant of its start, as the app reads it back. */
    private static String utc(String day) {
        try {
            return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC)
                    .format(java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneOffset.ofHours(8)));
        } catch (RuntimeException e) {
            throw new Fail(30001, "日期格式不正确");
        }
    }

    static int intOf(String s) {
        return (int) longOf(s, 0);
    }

    static long longOf(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The bytes held for a file URL (any host, by its path), or null. */
    synchronized byte[] fileOf(String url) {
        return files.get(HttpUrl.parse(url) == null ? url : HttpUrl.parse(url).encodedPath());
    }

    // ---- the older discovery tab (OldDiscover) ----

    private final OldDiscover oldDiscover = new OldDiscover(this);

    /** An answer sent as it is, without the envelope (the older software library reads bare JSON). */
    static class Bare extends RuntimeException {
        final JsonElement body;

        Bare(JsonElement body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    /** Makes the folder public, as its owner's choice would: discovery lists it and anyone may preview it. */
    public synchronized void discover(int folderId) {
        oldDiscover.discoverable.add(folderId);
    }

    /** A banner of an ad slot (universal/getad type), as the operators publish one. */
    public synchronized void addAd(String slot, String imgUrl, String url, String title) {
        oldDiscover.addAd(slot, imgUrl, url, title);
    }

    /** A program of the software library under category, with its download address; returns its id. */
    public synchronized String addSoftware(String category, String name, String desc, String addr, String addrCode) {
        return oldDiscover.addSoftware(category, name, desc, addr, addrCode);
    }

    /** A website the user saved (universal/getMyWebsiteList lists them). */
    public synchronized void addMyWebsite(int uid, String name, String url) {
        oldDiscover.addMyWebsite(uid, name, url);
    }

    /** A building standard (universal/getBuildingCode), its document held at path; returns the document's URL. */
    public synchronized String addBuildingCode(String name, String path, byte[] document) {
        String url = putFile(path, document);
        oldDiscover.addBuildingCode(name, url);
        return url;
    }

    /** What the parts after the given one answer: for a part that gives another's answer in its own shape. */
    JsonElement handleAfter(Part part, String name, Map<String, String> f) {
        for (int i = parts.indexOf(part) + 1; i < parts.size(); i++) {
            JsonElement answer = parts.get(i).handle(name, f);
            if (answer != null) return answer;
        }
        throw new Fail(30001, "暂不支持该接口：" + name);
    }
}
