/*
 * Runs the cold-start sequence. An audit-mode check decides whether the app enters review mode at
 * once. Then come attribution, a delayed activity-channel request, and finally either review mode
 * or the normal end of the splash. normalFlow records whether review mode was already entered; if
 * it was, the channel response is only tracked and saved. UI work goes through MainThreadExecutor,
 * and the first-start flag in SPStaticUtils sets the delay before the channel request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.charge.module.main.view.LaunchViewCallback;
import com.quavafen.stepaward.business.event.TraceableApiEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.utils.ActivityGuardUtils;
import com.quavafen.stepaward.business.utils.AppLogger;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 冷启动页
 */
public class StartupPresenter {

    private Context context;
    private LaunchViewCallback view;

    private ConfigApi configApi;
    private StepApi stepApi;

    private static final String firstStartKey = "IS_FIRST_START";

    public StartupPresenter(Context context, LaunchViewCallback view) {
        this.context = context;
        this.configApi = new ConfigApi(context);
        this.view = view;
        this.stepApi = new StepApi(context);
    }

    /**
     * 加载启动配置
     */
    public void loadStartupConfig() {
        configApi.checkAuditMode(new NetworkResultHelper<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // noAd is true only for a non-null false result. A true or null result enters
                // review mode now and passes normalFlow true. A false result defers the choice to
                // the channel response, with normalFlow false.
                boolean noAd = result != null && !result;
                if (!noAd) {
                    enterApp();
                }

                requestAdConfig(!noAd);
            }

            @Override
            public void onFail(CommonServerError error) {
                // A failed check is handled the same way as a true result.
                enterApp();

                requestAdConfig(true);
            }
        });
    }

    private void requestAdConfig(boolean normalFlow) {
        AppStateUtils.requestAttribution(context, response-> {
            onAdConfig(normalFlow, response);
        });
    }

    private void onAdConfig(boolean normalFlow, JSONObject response) {
        // 首次启动时延迟更久再请求渠道
        int delayTime;
        // The flag is read before it is cleared, so only the first attribution callback after
        // install waits 1500 ms; later ones wait 10 ms.
        if (isFirstStart()) {
            delayTime = 1500;
        } else {
            delayTime = 10;
        }
        setFirstStart(false);

        AppLogger.log("请求归因接口回来, 需要延迟 " + delayTime + "ms再请求getActivityChannel");

        Runnable task = () -> {
            scheduleActivityChannel(normalFlow);
        };
        // The channel request is posted to the main thread after the delay instead of running
        // inside the attribution callback.
        MainThreadExecutor.runOnMainDelayed(task, delayTime);
    }

    private void scheduleActivityChannel(boolean normalFlow) {
        fetchActivityChannel(normalFlow);
    }

    /**
     * 以审核模式进入app
     */
    private void enterApp() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Both UI calls are skipped when no view was given, but the event below is still
                // posted.
                if (view != null) {
                    view.setReviewStatus();
                    SceneAdSdk.setAuditMode(true);
                }
            }
        };
        MainThreadExecutor.runOnMain(r);

        EventBus.getDefault().post(new TraceableApiEvent());
    }

    private void finishSplash() {
        Runnable r = new Runnable() {
            public void run() {
                completeStartup();
            }
        };
        MainThreadExecutor.runOnMain(r);

        // The profile property is set on the caller's thread, while completeStartup is queued on
        // the main thread.
        SensorsDataAPI.sharedInstance().profileSet("is_truepage", 2);
    }

    /**
     * 完成启动页需要做的事务
     */
    private void completeStartup() {
        if (view != null) {
            view.hideLaunchView();
        }

        ActivityGuardUtils.setEnabled(false);

        EventBus.getDefault().post(new TraceableApiEvent());

        String showStyle = AppStateUtils.getShowStyle(context);
        // An empty or null style leaves the lock screen style unchanged.
        if (!TextUtils.isEmpty(showStyle)) {
            LockScreenAdManager.applyStyle(showStyle);
        }

        // Push init is the last step and runs off the main thread, after the view is hidden and
        // the event is posted.
        MainThreadExecutor.runInBackground(() -> initSdks());
    }

    /**
     * 初始化sdk
     */
    private static void initSdks() {
        ProviderRegistry.getInstance().getPushProvider().initPush(Utils.getApp());
    }

    /**
     * 请求用户渠道号（归因渠道）
     *
     */
    private void fetchActivityChannel(boolean normalFlow) {
        stepApi.fetchActivityChannel(response-> {
            onActivityChannel(normalFlow, response);
        }, error-> {
            onActivityChannelError(normalFlow, error);
        });
    }

    private void onActivityChannel(boolean normalFlow, JSONObject response) {
        // Tracking runs before the null checks, so it also sees a null response.
        SensorsTracker.trackAttribution(response, context);

        // A missing response or missing data ends the splash only in the deferred flow. With
        // normalFlow true, nothing more happens.
        if (response == null) {
            if (!normalFlow) {
                finishSplash();
            }
            return;
        }

        JSONObject data = response.optJSONObject("data");
        AppLogger.log("requestActChannel : " + "getActivityChannel : " + String.valueOf(data));

        if (data == null) {
            if (!normalFlow) {
                finishSplash();
            }
            return;
        }

        // The channel is saved in both flows. Only the deferred flow then picks review mode or the
        // normal splash end, based on AppStateUtils.isAuditMode().
        AppStateUtils.saveActivityChannel(response);

        if (!normalFlow) {
            boolean isCold = AppStateUtils.isAuditMode();
            if (isCold) {
                enterApp();
            } else {
                finishSplash();
            }
        }
    }

    private void onActivityChannelError(boolean normalFlow, VolleyError error) {
        // In the deferred flow, a network error ends the splash normally rather than entering
        // review mode.
        if (!normalFlow) {
            finishSplash();
        }
    }


    public boolean isFirstStart() {
        // Defaults to true when the key has never been written.
        return SPStaticUtils.getBoolean(firstStartKey, true);
    }

    public void setFirstStart(boolean first) {
        SPStaticUtils.put(firstStartKey, first);
    }
}
