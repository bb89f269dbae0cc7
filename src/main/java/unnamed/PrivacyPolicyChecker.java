package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user agreed to the privacy policy; stored for good once agreed.
 */
public class PrivacyPolicyChecker {

    private static final String PREFS = "privacy_policy";
    private static final String KEY_AGREED = "agreed";
    private final SharedPreferences prefs;

    private PrivacyPolicyChecker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PrivacyPolicyChecker getInstance(Context context) {
        return new PrivacyPolicyChecker(context);
    }

    public boolean isAgreed() {
        return prefs.getBoolean(KEY_AGREED, false);
    }

    public void setAgreed(boolean agreed) {
        prefs.edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}
