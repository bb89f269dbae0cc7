/*
 * Copies launch-intent extras into the activity's title, topicId and pathId fields.
 */
package com.obraren.vipgift.main.saleRanking;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RealTimeSaveMoneyLeaderboardActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RealTimeSaveMoneyLeaderboardActivity substitute = (RealTimeSaveMoneyLeaderboardActivity)target;
        substitute.title = substitute.getIntent().getStringExtra("title");
        // topicId keeps its current field value when the intent has no topicId extra, while title
        // and pathId become null when their extras are missing.
        substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
        substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    }
}
