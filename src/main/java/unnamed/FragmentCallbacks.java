package unnamed;

/**
 * Marks the screens that the program calls back.
 */
public class FragmentCallbacks {
    /**
     * Declares no methods; implementing it only marks a screen.
     */
    public interface Listener {
    }
}
