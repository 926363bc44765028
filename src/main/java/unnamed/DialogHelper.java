package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * Dialogs and messages shown to the user, and the shared lists that screens pick from.
 */
public class DialogHelper {
    /**
     * The last dialog built, dismissed when its screen goes away.
     */
    private static AlertDialog current;

    public static AlertDialog createDialog(Context context, boolean cancelable, String message, String title,
                                           String positive, DialogInterface.OnClickListener positiveListener) {
        return createDialog(context, cancelable, message, title, positive, positiveListener, null, null);
    }

    /**
     * Builds (does not show) a dialog with a positive button and, when its text is given, a
     * negative one.
     */
    public static AlertDialog createDialog(Context context, boolean cancelable, String message, String title,
                                           String positive, DialogInterface.OnClickListener positiveListener,
                                           String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(positive, positiveListener);
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        current = builder.create();
        return current;
    }

    public static AlertDialog buildAlert(Context context, String message, String positive,
                                         DialogInterface.OnClickListener listener) {
        return createDialog(context, true, message, null, positive, listener);
    }

    public static void showMessage(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void dismiss() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }

    /**
     * A screen starts: a dialog left open by the screen before it is dismissed.
     */
    public static void initialize(Activity activity, View view) {
        dismiss();
    }
}
