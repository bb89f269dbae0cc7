/*
 * Opens a web page by building a launch command {"type":"webview","param":{...}} and passing its
 * string form to SceneAdSdk.launch, after resolving the page address through
 * NetRequestUtils.getUrl. launchWebPage fixes full screen on and an empty title, while
 * launchWebPageWithTitle lets the caller choose both. showTitle is false in both methods.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageLauncher {
    private static final String keyType = "type";
    private static final String keyParam = "param";
    private static final String keyTitle = "title";
    private static final String keyHtmlUrl = "htmlUrl";
    private static final String keyFullScreen = "isFullScreen";
    private static final String keyShowTitle = "showTitle";

    private static final String typeWebview = "webview";


    public static void launchWebPage(Context context, String htmlUrl) {
        try {
            JSONObject param = new JSONObject();
            param.put(keyFullScreen, true);
            param.put(keyTitle, "");
            // For example, launchWebPage(ctx, path) sends
            // {"type":"webview","param":{"isFullScreen":true,"title":"","htmlUrl":getUrl(path),"showTitle":false}}.
            param.put(keyHtmlUrl, NetRequestUtils.getUrl(htmlUrl));
            param.put(keyShowTitle, false);

            JSONObject birdsObject = new JSONObject();
            birdsObject.put(keyType, typeWebview);
            birdsObject.put(keyParam, param);

            SceneAdSdk.launch(context, birdsObject.toString());
        } catch (JSONException e) {
            // If building the JSON fails, no page is launched and the caller gets no signal.
            e.printStackTrace();
        }
    }

    public static void launchWebPageWithTitle(Context context, String htmlUrl, boolean isFullScreen, String title) {
        try {
            JSONObject param = new JSONObject();
            // The only differences from launchWebPage are this flag and the title, both taken from
            // the caller.
            param.put(keyFullScreen, isFullScreen);
            param.put(keyTitle, title);
            param.put(keyHtmlUrl, NetRequestUtils.getUrl(htmlUrl));
            param.put(keyShowTitle, false);

            JSONObject birdsObject = new JSONObject();
            birdsObject.put(keyType, typeWebview);
            birdsObject.put(keyParam, param);

            SceneAdSdk.launch(context, birdsObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
