package unnamed;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import cris.org.in.ima.prs.R;

/**
 * Checks shared by the screens.
 */
public class CommonUtils {
    /**
     * The "no network" dialog while it is up; DelayedAction takes it down.
     */
    public static AlertDialog alertDialog;

    /**
     * Needs at least one character, so an empty string gives false; only ASCII letters and digits
     * pass, and null throws.
     */
    public static boolean isAlphaNumeric(String text) {
        return text.matches("[0-9a-zA-Z]+");
    }

    /**
     * Whether a network is connected; when none is, shows the "no network" dialog.
     */
    public static boolean isNetworkAvailable(ConnectivityManager manager, FragmentActivity activity) {
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // Kept in the static field so DelayedAction can dismiss it; a second call replaces the
        // reference.
        alertDialog = DialogHelper.createDialog(activity, true, activity.getString(R.string.no_network),
                null, activity.getString(R.string.OK), null);
        alertDialog.show();
        return false;
    }
}
