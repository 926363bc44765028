package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.prs.R;

/**
 * The reCAPTCHA check failed: the ticket is not booked and the user is told.
 */
public class CaptchaErrorListener implements OnFailureListener {
    private final PassengerDetailFragment fragment;

    public CaptchaErrorListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The exception is neither shown nor logged; the user sees only the general
        // unable-to-process message.
        DialogHelper.showToast(fragment.getActivity(), fragment.getString(R.string.unable_process_message));
    }
}
