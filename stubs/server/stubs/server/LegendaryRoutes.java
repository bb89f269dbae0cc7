package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the shopping server's panic-buying functions (quMall): 37700 the page (banner and
 * the time slots that have not ended, laid out from the current hour as the data file says; a
 * topic tab gets its slots as topic pages and two featured products), 37701 the logged-in user's
 * reminders, 37702 setting (remind 1) or cancelling (0) a reminder for a product in a slot, 37703 a
 * slot's items page by page (page 0 comes with the page), 37704 a topic slot's products page by
 * page (from 1). The home tab's page (legendary coupons): 37710 its modules (one of each type the
 * home feed shows, with their products and times counted from now), info flow and topic (with the topic's tags; a second-level topic's tab id in topicPages gets its own topic and flow
 * modules), 37711 a tag's products page by page (order 1 reverses), 37712 the
 * search hint and hot words, 37713 the right float icon, 37714 the logged-in user's amount still
 * being received, 37715 moving the one-yuan red envelope into the balance (once per user), 37716
 * binding a WeChat account to the user. Items come from
 * {@code stubs/server/data/shopping-legendary.json}.
 */
final class LegendaryRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-legendary.json";

    private final ShoppingRoutes routes;
    private final JsonObject data;
    /** user id → reminders ({productId, startTime}) */
    private final Map<String, JsonArray> reminders = new HashMap<>();

    LegendaryRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quMall".equals(server) && (funId >= 37700 && funId <= 37704 || funId >= 37710 && funId <= 37716);
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        if (funId >= 37710) {
            return home(funId, phead, params);
        }
        JsonObject buying = data.getAsJsonObject("panicBuying");
        if (funId == 37700) {
            return page(buying, params.has("tabId") ? params.get("tabId").getAsInt() : 0);
        }
        if (funId == 37703 || funId == 37704) {
            int page = params.get("pageNum").getAsInt() - (funId == 37704 ? 1 : 0);
            JsonObject answer = ShoppingRoutes.ok();
            answer.add(funId == 37703 ? "items" : "productList", chunk(buying.getAsJsonArray("items"), page, params.get("pageSize").getAsInt()));
            return answer;
        }
        JsonObject user = routes.loggedInUser(phead);
        if (user == null) {
            return ShoppingRoutes.result(-2, "未登录");
        }
        JsonArray list = reminders.computeIfAbsent(ShoppingRoutes.text(user, "id"), id -> new JsonArray());
        if (funId == 37702) {
            String productId = ShoppingRoutes.text(params, "productId");
            String startTime = ShoppingRoutes.text(params, "startTime");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject remind = list.get(i).getAsJsonObject();
                if (productId.equals(ShoppingRoutes.text(remind, "productId")) && startTime.equals(ShoppingRoutes.text(remind, "startTime"))) {
                    list.remove(i);
                }
            }
            if ("1".equals(ShoppingRoutes.text(params, "remind"))) {
                JsonObject remind = new JsonObject();
                remind.addProperty("productId", productId);
                remind.addProperty("startTime", startTime);
                list.add(remind);
            }
        }
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("remindList", list);
        return answer;
    }

    private JsonObject home(int funId, JsonObject phead, JsonObject params) {
        JsonObject home = data.getAsJsonObject("home");
        JsonObject answer = ShoppingRoutes.ok();
        if (funId == 37710) {
            for (Map.Entry<String, JsonElement> entry : home.getAsJsonObject("page").entrySet()) {
                answer.add(entry.getKey(), entry.getValue().deepCopy());
            }
            for (JsonElement module : answer.getAsJsonArray("moduleDtoList")) {
                fillModule(module.getAsJsonObject(), home.getAsJsonArray("products"));
            }
            // a second-level topic's page: its own topic and flow modules over the home page
            JsonObject topic = home.getAsJsonObject("topicPages").getAsJsonObject(ShoppingRoutes.text(params, "tabId"));
            if (topic != null) {
                for (Map.Entry<String, JsonElement> entry : topic.entrySet()) {
                    answer.add(entry.getKey(), entry.getValue());
                }
            }
            return answer;
        }
        if (funId == 37711) {
            JsonArray products = new JsonArray();
            String tagId = ShoppingRoutes.text(params, "tagId");
            for (JsonElement product : home.getAsJsonArray("products")) {
                if (tagId.equals(ShoppingRoutes.text(product.getAsJsonObject(), "tagId"))) {
                    products.add(product);
                }
            }
            if ("1".equals(ShoppingRoutes.text(params, "order"))) {
                JsonArray reversed = new JsonArray();
                for (int i = products.size() - 1; i >= 0; i--) {
                    reversed.add(products.get(i));
                }
                products = reversed;
            }
            answer.add("list", chunk(products, params.get("pageNum").getAsInt() - 1, params.get("pageSize").getAsInt()));
            return answer;
        }
        if (funId == 37712 || funId == 37713) {
            JsonObject words = home.getAsJsonObject(funId == 37712 ? "searchWords" : "floatIcon");
            for (Map.Entry<String, JsonElement> entry : words.entrySet()) {
                answer.add(entry.getKey(), entry.getValue());
            }
            return answer;
        }
        JsonObject user = routes.loggedInUser(phead);
        if (user == null) {
            return ShoppingRoutes.result(-2, "未登录");
        }
        if (funId == 37714) {
            answer.addProperty("remainingNumber", user.has("redEnvelopeReceived") ? 0 : 1);
            answer.addProperty("remainingAmount", user.has("redEnvelopeReceived") ? 0 : home.get("redEnvelope").getAsDouble());
        } else if (funId == 37715) {
            if (user.has("redEnvelopeReceived")) {
                return ShoppingRoutes.result(0, "红包已转入过余额");
            }
            user.addProperty("redEnvelopeReceived", true);
            double balance = user.get("balance").getAsDouble() + home.get("redEnvelope").getAsDouble();
            user.addProperty("balance", Math.round(balance * 100) / 100.0);
            answer.getAsJsonObject("result").addProperty("msg", "已转入余额");
            answer.addProperty("balance", user.get("balance").getAsDouble());
        } else {
            user.addProperty("unionId", ShoppingRoutes.text(params, "unionId"));
        }
        return answer;
    }

    private JsonObject page(JsonObject buying, int tabId) {
        boolean topic = tabId == buying.get("topicTabId").getAsInt();
        JsonArray items = buying.getAsJsonArray("items");
        int pageSize = buying.get("pageSize").getAsInt();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        JsonArray slots = new JsonArray();
        for (JsonElement element : buying.getAsJsonArray("slots")) {
            JsonObject slot = element.getAsJsonObject();
            long start = hour.getTimeInMillis() + slot.get("startOffsetHours").getAsLong() * 3_600_000L;
            long end = start + slot.get("hours").getAsLong() * 3_600_000L;
            if (end <= now) {
                continue;
            }
            JsonObject module = new JsonObject();
            int moduleId = slot.get("moduleId").getAsInt();
            module.addProperty("moduleId", moduleId);
            module.addProperty("title", slot.get("title").getAsString());
            module.addProperty("flashSaleStartTime", format.format(new Date(start)));
            module.addProperty("flashSaleEndTime", format.format(new Date(end)));
            if (topic) {
                module.addProperty("topicPageId", moduleId);
            } else {
                module.add("entranceItemDtoList", chunk(items, 0, pageSize));
            }
            slots.add(module);
        }
        JsonObject head = new JsonObject();
        head.addProperty("moduleId", 700);
        head.add("entranceItemDtoList", topic ? chunk(items, 0, 2) : buying.getAsJsonArray("banner"));
        JsonArray heads = new JsonArray();
        heads.add(head);
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("moduleDtoList", heads);
        answer.add(topic ? "newFlashSaleModuleDtoList" : "flashSaleModuleDtoList", slots);
        return answer;
    }

    /**
     * A home module as its holder reads it: its {@code products} (source ids) become its product
     * list, and each time given as {@code <field>InMinutes} (on the module or an item) becomes that
     * field's time, so many minutes from now.
     */
    private static void fillModule(JsonObject module, JsonArray products) {
        if (module.has("products")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : module.remove("products").getAsJsonArray()) {
                for (JsonElement product : products) {
                    if (id.getAsString().equals(ShoppingRoutes.text(product.getAsJsonObject(), "sourceId"))) {
                        list.add(product.deepCopy());
                    }
                }
            }
            module.add("productInfoList", list);
        }
        java.util.List<JsonObject> timed = new java.util.ArrayList<>();
        timed.add(module);
        if (module.has("entranceItemDtoList")) {
            module.getAsJsonArray("entranceItemDtoList").forEach(item -> timed.add(item.getAsJsonObject()));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (JsonObject object : timed) {
            for (String key : new java.util.ArrayList<>(object.keySet())) {
                if (key.endsWith("InMinutes")) {
                    long minutes = object.remove(key).getAsLong();
                    object.addProperty(key.substring(0, key.length() - "InMinutes".length()),
                            format.format(new Date(System.currentTimeMillis() + minutes * 60000)));
                }
            }
        }
    }

    private static JsonArray chunk(JsonArray items, int page, int pageSize) {
        JsonArray chunk = new JsonArray();
        for (int i = page * pageSize; page >= 0 && i < items.size() && i < (page + 1) * pageSize; i++) {
            chunk.add(items.get(i));
        }
        return chunk;
    }
}
