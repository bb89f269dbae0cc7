package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static stubs.server.ShoppingRoutes.ok;
import static stubs.server.ShoppingRoutes.result;
import static stubs.server.ShoppingRoutes.text;

/**
 * The product detail pages' functions (quMall), products from {@code shopping-detail.json}:
 * 37001 a product by its source id (no productInfo for an unknown one), 37008/37009 whether the user
 * collected it and collect/uncollect (kept per user), 37100 the recommendations (the other valid
 * products, paged), 37101 the detail page's ad modules, 37102/37103 reading products for coins (a
 * few rewards a day per user or device), 37104 flash-sale reminders (kept per device), 37105 joining a
 * product's activity, 37106 the user's unopened order red packets, 37107 a Taobao order id for the
 * rebate (at least 18 digits, once), 37108 the user's Taobao special id.
 */
final class DetailRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-detail.json";

    private final ShoppingRoutes routes;
    private final JsonObject data;
    /** User id to the source ids it collected. */
    private final Map<Integer, Set<String>> collections = new HashMap<>();
    /** User or device, with the day, to the read rewards paid. */
    private final Map<String, Integer> readRewards = new HashMap<>();
    /** Device to the flash-sale reminders it set. */
    private final Map<String, Set<String>> reminders = new HashMap<>();
    private final Set<String> orderIds = new HashSet<>();

    DetailRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && (funId == 37001 || funId == 37008 || funId == 37009 || funId >= 37100 && funId <= 37108);
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        String sourceId = text(params, "sourceId");
        JsonObject user = routes.loggedInUser(phead);
        JsonObject answer = ok();
        switch (funId) {
            case 37001:
                JsonObject product = product(sourceId);
                if (product != null) {
                    answer.add("productInfo", product);
                    answer.addProperty("isJumpH5Taobao", false);
                    answer.addProperty("recommendSourceType", "商品详情推荐");
                }
                return answer;
            case 37100:
                return recommendations(sourceId, params);
            case 37101:
                answer.add("moduleList", data.getAsJsonArray("adModules"));
                return answer;
            case 37102:
                answer.addProperty("totalCoins", readRewards.getOrDefault(reader(phead, user), 0) * coinsPerRead());
                answer.addProperty("residueTimes", readsPerDay() - readRewards.getOrDefault(reader(phead, user), 0));
                return answer;
            case 37103:
                int paid = readRewards.getOrDefault(reader(phead, user), 0);
                if (paid >= readsPerDay()) {
                    return result(2, "今天的阅读奖励已领完，明天再来");
                }
                readRewards.put(reader(phead, user), paid + 1);
                answer.addProperty("coin", coinsPerRead());
                answer.addProperty("readType", 1);
                return answer;
            case 37104:
                Set<String> set = reminders.computeIfAbsent(text(phead, "phoneid"), k -> new HashSet<>());
                String key = text(params, "withValue");
                if (params.has("remind") && params.get("remind").getAsInt() == 1) {
                    set.add(key);
                } else {
                    set.remove(key);
                }
                answer.addProperty("reminded", set.contains(key));
                return answer;
            default:
                break;
        }
        if (user == null) {
            return result(-2, "未登录");
        }
        int userId = user.get("id").getAsInt();
        switch (funId) {
            case 37008:
            case 37009:
                Set<String> collected = collections.computeIfAbsent(userId, k -> new HashSet<>());
                if (funId == 37009 && !collected.remove(sourceId)) {
                    collected.add(sourceId);
                }
                answer.addProperty("collected", collected.contains(sourceId));
                return answer;
            case 37105:
                JsonObject joined = product(sourceId);
                return joined == null || !joined.get("valid").getAsBoolean() ? result(3, "活动已结束") : answer;
            case 37106:
                JsonArray packets = new JsonArray();
                for (JsonElement packet : data.getAsJsonArray("orderRedpackets")) {
                    if (packet.getAsJsonObject().get("userId").getAsInt() == userId) {
                        packets.add(packet);
                    }
                }
                answer.add("redpacketList", packets);
                return answer;
            case 37107:
                String orderId = text(params, "orderId");
                if (!orderId.matches("\\d{18,}")) {
                    return result(4, "订单号不正确");
                }
                if (!orderIds.add(orderId)) {
                    return result(5, "该订单已提交过");
                }
                return result(1, "订单提交成功，确认收货后返现到账");
            default:
                answer.addProperty("specialId", "sp" + userId);
                return answer;
        }
    }

    private JsonObject product(String sourceId) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (text(product.getAsJsonObject(), "sourceId").equals(sourceId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** The other valid products, one page of them (pageNo from 1). */
    private JsonObject recommendations(String sourceId, JsonObject params) {
        JsonArray others = new JsonArray();
        for (JsonElement product : data.getAsJsonArray("products")) {
            JsonObject item = product.getAsJsonObject();
            if (!text(item, "sourceId").equals(sourceId) && item.get("valid").getAsBoolean()) {
                others.add(item);
            }
        }
        int pageNo = Math.max(1, params.get("pageNo").getAsInt());
        int pageSize = Math.max(1, params.get("pageSize").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(others.size(), pageNo * pageSize); i++) {
            page.add(others.get(i));
        }
        JsonObject answer = ok();
        answer.add("productList", page);
        answer.addProperty("hasNextPage", pageNo * pageSize < others.size());
        return answer;
    }

    private String reader(JsonObject phead, JsonObject user) {
        return (user == null ? "device:" + text(phead, "phoneid") : "user:" + user.get("id").getAsInt()) + ":" + LocalDate.now();
    }

    private int readsPerDay() {
        return data.getAsJsonObject("read").get("timesPerDay").getAsInt();
    }

    private int coinsPerRead() {
        return data.getAsJsonObject("read").get("coin").getAsInt();
    }
}
