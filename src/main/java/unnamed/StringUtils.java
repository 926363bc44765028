package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Small text and view helpers.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Inflates the layout with the parent's context, attaching it to root when root is given.
     */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root) {
        // A null root returns the view unattached. With a root, inflate attaches the view and
        // returns the root, not the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root);
    }

    /**
     * Gives the view layout params of the given width and height.
     */
    public static void setLayoutParams(int width, int height, View view) {
        // Replaces any earlier params; plain ViewGroup.LayoutParams carry no margins.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * The field's number, or -1 when it holds none.
     */
    public static short parseShort(EditText field) {
        try {
            // Text outside the short range, such as "40000", also throws and gives -1, and a typed
            // "-1" looks the same.
            return Short.parseShort(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The length of the field's text without surrounding spaces.
     */
    public static int textLength(EditText field) {
        return field.getText().toString().trim().length();
    }

    public static boolean isTextEqual(EditText field, String text) {
        // Compares the untrimmed text, case-sensitively, unlike textLength.
        return field.getText().toString().equals(text);
    }
}
