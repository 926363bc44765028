/*
 * Handles a failed reCAPTCHA init by clearing the screen's handle and logging the exception under
 * the screen's tag.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import cris.org.in.ima.fragment.PassengerDetailFragment;

/**
 * reCAPTCHA init failed: the screen keeps no handle.
 */
public class InitFailureListener implements OnFailureListener {
    private final PassengerDetailFragment fragment;

    public InitFailureListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Setting null marks that no handle is available, whatever value the field held before.
        fragment.recaptchaHandle = null;
        Log.e(PassengerDetailFragment.TAG, "reCAPTCHA init failed", e);
    }
}
