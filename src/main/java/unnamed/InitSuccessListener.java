package unnamed;

import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.OnSuccessListener;

import cris.org.in.ima.fragment.PassengerDetailFragment;

/**
 * Keeps the reCAPTCHA handle that init gave, for the screen's later execute and close.
 */
public class InitSuccessListener implements OnSuccessListener<RecaptchaHandle> {
    private final PassengerDetailFragment fragment;

    public InitSuccessListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RecaptchaHandle handle) {
        // Writes the field that the failure listener sets to null, replacing any earlier handle.
        fragment.recaptchaHandle = handle;
    }
}
