// Part of the server stand-in: what the older Me tab (main/ UserFragment, user/ screens) calls beside
// the program's account endpoints: the user's labels as the older code names them (user/userLabels
// get/add/delete by name, kept in the program's label library, user/labels, so both generations
// see one set), and the user's feedback list and detail
// (universal/getMyReportsList, getReportDetail: the reports universal/addReport stored, each with
// its number among the user's reports as id, in the shape of base.bean.AdviceBean).
package com.evnero.geomfrog.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class OldMe implements StandInServer.Part {
    private final StandInServer server;

    OldMe(StandInServer server) {
        this.server = server;
    }

    @Override
    public JsonElement handle(String name, Map<String, String> f) {
        switch (name) {
            case "user/userLabels": return labels(f);
            case "universal/getMyReportsList": return reports(f);
            case "universal/getReportDetail": return report(f);
            default: return null;
        }
    }

    /** get: {labels: [names]}; add/delete by name: {status: "success"}. */
    private JsonElement labels(Map<String, String> f) {
        String type = f.getOrDefault("type", "");
        if (!type.equals("get") && !type.equals("add") && !type.equals("delete")) throw new StandInServer.Fail(30001, "不支持的类型");
        Map<String, String> form = new HashMap<>();
        form.put("uid", f.get("uid"));
        form.put("type", type);
        form.put("value", f.getOrDefault("value", ""));
        JsonObject library = server.handle("user/labels", form).getAsJsonObject();
        JsonObject data = new JsonObject();
        if (type.equals("get")) {
            JsonArray names = new JsonArray();
            for (JsonElement label : library.getAsJsonArray("labels")) names.add(label.getAsJsonObject().get("name"));
            data.add("labels", names);
        } else {
            data.addProperty("status", "success");
        }
        return data;
    }

    /** All the user's reports, newest first, each with its id (1 for the user's first). */
    private JsonArray all(Map<String, String> f) {
        Map<String, String> form = new HashMap<>();
        form.put("uid", f.get("uid"));
        form.put("type", "user");
        form.put("page", "0");
        form.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        JsonArray all = new JsonArray();
        JsonArray reports = server.handle("universal/userReports", form).getAsJsonArray();
        for (int i = 0; i < reports.size(); i++) {
            JsonObject r = reports.get(i).getAsJsonObject();
            JsonObject advice = new JsonObject();
            advice.addProperty("id", reports.size() - i);
            advice.add("content", r.get("content"));
            advice.add("image", r.get("image"));
            advice.add("condition", r.get("condition"));
            advice.add("createTime", r.get("created_at"));
            advice.add("reporterInfo", r.get("reporterInfo"));
            advice.add("replyList", new JsonArray());
            all.add(advice);
        }
        return all;
    }

    private JsonElement reports(Map<String, String> f) {
        JsonArray all = all(f);
        int size = StandInServer.intOf(f.get("pageSize")) > 0 ? StandInServer.intOf(f.get("pageSize")) : StandInServer.PAGE_SIZE;
        int from = Math.max(0, StandInServer.intOf(f.get("page"))) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) page.add(all.get(i));
        return page;
    }

    /** {data: the report} of the user's report reportId. */
    private JsonElement report(Map<String, String> f) {
        JsonArray all = all(f);
        int id = StandInServer.intOf(f.get("reportId"));
        if (id < 1 || id > all.size()) throw new StandInServer.Fail(30001, "反馈不存在");
        JsonObject data = new JsonObject();
        data.add("data", all.get(all.size() - id));
        return data;
    }
}
