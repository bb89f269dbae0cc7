/*
 * Handles custom launch strings passed through the scene SDK: the string is parsed as JSON and its
 * type chooses a branch. It returns true when a branch handles the command. It returns false for
 * an empty or unknown type, a signInDialog whose version is not 2, or any exception. For
 * ownerJumpProtocol, the inner param object is handed on to ActionDispatcher.dispatch.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.event.WallpaperJumpEvent;
import com.quavafen.stepaward.business.utils.AppStateHolder;
import com.obraren.sceneadsdk.launch.BaseLaunchHandler;
import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

import org.json.JSONObject;

/**
 * 处理 SceneSdk 透传的自定义跳转协议
 */
@SceneSdkDoLaunch2
public class SceneLaunchHandler extends BaseLaunchHandler {

    @Override
    public boolean doLaunchSelf(Context context, String uri) {
        try {
            // The uri argument is JSON text; text that is not JSON throws here and the method
            // returns false.
            JSONObject jsonObject = new JSONObject(uri);
            String type = jsonObject.optString("type");
            if (TextUtils.isEmpty(type)) {
                return false;
            }

            if (type.equals(ProtocolTypes.ownerJumpType)) {//ownerJumpProtocol
                JSONObject param = jsonObject.optJSONObject("param");
                if (param != null) {
                    // The inner object is itself a {type, param} command. For example,
                    // {"type":"ownerJumpProtocol","param":{"type":"MainPage","param":{"tab":2}}}
                    // opens the main page at tab 2. The method returns true even when param is
                    // missing.
                    ActionDispatcher.dispatch(context, param);
                }
            } else if (type.equals(ProtocolTypes.signInDialogType)) {
                // A missing version defaults to 1, and any version other than 2 returns false.
                int version = jsonObject.optInt("version", 1);
                if (version == 2) {
                    JSONObject param = jsonObject.optJSONObject("param");
                    ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("config", param.optString("config")).navigation();
                } else {
                    return false;
                }
            } else if (type.equals(ProtocolTypes.newSignInDialogType)) {
                JSONObject param = jsonObject.optJSONObject("param");
                // enter defaults to "h5" when param or its enter key is missing.
                String enter = "h5";
                if (param != null && param.has("enter")) {
                    enter = param.optString("enter");
                }
                ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", enter).navigation();
            } else if (type.equals(ProtocolTypes.componentMountType)) {
                // The flag is set only while the launch ad is showing; otherwise the type still
                // counts as handled and the method returns true without effect.
                if (AppStateHolder.launchAdShowing) {
                    LaunchAdManager.setWebPageReady(true);
                }
            } else if (type.equals(ProtocolTypes.setWallpaperType)) {
                Log.i("KRTAG", "doLaunchSelf: 去设置壁纸事件");
                org.greenrobot.eventbus.EventBus.getDefault().post(new WallpaperJumpEvent());
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
