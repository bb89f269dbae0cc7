package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the shopping server's topic pages (quMall): 37860 a page's category tabs and sort
 * bar (the page is the topic when topicId is set, else the tabId: 20161 the 9.9 page), 37861 one
 * category's products in the chosen sort (0 as listed, 1 most sold first, 2 cheapest first, 3
 * dearest first) page by page from 1, the first page with the category's cheapest few as its
 * optimal list. Items come from {@code stubs/server/data/shopping-topic.json}.
 */
final class TopicRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-topic.json";

    private final JsonObject data;

    TopicRoutes(JsonObject data) {
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && (funId == 37860 || funId == 37861);
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        JsonObject answer = ShoppingRoutes.ok();
        if (funId == 37860) {
            int topicId = params.has("topicId") ? params.get("topicId").getAsInt() : 0;
            String page = topicId > 0 ? "topic" + topicId : ShoppingRoutes.text(params, "tabId");
            if (!data.getAsJsonObject("pages").has(page)) {
                return ShoppingRoutes.result(0, "没有这个专题");
            }
            answer.add("categoryList", data.getAsJsonObject("pages").get(page));
            answer.add("sortEnums", data.get("sortEnums"));
            return answer;
        }
        String categoryId = ShoppingRoutes.text(params, "categoryId");
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (categoryId.equals(ShoppingRoutes.text(product.getAsJsonObject(), "categoryId"))) {
                products.add(product.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("couponFinalPrice").getAsDouble());
        String sortId = ShoppingRoutes.text(params, "sortId");
        if ("1".equals(sortId)) {
            products.sort(Comparator.comparingDouble((JsonObject p) -> p.get("sellAmounts").getAsDouble()).reversed());
        } else if ("2".equals(sortId)) {
            products.sort(byPrice);
        } else if ("3".equals(sortId)) {
            products.sort(byPrice.reversed());
        } else if (!"0".equals(sortId)) {
            return ShoppingRoutes.result(0, "不认识的排序 " + sortId);
        }
        int pageNum = params.get("pageNum").getAsInt();
        int pageSize = params.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; pageNum > 0 && i < products.size() && i < pageNum * pageSize; i++) {
            list.add(products.get(i));
        }
        answer.add("productList", list);
        answer.addProperty("isLastPage", pageNum * pageSize >= products.size());
        if (pageNum == 1) {
            JsonArray optimal = new JsonArray();
            products.stream().sorted(byPrice).limit(data.get("optimalSize").getAsInt()).forEach(optimal::add);
            answer.add("optimalList", optimal);
        }
        return answer;
    }
}
