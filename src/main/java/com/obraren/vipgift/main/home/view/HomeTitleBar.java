/*
 * Home-page top bar. onFinishInflate finds the search box, gender switch and message button, and
 * setBtnAlpha then uses one rate to fade those buttons and to widen or narrow the search box
 * margin. updateSexView switches the icon, label and both background views between the female and
 * male styles, and updateHintText sets the search hint.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;

public class HomeTitleBar extends RelativeLayout {

    View titleSpace;
    View titleBackground;
    View newMessageDot;//消息提醒的小圆点
    HomeSearchBgView searchBg;
    View sexButton;
    View messageButton;

    TextView currentSexText;
    TextView searchHintText;
    ImageView sexIcon;

    /**
     * Factor 3 eases as 1 - (1 - x)^6, so the buttons are nearly opaque well before the rate
     * reaches 1.
     */
    private Interpolator interpolator = new DecelerateInterpolator(3);


    public HomeTitleBar(@NonNull Context context) {
        super(context);
    }

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView(){

        titleSpace = findViewById(R.id.home_title_bar_space);
        StatusBarUtils2.setFadeStatusBarHeight(getContext(),titleSpace);

        titleBackground = findViewById(R.id.home_title_bar_bg);

        messageButton = findViewById(R.id.btn_message_center);
        newMessageDot = findViewById(R.id.home_message_center_new);
        searchBg = findViewById(R.id.btn_search);
        sexButton = findViewById(R.id.btn_change_sex);
        sexIcon = findViewById(R.id.ic_current_sex);
        currentSexText = findViewById(R.id.tv_current_sex);
        searchHintText = findViewById(R.id.tv_search_hint);

        // Starts with the buttons fully shown and clickable.
        setBtnAlpha(1f);
    }

    public void setBtnAlpha(float alphaRate){
        // For an alphaRate of 0.5 the eased alpha is 1 - 0.5^6 ≈ 0.98.
        float btnAlpha = interpolator.getInterpolation(alphaRate);

        // The margin runs from 15 dp at alpha 0 to 45 dp at alpha 1, converted to pixels; at rate
        // 0.5 it is about 44.5 dp.
        float hintWidth = ScreenUtils2.dip2px(15f)+ScreenUtils2.dip2px(30f)*btnAlpha;
        searchBg.setMargin(hintWidth);
        sexButton.setAlpha(btnAlpha);
        messageButton.setAlpha(btnAlpha);
        newMessageDot.setAlpha(btnAlpha);
        // Clickability uses the raw rate, not the eased alpha: at exactly 0.5 the buttons are
        // almost opaque yet not clickable.
        sexButton.setClickable(alphaRate > 0.5);
        messageButton.setClickable(alphaRate > 0.5);
    }

    public void updateSexView(int gender) {
        // Only PERSONAL_FEMALE selects the female style; any other value gets the male one.
        if (gender == PersonalUtils.PERSONAL_FEMALE) {
            sexIcon.setImageResource(R.drawable.homepage_ic_girl);
            currentSexText.setText("女版");
            // titleSpace and titleBackground get the same drawable, so the two areas change
            // together.
            titleSpace.setBackgroundResource(R.drawable.home_title_bar_bg_female);
            titleBackground.setBackgroundResource(R.drawable.home_title_bar_bg_female);
        } else {
            sexIcon.setImageResource(R.drawable.homepage_ic_boy);
            currentSexText.setText("男版");
            titleSpace.setBackgroundResource(R.drawable.home_title_bar_bg_male);
            titleBackground.setBackgroundResource(R.drawable.home_title_bar_bg_male);
        }
    }

    public void updateHintText(String hintText) {
        this.searchHintText.setText(hintText);
    }
}
