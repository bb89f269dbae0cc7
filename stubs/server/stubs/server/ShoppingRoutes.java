package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * The stand-in server's routes for the shopping program (com.obraren.vipgift): each server name
 * ({@code quAccount}, {@code quMall}) answers {@code <name>/common?funid=<id>} with a POST body
 * {@code {"data": {"phead": {...}, ...}}}. Users, icons, coupons and flow records come from
 * {@code stubs/server/data/shopping.json}; the login token in the head says who asks. Each answer
 * carries {@code result.status} (1 success, -2 not logged in, 0 unknown function).
 */
final class ShoppingRoutes {

    static final String DATA_FILE = "stubs/server/data/shopping.json";

    /** quAccount */
    static final int USER_INFO = 14000;
    static final int DEVICE_ACTIVATE = 14010;
    /** quMall */
    static final int TITLE_BAR_ICONS = 30001;
    static final int APP_CONFIG = 30002;
    static final int FINISH_GUIDE_TASK = 30003;
    static final int MINE_PAGE = 35000;
    static final int MINE_FLOW = 35001;

    private final JsonObject data;
    private final Set<String> activatedPhones = new HashSet<>();
    private final Set<String> finishedGuideTasks = new HashSet<>();

    private ShoppingRoutes(JsonObject data) {
        this.data = data;
    }

    /** The main window's requests (issue 11), answered from their own data file. */
    private StartRoutes start;

