package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shopping server's search-area functions (quMall), data in {@code stubs/server/data/shopping-search.json}:
 * 37400 a tab's layers (its title-bar icons from the shared icon list, its cover layers, the interval
 * between two cover layers), 37401 the device's browse records (products it opened, newest first,
 * the product being viewed left out, paged), 37402 records a product opened on the device.
 */
final class SearchRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-search.json";

    private final ShoppingRoutes routes;
    private final JsonObject data;
    /** Device (phoneid) to the ids of the products it opened, newest first. */
    private final Map<String, List<String>> viewRecords = new HashMap<>();

    SearchRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && funId >= 37400 && funId <= 37402;
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        if (funId == 37400) {
            return tabLayers(params.has("tabId") ? params.get("tabId").getAsInt() : 0);
        }
        List<String> records = viewRecords.computeIfAbsent(ShoppingRoutes.text(phead, "phoneid"), k -> new ArrayList<>());
        if (funId == 37402) {
            String id = ShoppingRoutes.text(params, "productId");
            if (product(id) == null) {
                return ShoppingRoutes.result(0, "no product " + id);
            }
            records.remove(id);
            records.add(0, id);
            JsonObject answer = ShoppingRoutes.ok();
            answer.addProperty("recordCount", records.size());
            return answer;
        }
        String current = ShoppingRoutes.text(params, "sourceId");
        JsonArray shown = new JsonArray();
        for (String id : records) {
            if (!id.equals(current)) {
                shown.add(product(id));
            }
        }
        return page(shown, params);
    }

    private JsonObject tabLayers(int tabId) {
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("iconList", ofTab(routes.data.getAsJsonArray("icons"), tabId));
        JsonArray layers = ofTab(data.getAsJsonArray("layers"), tabId);
        for (JsonElement layer : layers) {
            // the layer's image is a file beside the data file, linked by its file: address
            JsonObject item = layer.getAsJsonObject();
            item.addProperty("img", "file:" + new File(System.getProperty("basedir", "."), "stubs/server/data/"
                    + new File(ShoppingRoutes.text(item, "img")).getName()).getAbsolutePath());
        }
        answer.add("layerList", layers);
        answer.add("joinActivityIds", new JsonArray());
        answer.add("tabSwitchTime", data.get("tabSwitchTime"));
        return answer;
    }

    private static JsonArray ofTab(JsonArray items, int tabId) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("tabId").getAsInt() == tabId) {
                list.add(item);
            }
        }
        return list;
    }

    JsonObject product(String id) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (ShoppingRoutes.text(product.getAsJsonObject(), "id").equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page (pageNo from 1) of the list. */
    static JsonObject page(JsonArray all, JsonObject params) {
        int pageNo = Math.max(1, params.has("pageNo") ? params.get("pageNo").getAsInt() : 1);
        int pageSize = Math.max(1, params.has("pageSize") ? params.get("pageSize").getAsInt() : 10);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            page.add(all.get(i));
        }
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("list", page);
        answer.addProperty("pageNo", pageNo);
        answer.addProperty("total", all.size());
        answer.addProperty("hasNextPage", pageNo * pageSize < all.size());
        return answer;
    }
}
