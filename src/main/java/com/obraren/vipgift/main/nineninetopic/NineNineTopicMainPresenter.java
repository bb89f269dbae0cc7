package com.obraren.vipgift.main.nineninetopic;

import com.obraren.vipgift.main.base.topic.TopicMainPresenter;

/**
 * 9块9包邮的页签，页面 tabId 与它的红包 tabId 相同
 */
public class NineNineTopicMainPresenter extends TopicMainPresenter {

    public NineNineTopicMainPresenter() {
        super(String.valueOf(20161), 0);
    }
}
