package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's routes for the charging-rewards program (com.quavafen.charge, unnamed,
 * com.obraren.sceneadsdk). Answers are {"code":0,"msg":"","data":...}, computed from the request and
 * this server's state: the privacy switch and its text, the tab list (data file
 * {@code stubs/server/charge-tabs.json}), A/B values, audit mode, the user's coin, claimed coins and
 * sign-in days.
 */
final class ChargeRoutes {

    static final String TABS_FILE = "stubs/server/charge-tabs.json";
    static final String LOCK_NEWS_FILE = "stubs/server/lockscreen-news.json";
    static final String LOCK_EXTRA_IMAGE = "stubs/server/lockscreen-extra.png";

    /** Server state; one per server. */
    static final class State {
        boolean protocolSwitch = true;
        String protocolContent = "欢迎使用充电赚钱！我们依据《用户协议》和《隐私政策》收集、使用您的个人信息，请您阅读并同意后开始使用。";
        // The stand-in's setting -Dserver.auditMode=true starts it as a server in audit (review) mode.
        boolean auditMode = Boolean.getBoolean("server.auditMode");
        String activityChannel = "natural";
        boolean doubleSplash;
        int doubleSplashSeconds = 600;
        // false puts the install in the exit A/B group whose back press plays the exit ad first.
        boolean exitAbValue = false;
        boolean popupEnabled;
        int coin;
        int newUserReward = 3000;
        boolean newUserRewardTaken;
        boolean newUserRewardPaid;
        int chargeReward = 200;
        String chargeRewardDay = "";
        int clickCoinReward = 50;
        final java.util.Set<String> clickedCoins = new java.util.HashSet<>();
        int wallpaperReward = 100;
        boolean wallpaperRewarded;
        String wechatOpenId = "";
        int inviteCoin = 500;
        final java.util.Set<String> usedInviteCodes = new java.util.HashSet<>();
        int signCount;
        String lastSignDay = "";
        int signPerDay = 1;
        int signsToday;
        int lastSignAward;
        int lastSignMultiple;
        boolean lastSignDoubled;
        // The app version the user started on (setting server.userVersionCode; a new user: this one).
        int userVersionCode = Integer.getInteger("server.userVersionCode", 304);
        int withdrawLimit = 3;
        // The withdraw A/B group that withdraws from the mine tab watches a reward video first.
        boolean withdrawWatchAd = true;
        int withdrawsToday;
        String withdrawDay = "";
        String lastWithdrawFailure = "";
        boolean inviteUsed;
        final Map<String, Integer> retention = new HashMap<>();
        int analyticsBatches;
        int lockScreenStyle = 1;
        int lockScreenArticle = 1;
    }

    private ChargeRoutes() {
    }

