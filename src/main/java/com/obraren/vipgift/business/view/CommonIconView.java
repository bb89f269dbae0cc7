/*
 * Shows up to two clickable promotional icons, one on the left and one on the right, from the
 * inflated common_icon_layout. Each setter makes its icon visible, loads the bean's image with
 * Glide and stores the bean as a tag on the icon. On click, the listener sends that bean's action
 * to NavigationUtils and then reports the click to Sensors Data. The margin setters and setPageId
 * change the icons' layout params after the views exist, so they must be called after
 * construction.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.utils.NavigationUtils;

public class CommonIconView extends RelativeLayout {
    Context context;
    private View contentView;
    private ImageView leftIconView, rightIconView;
    private int pageId;
    public CommonIconView(Context context) {
        this(context, null);
    }

    public CommonIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Glide requests and navigation use the application context, so image loads follow the
        // application lifecycle rather than this view's Activity.
        this.context = context.getApplicationContext();
        // With this as the root, the inflated children are attached directly to this layout, and
        // the returned view is this layout itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.common_icon_layout,this);
        initViews();
    }

    private void initViews() {
        leftIconView = contentView.findViewById(R.id.left_icon_iv);
        rightIconView = contentView.findViewById(R.id.right_icon_iv);
    }


    public void setPageId(int pageId) {
        this.pageId = pageId;
        // Only pageId 1000 changes the layout, lifting the right icon 147dp above the bottom. The
        // margin is changed in place without setLayoutParams, so it shows on the next layout pass,
        // and it is skipped when the icon has no params yet.
        if (this.pageId == 1000 && rightIconView.getLayoutParams() != null){
            ((LayoutParams)rightIconView.getLayoutParams()).bottomMargin = ScreenUtils2.dip2px(147);
        }
    }

    public void setLeftIconAndClick(LayerItemBean itemBean) {
        leftIconView.setVisibility(VISIBLE);
        Glide.with(context).load(itemBean.getImg()).into(leftIconView);
        // The bean is stored under the icon's own id, so the click listener reads whichever bean
        // was set last. Calling this again replaces both the tag and the listener.
        leftIconView.setTag(R.id.left_icon_iv,itemBean);
        leftIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The bean is read at click time, not captured, so the click always follows the
                // latest call.
                LayerItemBean itemBean = (LayerItemBean)v.getTag(R.id.left_icon_iv);
                NavigationUtils.navigation(itemBean.getAction(),context);
                // Tracking runs after navigation, on every click.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setRightIconAndClick(LayerItemBean itemBean) {
        rightIconView.setVisibility(VISIBLE);
        Glide.with(context).load(itemBean.getImg()).into(rightIconView);
        rightIconView.setTag(R.id.right_icon_iv,itemBean);
        rightIconView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LayerItemBean itemBean = (LayerItemBean)v.getTag(R.id.right_icon_iv);
                NavigationUtils.navigation(itemBean.getAction(),context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setRightIconMarginBottom(int marginBottom) {
        LayoutParams layoutParams = (LayoutParams) rightIconView.getLayoutParams();
        layoutParams.bottomMargin=marginBottom;
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,RelativeLayout.TRUE);
        // Reapplying the params asks for a new layout, so the new margin takes effect.
        rightIconView.setLayoutParams(layoutParams);
        invalidate();
    }

    public void setLefttIconMarginBottom(int marginBottom) {
        // Unlike the right icon, only the bottom margin changes here and no alignment rule is
        // added.
        LayoutParams layoutParams = (LayoutParams) leftIconView.getLayoutParams();
        layoutParams.bottomMargin=marginBottom;
        leftIconView.setLayoutParams(layoutParams);
        invalidate();
    }

}
