package unnamed;

import android.view.View;

import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.listener.OnSelectionListener;

/**
 * An ID card type picked: the screen shows it, keeps it (as the edit path does, by label) and
 * asks for the card number.
 */
public class CardTypeListener implements OnSelectionListener {
    private final PassengerDetailFragment fragment;

    public CardTypeListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String label) {
        fragment.selectionDialog.dismiss();
        fragment.idCardType.setText(label);
        // The label itself is kept as the code, matching how the edit path stores it.
        fragment.cardTypeCode = label;
        // The number field appears only after a type has been picked.
        fragment.idCardNumber.setVisibility(View.VISIBLE);
    }
}
