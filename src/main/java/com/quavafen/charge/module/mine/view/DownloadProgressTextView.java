/*
 * A TextView that works as a download/install button, whose look and click behaviour follow the
 * current Status. updateStatus sets the status, restyles the view through updateUi, and then
 * applies the progress, which only takes effect while DOWNLOADING. In that state, onSizeChanged
 * paints a rounded progress shape into an off-screen bitmap. draw then lays down a rounded
 * background and copies the left part of that bitmap, as wide as the progress fraction, before the
 * normal text drawing. onLayout keeps the width and height that draw uses.
 */
package com.quavafen.charge.module.mine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.charge.R;

import java.util.Locale;

/**
 * 自定义进度条TextView:用于展示下载进度
 */
public class DownloadProgressTextView extends AppCompatTextView {
	public enum Status {
		/**
		 * 下载中
		 */
		DOWNLOADING,
		/**
		 * 下载提现
		 */
		GO_DOWNLOAD,
		/**
		 * 安装领取
		 */
		GO_INSTALL,
		/**
		 * 安装完成
		 */
		INSTALL_FINISHED
	}

	/**
	 * The view starts as GO_DOWNLOAD, so a new instance shows the download-withdraw styling.
	 */
	private Status status = Status.GO_DOWNLOAD;

	/**
	 * Only read by draw while DOWNLOADING. Because setProgress ignores values in other states,
	 * this starting value stays until the view enters DOWNLOADING through updateStatus.
	 */
	private float progress = 0.8f;

	private static final int COLOR_WHITE = 0xffffffff;
	/**
	 * 下载中
	 */
	private static final int COLOR_DOWNLOADING_TEXT = 0xffDB5E00;

	private static final int COLOR_PROGRESS = 0xffFFB959;

	private static final int COLOR_BACKGROUND = 0xffFFEED7;


	/**
	 * 完成后
	 */
	private static final int COLOR_FINISHED_TEXT = 0xffFF6A16;

	public Status getCurrStatus() {
		return this.status;
	}

	public interface ClickListener {
		void onClick();
	}

	private ClickListener goDownloadListener = null;
	private ClickListener goInstallListener = null;

	private Paint backgroundPaint;
	private Paint progressPaint;

	/**
	 * These defaults are used until the first onLayout replaces them with the measured size.
	 */
	private int viewWidth = 200;
	private int viewHeight = 50;

	private double scale;

	/**
	 * Holds the full-width progress shape. draw copies out only a left slice of it, so the fill is
	 * never redrawn while the progress changes.
	 */
	private Bitmap progressBitmap;
	private Canvas progressCanvas;

	private void initPaints() {
		//背景
		backgroundPaint = new Paint();
		backgroundPaint.setColor(COLOR_BACKGROUND);
		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);

