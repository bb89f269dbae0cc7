package com.quavafen.charge.module.dialog.sign;

import android.content.Context;

import com.obraren.sceneadsdk.net.ResponseCallback;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequestBase;
import unnamed.BasePresenter;

/**
 * Sign-in: the user's sign state, the sign config (close button), signing in and doubling the
 * day's sign reward. A sign whose result names a jump target leaves a reward pending until it is
 * claimed.
 */
public class SignInPresenter extends BasePresenter<SignInView> {

    private static final String KEY_PENDING_REWARD = "sign_pending_reward";

    private final SignApi api;

    public SignInPresenter(Context context) {
        this(context, null);
    }

    public SignInPresenter(Context context, SignInView view) {
        super(context, view);
        api = new SignApi(context);
    }

    public void loadSignInfo() {
        api.requestWithHelper("tool-step-service/api/sign/info", new NetworkResultHelper<SignInBean>() {
            @Override
            public void onSuccess(SignInBean info) {
                if (!detached && view != null) {
                    view.showSignInfo(info);
                    view.onDataReady();
                }
                if (info != null) {
                    EventBus.getDefault().postSticky(info);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!detached && view != null) {
                    view.enableClose();
                }
            }
        });
    }

    /**
     * The config says whether the close button shows at once.
     */
    public void loadSignConfig() {
        api.requestWithHelper("tool-step-service/api/sign/config", new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject config) {
                if (!detached && view != null) {
                    view.updateCloseButton(config != null && config.optBoolean("autoCanClose"));
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!detached && view != null) {
                    view.updateCloseButton(true);
                }
            }
        });
    }

    /**
     * Signs in; type 2 is the normal sign.
     */
    public void requestSignIn(int type, ResponseCallback<SignInResultBean> listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("data", new JSONObject().put("type", type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.requestWithHelper("tool-step-service/api/sign/signIn", params, new NetworkResultHelper<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean result) {
                SpUtils.putBoolean(KEY_PENDING_REWARD, result.getJumpModule() != null);
                listener.onSuccess(result);
            }

            @Override
            public void onFail(CommonServerError error) {
                listener.onFail(error.getMsg());
            }
        });
    }

    /**
     * Doubles the day's sign reward; the server doubles it once.
     */
    public void doubleReward() {
        api.requestWithHelper("tool-step-service/api/sign/double", new NetworkResultHelper<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean result) {
                if (!detached && view != null) {
                    view.showDoubledReward();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!detached && view != null) {
                    view.onDoubleFailed();
                }
            }
        });
    }

    public boolean hasPendingReward() {
        return SpUtils.getBoolean(KEY_PENDING_REWARD, false);
    }

    public void markRewardClaimed() {
        SpUtils.putBoolean(KEY_PENDING_REWARD, false);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }

    private static class SignApi extends ApiRequestBase {

        SignApi(Context context) {
            super(context);
        }

        void requestWithHelper(String path, NetworkResultHelper helper) {
            requestWithHelper(path, new JSONObject(), helper);
        }

        void requestWithHelper(String path, JSONObject params, NetworkResultHelper helper) {
            requestWithHelper(path, defaultMode, params, helper);
        }
    }
}
