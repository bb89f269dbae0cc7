package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

/**
 * Events of the save-money cart, posted on the default bus.
 */
public class SaveMoneyEventFactory {

    /** The cart's totals changed; the cart page shows them above its lists. */
    public static final int WHAT_TOP_DATA = 1;

    public static SaveMoneyEvent newSaveMoneyShoppingCartTopDataEvent(SaveMoneyShoppingCartTopView.TopViewData data) {
        return new SaveMoneyEvent(WHAT_TOP_DATA, data);
    }

    public static class SaveMoneyEvent {

        private final int what;
        private final Object data;

        SaveMoneyEvent(int what, Object data) {
            this.what = what;
            this.data = data;
        }

        public int getWhat() {
            return what;
        }

        public Object getData() {
            return data;
        }
    }
}