    static void register(StandInServer server) {
        State state = new State();
        server.route("tool-appbase-service/api/common/userProtocolConfig/switch", r -> ok(new JSONObject()
                        .put("switch", state.protocolSwitch)
                        .put("content", state.protocolSwitch ? state.protocolContent : "")))
                .route("tool-appbase-service/api/common/auditMode", r -> ok(state.auditMode))
                .route("tool-appbase-service/api/common/attribution", r -> ok(new JSONObject()
                        .put("activityChannel", state.activityChannel)
                        .put("showStyle", state.auditMode ? "" : "default")
                        .put("xmossAppId", "")
                        .put("floatWindowDisabled", state.auditMode)
                        .put("logoutEnabled", true)))
                .route("tool-appbase-service/api/activityChannel/getActivityChannel", r -> ok(new JSONObject()
                        .put("activityChannel", state.activityChannel)
                        .put("auditMode", state.auditMode)))
                .route("tool-appbase-service/api/common/sensorsConfig", r -> ok(new JSONObject()
                        .put("activity_channel", state.activityChannel)))
                .route("tool-appbase-service/api/common/retentionCallback", r -> {
                    String device = r.query.getOrDefault("deviceId", "");
                    synchronized (state) {
                        state.retention.merge(device, 1, Integer::sum);
                        return ok(new JSONObject().put("deviceId", device).put("starts", state.retention.get(device)));
                    }
                })
                .route("bugly", r -> "{}")
                .route("sa", r -> {
                    synchronized (state) {
                        state.analyticsBatches++;
                    }
                    return "{}";
                })
                .route("tool-step-service/api/abTest/doubleSplash", r -> ok(new JSONObject()
                        .put("doubleOpen", state.doubleSplash).put("seconds", state.doubleSplashSeconds)))
                .route("tool-step-service/api/abTest/doubleSplashHlcd", r -> ok(new JSONObject()
                        .put("screenValue", state.doubleSplash ? "2" : "1").put("newUser", !state.newUserRewardTaken)))
                .route("tool-step-service/api/abTest/exit", r -> ok(new JSONObject().put("exitAbValue", state.exitAbValue)))
                .route("tool-step-service/api/startupConfig", r -> ok(new JSONObject()
                        .put("enabled", state.popupEnabled).put("title", "新人福利").put("description", "签到领金豆，满额可提现")))
                .route("tool-step-service/api/tab", r -> ok(new JSONObject().put("tabs", tabs(state))))
                .route("tool-step-service/api/newUserCoin", r -> {
                    synchronized (state) {
                        // The reward is offered once (the new-user dialogs); after that the guide goes on
                        // without them.
                        boolean offered = !state.newUserRewardTaken;
                        state.newUserRewardTaken = true;
                        return ok(new JSONObject()
                                .put("newUserReward", offered ? String.valueOf(state.newUserReward) : "0")
                                .put("checkWatchAd", !offered));
                    }
                })
                .route("tool-step-service/api/newUserCoin/receive", r -> {
                    synchronized (state) {
                        if (state.newUserRewardPaid) {
                            return fail(1, "新人奖励已领取");
                        }
                        state.newUserRewardPaid = true;
                        state.coin += state.newUserReward;
                        return ok(new JSONObject().put("reward", state.newUserReward).put("coin", state.coin));
                    }
                })
                .route("tool-step-service/api/charge/reward", r -> {
                    synchronized (state) {
                        // One charge reward a day.
                        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
                        if (today.equals(state.chargeRewardDay)) {
                            return fail(1, "今日充电奖励已领取");
                        }
                        state.chargeRewardDay = today;
                        state.coin += state.chargeReward;
                        return ok(new JSONObject().put("receiveCoin", state.chargeReward).put("showAd", false)
                                .put("coin", state.coin));
                    }
                })
                .route("tool-step-service/api/clickCoin", r -> {
                    int coinId = new JSONObject(r.body).getJSONObject("data").optInt("coinId");
                    synchronized (state) {
                        // A coin pays once a day.
                        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
                        if (!state.clickedCoins.add(today + "/" + coinId)) {
                            return fail(1, "金币已领取");
                        }
                        state.coin += state.clickCoinReward;
                        return ok(new JSONObject().put("receiveCoin", state.clickCoinReward).put("coin", state.coin));
                    }
                })
                .route("tool-step-service/api/charge/pushAwardInfo", r -> {
                    synchronized (state) {
                        return ok(new JSONObject().put("coin", state.coin));
                    }
                })
                .route("tool-step-service/api/wallpaper/reward", r -> {
                    synchronized (state) {
                        // The first live wallpaper set is rewarded; later ones earn nothing.
                        int reward = state.wallpaperRewarded ? 0 : state.wallpaperReward;
                        state.wallpaperRewarded = true;
                        state.coin += reward;
                        return ok(new JSONObject().put("reward", reward).put("coin", state.coin));
                    }
                })
                .route("tool-step-service/api/user/wechatLogin", r -> {
                    JSONObject data = new JSONObject(r.body.isEmpty() ? "{}" : r.body).optJSONObject("data");
                    synchronized (state) {
                        if (data == null || data.optString("openId").isEmpty()) {
                            return fail(1, "微信授权失败");
                        }
                        state.wechatOpenId = data.getString("openId");
                        String invite = data.optString("inviteCode");
                        if (invite.isEmpty()) {
                            return ok(new JSONObject());
                        }
                        // An invite code pays once; a code used again is refused.
                        boolean fresh = state.usedInviteCodes.add(invite);
                        if (fresh) {
                            state.coin += state.inviteCoin;
                        }
                        return ok(new JSONObject().put("invite", new JSONObject().put("code", fresh ? 0 : 2)
                                .put("coin", fresh ? state.inviteCoin : 0).put("msg", fresh ? "邀请成功" : "邀请码已使用")));
                    }
                })
                .route("tool-step-service/api/user/unbindWechat", r -> {
                    synchronized (state) {
                        if (state.wechatOpenId.isEmpty()) {
                            return fail(1, "未绑定微信");
                        }
                        state.wechatOpenId = "";
                        return ok(new JSONObject());
                    }
                })
                .route("currency-service-api/api/common/materialJump", r -> {
                    synchronized (state) {
                        return ok(new JSONObject().put("newUser", !state.newUserRewardPaid));
                    }
                })
                .route("tool-step-service/api/user/info", r -> {
                    synchronized (state) {
                        return ok(new JSONObject().put("coin", state.coin).put("signCount", state.signCount)
                                .put("showInvitedCodeButton", !state.inviteUsed)
                                .put("myViewConfigList", new JSONArray()
                                        .put(new JSONObject().put("index", 1).put("title", "幸运转盘").put("content", "天天抽大奖")
                                                .put("jumpType", 2).put("jumpUrl", "{\"type\":\"wheel\"}"))
                                        .put(new JSONObject().put("index", 2).put("title", "设置").put("content", "通知与账号")
                                                .put("jumpType", 1).put("jumpUrl", "/main/SettingPage")))
                                .put("withdrawFailureContent", state.lastWithdrawFailure)
                                .put("popUpTitle", "提现未成功").put("popUpContent", state.lastWithdrawFailure));
                    }
                })
                .route("tool-step-service/api/withdraw/config", r -> {
                    synchronized (state) {
                        rollWithdrawDay(state);
                        return ok(new JSONObject()
                                .put("withdrawList", new JSONArray()
                                        .put(new JSONObject().put("money", 0.3).put("coin", 3000).put("show", true))
                                        .put(new JSONObject().put("money", 1).put("coin", 10000))
                                        .put(new JSONObject().put("money", 5).put("coin", 50000)))
                                .put("jbbWithdrawAb", new JSONObject().put("group", "a").put("money", 0.3)
                                        .put("canWithdraw", state.coin >= 3000 && state.withdrawsToday < state.withdrawLimit)
                                        .put("num", Math.min(state.coin, 3000)).put("total", 3000).put("countDownSecs", 0)
                                        .put("buttonText", "立即提现").put("content", "金豆满3000即可提现0.3元"))
                                .put("cdybWithdrawWatchAd", state.withdrawWatchAd));
                    }
                })
                .route("tool-step-service/api/withdraw/money", r -> withdraw(state,
                        (float) new JSONObject(r.body).getJSONObject("data").getDouble("money")))
                .route("tool-step-service/api/withdraw/info", r -> {
                    synchronized (state) {
                        rollWithdrawDay(state);
                        return ok(state.withdrawsToday + 1);
                    }
                })
                .route("tool-step-service/api/withdraw/submit", r -> withdraw(state, Float.parseFloat(
                        new JSONObject(r.body).getJSONObject("data").getString("amount").split("_")[0])))
                .route("tool-step-service/api/entrance/state", r -> ok(new JSONObject().put("luckyMoney", true)))
                .route("tool-step-service/api/invite/check", r -> {
                    String code = new JSONObject(r.body).getJSONObject("data").optString("inviteCode");
                    synchronized (state) {
                        if (state.inviteUsed) {
                            return ok(new JSONObject().put("code", 1).put("msg", "已填写过邀请码"));
                        }
                        if (!code.matches("\\d{6}")) {
                            return ok(new JSONObject().put("code", 2).put("msg", "邀请码无效"));
                        }
                        state.inviteUsed = true;
                        state.coin += 1000;
                        return ok(new JSONObject().put("code", 0).put("coin", 1000));
                    }
                })
                .route("pay-service-api/api/fastwithdraw/queryFastWtihdrawAbValue", r -> {
                    synchronized (state) {
                        rollWithdrawDay(state);
                        return ok(new JSONObject().put("isWithdraw", state.withdrawsToday > 0).put("abValue", false));
                    }
                })
                .route("pay-service-api/api/fastwithdraw/setFastStats/", r -> ok(true))
                .route("tool-step-service/api/sign/info", r -> {
                    synchronized (state) {
                        rollDay(state);
                        return ok(signInfo(state));
                    }
                })
                .route("tool-step-service/api/sign/config", r -> ok(new JSONObject().put("autoCanClose", true)))
                .route("tool-step-service/api/sign/signIn", r -> {
                    synchronized (state) {
                        rollDay(state);
                        if (state.signsToday >= state.signPerDay) {
                            return fail(1, "今日已签到");
                        }
                        int type = new JSONObject(r.body.isEmpty() ? "{}" : r.body).optJSONObject("data") == null ? 2
                                : new JSONObject(r.body).getJSONObject("data").optInt("type", 2);
                        // A sign pays 100; a normal sign (type 2) offers to double it.
                        int multiple = type == 2 ? 2 : 1;
                        int award = 100;
                        if (state.signsToday == 0) {
                            state.signCount++;
                        }
                        state.signsToday++;
                        state.coin += award;
                        state.lastSignAward = award;
                        state.lastSignMultiple = multiple;
                        state.lastSignDoubled = false;
                        return ok(new JSONObject().put("signCount", state.signCount).put("signInAwardCoin", award)
                                .put("signInMultiple", multiple).put("coin", state.coin));
                    }
                })
                .route("tool-step-service/api/sign/double", r -> {
                    synchronized (state) {
                        rollDay(state);
                        if (state.signsToday == 0 || state.lastSignDoubled || state.lastSignMultiple < 2) {
                            return fail(2, "今日奖励已翻倍");
                        }
                        state.lastSignDoubled = true;
                        state.coin += state.lastSignAward * (state.lastSignMultiple - 1);
                        return ok(new JSONObject().put("signInAwardCoin", state.lastSignAward * state.lastSignMultiple)
                                .put("signInMultiple", state.lastSignMultiple).put("coin", state.coin));
                    }
                });
        registerLockScreen(server, state);
    }

