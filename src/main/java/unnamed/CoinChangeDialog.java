package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Shows the coins just gained; when it closes, the balance view is brought up to date.
 */
public class CoinChangeDialog extends AlertDialog {

    public CoinChangeDialog(Context context, String change, View balanceView, Runnable onClosed) {
        super(context);
        setMessage("+" + change + "金豆");
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
        setOnDismissListener(dialog -> onClosed.run());
    }
}
