package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The shopping server's cart functions (quMall), data in {@code stubs/server/data/shopping-carts.json}:
 * 37600 a page of the signed-in user's save-money cart (pageType 0 every coupon still valid, 1 those
 * ending within a day, 2 the expired ones; each coupon's end is its hours from now) with the cart's
 * totals over the valid coupons (coupons, rebates, both, how many end within a day); 37601 the topic
 * module under the cart; 37602 a page of that topic's products; 37603 a page of the products of the
 * same category as a cart product (find similar).
 */
final class CartsRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-carts.json";
    private static final long HOUR = 3600 * 1000L;

    private final ShoppingRoutes routes;
    private final JsonObject data;

    CartsRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && funId >= 37600 && funId <= 37603;
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        if (funId == 37601) {
            JsonObject answer = ShoppingRoutes.ok();
            answer.add("topicModuleDto", data.get("topic"));
            return answer;
        }
        if (funId == 37602) {
            return products(data.getAsJsonArray("products"), params);
        }
        if (funId == 37603) {
            JsonObject item = find(ShoppingRoutes.text(params, "sourceId"));
            if (item == null) {
                return ShoppingRoutes.result(0, "no cart product " + ShoppingRoutes.text(params, "sourceId"));
            }
            JsonArray similar = new JsonArray();
            for (JsonElement product : data.getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("categoryId").equals(item.get("categoryId"))) {
                    similar.add(product);
                }
            }
            return products(similar, params);
        }
        return cart(routes.loggedInUser(phead) != null, params);
    }

    private JsonObject cart(boolean loggedIn, JsonObject params) {
        int pageType = params.has("pageType") ? params.get("pageType").getAsInt() : 0;
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray shown = new JsonArray();
        BigDecimal coupons = BigDecimal.ZERO;
        BigDecimal rebates = BigDecimal.ZERO;
        int expiring = 0;
        for (JsonElement element : loggedIn ? data.getAsJsonArray("cart") : new JsonArray()) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            long hours = item.remove("couponEndHours").getAsLong();
            item.addProperty("couponEndTime", format.format(new Date(now + hours * HOUR)));
            boolean expired = hours <= 0;
            boolean endsSoon = !expired && hours <= 24;
            if (!expired) {
                coupons = coupons.add(item.get("couponMoney").getAsBigDecimal());
                rebates = rebates.add(item.get("mallRebateMoney").getAsBigDecimal());
                expiring += endsSoon ? 1 : 0;
            }
            if (pageType == 0 && !expired || pageType == 1 && endsSoon || pageType == 2 && expired) {
                shown.add(item);
            }
        }
        JsonObject answer = SearchRoutes.page(shown, params);
        answer.add("couponList", answer.remove("list"));
        JsonObject top = new JsonObject();
        top.addProperty("couponTotalPrice", coupons.toPlainString());
        top.addProperty("rebateTotalPrice", rebates.toPlainString());
        top.addProperty("saveTotalPrice", coupons.add(rebates).toPlainString());
        top.addProperty("expireTotal", expiring);
        answer.add("topData", top);
        return answer;
    }

    private static JsonObject products(JsonArray all, JsonObject params) {
        JsonObject answer = SearchRoutes.page(all, params);
        answer.add("productList", answer.remove("list"));
        return answer;
    }

    private JsonObject find(String sourceId) {
        for (JsonElement item : data.getAsJsonArray("cart")) {
            if (ShoppingRoutes.text(item.getAsJsonObject(), "sourceId").equals(sourceId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
