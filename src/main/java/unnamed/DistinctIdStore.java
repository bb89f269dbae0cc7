/*
 * Keeps the analytics distinct id in a private preferences file and caches it in a static field,
 * so that after the first load or save, reads come from memory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.business.utils.DeviceUtils2;

public class DistinctIdStore {
	private static final String PREFS_NAME = "bbz_sensors";

	private static final String KEY_DISTINCT_ID = "distinct_id";

	/**
	 * This is an in-memory copy of the stored id. Null or empty means it has not been loaded yet,
	 * so the next load reads preferences again.
	 */
	private static String distinctId;

	public static void saveDistinctId(Context context, String distinctId) {
		// commit() writes synchronously before the cache is updated, so the stored value and the
		// cached value match once this call returns.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DISTINCT_ID, distinctId).commit();
		DistinctIdStore.distinctId = distinctId;
	}

	public static String loadDistinctId(Context context) {
		if (!TextUtils.isEmpty(distinctId)) {
			return distinctId;
		}
		// The fallback id is built from the prefix, the product id and the device id, separated by
		// underscores. It is cached but never written to preferences.
		distinctId = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_DISTINCT_ID, "17305" + "_" + AppConstants.PRODUCT_ID + "_" + DeviceUtils2.getDeviceId(context));
		return distinctId;
	}
}
