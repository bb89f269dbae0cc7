package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.wheel.WheelActivity;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.dialog.coin.ShowStepRewardDialogActivity;
import com.quavafen.charge.module.dialog.coin.VideoDialogPageActivity;
import com.quavafen.charge.module.dialog.reward.CoinAwardDialogActivity;
import com.quavafen.charge.module.dialog.reward.NewUserVideoRewardDialog;
import com.quavafen.charge.module.dialog.wheel.WheelTipDialogActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** The dialogs that the app's own launch protocols open, handed to the SDK's launch as its pages do. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void videoRewardDialogClaimsItsCoinOnce() throws Exception {
        String video = "{\"type\":\"VideoRewardDialog\",\"param\":{\"rewardCoin\":50,\"coinId\":7,\"coinCode\":1,\"coinType\":2}}";
        VideoDialogPageActivity page = open(VideoDialogPageActivity.class, video);
        assertEquals("+50", text(page, R.id.tv_reward_coin));
        page.findViewById(R.id.tv_btn).performClick();
        assertTrue(Waits.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));

        open(VideoDialogPageActivity.class, video).findViewById(R.id.tv_btn).performClick();
        assertTrue(Waits.until(() -> "金币已领取".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void stepRewardDialogClaimsItsCoinAsItOpensOnce() throws Exception {
        String step = protocol("stepRewardDialog", new JSONObject().put("type", 2).put("code", 1).put("coinId", "9")
                .put("config", new JSONObject().put("reward", "50").put("rewardUnit", "金豆").toString()));
        ShowStepRewardDialogActivity page = open(ShowStepRewardDialogActivity.class, step);
        assertTrue(Waits.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("+50", text(page, R.id.tv_reward_coin));

        ShowStepRewardDialogActivity again = open(ShowStepRewardDialogActivity.class, step);
        assertTrue(Waits.until(() -> "金币已领取".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("+50金豆", text(again, R.id.tv_reward_coin));
    }

    @Test
    public void coinAwardShowsTheAwardOfItsConfig() throws Exception {
        CoinAwardDialogActivity page = open(CoinAwardDialogActivity.class, protocol("coinRewardDialog",
                new JSONObject().put("config", new JSONObject().put("reward", "88").put("rewardUnit", "金豆")
                        .put("btnContent", "立即查看").put("subBtnContent", "赚更多").toString())));
        assertEquals("+88金豆", text(page, R.id.tv_reward_coin));
        assertEquals("立即查看", text(page, R.id.tv_btn));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_sub_btn).getVisibility());
        page.findViewById(R.id.tv_sub_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void newUserVideoRewardOfAVersionOtherThanOneShowsTheRewardOfItsConfig() throws Exception {
        NewUserVideoRewardDialog page = open(NewUserVideoRewardDialog.class, protocol("showNewUserVideoRewardDialog",
                new JSONObject().put("version", 2).put("config", new JSONObject().put("reward", 888).put("fromTitle", "新人视频奖励").toString())));
        assertNotNull(Waits.findText(page.getWindow().getDecorView(), "新人视频奖励"));
        assertNotNull(Waits.findText(page.getWindow().getDecorView(), "+888"));
    }

    @Test
    public void wheelTipLeadsToTheWheel() throws Exception {
        WheelTipDialogActivity page = open(WheelTipDialogActivity.class,
                protocol("wheelTipDialog", new JSONObject().put("sa_page_enter", "福利页")));
        page.findViewById(R.id.tv_btn).performClick();
        assertEquals(WheelActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    private static String protocol(String type, JSONObject param) throws Exception {
        return new JSONObject().put("type", type).put("param", param).toString();
    }

    private static <T extends Activity> T open(Class<T> page, String protocol) {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.launch(app, "{\"type\":\"ownerJumpProtocol\",\"param\":" + protocol + "}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
