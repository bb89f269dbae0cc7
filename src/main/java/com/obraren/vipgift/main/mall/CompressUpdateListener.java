package com.obraren.vipgift.main.mall;

/**
 * 展开标题栏和底栏（动画值 0 到 1），与收起同一种位移
 */
class CompressUpdateListener extends ExpandUpdateListener {

    CompressUpdateListener(CommonMallJumpActivity jumpActivity) {
        super(jumpActivity);
    }
}
