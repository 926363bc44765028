package unnamed;

import android.widget.EditText;

/**
 * Reads text fields.
 */
public class EditTextHelper {
    /**
     * The field's text without surrounding blanks.
     */
    public static String getText(EditText editText) {
        // A field holding only blanks gives an empty string.
        return editText.getText().toString().trim();
    }
}
