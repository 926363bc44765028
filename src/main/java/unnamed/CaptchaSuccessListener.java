/*
 * Passes a successful reCAPTCHA check to the passenger screen's static booking trigger, for the
 * screen instance given at construction; the result data itself is never read.
 */
package unnamed;

import com.google.android.gms.recaptcha.RecaptchaResultData;
import com.google.android.gms.tasks.OnSuccessListener;

import cris.org.in.ima.fragment.PassengerDetailFragment;

/**
 * The reCAPTCHA check passed: the ticket is booked.
 */
public class CaptchaSuccessListener implements OnSuccessListener<RecaptchaResultData> {
    private final PassengerDetailFragment fragment;

    public CaptchaSuccessListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RecaptchaResultData result) {
        PassengerDetailFragment.triggerBookTicket(fragment);
    }
}
