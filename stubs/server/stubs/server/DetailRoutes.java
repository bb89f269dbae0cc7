package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static stubs.server.ShoppingRoutes.ok;
import static stubs.server.ShoppingRoutes.result;
import static stubs.server.ShoppingRoutes.text;

/**
 * The product detail pages' functions (quMall), products from {@code shopping-detail.json}:
 * 37001 a product by its source id (a product that only other areas' lists hold is shown with what
 * its list entry has, its coupon running from today for a week, its item and coupon links from its id; no productInfo for an unknown one), 37008/37009 whether the user
 * collected it and collect/uncollect (kept per user, in the order collected), 37420 a page of the
 * user's collected products (the collect tab, newest first), 37421 the collect tab's topic module and
 * 37422 a page of its products (the valid products), 37100 the recommendations (the other valid
 * products, paged), 37101 the detail page's ad modules, 37102/37103 reading products for coins (a
 * few rewards a day per user or device), 37104 flash-sale reminders (kept per device), 37105 joining a
 * product's activity, 37106 the user's unopened order red packets, 37107 a Taobao order id for the
 * rebate (at least 18 digits, once), 37108 the user's Taobao special id; for self-operated products
 * (whose specs come with 37001), 37110 claiming the product's coupon (once per user), 37111 a sku's
 * stock and 37112 a Youzan order of a sku (no more than its stock), answered with its pay page.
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
    /** User id with the coupon groups it claimed. */
    private final Set<String> claimedCoupons = new HashSet<>();
    private int youzanOrders;

    DetailRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        // the data's pictures are files of this tree, given from its folder: handed out as whole file addresses
        this.data = JsonParser.parseString(data.toString().replace("\"file:stubs/",
                "\"" + StandInServer.fileAddress(StandInServer.treeFile("stubs")))).getAsJsonObject();
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && (funId == 37001 || funId == 37008 || funId == 37009 || funId >= 37100 && funId <= 37112
                || funId >= 37420 && funId <= 37422);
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
            case 37421:
                answer.add("topicModuleDto", data.get("collectTopic"));
                return answer;
            case 37422:
                return recommendations("", params);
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
                Set<String> collected = collections.computeIfAbsent(userId, k -> new LinkedHashSet<>());
                if (funId == 37009 && !collected.remove(sourceId)) {
                    collected.add(sourceId);
                }
                answer.addProperty("collected", collected.contains(sourceId));
                return answer;
            case 37420:
                return collectList(collections.getOrDefault(userId, new HashSet<>()), params);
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
            case 37110:
                return claimedCoupons.add(userId + ":" + text(params, "couponGroupId")) ? answer : result(2, "您已领取过该优惠券");
            case 37111:
                answer.addProperty("inventory", inventory(sourceId, text(params, "skuSourceId")));
                return answer;
            case 37112:
                int quantity = params.get("quantity").getAsInt();
                if (quantity < 1 || quantity > inventory(sourceId, text(params, "skuSourceId"))) {
                    return result(3, "库存不足");
                }
                answer.addProperty("url", "https://h5.youzan.com/wsctrade/order/buy?orderNo=YZ" + (++youzanOrders)
                        + "&sku=" + text(params, "skuSourceId") + "&num=" + quantity);
                return answer;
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
        File[] files = StandInServer.treeFile("stubs/server/data").listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().endsWith(".json") && !DATA_FILE.endsWith(file.getName())) {
                JsonObject listed = listed(load(file), sourceId);
                if (listed != null) {
                    // The detail page shows the list entry's picture and pays its coupon price.
                    JsonObject product = listed.deepCopy();
                    JsonArray pictures = new JsonArray();
                    pictures.add(text(listed, "img"));
                    product.add("bannerImgList", pictures);
                    product.add("detailImgList", new JsonArray());
                    if (!product.has("realPayPrice")) {
                        product.add("realPayPrice", listed.get("couponFinalPrice"));
                    }
                    if (!product.has("clickUrl")) {
                        // the item's page and its coupon's, as the detail data gives them
                        product.addProperty("clickUrl", "https://s.click.taobao.com/item/" + sourceId);
                        if (product.has("hasCoupon") && product.get("hasCoupon").getAsBoolean()) {
                            product.addProperty("couponClickUrl", "https://uland.taobao.com/coupon/" + sourceId);
                        }
                    }
                    if (!product.has("couponMoney")) {
                        // the detail page reads the coupon's amount as couponMoney, a list as couponPrice
                        product.add("couponMoney", listed.get("couponPrice"));
                    }
                    if (!product.has("couponStartTime")) {
                        // a listed coupon runs from today for a week
                        product.addProperty("couponStartTime", LocalDate.now() + " 00:00:00");
                        product.addProperty("couponEndTime", LocalDate.now().plusDays(7) + " 23:59:59");
                    }
                    return product;
                }
            }
        }
        return null;
    }

    /** A product of another area's data file: any object there with this source id and a title. */
    private static JsonObject listed(JsonElement element, String sourceId) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonObject found = listed(item, sourceId);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("title") && sourceId.equals(text(object, "sourceId"))) {
                return object;
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonObject found = listed(entry.getValue(), sourceId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonElement load(File file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new JsonObject();
        }
    }

    /** The stock of a sku of the product, or of the product itself when no sku is named. */
    private int inventory(String sourceId, String skuSourceId) {
        JsonObject product = product(sourceId);
        if (product == null) {
            return 0;
        }
        if (product.has("skuList")) {
            for (JsonElement sku : product.getAsJsonArray("skuList")) {
                if (text(sku.getAsJsonObject(), "sourceId").equals(skuSourceId)) {
                    return sku.getAsJsonObject().get("inventory").getAsInt();
                }
            }
        }
        return product.get("inventory").getAsInt();
    }

    /** A page of the collected products, newest first, with the page count (at least one). */
    private JsonObject collectList(Set<String> collected, JsonObject params) {
        JsonArray all = new JsonArray();
        for (String id : collected) {
            JsonObject product = product(id);
            if (product != null) {
                JsonObject entry = new JsonObject();
                entry.add("mallProductInfo", product);
                all.add(entry);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            newestFirst.add(all.get(i));
        }
        JsonObject answer = SearchRoutes.page(newestFirst, params);
        answer.add("productList", answer.remove("list"));
        int pageSize = Math.max(1, params.get("pageSize").getAsInt());
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("totalPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        pageBean.addProperty("currentPage", answer.get("pageNo").getAsInt());
        answer.add("pageBean", pageBean);
        return answer;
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
