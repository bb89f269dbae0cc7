package com.obraren.vipgift.main.nineninetopic;

import com.obraren.vipgift.main.base.topic.TopicListPresenter;
import com.obraren.vipgift.main.base.topic.TopicListView;
import com.obraren.vipgift.main.home.view.CommonProductDoubleRowView1;

/**
 * 9块9包邮一个分类的商品
 */
public class NineNineTopicPresenter extends TopicListPresenter<CommonProductDoubleRowView1> {

    public NineNineTopicPresenter(String redpackTabId, String categoryName, String categoryId, String sortId, TopicListView<CommonProductDoubleRowView1> view) {
        super(redpackTabId, categoryName, categoryId, sortId, view);
    }
}
