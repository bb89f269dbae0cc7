package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The shopping server's functions for the mine tab's account pages (quAccount): 37500 the avatar
 * upload token, 37501 saving the profile (nickname, avatar, sex), 37502 deleting the account.
 * Each needs a logged-in user ({@code phead.access_token}); the users are the shared ones of
 * {@code shopping.json}. Data of its own in {@code stubs/server/data/shopping-mine.json}.
 */
final class MineRoutes implements ShoppingRoutes.Area {

    static final String DATA_FILE = "stubs/server/data/shopping-mine.json";

    static final int QINIU_TOKEN = 37500;
    static final int SAVE_USER_INFO = 37501;
    static final int DELETE_ACCOUNT = 37502;
    /** An upload token lasts an hour. */
    static final long TOKEN_SECONDS = 3600;

    private final ShoppingRoutes routes;
    private final JsonObject data;

    MineRoutes(ShoppingRoutes routes, JsonObject data) {
        this.routes = routes;
        this.data = data;
    }

    @Override
    public boolean answers(String server, int funId) {
        return "quAccount".equals(server) && funId >= QINIU_TOKEN && funId <= DELETE_ACCOUNT;
    }

    @Override
    public JsonObject answer(String server, int funId, JsonObject phead, JsonObject params) {
        JsonObject user = routes.loggedInUser(phead);
        if (user == null) {
            return ShoppingRoutes.result(-2, "未登录");
        }
        JsonObject answer = ShoppingRoutes.ok();
        switch (funId) {
            case QINIU_TOKEN:
                long deadline = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
                answer.addProperty("token", "upload:user_head_" + user.get("id").getAsInt() + ":" + deadline);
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
                user.addProperty("headImgUrl", ShoppingRoutes.text(params, "headImgUrl"));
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
}
