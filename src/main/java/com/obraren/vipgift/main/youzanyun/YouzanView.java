package com.obraren.vipgift.main.youzanyun;

import com.youzan.androidsdk.YouzanToken;

/**
 * 有赞承接页
 */
public interface YouzanView {

    void syncToken(YouzanToken youzanToken);

    void syncNotToken();

    void updteYouzanPayResultKey();

    void loadPageUrl();
}
