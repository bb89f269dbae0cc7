/*
 * A page title bar that reads its title, button visibility, menu text and status-bar padding from
 * XML attributes in the constructor, then inflates its own layout into itself. Child views are
 * looked up only in onFinishInflate, which also applies the stored attribute values, so the public
 * setters keep their values in fields and touch views only once they exist. The left icon and the
 * back button share one slot and are shown alternately. The left and right icons load an image
 * from a URL with Glide and, on click, navigate to a route and record the click for analytics.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.view.IconImageView;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.ViewUtils;
import com.obraren.vipgift.main.R;

/**
 *
 * <p>用于页面标题栏组件</p>
 *
 */
public class MainActionBar extends FrameLayout {

    /**
     * 标题view {@link #titleView}
     * 关闭按钮 {@link #backButton}
     * 右上角菜单按钮 {@link #menuButton}
     * 左边图标{@link #leftIconView}
     * 右边图标{@link #giftBoxView}
     */
    private TextView titleView;
    private View backButton;
    private TextView menuButton;
    private ImageView leftIconView;
    private IconImageView giftBoxView;

    /**
     * 标题
     */
    private String title;

    /**
     * 是否显示关闭按钮{@link #showCloseButton}
     * 是否显示菜单按钮 {@link #showMenuButton}
     * 是否填充状态栏高度 {@link #fadeStatusBarHeight}
     */
    private boolean showCloseButton;
    private boolean fadeStatusBarHeight;
    private boolean showMenuButton;
    /**
     * 右上角菜单文字内容 {@link #menuButtonText}
     */
    private String menuButtonText;

    public MainActionBar(Context context) {
        this(context, null);
    }

    public MainActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Called by the other two constructors with null attributes or a zero default style; the
     * attributes then fall back to the defaults below, so status-bar padding is on unless turned
     * off.
     */
    public MainActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //解析XML定义的ATTR参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainActionBar);
        title = typedArray.getString(R.styleable.MainActionBar_title);
        showCloseButton = typedArray.getBoolean(R.styleable.MainActionBar_show_close, false);
        // Defaults to true, unlike the two button flags, which default to false.
        fadeStatusBarHeight = typedArray.getBoolean(R.styleable.MainActionBar_is_setFadeStatusHeight, true);
        menuButtonText = typedArray.getString(R.styleable.MainActionBar_menu_button_text);
        showMenuButton = typedArray.getBoolean(R.styleable.MainActionBar_show_menu_button, false);
        // The TypedArray is recycled only after all values have been copied into fields.
        typedArray.recycle();
        //组件view
        LayoutInflater.from(context).inflate(R.layout.main_action_bar_layout, this, true);
        //组件背景
        setBackgroundResource(R.drawable.bg_main_title_bar);
    }

    @Override
    protected void onFinishInflate() {
        // The saved attribute values are applied here because the child views are not looked up
        // until this point.
        super.onFinishInflate();
        //组件处理
        if (fadeStatusBarHeight) {
            View view = findViewById(R.id.main_action_bar_space);
            StatusBarUtils2.setFadeStatusBarHeight(getContext(), view);
            // The spacer gets the bar's own background, so the bar's color continues up under the
            // status bar.
            view.setBackgroundResource(R.drawable.bg_main_title_bar);
        }
        titleView = findViewById(R.id.main_action_bar_title);
        // A null title leaves the layout's default text; setTitle called earlier has already
        // replaced this field, so its value is applied here.
        if (title != null) {
            titleView.setText(title);
        }
        backButton = findViewById(R.id.main_action_bar_back_btn);
        if (showCloseButton) {
            ViewUtils.showView(backButton);
        } else {
            ViewUtils.hideView(backButton);
        }
        menuButton = findViewById(R.id.main_action_bar_menu);
        if (showMenuButton) {
            ViewUtils.showView(menuButton);
            // The text is set only when the menu is shown; a hidden menu keeps whatever text the
            // layout gives it.
            menuButton.setText(menuButtonText);
        } else {
            ViewUtils.hideView(menuButton);
        }
        giftBoxView = findViewById(R.id.main_action_bar_gift_box);
        leftIconView = findViewById(R.id.title_bar_left_icon);
    }

    /**
     * 设置关闭按钮监听器
     *
     * @param listener 监听器
     */
    public void setCloseClickListener(OnClickListener listener) {
        // backButton stays null until onFinishInflate runs, so a listener set earlier is dropped
        // rather than saved.
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * 右上角菜单按钮点击监听器
     *
     * @param listener 点监听器
     */
    public void setMenuButtonOnClickListener(OnClickListener listener) {
        if (menuButton != null) {
            menuButton.setOnClickListener(listener);
        }
    }

    /***
     * 设置标题内容
     * @param title 标题内容
     */
    public void setTitle(String title) {
        // The field is stored even when the view is missing, so onFinishInflate can still apply it
        // later.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 设置右上角菜单按钮文字内容
     *
     * @param content 文字内容
     */
    public void setMenuButtonText(String content) {
        menuButtonText = content;
        if (menuButton != null) {
            menuButton.setText(content);
        }
    }

    /**
     * 显示返回按钮
     */
    public void showBackBtn() {
        ViewUtils.showView(backButton);
        // The back button and the left icon share one place, so showing one hides the other.
        ViewUtils.hideView(leftIconView);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackBtn() {
        ViewUtils.hideView(backButton);
        ViewUtils.showView(leftIconView);
    }

    /**
     * 显示菜单按钮
     */
    public void showMenuButton() {
        ViewUtils.showView(menuButton);
    }

    /**
     * 隐藏菜单按钮
     */
    public void hideMenuButton() {
        ViewUtils.hideView(menuButton);
    }

    /**
     * 设置左边图标
     *
     * @param iconUrl 图标地址
     * @param route   点击后跳转的路由
     */
    public void setLeftIcon(String iconUrl, String route) {
        // leftIconView is assigned in onFinishInflate, so this must be called after inflation
        // finishes.
        Glide.with(getContext()).load(iconUrl).into(leftIconView);
        leftIconView.setVisibility(VISIBLE);
        // Each call replaces the earlier listener; the route is captured, so clicks use the route
        // from the latest call.
        leftIconView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NavigationUtils.navigation(route, getContext());
                // The click is recorded after the navigation call has been made.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 设置右边图标
     *
     * @param iconUrl 图标地址
     * @param route   点击后跳转的路由
     */
    public void setGiftBoxImage(String iconUrl, String route) {
        Glide.with(getContext()).load(iconUrl).into(giftBoxView);
        // Becomes visible at once, before Glide has finished loading the image.
        giftBoxView.setVisibility(VISIBLE);
        giftBoxView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NavigationUtils.navigation(route, getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public IconImageView getGiftBox() {
        return giftBoxView;
    }

    public void setActionBarBackgroundColor(int color) {
        // A solid color replaces the drawable background set in the constructor; the status-bar
        // spacer keeps its own drawable.
        setBackgroundColor(color);
    }
}
