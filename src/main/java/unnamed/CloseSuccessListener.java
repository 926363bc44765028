package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import cris.org.in.ima.fragment.PassengerDetailFragment;

/**
 * The reCAPTCHA handle was closed after the booking call: the screen drops it.
 */
public class CloseSuccessListener implements OnSuccessListener<Boolean> {
    private final PassengerDetailFragment fragment;

    public CloseSuccessListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean closed) {
        // Only a true result drops the handle; on false the screen keeps it as it was.
        if (closed) fragment.recaptchaHandle = null;
    }
}
