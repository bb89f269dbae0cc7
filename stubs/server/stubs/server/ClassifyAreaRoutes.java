package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The classify pages' functions (quMall), beside {@link ShoppingRoutes.ClassifyRoutes}'
 * category tree (36000): 37300 a classify page's tabs (a tab's level-1
 * categories, a category's sub-categories), header icons and banners; 37301 a category's
 * products, sorted and paged as asked, with the sort tabs; 37302 a category's best sellers; 37303 the
 * search box's hint words; 37304 the title bar's images; 37305 how many rows of header
 * icons a page shows. Categories come from
 * {@code shopping-classify.json}, products, sort tabs and banners from {@code shopping-classify-area.json}.
 */
final class ClassifyAreaRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-classify-area.json";

    static final int CLASSIFY_PAGE = 37300;
    static final int CLASSIFY_PRODUCTS = 37301;
    static final int CLASSIFY_RANKING = 37302;
    static final int SEARCH_HINTS = 37303;
    static final int TITLE_BAR_IMG = 37304;
    static final int CLASSIFY_TYPE_LINE = 37305;
    /** Sort ids of the sort tabs: 1 default, 2 sales, 3 price, 4 newest. */
    static final int SORT_SALES = 2;
    static final int SORT_PRICE = 3;
    static final int SORT_NEW = 4;
    static final int RANKING_SIZE = 10;

    private final JsonObject data;
    private final JsonArray categories;

    ClassifyAreaRoutes(JsonObject data, JsonObject categoryData) {
        this.data = data;
        this.categories = categoryData.getAsJsonArray("categories");
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && funId >= CLASSIFY_PAGE && funId <= CLASSIFY_TYPE_LINE;
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        JsonObject answer = ShoppingRoutes.ok();
        int categoryId = params.has("categoryId") ? params.get("categoryId").getAsInt() : -1;
        if (funId == CLASSIFY_PAGE) {
            JsonObject category = find(categoryId);
            if (categoryId != -1 && category == null) {
                return ShoppingRoutes.result(0, "no category " + categoryId);
            }
            // A tab shows the level-1 categories; a category its sub-categories, or itself when it has none.
            JsonArray tabs = new JsonArray();
            if (category == null) {
                for (JsonElement c : categories) {
                    tabs.add(summary(c.getAsJsonObject()));
                }
            } else if (children(category).size() == 0) {
                tabs.add(summary(category));
            } else {
                for (JsonElement c : children(category)) {
                    tabs.add(summary(c.getAsJsonObject()));
                }
            }
            answer.add("classifyList", tabs);
            // The header's icons (the all-categories grid on a tab): the same categories, each
            // leading to its own sort page.
            JsonArray icons = new JsonArray();
            for (JsonElement tab : tabs) {
                JsonObject icon = tab.getAsJsonObject().deepCopy();
                icon.add("tabId", icon.get("id"));
                icon.addProperty("target", categoryId);
                icon.add("tag", icon.get("categoryName"));
                icons.add(icon);
            }
            answer.add("iconList", icons);
            JsonElement banners = data.getAsJsonObject("banners").get(String.valueOf(categoryId));
            answer.add("bannerList", banners == null ? new JsonArray() : banners);
        } else if (funId == CLASSIFY_PRODUCTS) {
            if (categoryId != -1 && find(categoryId) == null) {
                return ShoppingRoutes.result(0, "no category " + categoryId);
            }
            List<JsonObject> products = products(categoryId);
            int sortId = params.has("sortId") ? params.get("sortId").getAsInt() : -1;
            boolean asc = !params.has("asc") || params.get("asc").getAsBoolean();
            Comparator<JsonObject> order = null;
            if (sortId == SORT_SALES) {
                order = Comparator.comparingInt(p -> p.get("sellAmounts").getAsInt());
            } else if (sortId == SORT_PRICE) {
                order = Comparator.comparingDouble(p -> p.get("couponFinalPrice").getAsDouble());
            } else if (sortId == SORT_NEW) {
                order = Comparator.comparing(p -> ShoppingRoutes.text(p, "createTime"));
            }
            if (order != null) {
                // "asc" is the app's first or second tap on a sort tab: price goes up, sales and newest
                // go down on the first tap; the second tap turns the order round.
                boolean ascending = sortId == SORT_PRICE ? asc : !asc;
                products.sort(ascending ? order : order.reversed());
            }
            int page = params.has("page") ? Math.max(1, params.get("page").getAsInt()) : 1;
            int pageSize = params.has("pageSize") ? Math.max(1, params.get("pageSize").getAsInt()) : 20;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(products.size(), page * pageSize); i++) {
                list.add(products.get(i));
            }
            answer.add("tabList", data.get("sortTabs"));
            answer.add("infos", list);
            answer.addProperty("hasMore", page * pageSize < products.size());
        } else if (funId == CLASSIFY_RANKING) {
            List<JsonObject> products = products(categoryId);
            products.sort(Comparator.comparingInt((JsonObject p) -> p.get("sellAmounts").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(RANKING_SIZE, products.size()); i++) {
                list.add(products.get(i));
            }
            answer.add("productList", list);
        } else if (funId == SEARCH_HINTS) {
            // The hint words: the best sellers' titles, most sold first.
            List<JsonObject> products = products(-1);
            products.sort(Comparator.comparingInt((JsonObject p) -> p.get("sellAmounts").getAsInt()).reversed());
            JsonArray hints = new JsonArray();
            for (int i = 0; i < Math.min(5, products.size()); i++) {
                hints.add(ShoppingRoutes.text(products.get(i), "title"));
            }
            answer.add("hintList", hints);
        } else if (funId == TITLE_BAR_IMG) {
            answer.add("img", data.get("titleBarImgs"));
        } else {
            answer.add("typeLine", data.get("iconLines"));
        }
        return answer;
    }

    private static JsonObject summary(JsonObject category) {
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"id", "categoryName", "img"}) {
            if (category.has(key)) {
                summary.add(key, category.get(key));
            }
        }
        // A category's ranking topic is its own id.
        summary.add("topicId", category.get("id"));
        return summary;
    }

    private static JsonArray children(JsonObject category) {
        return category.has("subCategoryList") ? category.getAsJsonArray("subCategoryList") : new JsonArray();
    }

    /** A level-1 or level-2 category by id. */
    private JsonObject find(int id) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
            for (JsonElement s : children(c.getAsJsonObject())) {
                if (s.getAsJsonObject().get("id").getAsInt() == id) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The products of a category and its sub-categories (all of them for -1), with their category names. */
    List<JsonObject> products(int categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : categories) {
            JsonObject root = c.getAsJsonObject();
            for (JsonElement s : children(root)) {
                JsonObject leaf = s.getAsJsonObject();
                int leafId = leaf.get("id").getAsInt();
                if (categoryId != -1 && categoryId != leafId && categoryId != root.get("id").getAsInt()) {
                    continue;
                }
                for (JsonElement p : data.getAsJsonArray("products")) {
                    JsonObject product = p.getAsJsonObject();
                    if (product.get("categoryId").getAsInt() == leafId) {
                        JsonObject copy = product.deepCopy();
                        copy.add("catRootName", root.get("categoryName"));
                        copy.add("catLeafName", leaf.get("categoryName"));
                        list.add(copy);
                    }
                }
            }
        }
        return list;
    }
}