    /**
     * The lock screen's style, its promo image for the current six hours of the day (the image is a
     * file beside the server, linked by its file address) and its news.
     */
    static void registerLockScreen(StandInServer server, State state) {
        server.route("tool-appbase-service/api/common/sdkConfig", r -> ok(new JSONObject()
                        .put("lockScreenStyle", state.lockScreenStyle)
                        .put("lockScreenArticle", state.lockScreenArticle)))
                .route("tool-appbase-service/api/lockScreen/extraDisplay", r -> {
                    int from = Integer.parseInt(new SimpleDateFormat("H", Locale.CHINA).format(new Date())) / 6 * 6;
                    return ok(new JSONObject()
                            .put("timeRangeStr", String.format(Locale.CHINA, "%02d:00-%02d:00", from, from + 6))
                            .put("imgLink", StandInServer.fileAddress(StandInServer.treeFile(LOCK_EXTRA_IMAGE)))
                            .put("skipProtocol", new JSONObject().put("type", "scenesdk_sign").toString()));
                })
                .route("tool-appbase-service/api/news/home", r -> ok(new JSONObject().put("list",
                        new JSONArray(new String(Files.readAllBytes(Paths.get(LOCK_NEWS_FILE)), StandardCharsets.UTF_8)))));
    }

    private static JSONArray tabs(State state) throws Exception {
        Path file = Paths.get(TABS_FILE);
        JSONArray all = new JSONArray(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        if (!state.auditMode) {
            return all;
        }
        // An install in audit mode sees only the plain tabs (no cash tab), and the tools tab's
        // second layout (type 6); the welfare and mine tabs become the review mode's charge (7)
        // and mine (8) pages.
        JSONArray plain = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject tab = all.getJSONObject(i);
            if (tab.optInt("type") == 5) {
                tab.put("type", 6);
            } else if (tab.optInt("type") == 1) {
                tab.put("type", 7).put("title", "充电");
            } else if (tab.optInt("type") == 3) {
                tab.put("type", 8);
            }
            if (tab.optInt("type") != 2) {
                plain.put(tab);
            }
        }
        return plain;
    }

