/*
 * Shows a recommended product's shop: its name, a platform icon chosen by source type, and up to
 * three rating lines. bindData sets the name and icon, then passes the shop's DSR text to
 * updateScore. updateScore splits that text on whitespace and uses isNumber to send each token to
 * either a title list or a score list. It then pairs titles with scores by position. The score
 * area is hidden when there is no rating text.
 */
package com.obraren.vipgift.main.mall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;

import java.util.ArrayList;

/**
 * 关联推荐店铺信息
 */
public class ProductRecommendStoreInfoHolder extends RecyclerView.ViewHolder {
	private TextView mTvStoreTitle;
	private TextView mTvScoreBaby;
	private TextView mTvScoreService;
	private TextView mTvScoreLogistics;
	/**
	 * Both lists are rebuilt on each updateScore call and are used only inside it.
	 */
	private ArrayList<String> mTexts;
	private ArrayList<String> mScores;
	private TextView mTvTitleScoreBaby;
	private TextView mTvTitleScoreService;
	private TextView mTvTitleScoreLogistics;
	private FrameLayout mScoreLayout;
	private ImageView mIvImg;

	public ProductRecommendStoreInfoHolder(View itemView) {
		super(itemView);

		mTvStoreTitle = itemView.findViewById(R.id.tv_store_title);
		mTvScoreBaby = itemView.findViewById(R.id.tv_score_baby);
		mTvScoreService = itemView.findViewById(R.id.tv_score_service);
		mTvScoreLogistics = itemView.findViewById(R.id.tv_score_logistics);
		mTvTitleScoreBaby = itemView.findViewById(R.id.tv_title_score_baby);
		mTvTitleScoreService = itemView.findViewById(R.id.tv_title_score_service);
		mTvTitleScoreLogistics = itemView.findViewById(R.id.tv_title_score_logistics);
		mScoreLayout = itemView.findViewById(R.id.score_layout);
		mIvImg = itemView.findViewById(R.id.iv_img);

		TextStyleUtils.setTextRegular(mTvStoreTitle);
	}

	public void bindData(ProductInfo productInfo) {
		// getShopInfo() must not return null, because both the name and the DSR text come from it.
		mTvStoreTitle.setText(productInfo.getShopInfo().getShopName());
		// Only a source type equal to the exact text "淘宝" gets the taobao icon. Every other value
		// gets the tmall icon, and getSourceType() must not be null.
		if (productInfo.getSourceType().equals("淘宝")) {
			mIvImg.setImageResource(R.drawable.taobao_icon);
		} else {
			mIvImg.setImageResource(R.drawable.tmall_icon);
		}
		updateScore(productInfo.getShopInfo().getShopDsr());
	}

	// 更新店铺分数
	private void updateScore(String scroes) {
		// A null or empty text, or the fixed no-reviews message, hides the whole score area.
		if (TextUtils.isEmpty(scroes) || scroes.equals("该店铺尚未收到评价")) {
			mScoreLayout.setVisibility(View.GONE);
		} else {
			mScoreLayout.setVisibility(View.VISIBLE);
			// For example, "宝贝描述 4.8 卖家服务 4.7 物流服务 4.9" yields the titles [宝贝描述, 卖家服务, 物流服务] and
			// the scores [4.8, 4.7, 4.9].
			String[] checkPermission = scroes.split("\\s+");
			mTexts = new ArrayList<>();
			mScores = new ArrayList<>();
			for (String s : checkPermission) {
				if (isNumber(s)) { // 判断如果为数字，则是分数，否则为标题文字
					mScores.add(s);
				} else {
					mTexts.add(s);
				}
			}

			// Titles past the third are ignored. If fewer scores than titles arrive, the unmatched
			// score view is not set and keeps whatever text it had.
			for (int i = 0; i < mTexts.size(); i++) {
				if (i == 0) { // 宝贝描述符
					mTvTitleScoreBaby.setText(mTexts.get(i));
					if (mScores.size() > i) {
						mTvScoreBaby.setText(mScores.get(i));
					}
				} else if (i == 1) { // 卖家服务态度
					mTvTitleScoreService.setText(mTexts.get(i));
					if (mScores.size() > i) {
						mTvScoreService.setText(mScores.get(i));
					}
				} else if (i == 2) { // 物流服务
					mTvTitleScoreLogistics.setText(mTexts.get(i));
					if (mScores.size() > i) {
						mTvScoreLogistics.setText(mScores.get(i));
					}
				}
			}
		}
	}

	/**
	 * 判断一个字符串是否都为数字
	 */

	private boolean isNumber(String strNum) {
		// Matches digits, optionally followed by any single character and more digits, such as 5
		// or 4.8. A sign or a leading dot, as in -1 or .5, fails, so the token counts as title
		// text.
		return strNum.matches("^[0-9]+(.[0-9]+)?$");
	}
}
