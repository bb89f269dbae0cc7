package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The shopping server's functions for the mine tab's account pages (quAccount): 37500 the avatar
 * upload token, 37501 saving the profile (nickname, avatar, sex), 37502 deleting the account.
 * It also stands in for the avatar storage (Qiniu, path {@link #UPLOAD_PATH}): it takes the form
 * upload the Qiniu SDK posts (token, key, file) when the token is one of 37500's and not expired,
 * keeps the file under its key (a file under target/, whose file: address is the avatar's address: the
 * server answers JSON only) and answers as the storage does ({"key":..,"hash":..}).
 * Each needs a logged-in user ({@code phead.access_token}); the users are the shared ones of
 * {@code shopping.json}. Besides, it adds the mine tab's parts to the answers of the functions the
 * main table keeps (14000 user info, 35000 mine page, 35001 mine flow) and answers 37503, the
 * zero-price products of the mine flow (quMall). Data of its own in
 * {@code stubs/server/data/shopping-mine.json}: the page's modules, the users' cash-bean records,
 * the recommended and zero-price products and the topics inserted into the zero-price flow.
 */
final class MineRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-mine.json";

    static final int QINIU_TOKEN = 37500;
    static final int SAVE_USER_INFO = 37501;
    static final int DELETE_ACCOUNT = 37502;
    static final int ZERO_FLOW = 37503;
    /** An upload token lasts an hour. */
    static final long TOKEN_SECONDS = 3600;
    static final String UPLOAD_PATH = "qiniu/upload";
    /** The storage bucket the tokens grant. */
    static final String BUCKET = "avatars";

    /** Signs the upload tokens; new for each server. */
    private final byte[] secret = new SecureRandom().generateSeed(20);
    /** The storage: each file under its key. */
    static final File STORAGE = StandInServer.treeFile("target/stand-in-storage");

    private final ShoppingRoutes routes;
    private final JsonObject data;

    MineRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quAccount".equals(server) && funId >= QINIU_TOKEN && funId <= DELETE_ACCOUNT
                || "quMall".equals(server) && funId == ZERO_FLOW;
    }

    /**
     * Adds the mine tab's parts to an answer of the main table: the user's cash beans (all and
     * today's, by the server's date), the menu's links and the header image (14000); the page's
     * modules, the coupon icon marked with the count of new coupons (35000); a page of recommended
     * products (35001).
     */
    void extend(String server, int funId, JsonObject params, JsonObject answer) {
        if (answer.getAsJsonObject("result").get("status").getAsInt() != 1) {
            return;
        }
        if ("quAccount".equals(server) && funId == ShoppingRoutes.USER_INFO) {
            int userId = answer.getAsJsonObject("userInfo").get("id").getAsInt();
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            long all = 0;
            long todays = 0;
            for (JsonElement record : data.getAsJsonArray("beans")) {
                JsonObject bean = record.getAsJsonObject();
                if (bean.get("userId").getAsInt() == userId) {
                    all += bean.get("beans").getAsLong();
                    todays += ShoppingRoutes.text(bean, "time").startsWith(today) ? bean.get("beans").getAsLong() : 0;
                }
            }
            answer.addProperty("moneyBeanCount", all);
            answer.addProperty("todayMoneyBeanCount", todays);
            answer.add("mineMenuExtProperties", data.get("menu"));
            answer.add("themeImg", data.get("themeImg"));
        } else if ("quMall".equals(server) && funId == ShoppingRoutes.MINE_PAGE) {
            JsonArray modules = data.getAsJsonArray("modules").deepCopy();
            int newCoupons = answer.get("newCouponCount").getAsInt();
            for (JsonElement module : modules) {
                for (JsonElement item : module.getAsJsonObject().getAsJsonArray("entranceItemDtoList")) {
                    if ("优惠券".equals(ShoppingRoutes.text(item.getAsJsonObject(), "title")) && newCoupons > 0) {
                        item.getAsJsonObject().addProperty("cronerStyle", 2);
                        item.getAsJsonObject().addProperty("cronerDisplayCondition", 3);
                        item.getAsJsonObject().addProperty("cronerDisplayText", String.valueOf(newCoupons));
                    }
                }
            }
            answer.add("moduleDtoList", modules);
        } else if ("quMall".equals(server) && funId == ShoppingRoutes.MINE_FLOW) {
            JsonArray page = page(data.getAsJsonArray("recommend"), params);
            answer.add("productList", page);
            answer.addProperty("productHasNextPage", hasNext(data.getAsJsonArray("recommend"), params));
        }
    }

    /** One page (pageNo from 1) of a list. */
    private static JsonArray page(JsonArray all, JsonObject params) {
        int pageNo = Math.max(1, params.get("pageNo").getAsInt());
        int pageSize = Math.max(1, params.get("pageSize").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static boolean hasNext(JsonArray all, JsonObject params) {
        return params.get("pageNo").getAsInt() * params.get("pageSize").getAsInt() < all.size();
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        if (funId == ZERO_FLOW) {
            return zeroFlow(params);
        }
        JsonObject user = routes.loggedInUser(phead);
        if (user == null) {
            return ShoppingRoutes.result(-2, "未登录");
        }
        JsonObject answer = ShoppingRoutes.ok();
        switch (funId) {
            case QINIU_TOKEN:
                long deadline = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
                // The storage's token form: access key, signature, encoded put policy.
                String policy = base64(("{\"scope\":\"" + BUCKET + "\",\"deadline\":" + deadline + "}")
                        .getBytes(StandardCharsets.UTF_8));
                answer.addProperty("token", "standin:" + sign(policy) + ":" + policy);
                return answer;
            case SAVE_USER_INFO:
                String nickName = ShoppingRoutes.text(params, "nickName").trim();
                if (nickName.isEmpty()) {
                    return ShoppingRoutes.result(0, "昵称不能为空");
                }
                int sex = params.has("sex") ? params.get("sex").getAsInt() : 0;
                if (sex != 1 && sex != 2) {
                    return ShoppingRoutes.result(0, "性别不对");
                }
                user.addProperty("nickName", nickName);
                // a key the storage keeps is saved as the file's address; another address as given
                String head = ShoppingRoutes.text(params, "headImgUrl");
                File stored = new File(STORAGE, head);
                user.addProperty("headImgUrl", !head.isEmpty() && stored.isFile() ? StandInServer.fileAddress(stored) : head);
                user.addProperty("sex", sex);
                JsonObject info = user.deepCopy();
                info.remove("accessToken");
                answer.add("userInfo", info);
                return answer;
            default:
                JsonArray users = routes.data.getAsJsonArray("users");
                users.remove(user);
                answer.addProperty("deletedUserId", user.get("id").getAsInt());
                return answer;
        }
    }

    /**
     * The zero-price flow: its first part is a page of the products, then each topic whose insert
     * position falls within the products shown so far, with three of the products as its preview.
     */
    private JsonObject zeroFlow(JsonObject params) {
        JsonArray products = data.getAsJsonArray("recommend");
        JsonArray list = new JsonArray();
        JsonObject first = new JsonObject();
        first.add("productInfoList", page(products, params));
        list.add(first);
        int shown = Math.min(products.size(), params.get("pageNo").getAsInt() * params.get("pageSize").getAsInt());
        for (JsonElement element : data.getAsJsonArray("zeroTopics")) {
            JsonObject topic = element.getAsJsonObject().deepCopy();
            if (topic.get("insertPosition").getAsInt() <= shown) {
                JsonArray preview = new JsonArray();
                for (int i = 0; i < Math.min(3, products.size()); i++) {
                    preview.add(products.get(i));
                }
                topic.add("productInfoList", preview);
                list.add(topic);
            }
        }
        JsonObject answer = ShoppingRoutes.ok();
        answer.add("list", list);
        answer.addProperty("hasNextPage", hasNext(products, params));
        return answer;
    }

    /**
     * The storage's form upload: the token must be signed here and not expired, and a key and a
     * file must be given; the file is kept under its key, answered with the key and its hash.
     */
    String upload(StandInServer.Request request) throws Exception {
        Map<String, byte[]> form = multipart(request);
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
        String[] parts = token.split(":");
        if (parts.length != 3 || !sign(parts[2]).equals(parts[1])) {
            throw new StandInServer.Refused(401, "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(
                Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new StandInServer.Refused(401, "expired token");
        }
        byte[] file = form.get("file");
        if (file == null || !form.containsKey("key")) {
            throw new StandInServer.Refused(400, "file or key not specified");
        }
        String key = new String(form.get("key"), StandardCharsets.UTF_8);
        File stored = new File(STORAGE, key);
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), file);
        // The storage's hash of a file under 4 MB: 0x16, then the SHA-1 of its bytes, URL-safe base64.
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
        byte[] etag = new byte[sha1.length + 1];
        etag[0] = 0x16;
        System.arraycopy(sha1, 0, etag, 1, sha1.length);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", base64(etag));
        return answer.toString();
    }

    /** The fields of a multipart/form-data body by name, each as its bytes. */
    private static Map<String, byte[]> multipart(StandInServer.Request request) {
        Map<String, byte[]> fields = new HashMap<>();
        String type = request.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps each byte as one char, so a file's bytes come back unchanged.
        String body = new String(request.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            String value = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            fields.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    private String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return base64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
