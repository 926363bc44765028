package unnamed;

import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.listener.OnSelectionListener;

/**
 * A food choice picked: the screen shows its label and keeps its one-letter code.
 */
public class FoodChoiceListener implements OnSelectionListener {
    private final PassengerDetailFragment fragment;

    public FoodChoiceListener(PassengerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String label) {
        fragment.selectionDialog.dismiss();
        fragment.foodChoice.setText(label);
        // Matched by label text; an unknown label is shown but leaves the previous code in place.
        for (FoodChoice choice : FoodChoice.values()) {
            if (choice.label.equals(label)) fragment.foodChoiceCode = String.valueOf(choice.code);
        }
    }
}
