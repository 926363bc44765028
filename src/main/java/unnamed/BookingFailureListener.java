/*
 * Logs a failed task at error level under the passenger screen's tag, with the screen's current
 * reCAPTCHA handle and the stack trace.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import cris.org.in.ima.fragment.PassengerDetailFragment;

/**
 * Closing the reCAPTCHA handle after the booking call failed; it is logged.
 */
public class BookingFailureListener implements OnFailureListener {
    private final PassengerDetailFragment fragment;

    public BookingFailureListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The handle is only read here, so it stays set; CloseSuccessListener clears it, and only
        // when closing reports true.
        Log.e(PassengerDetailFragment.TAG, "reCAPTCHA close failed for " + fragment.recaptchaHandle, e);
    }
}
