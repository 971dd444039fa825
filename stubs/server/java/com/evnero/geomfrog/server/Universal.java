// Part of the server stand-in: the operators' recommended websites (universal/getWebsiteList) and
// the users' feedback (universal/userReports, universal/addReport), kept in memory, in the shape of
// the app's WebsiteListBean and AdviceBean.
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Universal implements StandInServer.Part {
    private final StandInServer server;
    /** category name -> its websites, in the order the operators added them */
    private final Map<String, JsonArray> websites = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>(); // oldest first

    Universal(StandInServer server) {
        this.server = server;
    }

    void addWebsite(String category, String name, String url, String icon, String desc) {
        JsonObject referrer = new JsonObject();
        referrer.addProperty("name", "");
        referrer.addProperty("recommendation", "");
        JsonObject site = new JsonObject();
        site.addProperty("name", name);
        site.addProperty("url", url);
        site.addProperty("icon", icon);
        site.addProperty("desc", desc);
        site.add("referrer", referrer);
        websites.computeIfAbsent(category, k -> new JsonArray()).add(site);
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "universal/getWebsiteList": return websiteList();
            case "universal/userReports": return userReports(f);
            case "universal/addReport": return addReport(f);
            default: return null;
        }
    }

    private JsonElement websiteList() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : websites.entrySet()) {
            JsonObject category = new JsonObject();
            category.addProperty("name", e.getKey());
            category.add("list", e.getValue().deepCopy());
            list.add(category);
        }
        return list;
    }

    /** The user's own reports, newest first, a page at a time. */
    private JsonElement userReports(Map<String, String> f) {
        StandInServer.User user = server.me(f);
        if (!"user".equals(f.get("type"))) throw new StandInServer.Fail(30001, "不支持的类型");
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : StandInServer.PAGE_SIZE;
        int skip = Math.max(0, StandInServer.intOf(f.get("page"))) * size;
        JsonArray page = new JsonArray();
        for (int i = reports.size() - 1; i >= 0 && page.size() < size; i--) {
            JsonObject r = reports.get(i);
            if (r.getAsJsonObject("reporterInfo").get("uid").getAsInt() != user.uid || skip-- > 0) continue;
            page.add(r.deepCopy());
        }
        return page;
    }

    private JsonElement addReport(Map<String, String> f) {
        StandInServer.User user = server.me(f);
        String content = f.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new StandInServer.Fail(30001, "反馈内容不能为空");
        JsonObject report = new JsonObject();
        report.addProperty("content", content);
        report.addProperty("image", f.getOrDefault("image", ""));
        report.addProperty("condition", 0);
        report.addProperty("created_at", server.library.now());
        report.add("reporterInfo", server.info(user));
        reports.add(report);
        return report.deepCopy();
    }
}
