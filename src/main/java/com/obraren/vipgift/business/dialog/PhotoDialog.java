package com.obraren.vipgift.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obraren.vipgift.business.R;

/**
 * 选择图片来源的底部弹窗：拍照或从相册选择
 */
public class PhotoDialog extends Dialog {

    public static final int CHOICE_CAMERA = 1;
    public static final int CHOICE_PHOTO = 2;

    /** 选择结果 */
    public interface ChoiceListener {
        void onChoice(int choice);
    }

    /** 三个按钮的点击 */
    interface ClickListener {
        void onTopClick(String text);

        void onBottomClick(String text);

        void onCancelClick();
    }

    TextView topButton;
    TextView bottomButton;
    ClickListener clickListener;
    private String topText, bottomText;

    public PhotoDialog(Activity activity) {
        super(activity, R.style.business_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.business_photo_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topButton = findViewById(R.id.photo_dialog_top);
        bottomButton = findViewById(R.id.photo_dialog_bottom);
        if (topText != null) {
            topButton.setText(topText);
        }
        if (bottomText != null) {
            bottomButton.setText(bottomText);
        }
        topButton.setOnClickListener(new InfoUpdateDialog$1(this));
        bottomButton.setOnClickListener(new InfoUpdateDialog$2(this));
        findViewById(R.id.photo_dialog_cancel).setOnClickListener(new InfoUpdateDialog$3(this));
    }

    public void setItemText(String top, String bottom) {
        topText = top;
        bottomText = bottom;
        if (topButton != null) {
            topButton.setText(top);
            bottomButton.setText(bottom);
        }
    }

    /**
     * The top button chooses the camera, the bottom one the album; every button closes the dialog.
     */
    public void setListener(ChoiceListener listener) {
        clickListener = new ClickListener() {
            @Override
            public void onTopClick(String text) {
                dismiss();
                listener.onChoice(CHOICE_CAMERA);
            }

            @Override
            public void onBottomClick(String text) {
                dismiss();
                listener.onChoice(CHOICE_PHOTO);
            }

            @Override
            public void onCancelClick() {
                dismiss();
            }
        };
    }
}
