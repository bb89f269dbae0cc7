package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logs and short toasts shown to the user.
 */
public class DebugLogger {

    public static void log(Context context, String msg) {
        Log.d("DebugLogger", msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
