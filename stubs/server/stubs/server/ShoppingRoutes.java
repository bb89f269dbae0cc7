package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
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
    /** quPush: binds a push channel's id to the device */
    static final int UPDATE_PUSH_ID = 40001;
    /** quCrash: keeps an uploaded crash report */
    static final int UPLOAD_CRASH = 41001;
    /** quAccount: phone login, bind phone, invite code (AccountModel); quMall: new-user gift */
    static final int SEND_SCODE = 14001;
    static final int LOGIN_BY_PHONE = 14002;
    static final int BIND_PHONE = 14003;
    static final int INVITE_TITLE = 14004;
    static final int COMMIT_INVITE_CODE = 14005;
    static final int NEW_USER_GIFT = 30004;

    final JsonObject data;
    private final Set<String> activatedPhones = new HashSet<>();
    private final Set<String> finishedGuideTasks = new HashSet<>();
    /** SMS codes sent and not yet used, by phone */
    private final java.util.Map<String, String> sentCodes = new java.util.HashMap<>();
    private final java.util.Random random = new java.util.Random();
    /** Device (phoneid) to its push channels (type to id). */
    private final Map<String, Map<Integer, String>> pushIds = new HashMap<>();
    /** Device (phoneid) to the names of the crash reports it sent. */
    private final Map<String, Set<String>> crashReports = new HashMap<>();

    private ShoppingRoutes(JsonObject data) {
        this.data = data;
    }

    /** The main window's requests, answered from their own data file. */
    private StartRoutes start;
    /** The classify and category tabs' requests, answered from their own data file. */
    private ClassifyRoutes classify;
    /** The mine tab's parts of the answers this class gives (14000, 35000, 35001). */
    private MineRoutes mine;
    /** The other areas' requests (one class an area, each with its own data file), asked in order. */
    final java.util.List<Area> areas = new java.util.ArrayList<>();

    /** One area's part of the shopping server. */
    interface Area {
        boolean answers(String server, int funId);

        JsonObject answer(String server, int funId, JsonObject phead, JsonObject params);
    }

    static JsonObject load(String dataFile) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(StandInServer.treeFile(dataFile).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void register(StandInServer server) throws IOException {
        ShoppingRoutes routes = new ShoppingRoutes(load(DATA_FILE));
        routes.start = new StartRoutes(routes, load(StartRoutes.DATA_FILE));
        routes.classify = new ClassifyRoutes(load(ClassifyRoutes.DATA_FILE));
        routes.areas.add(new RankingRoutes(routes, load(RankingRoutes.DATA_FILE)));
        routes.areas.add(new MallRoutes(routes, load(MallRoutes.DATA_FILE)));
        routes.mine = new MineRoutes(routes, load(MineRoutes.DATA_FILE));
        routes.areas.add(routes.mine);
        routes.areas.add(new LegendaryRoutes(routes, load(LegendaryRoutes.DATA_FILE)));
        routes.areas.add(new ClassifyAreaRoutes(load(ClassifyAreaRoutes.DATA_FILE), load(ClassifyRoutes.DATA_FILE)));
        routes.areas.add(new DetailRoutes(routes, load(DetailRoutes.DATA_FILE)));
        routes.areas.add(new SearchRoutes(routes, load(SearchRoutes.DATA_FILE)));
        routes.areas.add(new CartsRoutes(routes, load(CartsRoutes.DATA_FILE)));
        routes.areas.add(new HomeRoutes(routes, load(HomeRoutes.DATA_FILE)));
        routes.areas.add(new TopicRoutes(load(TopicRoutes.DATA_FILE)));
        routes.areas.add(new CategoryTopicRoutes(load(CategoryTopicRoutes.DATA_FILE), load(HomeRoutes.DATA_FILE)));
        server.route("quAccount/common", routes::answer);
        server.route("quMall/common", routes::answer);
        server.route("quPush/common", routes::answer);
        server.route("quCrash/common", routes::answer);
        server.route(MineRoutes.UPLOAD_PATH, routes.mine::upload);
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
        } else if ("quAccount".equals(server) && funId >= SEND_SCODE && funId <= COMMIT_INVITE_CODE) {
            answer = account(funId, phead, params);
        } else if ("quMall".equals(server) && funId == NEW_USER_GIFT) {
            if (activatedPhones.contains(text(phead, "phoneid"))) {
                answer = result(-3, "新人礼包已领取");
            } else {
                answer = ok();
                // The new user's gift is the zero-price purchase page.
                answer.add("redirectUrl", data.getAsJsonObject("config").get("keyZeroRoutUrl"));
            }
        } else if ("quMall".equals(server) && funId == FINISH_GUIDE_TASK) {
            if (loggedInUser(phead) == null) {
                answer = result(-2, "未登录");
            } else {
                answer = ok();
                answer.addProperty("firstFinish", finishedGuideTasks.add(text(params, "userId") + ":" + text(params, "taskId")));
            }
        } else if ("quMall".equals(server) && funId == MINE_PAGE) {
            answer = minePage(phead, params);
        } else if ("quMall".equals(server) && funId == MINE_FLOW) {
            answer = mineFlow(phead, params);
        } else if ("quMall".equals(server) && funId == TITLE_BAR_ICONS) {
            answer = ok();
            answer.add("iconList", icons(params.has("tabId") ? params.get("tabId").getAsInt() : 0));
        } else if (StartRoutes.answers(server, funId)) {
            answer = start.answer(server, funId, phead, params);
        } else if ("quPush".equals(server) && funId == UPDATE_PUSH_ID && text(params, "pushId").isEmpty()) {
            answer = result(0, "no push id");
        } else if ("quPush".equals(server) && funId == UPDATE_PUSH_ID) {
            Map<Integer, String> channels = pushIds.computeIfAbsent(text(phead, "phoneid"), k -> new TreeMap<>());
            channels.put(params.get("pushType").getAsInt(), text(params, "pushId"));
            answer = ok();
            answer.add("channels", new Gson().toJsonTree(channels));
        } else if ("quCrash".equals(server) && funId == UPLOAD_CRASH && text(params, "report").isEmpty()) {
            answer = result(0, "empty report");
        } else if ("quCrash".equals(server) && funId == UPLOAD_CRASH) {
            Set<String> reports = crashReports.computeIfAbsent(text(phead, "phoneid"), k -> new HashSet<>());
            answer = ok();
            answer.addProperty("firstUpload", reports.add(text(params, "fileName")));
            answer.addProperty("reportCount", reports.size());
        } else if (ClassifyRoutes.answers(server, funId)) {
            answer = classify.answer(funId, params);
        } else if (area(server, funId) != null) {
            answer = area(server, funId).answer(server, funId, phead, params);
        } else {
            answer = result(0, "unknown function " + server + " " + funId);
        }
        if (mine != null) {
            mine.extend(server, funId, params, answer);
        }
        return answer.toString();
    }

    private Area area(String server, int funId) {
        for (Area area : areas) {
            if (area.answers(server, funId)) {
                return area;
            }
        }
        return null;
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

    /** Icons of the asked tab; new coupons are the user's created after the user last opened the coupon page. */
    private JsonObject minePage(JsonObject phead, JsonObject params) {
        String lastClick = params.has("couponClickTime") ? params.get("couponClickTime").getAsString() : "";
        JsonObject user = loggedInUser(phead);
        int newCoupons = 0;
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (user != null && text(coupon.getAsJsonObject(), "userId").equals(text(user, "id"))
                    && text(coupon.getAsJsonObject(), "createTime").compareTo(lastClick) > 0) {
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

    JsonObject loggedInUser(JsonObject phead) {
        String token = text(phead, "access_token");
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (!token.isEmpty() && token.equals(text(user.getAsJsonObject(), "accessToken"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject ok() {
        return result(1, "");
    }

    static JsonObject result(int status, String msg) {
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

    /**
     * The classify and category tabs' functions (quMall): 36000 the category tree (level-1
     * categories, each with its level-2 categories) and the search box's hints, from
     * {@code stubs/server/data/shopping-classify.json}.
     */
    static final class ClassifyRoutes {

        static final String DATA_FILE = "stubs/server/data/shopping-classify.json";

        private final JsonObject data;

        ClassifyRoutes(JsonObject data) {
            this.data = data;
        }

        static boolean answers(String server, int funId) {
            return "quMall".equals(server) && funId == 36000;
        }

        JsonObject answer(int funId, JsonObject params) {
            JsonObject answer = ok();
            answer.add("categoryList", data.get("categories"));
            answer.add("searchHints", data.get("searchHints"));
            return answer;
        }
    }

    /**
     * The sign-in stand-in sends no SMS: it prints the code it issued for a number and accepts only
     * that code, once. A login makes a user for a number not seen before; a number is bound once;
     * an invite code (another user's id) is accepted once per user.
     */
    private JsonObject account(int funId, JsonObject phead, JsonObject params) {
        String phone = text(params, "phone");
        JsonObject user = loggedInUser(phead);
        if (funId == SEND_SCODE) {
            if (!phone.matches("1\\d{10}")) {
                return result(-1, "手机号格式错误");
            }
            // -Dserver.smsCode=NNNN: the code the next SMS carries, as the user reads it off the phone.
            String code = System.getProperty("server.smsCode", String.format("%04d", random.nextInt(10000)));
            System.clearProperty("server.smsCode");
            sentCodes.put(phone, code);
            System.out.println("stand-in SMS to " + phone + ": code " + code);
            return ok();
        }
        if (funId == INVITE_TITLE) {
            JsonObject answer = ok();
            answer.addProperty("title", "填写邀请码");
            answer.addProperty("subTitle", user == null ? "登录后填写好友的邀请码" : "填写好友的邀请码，领取0.5元");
            return answer;
        }
        if (funId == LOGIN_BY_PHONE) {
            if (!checkCode(phone, text(params, "code"))) {
                return result(1000, "验证码错误");
            }
            JsonObject found = userByPhone(phone);
            if (found == null) {
                found = new JsonObject();
                int id = 1001 + data.getAsJsonArray("users").size();
                found.addProperty("id", id);
                found.addProperty("accessToken", "token-" + id);
                found.addProperty("nickName", "用户" + phone.substring(7));
                found.addProperty("phone", phone);
                found.addProperty("headImgUrl", "");
                // the JD union authorisation that the mall jump page needs for a JD product
                found.addProperty("unionAuth", "jd-union-" + id);
                found.addProperty("balance", 0);
                found.addProperty("tobalance", 0);
                found.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                found.addProperty("inviteLevel", 0);
                data.getAsJsonArray("users").add(found);
            }
            JsonObject answer = ok();
            answer.add("userInfo", found.deepCopy());
            return answer;
        }
        if (user == null) {
            return result(-2, "未登录");
        }
        if (funId == BIND_PHONE) {
            if (!text(user, "phone").isEmpty()) {
                return result(-2, "该账号已绑定手机号码");
            }
            if (!checkCode(phone, text(params, "code"))) {
                return result(-4, "验证码错误");
            }
            if (userByPhone(phone) != null) {
                return result(3, "该手机号已绑定其他账号");
            }
            user.addProperty("phone", phone);
            JsonObject answer = ok();
            answer.addProperty("phone", phone);
            return answer;
        }
        String inviteCode = text(params, "inviteCode");
        if (user.has("invitedBy")) {
            return result(-5, "已经填写过邀请码");
        }
        if (inviteCode.equals(text(user, "id"))) {
            return result(-5, "不能填写自己的邀请码");
        }
        for (JsonElement other : data.getAsJsonArray("users")) {
            if (inviteCode.equals(text(other.getAsJsonObject(), "id"))) {
                user.addProperty("invitedBy", inviteCode);
                return ok();
            }
        }
        return result(-5, "邀请码不存在");
    }

    private boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(sentCodes.get(phone))) {
            return false;
        }
        sentCodes.remove(phone);
        return true;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (phone.equals(text(user.getAsJsonObject(), "phone"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}
