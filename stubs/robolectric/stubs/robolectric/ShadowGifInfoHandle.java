package stubs.robolectric;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric host part: android-gif-drawable decodes GIFs in its own native library, which is
 * built for Android only and cannot be loaded on the host JVM. This stands in for that decoder
 * behind {@code pl.droidsonroids.gif.GifInfoHandle} (instrumented through
 * {@code instrumentedPackages} in {@code robolectric.properties}): a GIF from a resource is read
 * with the JDK's decoder and shows its first frame, still; loop count and speed are accepted and
 * change nothing. Registered in {@code robolectric.properties}.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private BufferedImage image;

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        // closing the stream closes the descriptor, as the library does with the one it is handed
        try (InputStream in = new FileInputStream(afd.getFileDescriptor())) {
            in.skip(afd.getStartOffset());
            image = ImageIO.read(in);
        }
        // (afd.close() would close the descriptor a second time, through reflection the JVM refuses)
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(afd.getParcelFileDescriptor(), "mGuard"), "close");
        if (image == null) {
            throw new IOException("not a GIF");
        }
    }

    @Implementation
    protected int getWidth() {
        return image.getWidth();
    }

    @Implementation
    protected int getHeight() {
        return image.getHeight();
    }

    @Implementation
    protected int getNumberOfFrames() {
        return 1;
    }

    @Implementation
    protected boolean isOpaque() {
        return !image.getColorModel().hasAlpha();
    }

    /** Draws the first frame; -1: no further frame to wait for. */
    @Implementation
    protected long renderFrame(Bitmap frame) {
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        frame.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return -1;
    }
}
