package com.quavafen.stepaward.business.net;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The app.server setting replaces the program's own hosts; unset, they stand. */
public class NetRequestUtilsTest {

    @After
    public void clear() {
        System.clearProperty(NetRequestUtils.SERVER_SETTING);
    }

    @Test
    public void theSettingReplacesTheHostsAndMovesAbsoluteUrls() {
        assertEquals("https://api.example/", NetRequestUtils.getHost(false));
        assertEquals("https://staging.api.example/", NetRequestUtils.getHost(true));
        assertEquals("https://api.example/pay/x", NetRequestUtils.toServer("https://api.example/pay/x"));

        System.setProperty(NetRequestUtils.SERVER_SETTING, "http://127.0.0.1:9");
        assertEquals("http://127.0.0.1:9/", NetRequestUtils.getHost(true));
        assertEquals("http://127.0.0.1:9/pay/x?a=1", NetRequestUtils.toServer("https://staging.api.example/pay/x?a=1"));
        assertEquals("http://127.0.0.1:9/tool-step-service/api/tab", NetRequestUtils.getUrl("tool-step-service/api/tab"));
    }
}
