package com.obraren.vipgift.main.collectCenter;

/**
 * Closes the tips bubble once its shrinking animation has run.
 */
final class CancelTipsRunnable implements Runnable {

    private final CollectTipsDialog dialog;

    CancelTipsRunnable(CollectTipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
