package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavafen.charge.module.main.bean.MainTabBean;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.abtest.DoubleSplashABTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The answer rules the requests rest on: data read as the helper's type, a code other than 0 fails. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestBaseTest {

    private static class Recorder<T> extends NetworkResultHelper<T> {
        Object result;
        CommonServerError error;

        @Override
        public void onSuccess(T data) {
            result = data;
        }

        @Override
        public void onFail(CommonServerError e) {
            error = e;
        }
    }

    @Test
    public void dataIsReadAsTheHelpersTypeAndAnErrorCodeFails() throws Exception {
        Recorder<DoubleSplashABTest> typed = new Recorder<DoubleSplashABTest>() {
        };
        ApiRequestBase.deliver(new JSONObject("{\"code\":0,\"data\":{\"doubleOpen\":true,\"seconds\":600}}"), typed);
        assertTrue(((DoubleSplashABTest) typed.result).isDoubleOpen());
        assertEquals(600, ((DoubleSplashABTest) typed.result).getSeconds());

        Recorder<Boolean> failing = new Recorder<Boolean>() {
        };
        ApiRequestBase.deliver(new JSONObject("{\"code\":3,\"msg\":\"no\",\"data\":true}"), failing);
        assertNull(failing.result);
        assertEquals(3, failing.error.getCode());
        assertEquals("no", failing.error.getMsg());

        Recorder raw = new Recorder();
        ApiRequestBase.deliver(new JSONObject("{\"code\":0,\"data\":{\"a\":1}}"), raw);
        assertEquals(1, ((JSONObject) raw.result).getInt("a"));
    }

    @Test
    public void aTabListWithoutTabsCountsAsAFailure() throws Exception {
        assertNull(MainPresenter.parseTabs(new JSONObject("{\"code\":0,\"data\":{\"tabs\":[]}}")));
        assertNull(MainPresenter.parseTabs(new JSONObject("{\"code\":0}")));
        List<MainTabBean> tabs = MainPresenter.parseTabs(new JSONObject("{\"data\":{\"tabs\":[{\"id\":31,\"title\":\"福利\"}]}}"));
        assertEquals(31, tabs.get(0).getId());
    }
}