    private static void rollDay(State state) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        if (!today.equals(state.lastSignDay)) {
            state.lastSignDay = today;
            state.signsToday = 0;
        }
    }

    /**
     * Pays money (yuan) out of the coins (10000 a yuan): refused past the day's limit (510) or
     * beyond the balance, which the user info then names as the last failure.
     */
    private static String withdraw(State state, float money) throws Exception {
        synchronized (state) {
            rollWithdrawDay(state);
            int price = Math.round(money * 10000);
            if (state.withdrawsToday >= state.withdrawLimit) {
                return fail(510, "今日提现额度已使用完");
            }
            if (state.coin < price) {
                state.lastWithdrawFailure = "余额不足：提现" + money + "元需要" + price + "金豆";
                return fail(511, "余额不足");
            }
            state.coin -= price;
            state.withdrawsToday++;
            state.lastWithdrawFailure = "";
            return ok(new JSONObject().put("amount", money).put("coin", state.coin));
        }
    }

    private static void rollWithdrawDay(State state) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        if (!today.equals(state.withdrawDay)) {
            state.withdrawDay = today;
            state.withdrawsToday = 0;
        }
    }

    /** With no sign left today, the next sign opens at midnight. */
    private static JSONObject signInfo(State state) throws Exception {
        int remain = state.signPerDay - state.signsToday;
        java.util.Calendar midnight = java.util.Calendar.getInstance(Locale.CHINA);
        midnight.add(java.util.Calendar.DAY_OF_YEAR, 1);
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        long next = remain > 0 ? 0 : midnight.getTimeInMillis() - System.currentTimeMillis();
        return new JSONObject().put("signCount", state.signCount).put("signRemainCount", remain)
                .put("showCommonSign", remain > 0).put("commonSignInCoin", 100).put("nextSignTimeMillis", next)
                .put("userVersionCode", state.userVersionCode);
    }

    static String ok(Object data) throws Exception {
        return new JSONObject().put("code", 0).put("msg", "").put("data", data).toString();
    }

    static String fail(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }
}
