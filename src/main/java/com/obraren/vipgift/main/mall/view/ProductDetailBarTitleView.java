/*
 * A title bar with a close button and three tabs: product, detail and recommend. Construction
 * inflates a layout into this frame, caches its children, then attaches one listener per clickable
 * part. Each listener reports back through the TabSwitchListener given to setCallBack. Selecting a
 * tab gives its text the selected colour and shows its icon, while the other two turn grey and
 * hide their icons. The tab listeners act only when the bar's alpha is at least 0.8.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;

public class ProductDetailBarTitleView extends FrameLayout {

    /**
     * These are opaque ARGB text colours: grey for unselected tabs and red for the selected one.
     */
    private final int normalTextColor = 0xff666666;
    private final int selectedTextColor = 0xffff4d4d;


    public ProductDetailBarTitleView(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so inflation and listener
        // binding happen once per instance.
        this(context, null);
    }

    public ProductDetailBarTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailBarTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run before bindListeners, because the listeners are set on the views it
        // looks up.
        initViews();
        bindListeners();
    }

    private ImageView closeButton;

    private RelativeLayout productTab;
    private TextView productTabText;
    private ImageView productTabIcon;

    private RelativeLayout detailTab;
    private TextView detailTabText;
    private ImageView detailTabIcon;

    private RelativeLayout recommendTab;
    private TextView recommendTabText;
    private ImageView recommendTabIcon;


    private void initViews() {
        // Inflating with this view as root attaches the layout's children under this frame. That
        // is why the findViewById calls on this view can find them.
        inflate(getContext(), R.layout.product_detail_layout_bar_title, this);
        closeButton = findViewById(R.id.iv_close);
        productTab = findViewById(R.id.layout_tab_product);
        productTabText = findViewById(R.id.tv_tab_product);
        productTabIcon = findViewById(R.id.iv_tab_product);
        detailTab = findViewById(R.id.layout_tab_detail);
        detailTabText = findViewById(R.id.tv_tab_detail);
        detailTabIcon = findViewById(R.id.iv_tab_detail);
        recommendTab = findViewById(R.id.layout_tab_recommend);
        recommendTabText = findViewById(R.id.tv_tab_recommend);
        recommendTabIcon = findViewById(R.id.iv_tab_recommend);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new ProductDetailBarTitleView$1(this));

        productTab.setOnClickListener(new ProductDetailBarTitleView$2(this));

        detailTab.setOnClickListener(new ProductDetailBarTitleView$3(this));

        recommendTab.setOnClickListener(new ProductDetailBarTitleView$4(this));
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Hiding a tab does not change which tab is
     * highlighted.
     */
    public void setTabDetailVisibility(int visibility) {
        detailTab.setVisibility(visibility);
    }

    public void setTabRecommendVisibility(int visibility) {
        recommendTab.setVisibility(visibility);
    }

    /**
     * Only the highlight changes and no callback fires, so the owner can sync the bar without its
     * listener methods being called back.
     */
    public void setTabSelectProduct() {
        productTabText.setTextColor(selectedTextColor);
        detailTabText.setTextColor(normalTextColor);
        recommendTabText.setTextColor(normalTextColor);
        productTabIcon.setVisibility(VISIBLE);
        // INVISIBLE, unlike GONE, keeps the hidden icon's space in the layout.
        detailTabIcon.setVisibility(INVISIBLE);
        recommendTabIcon.setVisibility(INVISIBLE);
    }

    public void setTabSelectDetail() {
        productTabText.setTextColor(normalTextColor);
        detailTabText.setTextColor(selectedTextColor);
        recommendTabText.setTextColor(normalTextColor);
        productTabIcon.setVisibility(INVISIBLE);
        detailTabIcon.setVisibility(VISIBLE);
        recommendTabIcon.setVisibility(INVISIBLE);
    }

    public void setTabSelectRecommend() {
        productTabText.setTextColor(normalTextColor);
        detailTabText.setTextColor(normalTextColor);
        recommendTabText.setTextColor(selectedTextColor);
        productTabIcon.setVisibility(INVISIBLE);
        detailTabIcon.setVisibility(INVISIBLE);
        recommendTabIcon.setVisibility(VISIBLE);
    }


    /**
     * This field is package-visible so the click listeners in this package can read it. It is null
     * until setCallBack runs.
     */
    TabSwitchListener callBack;

    public void setCallBack(TabSwitchListener callBack) {
        this.callBack = callBack;
    }

    /**
     * onClickTabDetail and onClickTabRecommend run after the bar has already highlighted that tab.
     * onClickTabProduct runs with the highlight unchanged.
     */
    public interface TabSwitchListener {
        void onClickTabProduct();

        void onClickTabDetail();

        void onClickTabRecommend();

        void onClose();

    }


}