    static void register(StandInServer server) throws IOException {
        File file = new File(System.getProperty("basedir", "."), DATA_FILE);
        ShoppingRoutes routes = new ShoppingRoutes(JsonParser.parseString(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        routes.start = new StartRoutes(routes, JsonParser.parseString(new String(Files.readAllBytes(
                new File(System.getProperty("basedir", "."), StartRoutes.DATA_FILE).toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        server.route("quAccount/common", routes::answer);
        server.route("quMall/common", routes::answer);
    }

    private synchronized String answer(StandInServer.Request request) {
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject params = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
        JsonObject phead = params.has("phead") ? params.getAsJsonObject("phead") : new JsonObject();
        String server = request.path.substring(0, request.path.indexOf('/'));
        int funId = Integer.parseInt(request.query.getOrDefault("funid", "0"));
        JsonObject answer;
        if ("quAccount".equals(server) && funId == USER_INFO) {
            answer = userInfo(phead);
        } else if ("quAccount".equals(server) && funId == DEVICE_ACTIVATE) {
            answer = ok();
            answer.addProperty("firstActivate", activatedPhones.add(text(phead, "phoneid")));
        } else if ("quMall".equals(server) && funId == APP_CONFIG) {
            // A device the server has not seen activated yet still has the new-user red packet.
            JsonObject config = data.getAsJsonObject("config").deepCopy();
            config.addProperty("deviceHasNewUserRedpacket", !activatedPhones.contains(text(phead, "phoneid")));
            answer = ok();
            answer.add("config", config);
        } else if ("quMall".equals(server) && funId == FINISH_GUIDE_TASK) {
            if (loggedInUser(phead) == null) {
                answer = result(-2, "未登录");
            } else {
                answer = ok();
                answer.addProperty("firstFinish", finishedGuideTasks.add(text(params, "userId") + ":" + text(params, "taskId")));
            }
        } else if ("quMall".equals(server) && funId == MINE_PAGE) {
            answer = minePage(params);
        } else if ("quMall".equals(server) && funId == MINE_FLOW) {
            answer = mineFlow(phead, params);
        } else if ("quMall".equals(server) && funId == TITLE_BAR_ICONS) {
            answer = ok();
            answer.add("iconList", icons(params.has("tabId") ? params.get("tabId").getAsInt() : 0));
        } else if (StartRoutes.answers(server, funId)) {
            answer = start.answer(server, funId, phead, params);
        } else {
            answer = result(0, "unknown function " + server + " " + funId);
        }
        return answer.toString();
    }

    private JsonObject userInfo(JsonObject phead) {
        JsonObject user = loggedInUser(phead);
        if (user == null) {
            return result(-2, "未登录");
        }
        JsonObject info = user.deepCopy();
        info.remove("accessToken");
        JsonObject answer = ok();
        answer.add("userInfo", info);
        return answer;
    }

    /** Icons of the asked tab; new coupons are those created after the user last opened the coupon page. */
    private JsonObject minePage(JsonObject params) {
        String lastClick = params.has("couponClickTime") ? params.get("couponClickTime").getAsString() : "";
        int newCoupons = 0;
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (text(coupon.getAsJsonObject(), "createTime").compareTo(lastClick) > 0) {
                newCoupons++;
            }
        }
        JsonObject answer = ok();
        answer.add("iconList", icons(params.has("tabId") ? params.get("tabId").getAsInt() : 0));
        answer.addProperty("newCouponCount", newCoupons);
        return answer;
    }

    /** The logged-in user's flow records, newest first, one page of them (pageNo from 1). */
    private JsonObject mineFlow(JsonObject phead, JsonObject params) {
        JsonObject user = loggedInUser(phead);
        if (user == null) {
            return result(-2, "未登录");
        }
        JsonArray own = new JsonArray();
        JsonArray flows = data.getAsJsonArray("flows");
        for (int i = flows.size() - 1; i >= 0; i--) {
            JsonObject flow = flows.get(i).getAsJsonObject();
            if (flow.get("userId").getAsInt() == user.get("id").getAsInt()) {
                own.add(flow);
            }
        }
        int pageNo = Math.max(1, params.get("pageNo").getAsInt());
        int pageSize = Math.max(1, params.get("pageSize").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(own.size(), pageNo * pageSize); i++) {
            page.add(own.get(i));
        }
        JsonObject answer = ok();
        answer.add("list", page);
        answer.addProperty("pageNo", pageNo);
        answer.addProperty("total", own.size());
        answer.addProperty("hasNextPage", pageNo * pageSize < own.size());
        return answer;
    }

    private JsonArray icons(int tabId) {
        JsonArray list = new JsonArray();
        for (JsonElement icon : data.getAsJsonArray("icons")) {
            if (icon.getAsJsonObject().get("tabId").getAsInt() == tabId) {
                list.add(icon);
            }
        }
        return list;
    }

    private JsonObject loggedInUser(JsonObject phead) {
        String token = text(phead, "access_token");
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (!token.isEmpty() && token.equals(text(user.getAsJsonObject(), "accessToken"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok() {
        return result(1, "");
    }

    private static JsonObject result(int status, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /**
     * The shopping main window's functions: 31000 main tabs, 31001 app version, 31002 second-floor
     * config, 31003 value-dialog jump configs (quMall), 35100 the user's unclaimed rebate red packets,
     * 35101 new-user red packet, 35102 new-user gold (quMall), 14100 device type (quAccount). The
     * new-user rewards go once to each device (phone id); a device counts as new until activated
     * (device type, the mine tab's red point).
     */
    static final class StartRoutes {

        static final String DATA_FILE = "stubs/server/data/shopping-start.json";

        private final ShoppingRoutes routes;
        private final JsonObject data;
        private final Set<String> redEnvelopePhones = new HashSet<>();
        private final Set<String> goldPhones = new HashSet<>();

        StartRoutes(ShoppingRoutes routes, JsonObject data) {
            this.routes = routes;
            this.data = data;
        }

        static boolean answers(String server, int funId) {
            return "quAccount".equals(server) ? funId == 14100
                    : funId == 31000 || funId == 31001 || funId == 31002 || funId == 31003
                    || funId == 35100 || funId == 35101 || funId == 35102;
        }

        JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
            String phone = text(phead, "phoneid");
            boolean newDevice = !routes.activatedPhones.contains(phone);
            JsonObject answer = ok();
            switch (funId) {
                case 14100:
                    answer.addProperty("deviceType", newDevice ? 0 : 1);
                    return answer;
                case 31000:
                    // The mine tab shows a red point on a device that is not activated yet.
                    JsonArray tabs = data.getAsJsonArray("mainTabs").deepCopy();
                    for (JsonElement tab : tabs) {
                        if (tab.getAsJsonObject().get("id").getAsInt() == 1002) {
                            tab.getAsJsonObject().addProperty("redPointShow", newDevice ? 1 : 0);
                        }
                    }
                    answer.add("tabList", tabs);
                    answer.add("tabThemeBgImg", data.get("tabThemeBgImg"));
                    return answer;
                case 31001:
                    JsonObject apk = data.getAsJsonObject("apk");
                    int versionCode = params.has("versionCode") ? params.get("versionCode").getAsInt() : 0;
                    answer.addProperty("hasNewVersion", versionCode < apk.get("versionCode").getAsInt());
                    answer.addProperty("forceUpdate", versionCode < apk.get("minVersionCode").getAsInt());
                    answer.add("versionName", apk.get("versionName"));
                    answer.add("updateDesc", apk.get("updateDesc"));
                    return answer;
                case 31002:
                    answer.add("twoLevelConfig", data.get("twoLevelConfig"));
                    return answer;
                case 31003:
                    JsonObject configs = data.getAsJsonObject("jumpConfigs");
                    for (String key : configs.keySet()) {
                        answer.add(key, configs.get(key));
                    }
                    return answer;
                case 35100:
                    JsonObject user = routes.loggedInUser(phead);
                    if (user == null) {
                        return result(-2, "未登录");
                    }
                    JsonArray own = new JsonArray();
                    for (JsonElement redpack : data.getAsJsonArray("redpacks")) {
                        if (redpack.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                            own.add(redpack);
                        }
                    }
                    answer.add("redpacks", own);
                    return answer;
                case 35101:
                    if (!redEnvelopePhones.add(phone)) {
                        return result(0, "新人红包已领取");
                    }
                    answer.add("money", data.get("newcomerRedEnvelopeMoney"));
                    return answer;
                default:
                    boolean first = goldPhones.add(phone);
                    answer.addProperty("awardStatus", first ? 1 : -1);
                    answer.addProperty("msg", first ? "领取成功" : "已经领取过新人奖励");
                    if (first) {
                        answer.add("gold", data.get("newUserGold"));
                    }
                    return answer;
            }
        }
    }
}
