/*
 * Handles a pick from the berth preference dialog by closing the fragment's dialog, putting the
 * picked label on its berth field and storing the matching code in the fragment.
 */
package unnamed;

import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.listener.OnSelectionListener;

/**
 * A berth preference picked: the screen shows its label and keeps its code.
 */
public class BerthChoiceListener implements OnSelectionListener {
    private final PassengerDetailFragment fragment;

    public BerthChoiceListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String label) {
        fragment.selectionDialog.dismiss();
        fragment.berthPreference.setText(label);
        // Matches by label, so a label with no BerthChoice leaves the earlier code in place; "Side
        // Lower", for example, sets "SL".
        for (BerthChoice choice : BerthChoice.values()) {
            if (choice.label.equals(label)) fragment.berthChoiceCode = choice.code;
        }
    }
}
