/*
 * Centered dialog that asks whether to delete pending calendar reminders and then carries out the
 * deletion. The constructor inflates and binds the layout, and onCreate sizes the window. onClose
 * handles both buttons: cancel closes the dialog, while confirm reads the pending titles from
 * CalendarHelper and hands them to its permission-gated delete. The confirm path passes
 * showCalendarPermissionTip and showDeleteResult as the two callbacks that decide what the user
 * sees next.
 */
package com.quavafen.charge.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavafen.charge.R;

import java.util.HashSet;

import unnamed.CalendarHelper;

/**
 * 删除日历弹窗
 */
public class DeleteCalendarDialog extends Dialog {

    private final Context context;

    public DeleteCalendarDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_calendar_tips_layout, null);
        setContentView(contentView);
        // Binding must follow setContentView so the click targets exist in the window.
        ButterKnife.bind(this);
    }

    private void setupWindow() {
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show instead of the theme's
        // window background.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.dialog_delete_image_cancel, R.id.dialog_delete_image_comfirm})
    public void onClose(View view) {
        switch (view.getId()) {
            case R.id.dialog_delete_image_cancel:
                dismiss();
                break;

            case R.id.dialog_delete_image_comfirm:
                HashSet<String> pendingTitles = CalendarHelper.getPendingTitles();
                // Null and empty sets are treated alike: the user is told there is nothing to
                // delete, and the dialog closes without asking for permission.
                if (pendingTitles == null || pendingTitles.size() == 0) {
                    showToast("暂无删除的日历提醒");
                    dismiss();
                    return;
                }
                CalendarHelper.deleteEventsAfterPermission(pendingTitles, getContext(),
                        this::showCalendarPermissionTip,
                        this::showDeleteResult);
                break;
        }
    }

    private void showCalendarPermissionTip(boolean granted) {
        // A denied permission only shows a toast and leaves the dialog open, so the user can tap
        // confirm again.
        if (!granted) {
            showToast("删除日历提醒,需要日历权限");
        }
    }

    private void showDeleteResult(boolean success) {
        // Only success closes the dialog; on failure it stays open with an error toast.
        if (success) {
            showToast("日历提醒删除成功");
            dismiss();
        } else {
            showToast("日历提醒删除失败");
        }
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
