package unnamed;

import android.content.Context;

import com.quavafen.charge.module.mine.view.MineView;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mine tab's data: the user's coins, the withdraw config, whether the lucky-money entrance is
 * on, and withdrawing an amount (the server checks the balance and the day's limit).
 */
public class MinePresenter extends BasePresenter<MineView> {

    private final SettingRepository repository;
    /** The day's number of withdraws, from the last withdraw config. */
    private int withdrawLimit;

    public MinePresenter(Context context, MineView view) {
        super(context, view);
        repository = new SettingRepository(context);
    }

    public void requestUserInfo() {
        repository.requestUserInfo(new JSONObject(), new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                if (!detached && view != null) {
                    view.showUserInfo(info);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!detached && view != null) {
                    view.showNetworkError();
                }
            }
        });
    }

    public void requestWithdrawConfig() {
        repository.requestWithHelper("tool-step-service/api/withdraw/config", repository.defaultMode, new JSONObject(),
                new NetworkResultHelper<WithdrawConfig>() {
                    @Override
                    public void onSuccess(WithdrawConfig config) {
                        if (config != null && config.getJbbWithdrawAb() != null) {
                            withdrawLimit = config.getJbbWithdrawAb().getTotal();
                        }
                        if (!detached && view != null) {
                            view.showWithdrawConfig(config);
                        }
                    }

                    @Override
                    public void onFail(CommonServerError error) {
                        if (!detached && view != null) {
                            view.showWithdrawConfig(null);
                        }
                    }
                });
    }

    public void requestEntranceState() {
        repository.requestWithHelper("tool-step-service/api/entrance/state", repository.defaultMode, new JSONObject(),
                new NetworkResultHelper<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject state) {
                        if (!detached && view != null) {
                            view.setLoading(state != null && state.optBoolean("luckyMoney"));
                        }
                    }

                    @Override
                    public void onFail(CommonServerError error) {
                    }
                });
    }

    /**
     * Withdraws money (yuan). Past the day's limit the view shows how much of it is used; any other
     * refusal shows the server's message.
     */
    public void withdraw(float money) {
        JSONObject params = new JSONObject();
        try {
            params.put("data", new JSONObject().put("money", money));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        repository.requestWithHelper("tool-step-service/api/withdraw/money", repository.defaultMode, params,
                new NetworkResultHelper<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (!detached && view != null) {
                            view.showToast("提现成功");
                            requestUserInfo();
                            requestWithdrawConfig();
                        }
                    }

                    @Override
                    public void onFail(CommonServerError error) {
                        if (detached || view == null) {
                            return;
                        }
                        if (error.getCode() == 510) {
                            view.updateProgress(money, 0, withdrawLimit);
                        } else {
                            view.showToast(error.getMsg());
                        }
                    }
                });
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
}
