package cris.org.in.ima.fragment;

import androidx.fragment.app.Fragment;

/**
 * The train list of the full program. The passenger details screen reads whether it has locked
 * the passengers' name, age and gender against edits.
 */
public class AllTrainListFragment extends Fragment {
    /**
     * Static, so the flag is shared by every instance and stays set after the fragment is gone,
     * until some code resets it.
     */
    public static boolean isPassengerEditLocked;
}
