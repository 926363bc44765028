package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a field's text to at most maxLen characters: what is typed beyond is cut off.
 */
public class InputLengthWatcher implements TextWatcher {
    private final int maxLen;

    public InputLengthWatcher(Context context, int maxLen) {
        this.maxLen = maxLen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from s calls this watcher again; that second call finds the length within
        // maxLen and stops.
        if (s.length() > maxLen) {
            s.delete(maxLen, s.length());
        }
    }
}
