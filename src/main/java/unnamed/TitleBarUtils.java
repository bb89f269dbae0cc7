package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.vipgift.base.utils.StatusBarUtils2;

/**
 * 透明状态栏的页面：标题栏往下让出状态栏的高度
 */
public class TitleBarUtils {

    public static void topMargin(Activity activity, View titleBar) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        params.topMargin += StatusBarUtils2.getStatusBarHeight(activity);
        titleBar.setLayoutParams(params);
    }
}
