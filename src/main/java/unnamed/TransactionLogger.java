/*
 * Writes booking steps to the platform log at info level under the class's simple name. Each call
 * produces one line that joins the given values with spaces. Values are not checked, so a null
 * argument prints as "null".
 */
package unnamed;

import android.util.Log;

/**
 * Logs the steps of a booking.
 */
public class TransactionLogger {
    /**
     * Gives "TransactionLogger".
     */
    private static final String TAG = LogTag.getTag(TransactionLogger.class);

    public static void logFareEnquiry(String trainNo, String date, String from, String to, String journeyClass,
                                      String quota, String fare, String adults, String children, String flag) {
        // Stations print as from-to. For example, from A and to B gives "A-B".
        Log.i(TAG, "fare enquiry " + trainNo + " " + date + " " + from + "-" + to + " " + journeyClass + " " + quota
                + " fare " + fare + " adults " + adults + " children " + children + " " + flag);
    }

    public static void logBookingStart(String trainNo, String date, String from, String to, String journeyClass,
                                       String clientTxnId, String fare, String passengers, String quota) {
        Log.i(TAG, "booking " + clientTxnId + " " + trainNo + " " + date + " " + from + "-" + to + " " + journeyClass
                + " " + quota + " fare " + fare + " passengers " + passengers);
    }
}
