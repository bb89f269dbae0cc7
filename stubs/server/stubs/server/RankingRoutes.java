package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The rankings' functions (quMall): 37010 a ranking topic's products, most sold first,
 * page by page, where the topic is a category (its id; the category pages' products of
 * {@link ClassifyAreaRoutes}) or the total ranking ({@code totalTopicId}: every category); another
 * topic is the mall's ranking list ({@link MallRoutes}). 37800 a category's products in the order of
 * a recommendation ({@code recommends}: the field they are ordered by, and which way), page by page.
 * Topics and recommendations come from {@code stubs/server/data/shopping-ranking.json}.
 */
final class RankingRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-ranking.json";

    static final int TOPIC_RANKING = 37010;
    static final int RECOMMEND_LIST = 37800;

    private final ShoppingRoutes routes;
    private final JsonObject data;

    RankingRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && (funId == TOPIC_RANKING || funId == RECOMMEND_LIST);
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        if (funId == TOPIC_RANKING) {
            int topicId = params.has("topicId") ? params.get("topicId").getAsInt() : 0;
            List<JsonObject> products = topicId == 0 ? null : categoryArea().products(
                    topicId == data.get("totalTopicId").getAsInt() ? -1 : topicId);
            if (products == null || products.isEmpty()) {
                // not a ranking of the categories: the next area's (the mall's ranking list)
                List<ShoppingRoutes.Area> areas = routes.areas;
                for (ShoppingRoutes.Area area : areas.subList(areas.indexOf(this) + 1, areas.size())) {
                    if (area.answers(server, funId)) {
                        return area.answer(server, funId, phead, params);
                    }
                }
                return ShoppingRoutes.result(0, "no ranking topic " + topicId);
            }
            products.sort(Comparator.comparingInt((JsonObject p) -> p.get("sellAmounts").getAsInt()).reversed());
            return page(products, params);
        }
        String recommendId = ShoppingRoutes.text(params, "recommendId");
        JsonObject recommend = null;
        for (JsonElement r : data.getAsJsonArray("recommends")) {
            if (ShoppingRoutes.text(r.getAsJsonObject(), "recommendId").equals(recommendId)) {
                recommend = r.getAsJsonObject();
            }
        }
        if (recommend == null) {
            return ShoppingRoutes.result(0, "no recommendation " + recommendId);
        }
        int classifyId = params.has("classifyId") ? params.get("classifyId").getAsInt() : -1;
        List<JsonObject> products = categoryArea().products(classifyId);
        String orderBy = ShoppingRoutes.text(recommend, "orderBy");
        Comparator<JsonObject> order = Comparator.comparingDouble(p -> p.get(orderBy).getAsDouble());
        products.sort(recommend.get("ascending").getAsBoolean() ? order : order.reversed());
        return page(products, params);
    }

    private ClassifyAreaRoutes categoryArea() {
        for (ShoppingRoutes.Area area : routes.areas) {
            if (area instanceof ClassifyAreaRoutes) {
                return (ClassifyAreaRoutes) area;
            }
        }
        throw new IllegalStateException("no category pages' routes");
    }

    /** One page (pageNo from 1) of the products, as productList. */
    private static JsonObject page(List<JsonObject> products, JsonObject params) {
        int pageNo = params.has("pageNo") ? Math.max(1, params.get("pageNo").getAsInt()) : 1;
        int pageSize = params.has("pageSize") ? Math.max(1, params.get("pageSize").getAsInt()) : 30;
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(products.size(), pageNo * pageSize); i++) {
            list.add(products.get(i));
        }
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("productList", list);
        return answer;
    }
}
