package unnamed;

/**
 * Builds the log tag of a class.
 */
public class LogTag {

    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }
}
