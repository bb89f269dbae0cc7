package stubs.robolectric;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.Zone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric host part: the served Qiniu SDK finds its upload host by asking Qiniu's zone server
 * for the bucket that the token names, and uploads there; neither can be reached here. With the
 * setting {@code app.server} set, this points the SDK's default zone ({@code AutoZone},
 * instrumented through {@code instrumentedPackages} in {@code robolectric.properties}) at the
 * stand-in server's storage ({@code qiniu/upload}), which needs no zone query; unset, the SDK's
 * own zone lookup stands. Registered in {@code robolectric.properties}.
 */
@Implements(value = AutoZone.class, isInAndroidSdk = false)
public class ShadowAutoZone {

    static final String UPLOAD_PATH = "qiniu/upload";

    @RealObject
    private AutoZone realZone;

    @Implementation
    protected String upHost(String token, boolean useHttps, String frozenDomain) {
        String server = System.getProperty("app.server");
        if (server == null) {
            return reflector(AutoZoneReflector.class, realZone).upHost(token, useHttps, frozenDomain);
        }
        return server + UPLOAD_PATH;
    }

    @Implementation
    protected void preQuery(String token, Zone.QueryHandler handler) {
        if (System.getProperty("app.server") == null) {
            reflector(AutoZoneReflector.class, realZone).preQuery(token, handler);
        } else {
            handler.onSuccess();
        }
    }

    @ForType(AutoZone.class)
    interface AutoZoneReflector {

        @Direct
        String upHost(String token, boolean useHttps, String frozenDomain);

        @Direct
        void preQuery(String token, Zone.QueryHandler handler);
    }
}
