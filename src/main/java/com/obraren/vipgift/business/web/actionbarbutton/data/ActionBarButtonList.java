package com.obraren.vipgift.business.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置的标题栏按钮：{"buttons":[{"title":..,"callback":..,"action":..}]}
 */
public class ActionBarButtonList {

    private List<Button> buttons;

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    /** 一个按钮：点击执行页面的 JS 函数 callback，或打开 action */
    public static class Button {
        private String title;
        private String callback;
        private String action;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
