/*
 * Overlay layer that expands a circle and slides out share and collect buttons over a product,
 * then collapses again on a tap outside them. It starts invisible; show(orientation) requests the
 * product's collect status, makes it visible and animates the buttons outward, and hide() snaps
 * everything back. Product and channel ids are stored by the setTabId and setClassifyId setters
 * and read by the click handlers, which check login (and network for share) before routing to
 * login, the share screen or a collect-status change. While attached it listens on the EventBus
 * and closes itself when its tab's event arrives; a non-zero radius clips its children to a
 * rounded rectangle.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallNetModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountService;
import unnamed.DebugFlags;
import unnamed.GlobalEvent;
import unnamed.NetworkUtils;

public class MoreOperateLayer extends FrameLayout {

    /**
     * Codes sent to OnSelectListener.onSelect by the share and collect clicks; BTN_SELECT_SHARE is
     * also the displayMode value that selects the two-button layout in show.
     */
    public static final int BTN_SELECT_SHARE = 1;
    public static final int BTN_SELECT_COLLECT = 2;

    /**
     * Values for show's orientation argument; hide only tests for ORIENTATION_HORIZONTAL, so any
     * other value is handled as vertical.
     */
    public static final int ORIENTATION_HORIZONTAL = 101;
    public static final int ORIENTATION_VERTICAL = 102;

    private View circleView;
    private TextView shareButton;
    TextView collectButton;
    OnSelectListener listener;

    private int orientation;
    private MallNetModel collectionManager;
    private int radius = 0;
    private Path clipPath;
    private RectF bounds;
    private String tabId;
    private String classifyId;
    private String classifySubId;
    private String channelId;
    String productId;
    boolean productIsCollect;
    /**
     * -1 by default; show uses the share-plus-collect layout only when this equals
     * BTN_SELECT_SHARE, and otherwise hides the share button.
     */
    private int displayMode = -1;
    ProductInfo productInfo;
    String sourceTitle;

    public MoreOperateLayer(@NonNull Context context) {
        this(context, null);
    }

    public MoreOperateLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreOperateLayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_more_operate_layer, this, true);
        // The layer stays hidden until show is called.
        setVisibility(INVISIBLE);
        collectionManager = new MallNetModel(context);
        clipPath = new Path();
        bounds = new RectF();
        // Looked up once through the router; both click handlers and fetchCollectStatus use it for
        // their login checks.
        accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    /**
     * Both setTabId overloads clear the classify ids and set channelId to the tab id, so
     * setClassifyId has to be called after setTabId or its values are wiped.
     */
    public void setTabId(String id, String productId) {
        tabId = id;
        channelId = tabId;
        this.productId = productId;
        classifyId = "";
        classifySubId = "";
    }

    /**
     * Keeping the whole ProductInfo makes the share click pass the object instead of only the id;
     * productId is still taken from its source id for the collect requests.
     */
    public void setTabId(String id, ProductInfo productInfo) {
        tabId = id;
        channelId = tabId;
        this.productInfo = productInfo;
        this.productId = productInfo.getSourceId();
        classifyId = "";
        classifySubId = "";
    }

    /**
     * A parent id of -1 means no category: classifyId falls back to the current tabId, so setTabId
     * must run first, and classifySubId is empty. Otherwise both are stored as strings, e.g. (5,
     * 12) gives "5" and "12". In both cases channelId is replaced by a fixed value.
     */
    public void setClassifyId(int classifyParentId, int classifyId) {
        if (classifyParentId == -1) {
            this.classifyId = tabId;
            this.classifySubId = "";
        } else {
            this.classifyId = String.valueOf(classifyParentId);
            this.classifySubId = String.valueOf(classifyId);
        }
        channelId = String.valueOf(1999);
    }

    public void setRoundLayoutRadius(int radius) {
        this.radius = radius;
        // The path is rebuilt from the current bounds; postInvalidate schedules the redraw and may
        // be called from a non-UI thread.
        updateClipPath();
        postInvalidate();
    }

    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds follow the full view size so the rounded clip always covers the whole layer after
        // a resize.
        bounds.set(0, 0, w, h);
        updateClipPath();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping is applied only once a radius is set; the draw filter adds anti-aliasing and
        // bitmap filtering to children drawn through the clipped canvas.
        if (radius > 0) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        circleView = findViewById(R.id.circle_view);
        shareButton = findViewById(R.id.btn_share);
        collectButton = findViewById(R.id.btn_collect);

        // Tapping the expanded circle background closes the layer.
        circleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the login and network checks, so it is notified even
                // when the share is then blocked.
                if (listener != null) {
                    listener.onSelect(BTN_SELECT_SHARE);
                }
                if (!accountService.isLogined(getContext())) {
                    ARouter.getInstance().build("/account/login/LoginActivity").navigation();
                    return;
                }
                if (!NetworkUtils.isNetworkOK(getContext())) {
                    ToastUtils.makeText(getContext(), "网络不太好哦", Toast.LENGTH_SHORT).show();
                    return;
                }

                // With a ProductInfo from the second setTabId overload the object itself is sent;
                // otherwise only the productId string goes to the share screen.
                if (productInfo != null) {
                    ARouter.getInstance().build("/mall/ProductShareActivity")
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .withObject("productBean", productInfo)
                            .withString("pageTitle", sourceTitle)
                            .navigation(getContext());
                } else {
                    ARouter.getInstance().build("/mall/ProductShareActivity")
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .withString("productId", productId)
                            .withString("pageTitle", sourceTitle)
                            .navigation(getContext());
                }
            }
        });

        // After notifying the listener, a logged-out user is sent to login and nothing changes;
        // otherwise the collect status is toggled through changeCollectStatus.
        collectButton.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (listener != null) {
                    listener.onSelect(BTN_SELECT_COLLECT);
                }
                if (!accountService.isLogined(getContext())) {
                    ARouter.getInstance().build("/account/login/LoginActivity").navigation();
                    return;
                }
                changeCollectStatus();
            }
        });
    }

    public void show(int orientation) {
        // The status request is sent on every show, and the label is reset to its default text
        // each time.
        fetchCollectStatus();
        collectButton.setText("收藏");
        setVisibility(VISIBLE);
        this.orientation = orientation;

        if (displayMode == BTN_SELECT_SHARE) { //分享、收藏都显示的布局模式
            shareButton.setVisibility(VISIBLE);
            // Buttons move apart by 50dp horizontally or 43dp vertically with overshoot easing
            // over 300 ms, while the circle grows to 15 times its size behind them.
            if (orientation == ORIENTATION_HORIZONTAL) {
                shareButton.animate()
                        .translationX(-ScreenUtils2.dip2px(50))
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(300)
                        .start();

                collectButton.animate()
                        .translationX(ScreenUtils2.dip2px(50))
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(300)
                        .start();
            } else {
                shareButton.animate()
                        .translationY(-ScreenUtils2.dip2px(43))
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(300)
                        .start();

                collectButton.animate()
                        .translationY(ScreenUtils2.dip2px(43))
                        .setInterpolator(new OvershootInterpolator())
                        .setDuration(300)
                        .start();
            }
            circleView.animate()
                    .scaleX(15)
                    .scaleY(15)
                    .setDuration(300)
                    .start();
        } else { //仅显示收藏的布局模式
            shareButton.setVisibility(INVISIBLE);
            circleView.animate()
                    .scaleX(15)
                    .scaleY(15)
                    .setDuration(300)
                    .start();
        }
    }

    public void hide() {
        // Only the axis of the orientation saved by the last show is reset; before any show the
        // field is 0, so the vertical branch runs. All resets are instant, without animation.
        if (orientation == ORIENTATION_HORIZONTAL) {
            shareButton.setTranslationX(0);
            collectButton.setTranslationX(0);
        } else {
            shareButton.setTranslationY(0);
            collectButton.setTranslationY(0);
        }
        circleView.setScaleX(1);
        circleView.setScaleY(1);
        setVisibility(INVISIBLE);
    }


    public void setOnBtnSelectListenr(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so the bus drops its reference on detach and no events
        // reach a detached layer.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGlobalEvent(GlobalEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getWhat()) {
            // event 1 carries a tab id; close the layer if it belongs to this tab
            case 1:
                String currTabId = String.valueOf(event.getData());
                // The event data is converted to a string before the comparison, so a numeric tab
                // id in the event still matches the stored string; a layer with no tabId ignores
                // the event.
                if (tabId != null && tabId.equals(currTabId)) {
                    if (getVisibility() == VISIBLE) {
                        hide();
                    }
                }
                break;
            default:
        }
    }

    AccountService accountService;

    private void fetchCollectStatus() {
        // Logged-out users get no request, and the label keeps its default text.
        if (!accountService.isLogined(getContext())) {
            return;
        }
        // Any exception thrown while starting the request is printed and swallowed, so show
        // carries on with the animation.
        try {
            collectionManager.getCollectionStatus(productId, new CollectStatusCallback(this), null, DebugFlags.isDebug());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void changeCollectStatus() {
        // Only the network is checked here; the login check is done by the collect click before
        // calling this.
        if (!NetworkUtils.isNetworkOK(getContext())) {
            ToastUtils.makeText(getContext(), "网络不太好哦", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            collectionManager.changeCollectionStatus(productId, new ChangeCollectCallback(this),
                    new ChangeCollectErrorCallback(this), DebugFlags.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last stored flag, which is false until something sets it.
     */
    public boolean getProductIsCollect() {
        return productIsCollect;
    }

    public void setIsShare(int i) {
    }
}
