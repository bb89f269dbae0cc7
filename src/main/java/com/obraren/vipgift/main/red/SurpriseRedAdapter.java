/*
 * Fills each row of a red-packet list with one RebateRedpacksBean: a trimmed amount, a shortened
 * use-condition tag, the usage-scene tag and the expiry tag. onCreateViewHolder inflates the row
 * and caches its text views in a ViewHolder, and onBindViewHolder reads the bean at that position
 * from the list passed to the constructor.
 */
package com.obraren.vipgift.main.red;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 惊喜红包列表
 */

public class SurpriseRedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list, which may be null. The
     * adapter keeps that same list, so a change to it only shows once the caller notifies the
     * adapter.
     */
    private List<RebateRedpacksBean> mSurpriseRedList = new ArrayList<>();

    public SurpriseRedAdapter(List<RebateRedpacksBean> list){
        this.mSurpriseRedList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the parent's layout params, but it is
        // not attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surprise_red_list_item,parent,false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //获取红包的金额
        String price = String.valueOf(mSurpriseRedList.get(position).getReceivedValue());

        // String.valueOf of a whole amount such as 5.0 gives "5.0", which is cut to "5". An amount
        // such as 5.5 is shown unchanged.
        if (price.endsWith(".0")) {
            viewHolder.tvRedPrice.setText(price.substring(0, price.length() - 2));
        } else {
            viewHolder.tvRedPrice.setText(price);
        }


        //获取红包使用门槛
        String useStandard = mSurpriseRedList.get(position).getUseConditionTag();
        // Tags up to 6 characters are shown whole. A 7-character tag shows its first 5 characters
        // plus "...".
        if (useStandard.length()>6){
            viewHolder.tvRedDescription.setText(useStandard.substring(0,5)+"...");
        } else {
            viewHolder.tvRedDescription.setText(useStandard);
        }

        //获取红包使用限制
        viewHolder.tvRedLimit.setText(mSurpriseRedList.get(position).getUseSceneTag());

        //获取红包有效时间
        viewHolder.tvRedLimitTime.setText(mSurpriseRedList.get(position).getExipireTimeTag());

        // Styling runs on every bind because recycled rows reuse these views. The description view
        // is not restyled here.
        TextStyleUtils.setTextRegular(viewHolder.tvRedPrice);
        TextStyleUtils.setTextRegular(viewHolder.tvRedLimit);
        TextStyleUtils.setTextRegular(viewHolder.tvRedLimitTime);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list so that RecyclerView never calls size() on null.
        return mSurpriseRedList !=null? mSurpriseRedList.size():0;
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvRedPrice, tvRedDescription, tvRedLimit, tvRedLimitTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRedPrice = itemView.findViewById(R.id.tv_red_price);
            tvRedDescription = itemView.findViewById(R.id.tv_red_description);
            tvRedLimit = itemView.findViewById(R.id.tv_red_limit);
            tvRedLimitTime = itemView.findViewById(R.id.tv_red_limit_time);
        }
    }
}
