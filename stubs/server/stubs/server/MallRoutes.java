package stubs.server;

import static stubs.server.ShoppingRoutes.ok;
import static stubs.server.ShoppingRoutes.result;
import static stubs.server.ShoppingRoutes.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mall's part of the shopping server (quMall 37000-37099 but the detail pages' 37001, 37008 and
 * 37009): buy and view records, the zero-buy rule, rebate red packets (each one's state: unused, or used on an order),
 * the PDD hand-off link, Taobao cart items collected, the ranking list, Taobao binding and order ids (each new
 * order gets an order red packet, opened once), Taobao data uploads, the new-user browse task and
 * the received-coupon list, the user's Youzan shop token (a new one each time), a WeChat account
 * bound for sharing, an opened order red packet's friends' help and the one-yuan activity. Products, red packets and texts come from
 * {@code stubs/server/data/shopping-mall.json}; who asks is the login token, or the device
 * ({@code phoneid}) where no login is needed.
 */
final class MallRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-mall.json";

    private final ShoppingRoutes routes;
    private final JsonObject data;
    private final Map<String, List<String>> buyRecords = new HashMap<>();
    /** red packet id to the order it was used on */
    private final Map<String, String> usedRedpackets = new HashMap<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, String> taobaoBindings = new HashMap<>();
    /** user to order id to its order red packet */
    private final Map<String, Map<String, OrderRedpacket>> orders = new HashMap<>();
    private final Map<String, String> weChatUnionIds = new HashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    private final Set<String> browseTasks = new HashSet<>();
    private int youzanTokens;

    MallRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        // 37001 (a product) and 37008/37009 (collections) are the detail pages' (DetailRoutes), 37006 (a
        // viewed product) goes to the browse records (SearchRoutes)
        return "quMall".equals(server) && funId >= 37000 && funId < 37100 && funId != 37001 && funId != 37008 && funId != 37009
                && funId != 37006;
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        JsonObject user = routes.loggedInUser(phead);
        String userId = user == null ? null : text(user, "id");
        String device = text(phead, "phoneid");
        String who = userId != null ? userId : "device:" + device;
        JsonObject answer = ok();
        switch (funId) {
            case 37000: {
                List<String> records = buyRecords.computeIfAbsent(who, k -> new ArrayList<>());
                records.add(text(params, "sourceId"));
                answer.addProperty("buyRecordCount", records.size());
                return answer;
            }
            case 37002:
                answer.add("zeroRule", data.get("zeroRule"));
                return answer;
            case 37003: {
                JsonObject coupon = redpacket("identifyCode", text(params, "couponCode"));
                if (coupon == null) {
                    return result(-1, "红包不存在");
                }
                answer.add("couponInfo", coupon);
                answer.addProperty("used", usedRedpackets.containsKey(text(coupon, "id")));
                return answer;
            }
            case 37004: {
                JsonObject coupon = redpacket("id", text(params, "couponId"));
                if (coupon == null || !text(coupon, "identifyCode").equals(text(params, "identifyCode"))) {
                    return result(-1, "红包不存在");
                }
                if (usedRedpackets.containsKey(text(coupon, "id"))) {
                    return result(-3, "红包已使用");
                }
                usedRedpackets.put(text(coupon, "id"), text(params, "orderId"));
                answer.addProperty("orderId", text(params, "orderId"));
                answer.add("couponValue", coupon.get("couponValue"));
                return answer;
            }
            case 37005: {
                JsonObject product = product(text(params, "sourceId"));
                if (product == null || !product.has("pddUrl")) {
                    return result(-1, "不是拼多多商品");
                }
                answer.add("url", product.get("pddUrl"));
                return answer;
            }
            case 37007:
                answer.addProperty("canOpen", userId != null && buyRecords.getOrDefault(who, new ArrayList<>()).isEmpty());
                return answer;
            case 37010:
                answer.add("tagList", data.get("rankingTags"));
                answer.add("productList", page(ranking(params.has("classifyId") ? params.get("classifyId").getAsInt() : 0), params));
                return answer;
            case 37011:
                if (userId == null) {
                    return result(-2, "未登录");
                }
                taobaoBindings.put(userId, text(params, "taobaoUserId"));
                return answer;
            case 37012:
                return uploadOrders(userId, text(params, "orderIds"));
            case 37013:
                answer.addProperty("orderCount", userId == null ? 0 : orders.getOrDefault(userId, new HashMap<>()).size());
                return answer;
            case 37014:
                answer.addProperty("qualified", userId != null && orders.getOrDefault(userId, new HashMap<>()).isEmpty());
                return answer;
            case 37015:
            case 37016:
            case 37017:
            case 37018:
                answer.addProperty("count", uploads.merge(who + ":" + funId, 1, Integer::sum));
                return answer;
            case 37019: {
                JsonElement config = data.getAsJsonObject("commonConfigs").get(text(params, "configId"));
                if (config == null) {
                    return result(-1, "没有这个配置");
                }
                answer.add("config", config);
                return answer;
            }
            case 37020: {
                if (userId == null) {
                    return result(-2, "未登录");
                }
                Set<String> collected = collections.computeIfAbsent(who, k -> new HashSet<>());
                if (params.has("collect") && params.get("collect").getAsBoolean()) {
                    collected.add(text(params, "url"));
                } else {
                    collected.remove(text(params, "url"));
                }
                answer.addProperty("collected", collected.contains(text(params, "url")));
                return answer;
            }
            case 37021:
                if (!browseTasks.add(device)) {
                    return result(-3, "任务已领取");
                }
                return answer;
            case 37030: {
                if (userId == null) {
                    return result(-2, "未登录");
                }
                JsonArray received = new JsonArray();
                JsonArray ids = data.getAsJsonObject("receivedCoupons").getAsJsonArray(userId);
                if (ids != null) {
                    for (JsonElement id : ids) {
                        received.add(product(id.getAsString()));
                    }
                }
                answer.add("productList", page(received, params));
                return answer;
            }
            case 37040:
                return openOrderRedpacket(userId, text(params, "orderId"));
            case 37042:
                if (userId == null) {
                    return result(-2, "未登录");
                }
                weChatUnionIds.put(userId, text(params, "unionId"));
                return answer;
            case 37043:
                return helpInfo(userId, text(params, "orderId"));
            case 37044:
                answer.add("jumpUrl", data.get("onePriceJumpUrl"));
                answer.add("popTitle", data.get("onePricePopTitle"));
                return answer;
            case 37041: {
                if (userId == null) {
                    return result(-2, "未登录");
                }
                JsonObject token = new JsonObject();
                token.addProperty("access_token", "yz-" + userId + "-" + (++youzanTokens));
                token.addProperty("cookie_key", "yz_session");
                token.addProperty("cookie_value", "yz-session-" + userId);
                answer.add("youzanToken", token);
                return answer;
            }
            default:
                return result(0, "unknown function quMall " + funId);
        }
    }

    /** An order's red packet: its rebate, when the order came, whether it was opened. */
    private static final class OrderRedpacket {
        final double rebate;
        final long time = System.currentTimeMillis();
        boolean opened;

        OrderRedpacket(double rebate) {
            this.rebate = rebate;
        }
    }

    /** Each order id not seen before gets an unopened order red packet of the data file's amount. */
    private JsonObject uploadOrders(String userId, String orderIds) {
        if (userId == null) {
            return result(-2, "未登录");
        }
        Map<String, OrderRedpacket> userOrders = orders.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        for (String orderId : orderIds.split(",")) {
            if (!orderId.trim().isEmpty() && !userOrders.containsKey(orderId.trim())) {
                userOrders.put(orderId.trim(), new OrderRedpacket(data.get("orderRedpacketRebate").getAsDouble()));
            }
        }
        JsonObject answer = ok();
        answer.add("redpacketList", unopened(userOrders));
        return answer;
    }

    private JsonObject openOrderRedpacket(String userId, String orderId) {
        if (userId == null) {
            return result(-2, "未登录");
        }
        Map<String, OrderRedpacket> userOrders = orders.getOrDefault(userId, new HashMap<>());
        OrderRedpacket order = userOrders.get(orderId);
        if (order == null) {
            return result(-1, "订单不存在");
        }
        if (order.opened) {
            return result(-3, "红包已拆开");
        }
        order.opened = true;
        JsonObject answer = ok();
        answer.addProperty("rebateMoney", order.rebate);
        answer.add("redpacketList", unopened(userOrders));
        return answer;
    }

    /**
     * An opened order red packet pays its first share at once; the rest comes as friends help
     * (3 friends, each a third), within a day of the order.
     */
    private JsonObject helpInfo(String userId, String orderId) {
        OrderRedpacket order = userId == null ? null : orders.getOrDefault(userId, new HashMap<>()).get(orderId);
        if (order == null || !order.opened) {
            return result(-1, "红包还没有拆开");
        }
        int friendsNeeded = data.get("helpFriends").getAsInt();
        double current = Math.round(order.rebate / (friendsNeeded + 1) * 100) / 100.0;
        JsonObject answer = ok();
        answer.addProperty("remainingTime", Math.max(0, order.time + 24 * 3600 * 1000L - System.currentTimeMillis()));
        answer.addProperty("remainingFriend", friendsNeeded);
        answer.addProperty("remainingAmount", Math.round((order.rebate - current) * 100) / 100.0);
        answer.addProperty("totalAmount", order.rebate);
        answer.addProperty("currentAmount", current);
        return answer;
    }

    private static JsonObject unopened(Map<String, OrderRedpacket> userOrders) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, OrderRedpacket> order : userOrders.entrySet()) {
            if (!order.getValue().opened) {
                JsonObject item = new JsonObject();
                item.addProperty("orderId", order.getKey());
                item.addProperty("rebateMoney", order.getValue().rebate);
                list.add(item);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("orderList", list);
        return bean;
    }

    private JsonObject product(String sourceId) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (text(product.getAsJsonObject(), "sourceId").equals(sourceId)) {
                return product.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private JsonObject redpacket(String key, String value) {
        for (JsonElement coupon : data.getAsJsonArray("redpacketCoupons")) {
            if (!value.isEmpty() && text(coupon.getAsJsonObject(), key).equals(value)) {
                return coupon.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Products of a category (0: all), best sellers first. */
    private JsonArray ranking(int classifyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (classifyId == 0 || product.getAsJsonObject().get("classifyId").getAsInt() == classifyId) {
                list.add(product.getAsJsonObject());
            }
        }
        list.sort((a, b) -> b.get("sellAmounts").getAsInt() - a.get("sellAmounts").getAsInt());
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonArray page(JsonArray all, JsonObject params) {
        int pageNo = params.has("pageNo") ? params.get("pageNo").getAsInt() : 1;
        int pageSize = params.has("pageSize") ? params.get("pageSize").getAsInt() : 20;
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < all.size() && i < pageNo * pageSize; i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
