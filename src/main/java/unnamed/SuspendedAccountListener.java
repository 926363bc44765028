package unnamed;

import android.content.DialogInterface;

import cris.org.in.ima.fragment.PassengerDetailFragment;

/**
 * OK on "booking is not allowed" (error 50035): the dialog closes and the user leaves the
 * passenger details screen, since the booking can't go on.
 */
public class SuspendedAccountListener implements DialogInterface.OnClickListener {
    private final PassengerDetailFragment fragment;

    public SuspendedAccountListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The parent manager holds this screen, so popping its back stack takes the user off the
        // passenger details screen.
        fragment.getParentFragmentManager().popBackStack();
    }
}
