/*
 * Shows a horizontal row of at most three tappable entrance cards built from a list of
 * activity-entrance beans. setData sorts the list by index, drops the old cards, and inflates one
 * card for each of the first three beans, filling in its icon, title and content. Each card's
 * click goes to onEntryClicked. There, a jump type of 1 routes through ARouter to the bean's URL,
 * and any other type hands that URL to SceneAdSdk.launch.
 */
package com.quavafen.charge.module.mine.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.drawable.SettingView;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import java.util.Collections;
import java.util.List;

import com.blankj.utilcode.util.SizeUtils;

public class ActivityEntranceConfigView extends LinearLayout {
	public ActivityEntranceConfigView(Context context) {
		super(context);
		init();
	}

	public ActivityEntranceConfigView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ActivityEntranceConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
	}

	public void setData(List<UserInfo.ActivityEntranceConfigBean> data) {
		// Collections.sort reorders the caller's own list in place, so the caller sees the new
		// order after this returns.
		Collections.sort(data, (one, two) -> compareByIndex(one, two));
		removeAllViews();
		int size = data.size();
		for (int i = 0; i < size; i++) {
			// The loop stops after indices 0, 1 and 2, so a list of five beans still shows three
			// cards. An empty list adds no cards, but the view is still made visible below.
			if (i > 2) {
				break;
			}

			UserInfo.ActivityEntranceConfigBean bean = data.get(i);

			View view = LayoutInflater.from(getContext())
					.inflate(R.layout.item_mine_redpack, null, false);

			ImageView icon = view.findViewById(R.id.iv_item_img);
			SettingView.loadImage(getContext(), icon, bean.getIconUrl());

			TextView title = view.findViewById(R.id.tv_item_title);
			TextView content = view.findViewById(R.id.tv_item_message);
			title.setText(bean.getTitle());
			content.setText(bean.getContent());

			// The weight is the length of the longer text. For example, a 4-character title with
			// an 11-character content gets weight 11, so its card takes a larger share of the
			// row's spare width than shorter cards.
			LayoutParams params = new LayoutParams(SizeUtils.dp2px(92), SizeUtils.dp2px(110));
			// weight follows the longer of title and content
			params.weight = (bean.getTitle().length() > bean.getContent().length() ? bean.getTitle() : bean.getContent())
					.length();
			params.rightMargin = SizeUtils.dp2px(12);
			view.setLayoutParams(params);

			view.setOnClickListener(view1 -> {
				this.onEntryClicked(bean, view1);
			});
			addView(view);
		}
		setVisibility(VISIBLE);
	}

	private static int compareByIndex(UserInfo.ActivityEntranceConfigBean one, UserInfo.ActivityEntranceConfigBean two) {
		if (one == null || two == null) {
			return -1;
		}

		// This never returns 0: equal indices give 1. A null on either side gives -1.
		return one.getIndex() >= two.getIndex() ? 1 : -1;
	}

	@SensorsDataInstrumented
	private void onEntryClicked(UserInfo.ActivityEntranceConfigBean bean, View view) {
		// A jump type of 1 with an empty URL does nothing but record the click.
		if (bean.getJumpType() == 1) {
			if (!TextUtils.isEmpty(bean.getJumpUrl())) {
				ARouter.getInstance()
						.build(Uri.parse(bean.getJumpUrl()))
						.navigation();
			}
		} else {
			SceneAdSdk.launch(getContext(), bean.getJumpUrl());
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
