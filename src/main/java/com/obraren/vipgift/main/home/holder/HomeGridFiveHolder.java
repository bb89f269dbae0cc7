/*
 * Binds a home-page module of up to five items into a fixed five-slot grid. The constructor looks
 * up every slot's views once. For each item index present, bindGridData runs the same steps on
 * that slot's views: title (image or text), description, main image, tags, then a click handler.
 * Tags are hidden first and then shown again from the item's tag list, so a recycled holder never
 * keeps tags from an earlier item. Only slot 1 has the split pair of top tags. Only slots 3 to 5
 * have a bottom-right tag, and they hide their description when a position-1 tag is shown.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class HomeGridFiveHolder extends RecyclerView.ViewHolder {

    HomeHolderTitleBar mTitleView;

    View mLayout1;
    View mLayout2;
    View mLayout3;
    View mLayout4;
    View mLayout5;

    GifImageView mIvImg1;
    GifImageView mIvImg2;
    GifImageView mIvImg3;
    GifImageView mIvImg4;
    GifImageView mIvImg5;

    TextView mTvName1;
    TextView mTvName2;
    TextView mTvName3;
    TextView mTvName4;
    TextView mTvName5;

    ImageView mIvName1;
    ImageView mIvName2;
    ImageView mIvName3;
    ImageView mIvName4;
    ImageView mIvName5;

    TextView mTvDesc1;
    TextView mTvDesc2;
    TextView mTvDesc3;
    TextView mTvDesc4;
    TextView mTvDesc5;

    /**
     * Split top tags of slot 1, shown side by side only when the item has both a position-1 and a
     * position-2 tag; no other slot has them.
     */
    TextView mTvTagFirst1;
    TextView mTvTagTwice1;

    /**
     * Single wide top tag for each slot, used whenever the split pair cannot show the position-1
     * tag.
     */
    TextView mTvTagFirstFull1;
    TextView mTvTagFirstFull2;
    TextView mTvTagFirstFull3;
    TextView mTvTagFirstFull4;
    TextView mTvTagFirstFull5;

    /**
     * Bottom-right tags exist for slots 3 to 5 only; slots 1 and 2 pass null in their place.
     */
    TextView mTvTagBottomRight3;
    TextView mTvTagBottomRight4;
    TextView mTvTagBottomRight5;

    public HomeGridFiveHolder(View itemView) {
        super(itemView);
        // 没有布局参数时默认宽度占满、高度自适应
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The cast needs any existing params to be RecyclerView.LayoutParams; when there are none,
        // full width and wrapped height are supplied before setting them back.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        itemView.setLayoutParams(layoutParams);

        // Each view is looked up once here so binding does no tree searches; an id absent from the
        // layout leaves its field null.
        mTitleView = itemView.findViewById(R.id.view_title_bar);

        mLayout1 = itemView.findViewById(R.id.layout_1);
        mLayout2 = itemView.findViewById(R.id.layout_2);
        mLayout3 = itemView.findViewById(R.id.layout_3);
        mLayout4 = itemView.findViewById(R.id.layout_4);
        mLayout5 = itemView.findViewById(R.id.layout_5);

        mIvImg1 = itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = itemView.findViewById(R.id.iv_img_2);
        mIvImg3 = itemView.findViewById(R.id.iv_img_3);
        mIvImg4 = itemView.findViewById(R.id.iv_img_4);
        mIvImg5 = itemView.findViewById(R.id.iv_img_5);

        mTvName1 = itemView.findViewById(R.id.tv_name_1);
        mTvName2 = itemView.findViewById(R.id.tv_name_2);
        mTvName3 = itemView.findViewById(R.id.tv_name_3);
        mTvName4 = itemView.findViewById(R.id.tv_name_4);
        mTvName5 = itemView.findViewById(R.id.tv_name_5);

        mIvName1 = itemView.findViewById(R.id.iv_name_1);
        mIvName2 = itemView.findViewById(R.id.iv_name_2);
        mIvName3 = itemView.findViewById(R.id.iv_name_3);
        mIvName4 = itemView.findViewById(R.id.iv_name_4);
        mIvName5 = itemView.findViewById(R.id.iv_name_5);

        mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);
        mTvDesc3 = itemView.findViewById(R.id.tv_desc_3);
        mTvDesc4 = itemView.findViewById(R.id.tv_desc_4);
        mTvDesc5 = itemView.findViewById(R.id.tv_desc_5);

        mTvTagFirst1 = itemView.findViewById(R.id.tv_tag_1_1);
        mTvTagTwice1 = itemView.findViewById(R.id.tv_tag_1_2);

        mTvTagFirstFull1 = itemView.findViewById(R.id.tv_tag_1_1_full);
        mTvTagFirstFull2 = itemView.findViewById(R.id.tv_tag_2_1_full);
        mTvTagFirstFull3 = itemView.findViewById(R.id.tv_tag_3_1_full);
        mTvTagFirstFull4 = itemView.findViewById(R.id.tv_tag_4_1_full);
        mTvTagFirstFull5 = itemView.findViewById(R.id.tv_tag_5_1_full);

        mTvTagBottomRight3 = itemView.findViewById(R.id.tv_tag_3_4);
        mTvTagBottomRight4 = itemView.findViewById(R.id.tv_tag_4_4);
        mTvTagBottomRight5 = itemView.findViewById(R.id.tv_tag_5_4);
    }


    /**
     * Fills slots from the fifth down to the first. With three items, only the blocks for indexes
     * 2, 1 and 0 run, and slots 4 and 5 keep whatever views and listener they already had. The
     * title bar is set before any slot.
     */
    public void bindGridData(HomeModuleBean data) {
        mTitleView.setData(data);
        List<HomeItemBean> items = data.getItems();

        int size = items.size();

        if (size > 4) {
            HomeItemBean item = items.get(4);
            updateNameView(mTvName5, mIvName5, item);
            // Slots 3 to 5 pass 0xFFFE4D4B as the fallback description color and slots 1 and 2
            // pass 0xFF999999; the item's own description color goes to
            // ActionPathUtils.setTextStyle alongside it.
            updateDescView(mTvDesc5, item, 0xFFFE4D4B);
            updateImgView(mIvImg5, item);
            // Passing the description view lets a position-1 tag replace the description in this
            // slot.
            updateTagView(null, null, mTvTagFirstFull5, mTvTagBottomRight5, item, mTvDesc5);
            setClickListener(mLayout5, item);
        }
        if (size > 3) {
            HomeItemBean item = items.get(3);
            updateNameView(mTvName4, mIvName4, item);
            updateDescView(mTvDesc4, item, 0xFFFE4D4B);
            updateImgView(mIvImg4, item);
            updateTagView(null, null, mTvTagFirstFull4, mTvTagBottomRight4, item, mTvDesc4);
            setClickListener(mLayout4, item);
        }
        if (size > 2) {
            HomeItemBean item = items.get(2);
            updateNameView(mTvName3, mIvName3, item);
            updateDescView(mTvDesc3, item, 0xFFFE4D4B);
            updateImgView(mIvImg3, item);
            updateTagView(null, null, mTvTagFirstFull3, mTvTagBottomRight3, item, mTvDesc3);
            setClickListener(mLayout3, item);
        }
        if (size > 1) {
            HomeItemBean item = items.get(1);
            updateNameView(mTvName2, mIvName2, item);
            updateDescView(mTvDesc2, item, 0xFF999999);
            updateImgView(mIvImg2, item);
            // Slot 2 has no split tags, no bottom-right tag and no description view, so a
            // position-1 tag shows in the wide tag and the description stays visible.
            updateTagView(null, null, mTvTagFirstFull2, null, item, null);
            setClickListener(mLayout2, item);
        }
        if (size > 0) {
            HomeItemBean item = items.get(0);
            updateNameView(mTvName1, mIvName1, item);
            updateDescView(mTvDesc1, item, 0xFF999999);
            updateImgView(mIvImg1, item);
            // Only slot 1 can show the position-1 and position-2 tags side by side.
            updateTagView(mTvTagFirst1, mTvTagTwice1, mTvTagFirstFull1, null, item, null);
            setClickListener(mLayout1, item);
        }
    }

    /**
     * Shows either the title image or the title text. The other one becomes INVISIBLE rather than
     * GONE, so the slot keeps its space either way. Glide loads with the application context, so
     * the request is not tied to an activity's lifecycle.
     */
    private void updateNameView(TextView textView, ImageView imageView, HomeItemBean data) {
        if (!TextUtils.isEmpty(data.getTitleImg())) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            Glide.with(imageView.getContext().getApplicationContext()).load(data.getTitleImg()).into(imageView);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(data.getTitle());

            ActionPathUtils.setTextStyle(textView, data.getTitleColor(), 0xFF303030, data.getTitle());
        }
    }

    /**
     * Hides the description when it is null or empty; the style call runs in both cases with the
     * given fallback color.
     */
    private void updateDescView(TextView descView, HomeItemBean data, int defaultTextColor) {
        if (TextUtils.isEmpty(data.getDescription())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(data.getDescription());
            descView.setVisibility(View.VISIBLE);
        }

        ActionPathUtils.setTextStyle(descView, data.getDescColor(), defaultTextColor, data.getDescription());
    }

    /**
     * Loads the item's main image through ActionPathUtils.updateImg using the application context;
     * the 0, 0 and true arguments are passed as they stand.
     */
    private void updateImgView(GifImageView imageView, HomeItemBean data) {
        ActionPathUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, data.getImg(), 0, 0, true);
    }

    /**
     * A null tag view marks a position this slot lacks. Callers pass tagFirst and tagTwice
     * together, both or neither, because only tagFirst is null-checked before tagTwice is used.
     */
    private void updateTagView(TextView tagFirst, TextView tagTwice, TextView tagFirstFull, TextView tagBottomRight,
                               HomeItemBean data, TextView descView) {
        // Every tag view is hidden first because the holder is reused; without this, a later item
        // with fewer tags would still show the old ones.
        if (tagFirst != null) {
            tagFirst.setVisibility(View.GONE);
        }

        if (tagTwice != null) {
            tagTwice.setVisibility(View.GONE);
        }

        tagFirstFull.setVisibility(View.GONE);

        if (tagBottomRight != null) {
            tagBottomRight.setVisibility(View.GONE);
        }

        if (data.isNewTagEmpty()) {
            return;
        }

        String first = null;
        String twice = null;

        // When several tags share a position, the last one wins. Positions other than 1, 2 and 4
        // are ignored here. Example: tags (1,"Hot") and (2,"New") set first to "Hot" and twice to
        // "New".
        for (HomeItemBean.Tag tag : data.getNewTagList()) {
            switch (tag.getPosition()) {
                case 1: // 第一个位置
                    first = tag.getName();
                    break;
                case 2: // 第二个位置
                    twice = tag.getName();
                    break;
                case 4: // 右下角位置的标签
                    if (tagBottomRight != null) {
                        tagBottomRight.setVisibility(View.VISIBLE);
                        tagBottomRight.setText(tag.getName());
                    }
                    break;
            }
        }

        // A position-2 tag alone shows nothing. With first "Hot" and twice "New", slot 1 shows
        // both split tags. Slots 2 to 5 pass a null tagFirst, so they show only "Hot" in the wide
        // tag and drop "New".
        if (first != null) {
            if (twice != null && tagFirst != null) {
                tagFirst.setVisibility(View.VISIBLE);
                tagTwice.setVisibility(View.VISIBLE);


                tagFirst.setText(first);
                tagTwice.setText(twice);
            } else {
                tagFirstFull.setVisibility(View.VISIBLE);
                tagFirstFull.setText(first);
            }

            // Only slots 3 to 5 pass a description view, so only they trade the description for
            // the top tag.
            if (descView != null) {
                descView.setVisibility(View.GONE);
            }
        }
    }

    private void setClickListener(View view, HomeItemBean data) {
        view.setTag(data);
        // The item is read back from the view tag at click time, so the handler acts on the item
        // last bound to this slot.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeItemBean data = (HomeItemBean) v.getTag();
                ActionPathUtils.handleClick(v.getContext(), data);
                // The click is handed to ActionPathUtils.handleClick first, then reported to
                // Sensors Data analytics.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
