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
 * the product being viewed left out, paged), 37402 records a product opened on the device, any
 * product the server hands out (37006 the same for the mall's pages, which send it as sourceId),
 * 37410 the search page's hot words and hint, 37411 words related to what is typed, 37412 the
 * products whose titles hold every word of the keyword, filtered, sorted and paged as asked, 37413
 * the search tab's page (its topic and the search box's hint), 37414 the topic's products, paged.
 */
final class SearchRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-search.json";

    private final ShoppingRoutes routes;
    private final JsonObject data;
    /** Device (phoneid) to the ids of the products it opened, newest first. */
    private final Map<String, List<String>> viewRecords = new HashMap<>();
    /** Every product the server hands out, found on the first lookup. */
    private final List<JsonObject> known = new ArrayList<>();

    SearchRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && (funId >= 37400 && funId <= 37402 || funId >= 37410 && funId <= 37414 || funId == 37006);
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        if (funId == 37400) {
            return tabLayers(params.has("tabId") ? params.get("tabId").getAsInt() : 0);
        }
        if (funId == 37410) {
            JsonObject answer = ShoppingRoutes.ok();
            answer.add("hotWords", data.get("hotWords"));
            answer.add("titleHot", data.get("titleHot"));
            return answer;
        }
        if (funId == 37411) {
            return related(ShoppingRoutes.text(params, "keyWord").trim());
        }
        if (funId == 37412) {
            return search(params);
        }
        if (funId == 37413) {
            JsonObject answer = ShoppingRoutes.ok();
            answer.add("data", data.get("searchTab"));
            answer.add("hint", data.get("titleHot"));
            return answer;
        }
        if (funId == 37414) {
            JsonArray topic = new JsonArray();
            if (number(params, "topicId", 0) == data.getAsJsonObject("searchTab").getAsJsonObject("topicModuleDto").get("topicPageId").getAsInt()) {
                data.getAsJsonArray("products").forEach(topic::add);
            }
            return page(topic, params);
        }
        List<String> records = viewRecords.computeIfAbsent(ShoppingRoutes.text(phead, "phoneid"), k -> new ArrayList<>());
        if (funId == 37402 || funId == 37006) {
            String id = ShoppingRoutes.text(params, funId == 37006 ? "sourceId" : "productId");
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
            item.addProperty("img", StandInServer.fileAddress(StandInServer.treeFile("stubs/server/data/"
                    + new File(ShoppingRoutes.text(item, "img")).getName())));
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

    /** Hot words and product titles that hold the typed text, at most eight. */
    private JsonObject related(String key) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<String> candidates = new ArrayList<>();
        for (JsonElement word : data.getAsJsonArray("hotWords")) {
            candidates.add(ShoppingRoutes.text(word.getAsJsonObject(), "keyword"));
        }
        for (JsonElement product : data.getAsJsonArray("products")) {
            candidates.add(ShoppingRoutes.text(product.getAsJsonObject(), "title"));
        }
        for (String word : candidates) {
            if (!key.isEmpty() && word.contains(key) && !seen.contains(word) && seen.size() < 8) {
                seen.add(word);
                JsonObject item = new JsonObject();
                item.addProperty("keyword", word);
                list.add(item);
            }
        }
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("list", list);
        return answer;
    }

    /**
     * type 1 only products with a coupon; isMall 1 only Tmall; startPrice/endPrice (-1 none) bound
     * the final price; freeShipment 1 only free shipping; sort 0 as listed, 1 sales, 2 price, 3
     * rebate rate, desc 1 high to low. The first page also carries the words to insert after the
     * fourth product and, when six or fewer products match, other best sellers to recommend.
     */
    private JsonObject search(JsonObject params) {
        String[] words = ShoppingRoutes.text(params, "keyWord").trim().split("\\s+");
        int type = number(params, "type", 998);
        int isMall = number(params, "isMall", -1);
        int start = number(params, "startPrice", -1);
        int end = number(params, "endPrice", -1);
        boolean freeOnly = number(params, "freeShipment", 0) == 1;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            String title = ShoppingRoutes.text(product, "title");
            boolean matches = true;
            for (String word : words) {
                matches &= !word.isEmpty() && title.contains(word);
            }
            double price = product.get("couponFinalPrice").getAsDouble();
            if (matches && (type != 1 || product.get("hasCoupon").getAsBoolean())
                    && (isMall != 1 || "天猫".equals(ShoppingRoutes.text(product, "sourceShop")))
                    && (start < 0 || price >= start) && (end < 0 || price <= end)
                    && (!freeOnly || product.get("postFee").getAsDouble() == 0)) {
                found.add(product);
            }
        }
        String[] keys = {null, "sellAmounts", "couponFinalPrice", "rebateRate"};
        int sort = number(params, "sort", 0);
        if (sort > 0 && sort < keys.length) {
            String key = keys[sort];
            found.sort((a, b) -> Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble()));
        }
        if (number(params, "desc", 1) == 1 && sort > 0) {
            java.util.Collections.reverse(found);
        }
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        JsonObject answer = page(all, params);
        if (number(params, "pageNo", 1) == 1) {
            if (found.size() > 4) {
                JsonObject insert = new JsonObject();
                insert.addProperty("recommendId", "R" + words[0]);
                insert.addProperty("isConnect", 1);
                insert.addProperty("insertPosition", 4);
                JsonArray insertWords = new JsonArray();
                for (JsonElement word : data.getAsJsonArray("hotWords")) {
                    insertWords.add(ShoppingRoutes.text(word.getAsJsonObject(), "keyword"));
                }
                insert.add("keywords", insertWords);
                JsonArray inserts = new JsonArray();
                inserts.add(insert);
                answer.add("recommendKeys", inserts);
            }
            if (found.size() <= 6) {
                List<JsonObject> others = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("products")) {
                    if (!found.contains(element.getAsJsonObject())) {
                        others.add(element.getAsJsonObject());
                    }
                }
                others.sort((a, b) -> Integer.compare(b.get("sellAmounts").getAsInt(), a.get("sellAmounts").getAsInt()));
                JsonArray recommend = new JsonArray();
                others.stream().limit(4).forEach(recommend::add);
                answer.add("recommendList", recommend);
            }
        }
        return answer;
    }

    private static int number(JsonObject params, String key, int otherwise) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsInt() : otherwise;
    }

    /** A product by its id or source id: the search products first, then every product in the server's data files. */
    JsonObject product(String id) {
        if (known.isEmpty()) {
            collect(data.get("products"), known);
            File[] files = StandInServer.treeFile("stubs/server/data").listFiles((dir, name) -> name.endsWith(".json"));
            java.util.Arrays.sort(files);
            for (File file : files) {
                try {
                    collect(ShoppingRoutes.load("stubs/server/data/" + file.getName()), known);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        for (JsonObject product : known) {
            if (id.equals(ShoppingRoutes.text(product, "id")) || id.equals(ShoppingRoutes.text(product, "sourceId"))) {
                return product;
            }
        }
        return null;
    }

    /** The products (a title and a price) in a piece of data. */
    private static void collect(JsonElement element, List<JsonObject> into) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> collect(item, into));
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("title") && (object.has("finalPrice") || object.has("couponFinalPrice"))) {
                into.add(object);
            }
            object.entrySet().forEach(entry -> collect(entry.getValue(), into));
        }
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
