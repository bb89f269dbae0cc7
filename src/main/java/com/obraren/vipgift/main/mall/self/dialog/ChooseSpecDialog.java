package com.obraren.vipgift.main.mall.self.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营商品选规格：每组规格选一个值，选全后对应的 sku 给出价格和库存，数量在起购数和库存之间，确定后交给监听者
 */
public class ChooseSpecDialog extends AnimationDialog {

    public interface ChooseSpecDialogListener {
        void submit(String sourceId, long quantity);

        void onSpecChanged(List<String> specs);
    }

    final Context mContext;
    private final boolean mShowZeroBar;
    private final double mMinSkuPrice;
    ChooseSpecDialogListener mSubmitter;
    private SelfProductSpecSkuBean mDefaultSku;
    private List<SelfProductSpecKidBean> mSpecKidList = new ArrayList<>();
    List<SelfProductSpecSkuBean> mSpecSkuList = new ArrayList<>();
    /** The chosen value of each spec group, null while not chosen. */
    private String[] mSelectedValues = new String[0];
    /** The chosen values joined with "-", which is a sku's id once every group is chosen. */
    StringBuilder mSelectedSpecKey = new StringBuilder();
    boolean mHasStock;
    boolean mIsLoading;
    int mBuyCount;
    int mMinBuyCount = 1;
    int mMaxBuyCount;
    TextView mCountText;
    View mMinusView;
    View mPlusView;
    private TextView mPriceText;
    private TextView mInventoryText;

    public ChooseSpecDialog(@NonNull Context context, boolean showZeroBar, double minSkuPrice) {
        super(context);
        mContext = context;
        mShowZeroBar = showZeroBar;
        mMinSkuPrice = minSkuPrice;
    }

    public void setChooseSpecDialogListener(ChooseSpecDialogListener listener) {
        mSubmitter = listener;
    }

    /**
     * @param data the product itself, shown until a sku is chosen (and bought when it has no specs)
     */
    public void setData(SelfProductSpecSkuBean data, List<SelfProductSpecKidBean> kidList, List<SelfProductSpecSkuBean> skuList) {
        mDefaultSku = data;
        mSpecKidList = kidList == null ? new ArrayList<>() : kidList;
        mSpecSkuList = skuList == null ? new ArrayList<>() : skuList;
        mSelectedValues = new String[mSpecKidList.size()];
    }

    boolean isSpecSelected() {
        for (String value : mSelectedValues) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The server says fewer are left: the count is held to that stock.
     */
    public void updateInventory(String sourceId, long inventory) {
        for (SelfProductSpecSkuBean sku : mSpecSkuList) {
            if (sku.getSourceId() != null && sku.getSourceId().equals(sourceId)) {
                sku.setInventory((int) inventory);
            }
        }
        if (mSpecKidList.isEmpty()) {
            mDefaultSku.setInventory((int) inventory);
        }
        if (mCountText != null) {
            refresh(selectedSku());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_choose_spec;
    }

    @Override
    protected void init() {
        mPriceText = findViewById(R.id.tv_price);
        mInventoryText = findViewById(R.id.tv_inventory);
        mCountText = findViewById(R.id.tv_count);
        mMinusView = findViewById(R.id.iv_minus);
        mPlusView = findViewById(R.id.iv_plus);
        findViewById(R.id.view_close).setOnClickListener(new ChooseSpecDialog$1(this));
        findViewById(R.id.tv_submit).setOnClickListener(new ChooseSpecDialog$2(this));
        mMinusView.setOnClickListener(new ChooseSpecDialog$3(this));
        mPlusView.setOnClickListener(new ChooseSpecDialog$4(this));
        Glide.with(mContext).load(mDefaultSku.getImgUrl()).into((ImageView) findViewById(R.id.iv_img));
        LinearLayout specsLayout = findViewById(R.id.ll_specs);
        for (int i = 0; i < mSpecKidList.size(); i++) {
            TextView name = new TextView(mContext);
            name.setText(mSpecKidList.get(i).getK());
            specsLayout.addView(name);
            LinearLayout values = new LinearLayout(mContext);
            for (String value : mSpecKidList.get(i).getVidList()) {
                TextView valueView = new TextView(mContext);
                valueView.setText(value);
                valueView.setGravity(Gravity.CENTER);
                valueView.setPadding(ScreenUtils2.dip2px(12), ScreenUtils2.dip2px(6), ScreenUtils2.dip2px(12), ScreenUtils2.dip2px(6));
                final int group = i;
                valueView.setOnClickListener(v -> selectValue(group, value, values));
                values.addView(valueView);
            }
            specsLayout.addView(values);
        }
        mBuyCount = Math.max(1, mDefaultSku.getMinimum());
        refresh(mSpecKidList.isEmpty() ? mDefaultSku : null);
    }

    private void selectValue(int group, String value, LinearLayout values) {
        mSelectedValues[group] = value;
        for (int i = 0; i < values.getChildCount(); i++) {
            TextView valueView = (TextView) values.getChildAt(i);
            boolean selected = value.equals(valueView.getText().toString());
            valueView.setBackgroundColor(selected ? 0xFFFF4D4D : 0xFFF4F4F4);
            valueView.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        }
        mSelectedSpecKey = new StringBuilder();
        List<String> specs = new ArrayList<>();
        for (String selectedValue : mSelectedValues) {
            if (selectedValue != null) {
                specs.add(selectedValue);
                mSelectedSpecKey.append(mSelectedSpecKey.length() > 0 ? "-" : "").append(selectedValue);
            }
        }
        SelfProductSpecSkuBean sku = selectedSku();
        if (sku != null) {
            mBuyCount = Math.max(1, sku.getMinimum());
        }
        refresh(sku);
        if (mSubmitter != null) {
            mSubmitter.onSpecChanged(specs);
        }
    }

    private SelfProductSpecSkuBean selectedSku() {
        if (mSpecKidList.isEmpty()) {
            return mDefaultSku;
        }
        if (!isSpecSelected()) {
            return null;
        }
        for (SelfProductSpecSkuBean sku : mSpecSkuList) {
            if (mSelectedSpecKey.toString().equals(sku.getId())) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Price, stock and count of the chosen sku; before a choice, the lowest sku price.
     */
    private void refresh(SelfProductSpecSkuBean sku) {
        if (sku == null) {
            mPriceText.setText("¥" + PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(mMinSkuPrice) + "起");
            mInventoryText.setText("请选择规格");
            mHasStock = false;
            return;
        }
        double price = sku.getCouponPrice() > 0 ? sku.getCouponPrice() : sku.getSourcePrice();
        mPriceText.setText((mShowZeroBar ? "0元购 ¥" : "¥") + PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(price));
        mMinBuyCount = Math.max(1, sku.getMinimum());
        mMaxBuyCount = sku.getInventory();
        mHasStock = mMaxBuyCount > 0;
        mBuyCount = Math.min(mBuyCount, mMaxBuyCount);
        mInventoryText.setText("库存" + mMaxBuyCount + "件");
        mCountText.setText(String.valueOf(mBuyCount));
        mMinusView.setBackgroundResource(mBuyCount > mMinBuyCount ? R.drawable.self_product_choose_del : R.drawable.self_product_unchoose_del);
        mPlusView.setBackgroundResource(mBuyCount < mMaxBuyCount ? R.drawable.self_product_choose_add : R.drawable.self_product_unchoose_add);
    }
}
