package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the shopping server's functions behind the home tab's modules (quMall; the modules
 * come with the home tab's page, {@link LegendaryRoutes}' 37710): 37202 a red-packet activity's
 * state (not started before its start time, then started), 37203 where the zero-buy fission entry leads (its
 * invite page for a logged-in user, the new-user page otherwise), 37204 the zero-buy topic's
 * products, 37205 the newcomer spike (its limit and products, the cash-back ones for type 13),
 * 37206 a guess-you-like module's products, 37207 a category's leader board under a rule (sorted
 * by sales, or by price for "price"), 37208 a panic-buying reminder (once per user, product and
 * time; not logged in is refused). Data: {@code stubs/server/data/shopping-home.json}.
 */
final class HomeRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-home.json";

    private final ShoppingRoutes routes;
    private final JsonObject data;
    /** user id : product : time of each reminder set */
    private final Set<String> reminders = new HashSet<>();

    HomeRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && funId >= 37202 && funId <= 37208;
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        JsonObject answer = ShoppingRoutes.ok();
        switch (funId) {
            case 37202: {
                JsonObject activity = data.getAsJsonObject("redpacketActivity");
                long start = System.currentTimeMillis() / 3600000 * 3600000 + activity.get("startsInMinutes").getAsLong() * 60000;
                answer.addProperty("status", System.currentTimeMillis() < start ? 0 : 1);
                answer.add("totalMoney", activity.get("totalMoney"));
                return answer;
            }
            case 37203:
                answer.add("jumpUrl", data.getAsJsonObject("zeroFission")
                        .get(routes.loggedInUser(phead) == null ? "newUserUrl" : "inviteUrl"));
                return answer;
            case 37204:
                answer.add("productList", data.get("zeroTopic"));
                return answer;
            case 37205: {
                boolean cashBack = params.has("activityType") && params.get("activityType").getAsInt() == 13;
                JsonObject spike = data.getAsJsonObject(cashBack ? "newcomerSpikeCashBack" : "newcomerSpike");
                answer.add("limitAmount", spike.get("limitAmount"));
                answer.add("showProductInfoList", spike.get("products"));
                return answer;
            }
            case 37206:
                answer.add("productList", data.get("guessULike"));
                return answer;
            case 37207:
                answer.add("productList", leaderBoard(ShoppingRoutes.text(params, "categoryId"), ShoppingRoutes.text(params, "rule")));
                return answer;
            default: {
                JsonObject user = routes.loggedInUser(phead);
                if (user == null) {
                    return ShoppingRoutes.result(-2, "未登录");
                }
                answer.addProperty("firstRemind", reminders.add(ShoppingRoutes.text(user, "id") + ":"
                        + ShoppingRoutes.text(params, "sourceId") + ":" + ShoppingRoutes.text(params, "dateTime")));
                return answer;
            }
        }
    }

    private JsonArray leaderBoard(String categoryId, String rule) {
        java.util.List<JsonObject> products = new java.util.ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("flow")) {
            if (categoryId.equals(ShoppingRoutes.text(product.getAsJsonObject(), "categoryId"))) {
                products.add(product.getAsJsonObject());
            }
        }
        String key = "price".equals(rule) ? "couponFinalPrice" : "sellAmounts";
        products.sort((a, b) -> "price".equals(rule) ? Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble())
                : Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        JsonArray board = new JsonArray();
        products.stream().limit(3).forEach(board::add);
        return board;
    }
}
