package com.quavafen.charge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.SettingRepository;

/** Runs the main looper until a condition holds, while answers from the stand-in server come in. */
public final class Waits {

    private Waits() {
    }

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Points ARouter at this test's application: it keeps the application it was first set up
     * with, which in a test run is an earlier test's, and starts routes without an activity from it.
     */
    public static void routeFromThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The user's coins as the server has them now. */
    public static int serverCoin(Context context) throws InterruptedException {
        AtomicReference<UserInfo> info = new AtomicReference<>();
        new SettingRepository(context).requestUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                info.set(data);
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
        if (!until(() -> info.get() != null)) {
            throw new AssertionError("no user info from the server");
        }
        return info.get().getCoin();
    }

    /** The text view under view whose text is text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
