package unnamed;

import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.listener.OnSelectionListener;

/**
 * A nationality picked: the screen sets it (and what depends on it).
 */
public class NationalityListener implements OnSelectionListener {
    private final PassengerDetailFragment fragment;

    public NationalityListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String name) {
        // Closes the selection dialog before passing the name on, so each pick ends the dialog.
        fragment.selectionDialog.dismiss();
        fragment.setNationality(name);
    }
}
