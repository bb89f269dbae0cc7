package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavafen.charge.module.fragment.CleanToolsFragment;
import com.quavafen.charge.module.fragment.CleanToolsFragment2;
import com.quavafen.charge.module.fragment.EmptyFragment;
import com.quavafen.charge.module.fragment.IdiomFragment;
import com.quavafen.charge.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.charge.module.fuli.fragment.FuLiFragment;
import com.quavafen.charge.module.main.bean.MainPageConfig;
import com.quavafen.charge.module.mine.MineFragment;
import com.quavafen.charge.module.mine.view.WishChargeMineFragment;
import com.quavafen.charge.module.reviewPage.fragment.WishChargeMainFragment;
import com.quavafen.charge.module.main.bean.MainTabBean;
import com.quavafen.charge.module.main.view.MainPageView;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The main page's data: its tabs, the startup popup, the new-user coin and the user info.
 */
public class MainPresenter {

    private static final String TAG = "MainPresenter";

    private final Context context;
    private MainPageView view;
    private final StepApi stepApi;
    private final SettingRepository settingRepository;
    private UserInfo userInfo;
    private int currentTab;

    public MainPresenter(Context context, MainPageView view) {
        this.context = context;
        this.view = view;
        this.stepApi = new StepApi(context);
        this.settingRepository = new SettingRepository(context);
    }

    /**
     * A user logged out offline gets none of the page's services.
     */
    public boolean shouldSkipInit() {
        return SceneAdSdk.checkUserLogoutOffline();
    }

    public void loadTabs() {
        requestTabs(false);
    }

    /**
     * Retries the tabs; a failed retry leaves the page as it is.
     */
    public void reload(boolean reset) {
        requestTabs(reset);
    }

    private void requestTabs(boolean reset) {
        try {
            stepApi.fetchTabs(response -> {
                if (view != null) {
                    view.setTabs(parseTabs(response), reset);
                }
            }, error -> {
                if (view != null) {
                    view.setTabs(null, reset);
                }
            });
        } catch (JSONException e) {
            view.setTabs(null, reset);
        }
    }

    /**
     * The tabs of {"data":{"tabs":[...]}}; none at all counts as a failure (null).
     */
    static List<MainTabBean> parseTabs(JSONObject response) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        JSONArray tabs = data == null ? null : data.optJSONArray("tabs");
        if (tabs == null || tabs.length() == 0) {
            return null;
        }
        return new Gson().fromJson(tabs.toString(), new TypeToken<List<MainTabBean>>() {
        }.getType());
    }

    /**
     * One fragment per tab, by the tab's type, carrying the tab's id, name and url; a type without
     * a page of its own shows the plain EmptyFragment.
     */
    public ArrayList<BaseFragment> createFragments(List<MainTabBean> tabs) {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (MainTabBean tab : tabs) {
            BaseFragment fragment = createFragment(tab.getType());
            Bundle args = new Bundle();
            args.putInt("key_tab_id", tab.getId());
            args.putString("key_tab_name", tab.getTitle());
            args.putString("key_tab_url", tab.getUrl());
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }

    static BaseFragment createFragment(int type) {
        switch (type) {
            case 1:
                return new FuLiFragment();
            case 2:
                return new DynamicFuLiFragment();
            case 3:
                return new MineFragment();
            case 4:
                return new IdiomFragment();
            case 5:
                return new CleanToolsFragment();
            case 6:
                return new CleanToolsFragment2();
            case 7:
                return new WishChargeMainFragment();
            case 8:
                return new WishChargeMineFragment();
            default:
                return new EmptyFragment();
        }
    }

    public void onTabSelected(int position) {
        currentTab = position;
    }

    public boolean interceptTab(MainTabBean tab, Activity activity) {
        return false;
    }

    public boolean interceptTabById(Activity activity, int tabId) {
        return false;
    }

    public boolean shouldSkipTab(int tabId) {
        return false;
    }

    public boolean isAbAbandoned() {
        return false;
    }

    public int getDefaultTabIndex() {
        return 0;
    }

    public void loadStartupConfig() {
        stepApi.requestWithHelper("tool-step-service/api/startupConfig", stepApi.defaultMode, new JSONObject(),
                new NetworkResultHelper<MainPageConfig>() {
                    @Override
                    public void onSuccess(MainPageConfig config) {
                        if (view != null) {
                            view.showPopup(config);
                        }
                    }

                    @Override
                    public void onFail(CommonServerError error) {
                        if (view != null) {
                            view.showPopup(null);
                        }
                    }
                });
    }

    public void showStartupDialog(MainPageConfig config, FragmentManager fragmentManager) {
        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setMessage(config.getDescription())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void loadGuideReward() {
        stepApi.fetchNewUserCoin(new NetworkResultHelper<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo info) {
                if (view != null) {
                    view.showGuideReward(info);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                Log.i(TAG, "new user coin: " + error.getMsg());
            }
        });
    }

    public void refreshUserInfo(boolean force) {
        if (userInfo != null && !force) {
            return;
        }
        settingRepository.requestUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                userInfo = info;
            }

            @Override
            public void onFail(CommonServerError error) {
                Log.i(TAG, "user info: " + error.getMsg());
            }
        });
    }

    public void initServices(Context context) {
        PushProvider pushProvider = ProviderRegistry.getInstance().getPushProvider();
        if (pushProvider != null) {
            pushProvider.initPush(context);
        }
    }

    public void onHomeReady() {
        refreshUserInfo(false);
    }

    public void showHomeDialogs() {
        if (view != null) {
            view.refreshView();
        }
    }

    public void showStepDialog(Activity activity, String type, JSONObject data) {
        SceneAdSdk.launch(activity, new JSONObject(Collections.singletonMap("type", type)).toString());
    }

    public void requestRedPacketTimes(NetworkResultHelper<Boolean> helper) {
        stepApi.requestWithHelper("tool-step-service/api/redPacket/times", stepApi.defaultMode, new JSONObject(), helper);
    }

    public void showRedPacket(Context context, int type) {
        SceneAdSdk.launch(context, "{\"type\":\"redPacket\",\"param\":{\"type\":" + type + "}}");
    }

    public void destroy() {
        view = null;
    }
}
