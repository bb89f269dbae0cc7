/*
 * Shows the empty-state row of the article list. The constructor sizes the row once to fill the
 * screen height left below the fixed bars. bindData swaps the image, title and description between
 * a no-network variant and a no-data variant.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.main.R;

public class HomeArticleNoDataHolder extends RecyclerView.ViewHolder {

    ImageView mIvErrorImg;

    TextView mTvErrorTitle;

    TextView mTvErrorDesc;

    public HomeArticleNoDataHolder(View itemView) {
        super(itemView);
        mIvErrorImg = itemView.findViewById(R.id.iv_error_img);
        mTvErrorTitle = itemView.findViewById(R.id.tv_error_title);
        mTvErrorDesc = itemView.findViewById(R.id.tv_error_desc);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        Context context = itemView.getContext();
        // Starts from the real screen height in pixels and, on KitKat and later, removes the
        // status bar height.
        int rhp = ScreenUtils2.getsRealHeightPixels();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rhp = rhp - StatusBarUtils2.getStatusBarHeight(context);
        }

        // Subtracts the 44dp dimension and the main action bar height, so the row fits in the
        // space below them.
        rhp = rhp - context.getResources().getDimensionPixelSize(R.dimen.cpt_44dp) - context.getResources().getDimensionPixelSize(R.dimen.main_action_bar_height);

        int minHeight = context.getResources().getDimensionPixelSize(R.dimen.main_article_bar_height);
        // The article bar height is also subtracted. The final value is computed only here, so the
        // height stays fixed for the holder's lifetime.
        layoutParams.height = rhp - minHeight;

        itemView.setLayoutParams(layoutParams);
    }

    /**
     * When isNetErr is true, the no-network drawable and strings are used; otherwise the no-data
     * ones are used.
     */
    public void bindData(boolean isNetErr) {
        if (isNetErr) {
            mIvErrorImg.setImageResource(R.drawable.home_article_empty_no_network);
            mTvErrorTitle.setText(R.string.article_empty_no_network_title);
            mTvErrorDesc.setText(R.string.article_empty_no_network_desc);
        } else {
            mIvErrorImg.setImageResource(R.drawable.home_article_empty_no_data);
            mTvErrorTitle.setText(R.string.article_empty_no_data_title);
            mTvErrorDesc.setText(R.string.article_empty_no_data_desc);
        }
    }
}
