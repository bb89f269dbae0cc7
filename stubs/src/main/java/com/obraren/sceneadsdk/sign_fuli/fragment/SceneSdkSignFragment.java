package com.obraren.sceneadsdk.sign_fuli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obraren.sceneadsdk.base.PlainFragment;
import com.obraren.sceneadsdk.base.PlainPage;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's sign-in and welfare tab (its content is served by the SDK's ad
 * service, not part of this build): a plain page whose 签到 button hands the app's sign dialog
 * protocol ("NewSignInDialog", with where the page was started from as "enter") to the launch
 * handlers, as the SDK's H5 sign page does; it keeps back presses for nothing.
 */
public class SceneSdkSignFragment extends PlainFragment {

    private String startFrom;

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    @Override
    protected String getTitle() {
        return "福利中心";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = PlainPage.create(inflater.getContext(), getTitle(), null);
        Button sign = new Button(inflater.getContext());
        sign.setText("签到");
        sign.setOnClickListener(view -> {
            try {
                JSONObject param = new JSONObject().putOpt("enter", startFrom);
                SceneAdSdk.launch(view.getContext(), new JSONObject().put("type", "NewSignInDialog").put("param", param).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        page.addView(sign);
        return page;
    }

    /** Whether the fragment handled the back press; the plain page has nothing to go back in. */
    public boolean onBackPressed() {
        return false;
    }
}
