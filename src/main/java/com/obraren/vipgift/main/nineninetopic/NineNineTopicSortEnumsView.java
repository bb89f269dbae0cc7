package com.obraren.vipgift.main.nineninetopic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;

/**
 * 9块9包邮列表里的排序栏
 */
public class NineNineTopicSortEnumsView extends TBVulnerabilityTicketSortEnumsView {

    public NineNineTopicSortEnumsView(@NonNull Context context) {
        super(context);
    }
}
