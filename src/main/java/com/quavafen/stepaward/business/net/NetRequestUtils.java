package com.quavafen.stepaward.business.net;

/**
 * Server hosts. The system property {@code app.server} (e.g. {@code http://127.0.0.1:8080/})
 * replaces them; unset, the program's own hosts stand.
 */
public class NetRequestUtils {

    public static final String SERVER_SETTING = "app.server";

    private static final String HOST = "https://api.example/";
    private static final String TEST_HOST = "https://staging.api.example/";

    /**
     * The API host, ending in "/".
     */
    public static String getHost(boolean test) {
        String server = System.getProperty(SERVER_SETTING);
        if (server != null && !server.isEmpty()) {
            return server.endsWith("/") ? server : server + "/";
        }
        return test ? TEST_HOST : HOST;
    }

    /**
     * A full URL for a path on the host.
     */
    public static String getUrl(String path) {
        return getHost(com.quavafen.stepaward.business.test.TestModeChecker.isTestMode()) + path;
    }

    /**
     * An absolute URL of the program's own hosts, moved to the set server when there is one.
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty() || !url.startsWith("http")) {
            return url;
        }
        int slash = url.indexOf('/', url.indexOf("//") + 2);
        return getHost(false) + (slash < 0 ? "" : url.substring(slash + 1));
    }
}
