package cris.org.in.ima.listener;

/**
 * Told which item of a picker list was chosen.
 */
public interface OnSelectionListener {
    /**
     * item is the text the picker showed; BerthChoiceListener maps it back to a code by its label.
     */
    void onItemSelected(String item);
}
