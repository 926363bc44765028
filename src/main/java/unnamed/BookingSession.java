package unnamed;

import java.util.HashMap;

/**
 * The booking session's values, set by the login and the train search of the full program.
 */
public class BookingSession {
    /**
     * The minimum form-fill times; null when the service sets none.
     */
    public static FormFillConfig formFillConfig;
    /**
     * Read and written by other screens; 0 until one of them sets it.
     */
    public static long priorActiveTime;
    /**
     * Taken when the class is first loaded, in milliseconds since the epoch, unless the program
     * sets it again.
     */
    public static long sessionStartTime = System.currentTimeMillis();
    public static long reviewStartTime;
    /**
     * The service's configuration values (for example CAPTCHA_POC_ENABLE).
     */
    public static HashMap<String, String> configParams;
    /**
     * The user's age and gender, for ad targeting.
     */
    public static String userAge;
    public static String userGender;
    /**
     * The user's account status; 3 is a suspended account.
     */
    public static int accountStatus;
}
