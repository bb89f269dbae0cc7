package com.obraren.vipgift.main.mall;

import static com.obraren.vipgift.main.mall.ProductShareActivityTest.await;
import static org.junit.Assert.assertEquals;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules behind the detail page's reading reward and flash-sale activity, as its presenter meets them. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailPresenterTest extends MallTestBase {

    /** What the presenter reported, in order. */
    private final List<String> reports = new ArrayList<>();

    private ProductDetailPresenter presenter(String sourceId) {
        ProductDetailCallback callback = new ProductDetailCallback() {
            public void updateProductInfo(ProductInfo productInfo, boolean isJumpH5Taobao) { }
            public void updateRecommendList(boolean hasMore, int page, List<ProductInfo> list) { }
            public void updateRecommendTopList(boolean hasMore, List<ProductInfo> list) { }
            public void updateAdList(List<HomeModuleBean> adBeans) { }
            public void updateErrorView() { }
            public void updateRedpacketBtn(boolean show) { }
            public void updateCollect(boolean isCollect) { }
            public void readInfoUpdate(double totalReadCoins, int readResidueTimes) {
                reports.add("info " + (int) totalReadCoins + "/" + readResidueTimes);
            }
            public void readGoldCoinUpdate(double money, int readType) {
                reports.add("coin " + (int) money);
            }
            public void warmPromptToast(String message) {
                reports.add(message);
            }
            public void showRedPacketRule() { }
            public void startCheckTask() { }
            public void jumpBuyPage(String buttonName) { }
            public void jumpCouponPage(String buttonName) { }
            public void jumpTaobaoPage() {
                reports.add("jump");
            }
        };
        return new ProductDetailPresenter(app, callback, sourceId, "", "", 0, 0, "", "", "", "", "", "", "", null, "", "", "");
    }

    @Test
    public void fiveReadsADayEarnCoinsAndASixthIsRefused() throws Exception {
        logIn("token-1001");
        ProductDetailPresenter presenter = presenter("601001");
        for (int i = 0; i < 6; i++) {
            presenter.postProductReadInfo();
            int reported = i + 1;
            await(() -> reports.size() == reported);
        }
        assertEquals("coin 10", reports.get(4));
        assertEquals("今天的阅读奖励已领完，明天再来", reports.get(5));
        presenter.getProductReadInfo();
        await(() -> reports.size() == 7);
        assertEquals("info 50/0", reports.get(6));
    }

    @Test
    public void joiningTheActivityOfARemovedProductIsRefusedAndNeedsALogin() throws Exception {
        presenter("601003").joinProductActivity();
        await(() -> reports.size() == 1);
        assertEquals("未登录", reports.get(0));

        logIn("token-1001");
        presenter("601004").joinProductActivity();
        await(() -> reports.size() == 2);
        presenter("601003").joinProductActivity();
        await(() -> reports.size() == 3);
        assertEquals(List.of("未登录", "活动已结束", "jump"), reports);
    }
}
