package com.obraren.vipgift.main.mall.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝下单回来后填写订单号（至少 18 位数字）的弹框；提交的订单号交给 OnOrderIdSubmitListener，并记在本地
 */
public class ProductOrderInputDialog extends AnimationDialog {

    public interface OnOrderIdSubmitListener {
        void submit(String orderId);
    }

    final Context context;
    EditText inputView;
    OnOrderIdSubmitListener orderIdListener;
    boolean closeAfterSubmit = true;
    private boolean committed;

    public ProductOrderInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void setSubmitListener(OnOrderIdSubmitListener listener) {
        this.orderIdListener = listener;
    }

    /**
     * The first time on a page the dialog always shows; later only while no order id was committed.
     */
    public void show(boolean first) {
        if (first || !committed) {
            show();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_product_order_input;
    }

    @Override
    protected void init() {
        inputView = findViewById(R.id.et_order_id);
        findViewById(R.id.view_close).setOnClickListener(new ProductOrderIdCommitDialog$2(this));
        inputView.setOnClickListener(new ProductOrderIdCommitDialog$3(this));
        findViewById(R.id.tv_submit).setOnClickListener(new ProductOrderIdCommitDialog$4(this));
        findViewById(R.id.tv_go_taobao).setOnClickListener(new ProductOrderIdCommitDialog$5(this));
    }

    void uploadClickStatistics(String buttonName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_content", buttonName);
            properties.put("pop_title", "填写订单号弹框");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the submitted ids, newest last, under product_order_ids.
     */
    void saveOrderId(String source, String orderId) {
        PreferenceHelper preference = PreferenceHelper.getDefaultSharedPreference(context);
        String saved = preference.getString("product_order_ids", "");
        preference.putString("product_order_ids", saved.isEmpty() ? orderId : saved + "," + orderId);
        preference.commit();
    }

    void finishCommit() {
        committed = true;
    }
}
