package com.obraren.vipgift.main.mall.self;

/**
 * Too few left: the spec dialog comes back with the count held to what is in stock.
 */
class UpdateInventoryTask implements Runnable {

    final SelfProductDetailActivity activity;
    private final String sourceId;
    private final long inventory;

    UpdateInventoryTask(SelfProductDetailActivity activity, String sourceId, long inventory) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        if (activity.mChooseSpecDialog != null) {
            activity.mChooseSpecDialog.updateInventory(sourceId, inventory);
            activity.mChooseSpecDialog.show();
        }
    }
}
