/*
 * Binds a home-page module of up to four items into a fixed four-slot grid. The constructor caches
 * each slot's views. For each item index present, bindGridData runs the title, description, image
 * and tag steps, followed by a click handler. Every slot has a wide top tag plus bottom-left and
 * bottom-right tags, and slots 1 and 2 also have split top tags. A description is never hidden for
 * a tag here; instead, in slots 3 and 4 a non-empty description suppresses the top tags.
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

public class HomeGridFourNewHolder extends RecyclerView.ViewHolder {

    HomeHolderTitleBar mTitleView;

    View mLayout1;
    View mLayout2;
    View mLayout3;
    View mLayout4;
    GifImageView mIvImg1;
    GifImageView mIvImg2;
    GifImageView mIvImg3;
    GifImageView mIvImg4;

    TextView mTvName1;
    TextView mTvName2;
    TextView mTvName3;
    TextView mTvName4;

    ImageView mIvName1;
    ImageView mIvName2;
    ImageView mIvName3;
    ImageView mIvName4;

    TextView mTvDesc1;
    TextView mTvDesc2;
    TextView mTvDesc3;
    TextView mTvDesc4;

    /**
     * Split top tags, present only in slots 1 and 2.
     */
    TextView mTvTagFirst1;
    TextView mTvTagFirst2;
    TextView mTvTagTwice1;
    TextView mTvTagTwice2;

    TextView mTvTagFirstFull1;
    TextView mTvTagFirstFull2;
    TextView mTvTagFirstFull3;
    TextView mTvTagFirstFull4;

    /**
     * Bottom-left and bottom-right tags exist for all four slots, so updateTagView uses them
     * without null checks.
     */
    TextView mTvTagBottomLeft1;
    TextView mTvTagBottomRight1;
    TextView mTvTagBottomLeft2;
    TextView mTvTagBottomRight2;
    TextView mTvTagBottomLeft3;
    TextView mTvTagBottomRight3;
    TextView mTvTagBottomLeft4;
    TextView mTvTagBottomRight4;

    public HomeGridFourNewHolder(View itemView) {
        super(itemView);
        // 没有布局参数时默认宽度占满、高度自适应
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Any existing params must be RecyclerView.LayoutParams for the cast; when there are none,
        // full width and wrapped height are used.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        itemView.setLayoutParams(layoutParams);

        // Views are looked up once here; an id absent from the layout leaves its field null.
        mTitleView = itemView.findViewById(R.id.view_title_bar);

        mLayout1 = itemView.findViewById(R.id.layout_1);
        mLayout2 = itemView.findViewById(R.id.layout_2);
        mLayout3 = itemView.findViewById(R.id.layout_3);
        mLayout4 = itemView.findViewById(R.id.layout_4);
        mIvImg1 = itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = itemView.findViewById(R.id.iv_img_2);
        mIvImg3 = itemView.findViewById(R.id.iv_img_3);
        mIvImg4 = itemView.findViewById(R.id.iv_img_4);

        mTvName1 = itemView.findViewById(R.id.tv_name_1);
        mTvName2 = itemView.findViewById(R.id.tv_name_2);
        mTvName3 = itemView.findViewById(R.id.tv_name_3);
        mTvName4 = itemView.findViewById(R.id.tv_name_4);

        mIvName1 = itemView.findViewById(R.id.iv_name_1);
        mIvName2 = itemView.findViewById(R.id.iv_name_2);
        mIvName3 = itemView.findViewById(R.id.iv_name_3);
        mIvName4 = itemView.findViewById(R.id.iv_name_4);

        mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);
        mTvDesc3 = itemView.findViewById(R.id.tv_desc_3);
        mTvDesc4 = itemView.findViewById(R.id.tv_desc_4);

        mTvTagFirst1 = itemView.findViewById(R.id.tv_tag_1_1);
        mTvTagFirst2 = itemView.findViewById(R.id.tv_tag_2_1);
        mTvTagTwice1 = itemView.findViewById(R.id.tv_tag_1_2);
        mTvTagTwice2 = itemView.findViewById(R.id.tv_tag_2_2);

        mTvTagFirstFull1 = itemView.findViewById(R.id.tv_tag_1_1_full);
        mTvTagFirstFull2 = itemView.findViewById(R.id.tv_tag_2_1_full);
        mTvTagFirstFull3 = itemView.findViewById(R.id.tv_tag_3_1_full);
        mTvTagFirstFull4 = itemView.findViewById(R.id.tv_tag_4_1_full);

        mTvTagBottomLeft1 = itemView.findViewById(R.id.tv_tag_1_3);
        mTvTagBottomRight1 = itemView.findViewById(R.id.tv_tag_1_4);
        mTvTagBottomLeft2 = itemView.findViewById(R.id.tv_tag_2_3);
        mTvTagBottomRight2 = itemView.findViewById(R.id.tv_tag_2_4);
        mTvTagBottomLeft3 = itemView.findViewById(R.id.tv_tag_3_3);
        mTvTagBottomRight3 = itemView.findViewById(R.id.tv_tag_3_4);
        mTvTagBottomLeft4 = itemView.findViewById(R.id.tv_tag_4_3);
        mTvTagBottomRight4 = itemView.findViewById(R.id.tv_tag_4_4);
    }


    /**
     * Fills slots from the fourth down to the first. With two items, only indexes 1 and 0 are
     * bound, and slots 3 and 4 are left as they were.
     */
    public void bindGridData(HomeModuleBean data) {
        mTitleView.setData(data);
        List<HomeItemBean> items = data.getItems();

        int size = items.size();
        if (size > 3) {
            HomeItemBean item = items.get(3);
            updateNameView(mTvName4, mIvName4, item);
            updateDescView(mTvDesc4, item);
            updateImgView(mIvImg4, item);
            // hasDesc is true when the item has a non-empty description; in slots 3 and 4 that
            // keeps the top tags from showing.
            updateTagView(null, null, mTvTagFirstFull4, mTvTagBottomLeft4, mTvTagBottomRight4, item, !TextUtils.isEmpty(item.getDescription()));
            setClickListener(mLayout4, item);
        }
        if (size > 2) {
            HomeItemBean item = items.get(2);
            updateNameView(mTvName3, mIvName3, item);
            updateDescView(mTvDesc3, item);
            updateImgView(mIvImg3, item);
            updateTagView(null, null, mTvTagFirstFull3, mTvTagBottomLeft3, mTvTagBottomRight3, item, !TextUtils.isEmpty(item.getDescription()));
            setClickListener(mLayout3, item);
        }
        if (size > 1) {
            HomeItemBean item = items.get(1);
            updateNameView(mTvName2, mIvName2, item);
            updateDescView(mTvDesc2, item);
            updateImgView(mIvImg2, item);
            // Slots 1 and 2 pass false, so their top tags show whether or not there is a
            // description.
            updateTagView(mTvTagFirst2, mTvTagTwice2, mTvTagFirstFull2, mTvTagBottomLeft2, mTvTagBottomRight2, item, false);
            setClickListener(mLayout2, item);
        }
        if (size > 0) {
            HomeItemBean item = items.get(0);
            updateNameView(mTvName1, mIvName1, item);
            updateDescView(mTvDesc1, item);
            updateImgView(mIvImg1, item);
            updateTagView(mTvTagFirst1, mTvTagTwice1, mTvTagFirstFull1, mTvTagBottomLeft1, mTvTagBottomRight1, item, false);
            setClickListener(mLayout1, item);
        }
    }

    /**
     * The image title and the text title are mutually exclusive, and INVISIBLE keeps the slot's
     * space in both cases. 0xFF303030 is passed as the fallback title color.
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
     * Every slot uses 0xFF606060 as the fallback description color; the view is GONE when the
     * description is null or empty.
     */
    private void updateDescView(TextView descView, HomeItemBean data) {
        if (TextUtils.isEmpty(data.getDescription())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(data.getDescription());
            descView.setVisibility(View.VISIBLE);
        }

        ActionPathUtils.setTextStyle(descView, data.getDescColor(), 0xFF606060, data.getDescription());
    }

    /**
     * Loads the main image with the application context and the fixed 0, 0, true arguments to
     * ActionPathUtils.updateImg.
     */
    private void updateImgView(GifImageView imageView, HomeItemBean data) {
        ActionPathUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, data.getImg(), 0, 0, true);
    }

    /**
     * tagFirst and tagTwice may be null, but only together; the wide, bottom-left and bottom-right
     * views must be non-null.
     */
    private void updateTagView(TextView tagFirst, TextView tagTwice, TextView tagFirstFull,
                               TextView tagBottomLeft, TextView tagBottomRight, HomeItemBean data, boolean hasDesc) {
        // All tag views are reset first because the holder is recycled; otherwise an item with
        // fewer tags would keep the previous item's labels.
        if (tagFirst != null) {
            tagFirst.setVisibility(View.GONE);
        }
        if (tagTwice != null) {
            tagTwice.setVisibility(View.GONE);
        }
        tagFirstFull.setVisibility(View.GONE);
        tagBottomLeft.setVisibility(View.GONE);
        tagBottomRight.setVisibility(View.GONE);

        if (data.isNewTagEmpty()) {
            return;
        }

        String first = null;
        String twice = null;

        // Bottom tags are shown as soon as they are found. Top tags are only collected, since
        // which view shows them depends on whether both positions exist. A repeated position keeps
        // the last name.
        for (HomeItemBean.Tag tag : data.getNewTagList()) {
            switch (tag.getPosition()) {
                case 1: // 第一个位置
                    first = tag.getName();
                    break;
                case 2: // 第二个位置
                    twice = tag.getName();
                    break;
                case 3: // 左下角位置的标签
                    tagBottomLeft.setVisibility(View.VISIBLE);
                    tagBottomLeft.setText(tag.getName());
                    break;
                case 4: // 右下角位置的标签
                    tagBottomRight.setVisibility(View.VISIBLE);
                    tagBottomRight.setText(tag.getName());
                    break;
            }
        }

        // Example: tags (1,"Hot"), (2,"New"), (4,"Free") on slot 3 with a description show "Free"
        // bottom-right and keep the top tags hidden. Without the description, slot 3 shows "Hot"
        // in the wide tag, while slot 1 shows "Hot" and "New" side by side.
        if (first != null && !hasDesc) {
            if (twice != null && tagFirst != null) {
                tagFirst.setVisibility(View.VISIBLE);
                tagTwice.setVisibility(View.VISIBLE);

                tagFirst.setText(first);
                tagTwice.setText(twice);
            } else {
                tagFirstFull.setVisibility(View.VISIBLE);
                tagFirstFull.setText(first);
            }
        }
    }

    /**
     * The item goes into the view tag and is read back at click time. It is then handed to
     * ActionPathUtils.handleClick before Sensors Data tracks the click.
     */
    private void setClickListener(View view, HomeItemBean data) {
        view.setTag(data);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeItemBean data = (HomeItemBean) v.getTag();
                ActionPathUtils.handleClick(v.getContext(), data);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
