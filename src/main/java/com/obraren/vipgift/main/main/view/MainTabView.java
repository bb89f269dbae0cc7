/*
 * Single bottom-tab cell that inflates its own layout and draws the icon, name, text colour and
 * badges from its bound bean and its state. setData stores the bean (when non-null) and the
 * selection and badge flags, then redraws everything. updateRedpacketAndRedpoint redraws only the
 * badges. Icons load through Glide into IconTarget or GifIconTarget, which receive this view, the
 * shared icon map for the current state and the tab id.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.data.MainTabBean;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用于Main的底部btn
 *
 */
public class MainTabView extends RelativeLayout {
    private GifImageView largeIconView;
    private GifImageView smallIconView;
    private ImageView redPointView;
    private ImageView redPacketView;
    private TextView nameView;

    private int normalTextColor;

    private int selectedTextColor;

    /**
     * Chooses the selected or normal icon URL, icon map and text colour in updateView.
     */
    private boolean selectedState = false;

    private HashMap<Integer, Drawable> normalIconMap;
    private HashMap<Integer, Drawable> selectedIconMap;

    public MainTabView(Context context) {
        super(context);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.main_tab_view, this, true);
        largeIconView = findViewById(R.id.tab_icon_large);
        smallIconView = findViewById(R.id.tab_icon);
        redPointView = findViewById(R.id.tab_redpoint);
        redPacketView = findViewById(R.id.tab_redpacket);
        nameView = findViewById(R.id.tab_name);
    }

    public void setTextColor(int normalColor, int selectColor) {
        this.normalTextColor = normalColor;
        this.selectedTextColor = selectColor;
    }

    /**
     * The maps are shared by reference with the owning tab bar rather than copied.
     */
    public void setIconMap(HashMap normalIconMap, HashMap selectedIconMap) {
        this.normalIconMap = normalIconMap;
        this.selectedIconMap = selectedIconMap;
    }

    public void setData(MainTabBean bean, boolean selected, boolean showRedPacket, boolean showRedPacketGuide) {
        // A null bean keeps the previous one, which allows selection-only redraws. The first call
        // needs a non-null bean, because updateView reads tabBean.
        if (bean != null) {
            this.tabBean = bean;
        }
        this.selectedState = selected;
        this.hasRedPacket = showRedPacket;
        this.isGuideToMine = showRedPacketGuide;
        updateView();
    }

    //根据当前状态刷新图标、文字和红点
    private void updateView() {
        Context context = getContext();
        int tabId = tabBean.getId();
        // Large tabs draw into largeIconView and small ones into smallIconView. The unused view is
        // made INVISIBLE, so it still keeps its space.
        boolean isLarge = tabBean.isLargeImg();

        //设置thumb
        if (isLarge) {
            smallIconView.setVisibility(View.INVISIBLE);
            largeIconView.setVisibility(View.VISIBLE);
            if (selectedState) {
                loadIcon(context, largeIconView, tabBean.getBigSelectedImg(), selectedIconMap, tabId);
            } else {
                loadIcon(context, largeIconView, tabBean.getBigImg(), normalIconMap, tabId);
            }
        } else {
            smallIconView.setVisibility(View.VISIBLE);
            largeIconView.setVisibility(View.INVISIBLE);
            if (selectedState) {
                loadIcon(context, smallIconView, tabBean.getImgAndroidSelected(), selectedIconMap, tabId);
            } else {
                loadIcon(context, smallIconView, tabBean.getImgAndroid(), normalIconMap, tabId);
            }
        }

        //设置文字
        nameView.setText(tabBean.getTabName());

        //设置文字颜色
        if (selectedState) {
            nameView.setTextColor(selectedTextColor);
        } else {
            nameView.setTextColor(normalTextColor);
        }

        //有红包时显示红包图标，否则按红点和引导状态显示红点
        if (tabId == 1002) {
            if (hasRedPacket) {
                redPacketView.setVisibility(VISIBLE);
                redPointView.setVisibility(INVISIBLE);
            } else {
                redPacketView.setVisibility(INVISIBLE);
                redPointView.setVisibility(tabBean.isShowRedPoint() || isGuideToMine ? VISIBLE : INVISIBLE);
            }
        } else {
            //设置red
            redPointView.setVisibility(tabBean.isShowRedPoint() ? VISIBLE : INVISIBLE);
        }
    }

    private void loadIcon(Context context, GifImageView imageView, String imgUrl, HashMap imap, int id) {
        // A null URL becomes an empty string so the suffix check below cannot throw.
        if (imgUrl == null) {
            imgUrl = "";
        }
        // A ".gif" suffix, in any letter case, loads as an animated GIF and keeps the original
        // data in Glide's disk cache. Every other URL uses a normal load.
        if (imgUrl.toLowerCase().endsWith(".gif")) {
            Glide.with(context).asGif().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(new GifIconTarget(this, imap, id, imageView));
        } else {
            Glide.with(context).load(imgUrl).into(new IconTarget(this, imap, id, imageView));
        }
    }

    private void startGif(Drawable d) {
        // Only GifDrawable instances are started; any other drawable is ignored.
        if (d instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) d;
            gifDrawable.start();
        }
    }

    private MainTabBean tabBean;

    public MainTabBean getTabBean() {
        return tabBean;
    }

    private boolean isGuideToMine = false;

    private boolean hasRedPacket = false;

    public void updateRedpacketAndRedpoint(boolean hasRedPacket, boolean isGuideToMine) {
        // The flags are stored even when no bean is bound, but nothing is drawn until one is.
        this.hasRedPacket = hasRedPacket;
        this.isGuideToMine = isGuideToMine;
        if (tabBean == null) {
            return;
        }
        int tabId = tabBean.getId();
        if (tabId == 1002) {
            if (hasRedPacket) {
                redPacketView.setVisibility(VISIBLE);
                redPointView.setVisibility(INVISIBLE);
            } else {
                redPacketView.setVisibility(INVISIBLE);
                redPointView.setVisibility(tabBean.isShowRedPoint() || isGuideToMine ? VISIBLE : INVISIBLE);
            }
        } else {
            //设置red
            redPointView.setVisibility(tabBean.isShowRedPoint() ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the references to the maps the tab bar shares with this view.
        normalIconMap = null;
        selectedIconMap = null;
    }
}
