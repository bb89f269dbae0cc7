package com.obraren.vipgift.business.activity;

/**
 * 标题栏配置：BaseTitleBarActivity 据此显示标题栏，为 null 时隐藏
 */
public class TitleBarOptions {

    public String title;

    public static TitleBarOptions newTitleBar(String title) {
        TitleBarOptions options = new TitleBarOptions();
        options.title = title;
        return options;
    }
}
