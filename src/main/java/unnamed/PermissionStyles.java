/*
 * Maps a permission-screen style variant number to layout, mipmap, color and Lottie asset choices.
 * Every method switches on the same int. Only STYLE_ZERO picks the "_style1" resources; any other
 * value, including STYLE_ONE to STYLE_THREE or an unknown number, falls through to the default
 * resources. Callers therefore pass one variant to all of these methods so that a screen's pieces
 * match.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.LottieAnimationView;
import com.test.rommatch.R;

/**
 * 权限样式变体工具类
 * 统一管理所有样式变体的资源ID
 */
public class PermissionStyles {

    /**
     * 变体样式常量
     */
    public interface PermissionStyleVariant {
        /**
         * STYLE_ZERO is the only constant that any switch in this class tests.
         */
        int STYLE_ZERO = 0;
        /**
         * STYLE_ONE, STYLE_TWO and STYLE_THREE have no case of their own and get the same default
         * resources as any unlisted number.
         */
        int STYLE_ONE = 1;
        int STYLE_TWO = 2;
        int STYLE_THREE = 3;
    }

    public static int getPermissionListLayout(int styleVariant) {
        // For example, a variant of 0 yields fragment_permission_list_style1, while 1, 3 or -5 all
        // yield fragment_permission_list.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.layout.fragment_permission_list_style1;
            default:
                return R.layout.fragment_permission_list;
        }
    }

    /**
     * 获取品牌主色调
     */
    public static int getAccentColor(int styleVariant) {
        // parseColor on a six-digit hex string returns a fully opaque ARGB int. A malformed string
        // would throw IllegalArgumentException, but both literals here are fixed.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return Color.parseColor("#2198FF");
            default:
                return Color.parseColor("#EE4365");
        }
    }

    // ==================== 权限列表项 ====================

    /**
     * 获取权限列表项布局资源ID
     */
    public static int getPermissionItemLayout(int styleVariant) {
        // The item layout variant should match the list layout variant returned by
        // getPermissionListLayout for the same style.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.layout.permission_item_layout_style1;
            default:
                return R.layout.permission_item_layout;
        }
    }

    /**
     * 获取开启图标资源ID
     */
    public static int getPermissionOpenIcon(int styleVariant) {
        // The icon shown on an item for opening a permission.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.mipmap.ic_permission_open_style1;
            default:
                return R.mipmap.ic_permission_open;
        }
    }

    /**
     * 获取按钮图标资源ID
     */
    public static int getPermissionOpenButtonIcon(int styleVariant) {
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.mipmap.ic_permission_open_btn_style1;
            default:
                return R.mipmap.ic_permission_open_btn;
        }
    }

    /**
     * 获取进度Dialog布局资源ID
     */
    public static int getProgressDialogLayout(int styleVariant) {
        // The layout of the dialog that shows opening progress.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.layout.dialog_permissionopenprogress_style1;
            default:
                return R.layout.dialog_permissionopenprogress;
        }
    }

    /**
     * 获取进度项布局资源ID
     */
    public static int getProgressItemLayout(int styleVariant) {
        // The layout of each row inside that progress dialog.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.layout.view_permissionopenprogress_item_style1;
            default:
                return R.layout.view_permissionopenprogress_item;
        }
    }

    /**
     * 获取授权成功图标资源ID
     */
    public static int getAuthorizedIcon(int styleVariant) {
        // getAuthorizedIcon, getUnauthorizedIcon and getCheckingIcon form a set of three state
        // icons, and each set switches on the same variant.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.mipmap.ic_state_authorized_style1;
            default:
                return R.mipmap.ic_state_authorized;
        }
    }

    /**
     * 获取未授权图标资源ID
     */
    public static int getUnauthorizedIcon(int styleVariant) {
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.mipmap.ic_state_unauthorized_style1;
            default:
                return R.mipmap.ic_state_unauthorized;
        }
    }

    /**
     * 获取检查中图标资源ID
     */
    public static int getCheckingIcon(int styleVariant) {
        // Callers choose among the authorized, unauthorized and checking icons by state, so all
        // three should come from one variant.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.mipmap.ic_state_checking_style1;
            default:
                return R.mipmap.ic_state_checking;
        }
    }

    /**
     * 获取蓝色小点样式资源ID
     */
    public static int getBlueDotIcon(int styleVariant, int defaultRes) {
        // Unlike the other methods, this one has no built-in default. Any variant other than
        // STYLE_ZERO returns whatever defaultRes the caller passed.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.mipmap.ic_permission_blue_dot_style1;
            default:
                return defaultRes;
        }
    }

    // ==================== Toast 浮层 ====================

    /**
     * 获取 Toast 布局资源ID
     */
    public static int getToastLayout(int styleVariant) {
        // The layout of the floating toast shown while permissions are being set.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.layout.toast_auto_permissioning_style1;
            default:
                return R.layout.toast_auto_permissioning;
        }
    }

    // ==================== Lottie 动画 ====================

    /**
     * 应用 Lottie 动画到 LottieAnimationView
     */
    public static void applyProgressAnimation(int styleVariant, LottieAnimationView animView) {
        // Each branch sets the animation JSON and its image folder together. Mixing the JSON from
        // one variant with the folder from the other would point the animation at images it was
        // not built with.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                animView.setAnimation("lottie/permissionprogress_style1.json");
                animView.setImageAssetsFolder("lottie/images_permissionprogress_style1");
                break;
            default:
                animView.setAnimation("lottie/permissionprogress.json");
                animView.setImageAssetsFolder("lottie/images_permissionprogress");
                break;
        }
    }

    // ==================== 步骤指引引导 ====================

    /**
     * 获取步骤指引 Activity 布局资源 ID
     */
    public static int getOpenGuideLayout(int styleVariant) {
        // The layout of the activity that walks the user through enabling a permission step by
        // step.
        switch (styleVariant) {
            case PermissionStyleVariant.STYLE_ZERO:
                return R.layout.activity_permission_open_guide_style1;
            default:
                return R.layout.activity_permission_open_guide;
        }
    }
}
