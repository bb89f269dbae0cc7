/*
 * Generated binding for the flash-sale holder: the constructor looks up the eight views by id in
 * the given root view and assigns them to the holder's fields, and unbind clears those fields
 * again. findRequiredViewAsType throws when a view is missing or has another type, naming the
 * field in its message. unbind may run only once per binding, because it drops its target
 * reference first.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.ScareV2CountDownView;

public class HomeScareBuyingV2Holder_ViewBinding implements Unbinder
{
	private HomeScareBuyingV2Holder target;

	@UiThread
	public HomeScareBuyingV2Holder_ViewBinding(HomeScareBuyingV2Holder target, View source)
	{
		this.target = target;

		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'mTitleBar'", RelativeLayout.class);
		target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleImg'", ImageView.class);
		target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
		target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mMoreBtn'", TextView.class);
		target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.view_countdown, "field 'mCountDownView'", ScareV2CountDownView.class);
		target.mCountDownTip = Utils.findRequiredViewAsType(source, R.id.tv_countdown_tip, "field 'mCountDownTip'", TextView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.icon_viewPager, "field 'mViewPager'", WrapHeightViewPager.class);
		target.mIndicator = Utils.findRequiredViewAsType(source, R.id.icon_indicator, "field 'mIndicator'", StickinessIndicatorView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		HomeScareBuyingV2Holder target = this.target;
		// A second unbind finds the target already null and throws instead of clearing again.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Each field is nulled so the holder no longer references the views after unbinding.
		target.mTitleBar = null;
		target.mTitleImg = null;
		target.mTitleText = null;
		target.mMoreBtn = null;
		target.mCountDownView = null;
		target.mCountDownTip = null;
		target.mViewPager = null;
		target.mIndicator = null;
	}
}
