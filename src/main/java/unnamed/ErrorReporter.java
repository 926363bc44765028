/*
 * Logs service call failures at error level under one shared tag, with a fixed message and the
 * throwable's stack trace; nothing is rethrown.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the service calls' failures.
 */
public class ErrorReporter {
    private static final String TAG = LogTag.getTag(ErrorReporter.class);

    public static void reportBookingError(Throwable error) {
        Log.e(TAG, "booking fare call failed", error);
    }

    public static void reportLookupError(Throwable error) {
        Log.e(TAG, "pin code lookup failed", error);
    }
}
