package com.obraren.vipgift.main.home.holder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the zero-buy topic's next pair of products, and turns to the pair after it a few seconds
 * later (round and round) while there is more than one pair.
 */
class UpdateDataHandler extends Handler {

    static final int UPDATE_DATA = 1;
    private static final long TURN_DELAY = 3000;

    private final HomeZeroTopicHolder holder;

    UpdateDataHandler(HomeZeroTopicHolder holder) {
        super(Looper.getMainLooper());
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != UPDATE_DATA || holder.mProductList == null || holder.checkDestory()) {
            return;
        }
        holder.updatePruductView();
        int groups = (holder.mProductList.size() + 1) / 2;
        if (groups > 1) {
            holder.mNextGroup = (holder.mCurrentGroup + 1) % groups;
            sendEmptyMessageDelayed(UPDATE_DATA, TURN_DELAY);
        }
    }
}