		//完成度
		progressPaint = new Paint();
		progressPaint.setColor(COLOR_PROGRESS);
		progressPaint.setDither(true);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
	}

	public DownloadProgressTextView(@NonNull Context context) {
		super(context);
		init();
	}

	public DownloadProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DownloadProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		initPaints();

		updateUi();

		// Only GO_INSTALL and GO_DOWNLOAD call a listener. Clicks in DOWNLOADING or
		// INSTALL_FINISHED are only tracked. A listener left null is skipped.
		setOnClickListener(view -> {
			switch (status) {
				case GO_INSTALL:
					if (goInstallListener != null) {
						goInstallListener.onClick();
					}
					break;
				case GO_DOWNLOAD:
					if (goDownloadListener != null) {
						goDownloadListener.onClick();
					}
					break;
			}

			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		});

		// The starting size is 350x100 px. onSizeChanged makes the bitmap larger when the view
		// outgrows it, but never smaller.
		progressBitmap = Bitmap.createBitmap(350, 100, Bitmap.Config.ARGB_8888);
		progressCanvas = new Canvas(progressBitmap);
	}

	private void updateUi() {
		// This is null during construction, so the width changes below only apply once the view
		// has layout params.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		switch (status) {
			case GO_DOWNLOAD:
				setText("下载提现");
				setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_ffb247_fe8e33_radius));
				setPadding(SizeUtils.dp2px(18), SizeUtils.dp2px(4), SizeUtils.dp2px(18), SizeUtils.dp2px(4));

				if (layoutParams != null) {
					layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				}

				setTextColor(COLOR_WHITE);
				setTextSize(14);
				break;
			case GO_INSTALL:
				setText("安装领取");

				setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_ff4419_fb6c13_radius));
				setPadding(SizeUtils.dp2px(18), SizeUtils.dp2px(4), SizeUtils.dp2px(18), SizeUtils.dp2px(4));
				setTextColor(COLOR_WHITE);
				if (layoutParams != null) {
					layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				}

				setTextSize(14);
				break;
			case DOWNLOADING:
				// In updateStatus, setProgress runs right after this and replaces the text with
				// the formatted percentage.
				setText("下载中 40%");
				setBackground(null);

				setPadding(0, SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4));

				if (layoutParams != null) {
					// The fixed width of 104dp gives the progress bar a stable track. The other
					// states wrap their content instead.
					layoutParams.width = SizeUtils.dp2px(104);
				}
				setGravity(Gravity.CENTER);

				setTextColor(COLOR_DOWNLOADING_TEXT);
				setTextSize(14);
				break;
			case INSTALL_FINISHED:
				setText("安装完成");
				setBackground(null);
				setTextColor(COLOR_FINISHED_TEXT);
				setTextSize(14);

				setGravity(Gravity.CENTER_VERTICAL);
				if (layoutParams != null) {
					layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				}

				Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.finish_icon);
				drawable.setBounds(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(16));
				setCompoundDrawables(drawable, null, null, null);
				setCompoundDrawablePadding(SizeUtils.dp2px(2));
				break;
		}
	}

	/**
	 * 手动设置视图状态
	 */
	public void setStatus(Status newStatus) {
		// Passes a progress of 0, so setStatus(DOWNLOADING) shows "已下载 0.0%" with an empty bar.
		updateStatus(newStatus, 0.0f);
	}

	/**
	 * 更新文字状态
	 */
	public void updateStatus(Status newStatus, float newProgress) {
		// The status has to be set before setProgress runs, because setProgress only accepts
		// values in the DOWNLOADING state.
		this.status = newStatus;

		updateUi();
		setProgress(newProgress);

		invalidate();
	}

	/**
	 * 更新进度：当status为DOWNLOADING时，进度值才有效
	 */
	public void setProgress(float progress) {
		// progress is a fraction. For example, 0.456 is shown as "已下载 45.6%", and draw fills 45.6%
		// of the width.
		if (status == Status.DOWNLOADING) {
			this.progress = progress;
			setText("已下载 " + String.format(Locale.getDefault(),"%.1f", progress * 100) + "%");
		}
	}

	/**
	 * 设置 提现点击回调
	 */
	public void setGoDownloadClickListener(ClickListener listener) {
		this.goDownloadListener = listener;
	}

	/**
	 * 设置 安装点击回调
	 */
	public void setGoInstallClickListener(ClickListener listener) {
		this.goInstallListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		viewWidth = right - left;
		viewHeight = bottom - top;

		Log.d("DEVTAG", "onLayout: W:" + viewWidth + "H:" + viewHeight);
	}

	@Override
	public void draw(Canvas canvas) {
		if (status == Status.DOWNLOADING) {
			// This is drawn before super.draw, so the text ends up on top of the background and
			// the progress fill.
			canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), 100, 100, backgroundPaint);

			// The same rect is used as source and destination, so the slice is copied without
			// scaling. For example, a width of 300 and progress 0.5 copy pixels 0–150.
			Rect bitmapRect = new Rect(0, 0, (int) (viewWidth * progress), viewHeight);

			canvas.drawBitmap(progressBitmap, bitmapRect, bitmapRect, null);
		}

		super.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		Log.d("DEVTAG", "onSizeChanged: W:" + w + "H:" + h);

		// The progress shape is only painted if the view is DOWNLOADING when the resize happens.
		if (status == Status.DOWNLOADING) {
			if (w > progressBitmap.getWidth() || h > progressBitmap.getHeight()) {
				progressBitmap = Bitmap.createBitmap(Math.max(w, progressBitmap.getWidth()), Math.max(h, progressBitmap.getHeight()), Bitmap.Config.ARGB_8888);
				progressCanvas = new Canvas(progressBitmap);
			}
			// The old shape is cleared first, so a smaller new size leaves no leftover fill past w
			// and h.
			progressCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			progressCanvas.drawRoundRect(new RectF(0, 0, w, h), 100, 100, progressPaint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
