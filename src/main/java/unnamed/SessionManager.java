package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's session values, kept in the "session" preferences by the login.
 */
public class SessionManager {
    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * The session of the context's application (the platform keeps one preferences object each).
     */
    public static SessionManager getInstance(Context context) {
        // Returns a new wrapper on every call, but all of them read the same preferences, so the
        // values are shared.
        return new SessionManager(context);
    }

    public String getUserName() {
        // Null when the login has stored no value.
        return preferences.getString("userName", null);
    }

    public String getMobileNumber() {
        return preferences.getString("mobileNumber", null);
    }
}
