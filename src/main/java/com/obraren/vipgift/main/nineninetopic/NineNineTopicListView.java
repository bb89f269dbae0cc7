package com.obraren.vipgift.main.nineninetopic;

import com.obraren.vipgift.main.base.topic.TopicListView;
import com.obraren.vipgift.main.home.view.CommonProductDoubleRowView1;

/**
 * 9块9包邮一个分类的双列商品
 */
public class NineNineTopicListView extends TopicListView<CommonProductDoubleRowView1> {

    public NineNineTopicListView(NineNineTopicFragment fragment) {
        super(fragment);
    }
}
