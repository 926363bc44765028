package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root);
    }

    /**
     * Gives the view layout params of the given width and height.
     */
    public static void setLayoutParams(int width, int height, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
