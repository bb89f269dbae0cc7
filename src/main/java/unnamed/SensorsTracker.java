/*
 * Starts the Sensors Data analytics SDK, but only after privacy consent, and offers static helpers
 * that build JSONObject properties and send named events. initSensors starts the SDK and fires an
 * asynchronous remote config request, whose "data" object is filtered by sanitizeProperties and
 * isValidKey into super properties. It also registers channel super properties, logs in with the
 * id from DistinctIdStore, and turns on auto tracking and install tracking. Rejected keys and
 * values accumulate in the shared invalidRecords list, which reportInvalidProperties sends two
 * seconds after a config arrives. Event helpers go either through track2 straight to the SDK or,
 * with needLogin set, through EventTracker.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.quavafen.stepaward.business.utils.WakeupStateUtils;
import com.obraren.sceneadsdk.log.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
	private static final String TAG = "boe";
	/**
	 * This preference flag is read with a default of true, so profileSetOnce runs on the first
	 * init only. After that the flag is stored as false and the once-only profile step is skipped
	 * on later launches.
	 */
	private static final String INIT_USER_PROPERTY_KEY = "KEY_OF_INIT_USER_PROPERTY";

	/**
	 * The steps run in this order: start the SDK, request remote config, set profile and super
	 * properties, log in and identify, attach the callbacks, then enable auto tracking and install
	 * tracking. Without privacy consent none of these runs.
	 */
	public static void initSensors(final Application application, boolean isDebug) {
		if (!PrivacyPolicyChecker.getInstance(application).isAgreed()) {
			return;
		}

		// Test mode sends data to the test server URL instead of the production one.
		SAConfigOptions saConfigOptions = new SAConfigOptions(TestModeChecker.isTestMode() ? AppConstants.SENSORS_TEST_SERVER_URL : AppConstants.SENSORS_SERVER_URL);
		saConfigOptions.enableHeatMap(true);
		saConfigOptions.enableLog(isDebug);

		SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

		// The response arrives through Volley listeners, so its super properties are registered
		// whenever the request completes, independent of the steps below.
		initRemoteConfig(application);
		String channel = ChannelInfo.getChannel(application);
		// Any exception in this block is swallowed. A failure partway through skips the remaining
		// puts and leaves the super properties unregistered.
		try {
			//这些用户属性仅需在初次启动时设置一次即可
			final JSONObject userProperties = new JSONObject();
			userProperties.put("b_channel", AppConstants.B_CHANNEL);
			userProperties.put("s_channel", channel);
			userProperties.put("b_channel_name", ApkInstaller.getChannelName(application, application.getPackageName()));
			// The flag is cleared right after profileSetOnce. A crash between the two calls would
			// only repeat a set-once call on the next launch.
			if (SpUtils.getBoolean(INIT_USER_PROPERTY_KEY, true)) {
				SensorsDataAPI.sharedInstance().profileSetOnce(userProperties);
				SpUtils.putBoolean(INIT_USER_PROPERTY_KEY, false);
			}

			// These super properties are attached to every later event. s_channel and cur_channel
			// both carry the same channel value.
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("b_channel", AppConstants.B_CHANNEL);
			jsonObject.put("s_channel", channel);
			jsonObject.put("platformType", "Android");
			// is_login starts from the WeChat-bound state and can be replaced later through
			// setLoginState.
			jsonObject.put("is_login", WechatAccountHelper.isWechatBound(application));
			jsonObject.put("prd_id", AppConstants.PRODUCT_ID);
			jsonObject.put("activity_channel", AppStateUtils.getActivityChannel(application));
			jsonObject.put("version_code", String.valueOf(ApkInstaller.getVersionCode(application, application.getPackageName())));
			jsonObject.put("cur_channel", channel);
			SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
		} catch (Exception e) {
		}

		// login uses the cached or stored distinct id, or the composed fallback, while identify
		// sets the anonymous id from NetworkInitializer's device id.
		SensorsDataAPI.sharedInstance().login(DistinctIdStore.loadDistinctId(application));
		SensorsDataAPI.sharedInstance().identify(NetworkInitializer.getDeviceId(application));

		SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
			@Override
			public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
				// Both $AppStart and $AppEnd trigger a new AppStartReporter report. The callback
				// returns true for every event, so it filters nothing out.
				if (eventName.equals("$AppStart") || eventName.equals("$AppEnd")) {
					new AppStartReporter(application).reportAppStart();
				}
				return true;
			}
		});

		SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
			@Override
			public void trackEvent(JSONObject eventDataMap) {
				try {
					String eventName = eventDataMap.getString("event");
					// After each $AppStart, queued events are flushed 1000 ms later through
					// MainThreadExecutor.
					if (eventName.equals("$AppStart")) {
						MainThreadExecutor.postDelayed(new Runnable() {
							@Override
							public void run() {
								flushSensorsData();
							}
						}, 1000);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			private static void flushSensorsData() {
				SensorsDataAPI.sharedInstance().flush();
			}

			// The listener's login, identify, logout and resetAnonymousId hooks are left empty;
			// only trackEvent does work.
			@Override
			public void login() {

			}

			@Override
			public void identify() {

			}

			@Override
			public void logout() {

			}

			@Override
			public void resetAnonymousId() {

			}
		});
		// This repeats the log setting already passed in the config options, applied now to the
		// started instance.
		SensorsDataAPI.sharedInstance().enableLog(isDebug);

		// Auto tracking and install tracking are turned on last, after the identity and callbacks
		// are in place.
		enableAutoTrack2();
		trackInstall();
	}

	/**
	 * A null application skips the remote config request entirely.
	 */
	private static void initRemoteConfig(Application application) {
		if (application == null) {
			return;
		}
		LogUtils.loge("devTag", "初始化神策");
		SensorsRemoteConfigRequest sensorsRemoteConfigGetRequest = new SensorsRemoteConfigRequest(application.getApplicationContext());
		sensorsRemoteConfigGetRequest.request(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				applyRemoteConfig(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onVolleyError(error);
			}
		});
	}

	private static void applyRemoteConfig(JSONObject response) {
		try {
			// The "data" field is read as a string and parsed again. If it is missing, optString
			// gives "" and the JSONObject constructor throws JSONException, so the catch below
			// prints it and nothing is registered.
			JSONObject jsonObject = new JSONObject(response.optString("data"));
			Log.e(TAG, jsonObject.toString());
			// Only the keys and values that pass sanitizeProperties become super properties.
			SensorsDataAPI.sharedInstance().registerSuperProperties(sanitizeProperties(jsonObject));
			// The 2000 ms delay runs the report after this pass has added its records to
			// invalidRecords.
			MainThreadExecutor.postDelayed(() -> reportInvalidProperties(), 2000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * sanitizeProperties and isValidKey add to this list. Nothing in this class removes entries,
	 * so every report pass sends every record gathered since the process started.
	 */
	private static List<InvalidPropertyRecord> invalidRecords = new ArrayList<>();

	/**
	 * Sends one bbz_invalid_property event per record. A single JSONObject is reused, with its
	 * property_name and message keys overwritten for each record before track2.
	 */
	private static void reportInvalidProperties() {
		try {
			JSONObject properties = new JSONObject();
			for (InvalidPropertyRecord record : invalidRecords) {
				properties.put("property_name", record.getPropertyName());
				properties.put("message", record.getMessage());
				track2("bbz_invalid_property", properties);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a new object holding only accepted entries, and a null input gives an empty object.
	 * A value that is not a CharSequence, Number, JSONArray, Boolean or Date is recorded and
	 * skipped. For example, a nested JSONObject or JSONObject.NULL from a JSON null fails that
	 * test.
	 */
	private static JSONObject sanitizeProperties(JSONObject properties) {
		JSONObject correctedProperties = new JSONObject();
		if (properties == null) {
			return correctedProperties;
		}
		Iterator<String> keys = properties.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// A key that fails isValidKey is dropped here; isValidKey has already recorded the
			// reason.
			if (!isValidKey(key)) {
				continue;
			}
			try {
				Object value = properties.get(key);
				if (!(value instanceof CharSequence) && !(value instanceof Number)
						&& !(value instanceof JSONArray)
						&& !(value instanceof Boolean)
						&& !(value instanceof Date)) {
					invalidRecords.add(new InvalidPropertyRecord(key, "The property value must be an instance of CharSequence/Number/Boolean/JSONArray. [key='" + key + "', value='" + value.toString() + "']"));
					continue;
				}
				// app_crashed_reason may hold up to 16382 characters, and every other key up to
				// 8191. A 9000-character string under a key such as "msg" adds a too-long record.
				if ("app_crashed_reason".equals(key)) {
					if (value instanceof String && ((String) value).length() > 16382) {
						properties.put(key, ((String) value).substring(0, 16382) + "$");
						invalidRecords.add(new InvalidPropertyRecord(key, "The property value is too long. [key='" + key + "', value='" + value.toString() + "']"));
					}
				} else {
					if (value instanceof String && ((String) value).length() > 8191) {
						properties.put(key, ((String) value).substring(0, 8191) + "$");
						invalidRecords.add(new InvalidPropertyRecord(key, "The property value is too long. [key='" + key + "', value='" + value.toString() + "']"));
					}
				}
				correctedProperties.put(key, value);
			} catch (JSONException e) {
				invalidRecords.add(new InvalidPropertyRecord(key, "Unexpected property key. [key='" + key + "']"));
			}
		}
		return correctedProperties;
	}

	/**
	 * 属性key必须符合命名规则，且不能与保留字段重名
	 *
	 * @param key 属性Key
	 * @return 合法返回true, 不合法返回false
	 */
	private static boolean isValidKey(String key) {
		// A null or empty key is recorded under the fixed name key_null, because there is no key
		// to report.
		if (key == null || key.length() < 1) {
			invalidRecords.add(new InvalidPropertyRecord("key_null", "The key is empty"));
			return false;
		}
		// 属性标示名称的正则表达式
		Pattern keyPattern = Pattern.compile(
				"^((?!^distinct_id$|^original_id$|^time$|^properties$|^id$|^first_id$|^second_id$|^users$|^events$|^event$|^user_id$|^date$|^datetime$)[a-zA-Z_$][a-zA-Z\\d_$]{0,99})$",
				Pattern.CASE_INSENSITIVE);
		// The pattern accepts 1 to 100 characters: first a letter, _ or $, then letters, digits, _
		// or $. It also rejects the listed reserved names, and CASE_INSENSITIVE makes that
		// rejection ignore case, so "Time" fails too. For example, "b_channel" passes, while "2nd"
		// and "user_id" fail.
		if (!keyPattern.matcher(key).matches()) {
			invalidRecords.add(new InvalidPropertyRecord(key, "The key '" + key + "' is invalid."));
			return false;
		}
		return true;
	}

	/**
	 * Enables the four auto-tracked event types plus fragment view tracking. Any exception is
	 * printed and initialization continues.
	 */
	private static void enableAutoTrack2() {
		try {
			// 打开自动追踪, 即可自动采集应用启动、退出、浏览、点击等事件
			List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
			eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
			eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
			eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
			eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
			// 使用 enableAutoTrack 开启自动追踪
			SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
			// 打开 $AppViewScreen 自动追踪 fragment
			SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The install event is sent under the name AppInstall.
	 */
	private static void trackInstall() {
		//激活
		SensorsDataAPI.sharedInstance().trackInstallation("AppInstall");
	}

	/**
	 * A null WebView is ignored.
	 */
	public static void showX5WebView(WebView webView) {
		if (webView != null) {
			SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
		}
	}

	/**
	 * 页面按钮点击埋点
	 */
	public static void trackPageClick(String page, String ckModule) {

		// content_id is always sent as an empty string.
		JSONObject properties = new JSONObject();
		try {
			properties.put(EventKeys.PAGE, page);
			properties.put(EventKeys.CK_MODULE, ckModule);
			properties.put(EventKeys.CONTENT_ID, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track2("app_click", properties);
	}

	/**
	 * Every track2 caller depends on these guards. A null or empty event name drops the event, and
	 * null properties become an empty object.
	 */
	public static void track2(String eventName, JSONObject eventProperties) {
		if (TextUtils.isEmpty(eventName)) {
			return;
		}

		if (eventProperties == null) {
			eventProperties = new JSONObject();
		}

		SensorsDataAPI.sharedInstance().track(eventName, eventProperties);
	}


	/**
	 * With needLogin set, the event goes to EventTracker for the application from Utils.getApp();
	 * otherwise it goes straight to the SDK through track2.
	 */
	public static void trackWithOption(String eventName, JSONObject eventProperties, boolean needLogin) {
		if (TextUtils.isEmpty(eventName)) {
			return;
		}

		if (eventProperties == null) {
			eventProperties = new JSONObject();
		}

		if (needLogin) {
			EventTracker.getInstance(Utils.getApp()).track(eventName, eventProperties);
		} else {
			track2(eventName, eventProperties);
		}
	}

	/**
	 * Replaces the is_login super property registered in initSensors for all later events.
	 */
	public static void setLoginState(boolean isLogin) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("is_login", isLogin);
			SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Replaces the activity_channel super property registered in initSensors.
	 */
	public static void setActivityChannel(String activityChannel) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("activity_channel", activityChannel);
			SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public static void trackUpgradeWindow(String upgrade_window_type, String upgrade_window_event, int upgrade_window_version) {
		JSONObject properties = new JSONObject();
		try {
			properties.put("upgrade_window_type", upgrade_window_type);
			properties.put("upgrade_window_event", upgrade_window_event);
			properties.put("upgrade_window_version", upgrade_window_version);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track2("upgrade_window", properties);
	}

	/**
	 * The caller's type string becomes the property key and state its value, with the label
	 * per_page_t added. Exceptions from EventTracker are swallowed, so a failed send is silent.
	 */
	public static void trackAllowPermission(String type, Object state, Context context) {
		JSONObject properties = new JSONObject();
		try {
			properties.put(type, state);
			properties.put("per_page_t", "金豆保护");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			EventTracker.getInstance(context).track("per_allow", properties);
		} catch (Exception e) {
		}
	}

	/**
	 * This has the same shape as trackAllowPermission but a different per_page_t label.
	 */
	public static void trackBlueLightPermission(String type, Object state, Context context) {
		JSONObject properties = new JSONObject();
		try {
			properties.put(type, state);
			properties.put("per_page_t", "蓝光护眼");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			EventTracker.getInstance(context).track("per_allow", properties);
		} catch (Exception e) {
		}
	}

	public static void trackEyeProtection(String type, Object state, Context context) {
		JSONObject properties = new JSONObject();
		try {
			properties.put(type, state);
			// time_action is the hour of day from 0 to 23 and is added only when type is
			// page_action. For example, a call at 14:30 adds 14.
			if (type.equals("page_action")) {
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setTimeInMillis(System.currentTimeMillis());//设置当前时间
				properties.put("time_action", mCalendar.get(Calendar.HOUR_OF_DAY));//给埋点添加时间
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			EventTracker.getInstance(context).track("eye_protection", properties);
		} catch (Exception e) {
		}
	}

	public static void trackEyeProtectionModel(String type, String state, Context context) {
		JSONObject properties = new JSONObject();
		try {
			properties.put(type, state);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// Events are sent as "eye_protection_modle", so reporting must query that exact name.
			EventTracker.getInstance(context).track("eye_protection_modle", properties);
		} catch (Exception e) {
		}
	}


	public static void trackCleanJunk(String type, String state) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(type, state);
			track2("clean_junk", properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Sends a clean_junk event with a fixed result-page label under clean_view and the boolean
	 * outcome under clean_state.
	 */
	public static void trackCleanResult(boolean isSuccess) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.CLEAN_VIEW, "清理结果页展示");
			properties.put(EventKeys.CLEAN_STATE, isSuccess);
			track2("clean_junk", properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void trackOpenScreenAds(String openScreenAdsType, boolean isClick) {
		try {
			JSONObject properties = new JSONObject();
			// os_ads_event appears only for a skip click. Without a click, the event carries just
			// os_ads_type.
			if (isClick) {
				properties.put(EventKeys.OS_ADS_EVENT, "点击跳过");
			}
			properties.put(EventKeys.OS_ADS_TYPE, openScreenAdsType);

			track2("openscreen_ads", properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Goes through trackWithOption with needLogin true, so EventTracker sends it rather than
	 * track2.
	 */
	public static void trackAuthorityDialog(String state, int num) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.DIALOG_STATE, state);
			properties.put(EventKeys.DIALOG_SHOW_NUM, num);

			trackWithOption("authority_dialog", properties, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackCancellation(String state) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.CANCELLATION_STATE, state);
			trackWithOption("cancellation_utils", properties, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void trackRedPacketEnter(String placement, String state) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.RP_PLACEMENT, placement);
			properties.put(EventKeys.RP_STATE, state);
			track2("red_packets_enter", properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void trackPopup(String event, String name) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.WINDOW_EVENT, event);
			properties.put(EventKeys.WINDOW_NAME, name);
			track2("popup", properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Reuses the red packet placement and state keys under the event name entrance.
	 */
	public static void trackEntrance(String placement, String state) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.RP_PLACEMENT, placement);
			properties.put(EventKeys.RP_STATE, state);
			track2("entrance", properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void trackRedPacketStartWindow(String window, String name) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.RP_OPEN_WINDOW, window);
			properties.put(EventKeys.RP_NAME, name);
			track2("red_packets_start_window", properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void trackNoticeBar(String state, String name) {
		try {
			JSONObject properties = new JSONObject();
			properties.put(EventKeys.NOTICE_BAR_STATE, state);
			properties.put(EventKeys.NOTICE_BAR_NAME, name);
			track2("notice_bar", properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void trackAttribution(JSONObject response, Context context) {
		String activityChannel = "";
		if (response != null) {
			JSONObject dataJson = response.optJSONObject("data");
			if (dataJson != null) {
				// optString returns "" when activityChannel is absent. That empty value, like a
				// null response or a missing data object, makes the event fall back to
				// AppStateUtils' stored channel.
				activityChannel = dataJson.optString("activityChannel");
			}
		}

		try {
			JSONObject properties = new JSONObject();
			properties.put("state", "展示假页面");
			properties.put("source", "客户端");
			//判断归因接口返回值是否为空
			if (activityChannel.equals("")) {
				properties.put("attribution_activity_channel", AppStateUtils.getActivityChannel(context));
			} else {
				properties.put("attribution_activity_channel", activityChannel);
			}
			track2("attribution_utils", properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void trackExitApp(boolean isPlugReturn) {

		try {
			JSONObject properties = new JSONObject();
			// isPlugReturn selects which of the two back-key labels goes under exit_event.
			properties.put(EventKeys.EXIT_EVENT, isPlugReturn ? "插屏返回键" : "普通返回键");
			trackWithOption("exit_app", properties, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void trackChargeWindow(String activityType, String type) {
		try {
			JSONObject properties = new JSONObject();
			// activityType is written under window_type and type under window_event.
			properties.put(EventKeys.WINDOW_TYPE, activityType);
			properties.put(EventKeys.WINDOW_EVENT, type);
			track2("charge_window", properties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void trackEvent(String eventName, String state, String source) {
		try {
			JSONObject properties = new JSONObject();
			properties.put("state", state);
			properties.put("source", source);
			track2(eventName, properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * profileSet overwrites the user profile value on each call, while profileSetOnce below keeps
	 * the first value ever set.
	 */
	public static void setProfile(String key, Object value, Context context) {
		SensorsDataAPI.sharedInstance(context).profileSet(key, value);
	}

	public static void setProfileOnce(String key, Object value, Context context) {
		SensorsDataAPI.sharedInstance(context).profileSetOnce(key, value);
	}

	/**
	 * Sends directly through the SDK rather than track2, so it skips track2's name and null
	 * guards. jg_is_first_open comes from WakeupStateUtils.
	 */
	public static void trackJiguangPullup(String sdkState, String liveState, String broadcastState) {

		JSONObject properties = new JSONObject();
		try {
			properties.put("sdk_state", sdkState);
			properties.put("live_state", liveState);
			properties.put("broadcast_state", broadcastState);
			properties.put("jg_is_first_open", WakeupStateUtils.isFirstOpen());
			SensorsDataAPI.sharedInstance().track("jiguang_pullup_sdk", properties);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pairs a rejected property key with a message that explains why it was rejected.
	 * reportInvalidProperties later sends these pairs as events.
	 */
	public static class InvalidPropertyRecord {
		private String propertyName;
		private String message;

		public InvalidPropertyRecord(String propertyName, String message) {
			this.propertyName = propertyName;
			this.message = message;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public void setPropertyName(String propertyName) {
			this.propertyName = propertyName;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

	private static void onVolleyError(com.android.volley.VolleyError error) {

	}
}
