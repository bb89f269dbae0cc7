package com.quavafen.charge.module.invite;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SettingRepository;

/**
 * Asks for an invite code and checks it with the server: accepted shows the coin it brought,
 * refused shows why. The callback runs when the dialog closes.
 */
public class InviteDialog extends AlertDialog {

    public interface Callback {
        void onDismiss();
    }

    public InviteDialog(Context context) {
        super(context);
        EditText input = new EditText(context);
        input.setHint("请输入邀请码");
        setTitle("输入邀请码");
        setView(input);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> check(context, input.getText().toString().trim()));
    }

    public void setCallback(Callback callback) {
        setOnDismissListener(dialog -> callback.onDismiss());
    }

    private static void check(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            new InviteErrorDialog(context, "邀请码无效").show();
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("data", new JSONObject().put("inviteCode", code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new SettingRepository(context).checkInvite(params, new NetworkResultHelper<LoginResultBean.CheckInviteResponse>() {
                    @Override
                    public void onSuccess(LoginResultBean.CheckInviteResponse response) {
                        if (response != null && response.getCode() == 0) {
                            new InviteSuccessDialog(context, response.getCoin()).show();
                        } else {
                            new InviteErrorDialog(context, response == null || TextUtils.isEmpty(response.getMsg())
                                    ? "邀请码无效" : response.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFail(CommonServerError error) {
                        new InviteErrorDialog(context, error.getMsg()).show();
                    }
                });
    }
}
