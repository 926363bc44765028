package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cris.org.in.ima.model.MasterPassengerModel;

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
        // Without negative text there is no negative button, and negativeListener is not used.
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // Each built dialog replaces current, so dismiss() reaches only the most recent one, even
        // if an earlier one is still showing.
        current = builder.create();
        return current;
    }

    public static AlertDialog buildAlert(Context context, String message, String positive,
                                         DialogInterface.OnClickListener listener) {
        // Cancelable and without a title.
        return createDialog(context, true, message, null, positive, listener);
    }

    public static void showMessage(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void dismiss() {
        // A dialog already closed is not dismissed again.
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next dismiss starts from nothing.
        current = null;
    }

    /**
     * A screen starts: a dialog left open by the screen before it is dismissed.
     */
    public static void initialize(Activity activity, View view) {
        dismiss();
    }

    /**
     * The concession card details of the passengers being booked, by passenger count:
     * [count, card id, date of birth, expiry].
     */
    public static HashMap<String, ArrayList<String>> concessionCardMap = new HashMap<>();
    /**
     * The nationalities a passenger may have: code by name, and the names in order (loaded by the
     * full program at login; the start hands them in).
     */
    public static HashMap<String, String> nationalityMap;
    /**
     * The names in the order a picker shows them; each name is a key of nationalityMap.
     */
    public static ArrayList<String> nationalityNames;
    /**
     * The user's stored passengers, offered on the passenger details screen.
     */
    public static ArrayList<MasterPassengerModel> masterPassengerModels = new ArrayList<>();
    /**
     * The user's ISD code; 0 when not known.
     */
    public static int isdCode;
    /**
     * The stored user preferences, by key.
     */
    public static HashMap<String, String> preferences = new HashMap<>();

    public static String getPreference(String key) {
        // Null when the key has no stored value.
        return preferences.get(key);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            hideKeyboardFrom(activity, focus);
        }
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0: the keyboard is hidden whether or not it was opened explicitly.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Whole years from the date of birth until today.
     */
    public static int ageFrom(Date birth) {
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar today = Calendar.getInstance();
        // Example: born 15 June 2000, today 10 June 2024. The years give 24; the month difference
        // is 0 and day 10 is before day 15, so the age is 23.
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        if (month < 0 || month == 0 && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * Closes the keyboard once a card number reaches its full length.
     */
    public static TextWatcher cardNumberWatcher(final Activity activity, final int maxLength) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks for at least the length, not exactly it, so pasted longer text also
                // closes the keyboard. It fires again on each later edit while the text stays that
                // long.
                if (s.length() >= maxLength) {
                    hideKeyboard(activity);
                }
            }
        };
    }

    /**
     * "NEW DELHI-NDLS" (name and code, as the station list and the boarding stations give them)
     * shown as "New Delhi (NDLS)"; a value without a code is only capitalised.
     */
    public static String formatStationName(String nameCode) {
        // The last dash splits, so earlier dashes stay in the name: "ABU-ROAD-ABR" gives "Abu-road
        // (ABR)".
        int dash = nameCode.lastIndexOf('-');
        String name = dash < 0 ? nameCode : nameCode.substring(0, dash);
        StringBuilder shown = new StringBuilder();
        for (String word : name.trim().toLowerCase(Locale.ENGLISH).split("\\s+")) {
            // Skips the single empty piece that an empty or all-blank name splits into; "-NDLS"
            // gives " (NDLS)".
            if (word.isEmpty()) continue;
            if (shown.length() > 0) shown.append(' ');
            // Only the first letter of each blank-separated word is raised; the rest stays lower
            // case.
            shown.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return dash < 0 ? shown.toString() : shown + " (" + nameCode.substring(dash + 1).trim() + ")";
    }

    /**
     * Loads an ad into the view, targeted by the journey's values.
     */
    public static void loadAd(Activity activity, PublisherAdView adView, AdTargetingParams params) {
        PublisherAdRequest.Builder request = new PublisherAdRequest.Builder();
        for (Map.Entry<String, String> value : params.values.entrySet()) {
            // Keys whose value is null are left out of the request.
            if (value.getValue() != null) {
                request.addCustomTargeting(value.getKey(), value.getValue());
            }
        }
        adView.loadAd(request.build());
    }
}
