package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the category topic ranking's function (quMall): 37820 one page of a
 * category's ranking under a rule ("price": cheapest first, else best sellers first), five a page,
 * each product with its rank; the last page says so and carries the other featured categories, each
 * with the link that opens its own ranking. An unknown category is refused. Products are the home
 * feed's ({@code shopping-home.json}), categories {@code shopping-cattopic.json}'s.
 */
final class CategoryTopicRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-cattopic.json";
    static final int CATEGORY_TOPIC_RANKING = 37820;
    static final int PAGE_SIZE = 5;
    private static final String RANKING_PAGE = "vipgift://com.obraren.vipgift/main/CategoryTopicRankingActivity?categoryDto=";

    private final JsonArray categories;
    private final JsonArray products;

    CategoryTopicRoutes(JsonObject data, JsonObject homeData) {
        this.categories = data.getAsJsonArray("categories");
        this.products = homeData.getAsJsonArray("flow");
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && funId == CATEGORY_TOPIC_RANKING;
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        String categoryId = ShoppingRoutes.text(params, "categoryId");
        JsonArray featured = new JsonArray();
        boolean known = false;
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            if (categoryId.equals(ShoppingRoutes.text(category, "categoryId"))) {
                known = true;
            } else {
                featured.add(withLink(category));
            }
        }
        if (!known) {
            return ShoppingRoutes.result(0, "no category " + categoryId);
        }
        String rule = ShoppingRoutes.text(params, "rule");
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonElement product : products) {
            if (categoryId.equals(ShoppingRoutes.text(product.getAsJsonObject(), "categoryId"))) {
                ranking.add(product.getAsJsonObject());
            }
        }
        ranking.sort((a, b) -> "price".equals(rule)
                ? Double.compare(a.get("couponFinalPrice").getAsDouble(), b.get("couponFinalPrice").getAsDouble())
                : Double.compare(b.get("sellAmounts").getAsDouble(), a.get("sellAmounts").getAsDouble()));
        int page = Math.max(1, params.has("pageNum") ? params.get("pageNum").getAsInt() : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ranking.size(), page * PAGE_SIZE); i++) {
            JsonObject product = ranking.get(i).deepCopy();
            product.addProperty("position", i + 1);
            list.add(product);
        }
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("productList", list);
        answer.addProperty("pageNum", page);
        boolean lastPage = page * PAGE_SIZE >= ranking.size();
        answer.addProperty("isLastPage", lastPage);
        if (lastPage) {
            answer.add("featuredList", featured);
        }
        return answer;
    }

    /** The category with the link to its own ranking, under its first rule. */
    private static JsonObject withLink(JsonObject category) {
        JsonObject dto = category.deepCopy();
        JsonArray rules = category.getAsJsonArray("rule");
        if (rules != null && rules.size() > 0) {
            JsonObject currentRule = new JsonObject();
            currentRule.add("rule", rules.get(0));
            dto.add("currentRule", currentRule);
        }
        try {
            category.addProperty("handlerPath", RANKING_PAGE + URLEncoder.encode(dto.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return category;
    }
}
