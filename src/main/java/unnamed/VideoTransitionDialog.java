package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a reward ad is still on its way.
 */
public class VideoTransitionDialog extends Dialog {

    public VideoTransitionDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
