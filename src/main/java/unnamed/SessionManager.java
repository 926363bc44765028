package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's session values, kept in the "session" preferences by the login.
 */
public class SessionManager {
    private static SessionManager instance;
    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null || instance.preferences != context.getApplicationContext()
                .getSharedPreferences("session", Context.MODE_PRIVATE)) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public String getUserName() {
        return preferences.getString("userName", null);
    }

    public String getMobileNumber() {
        return preferences.getString("mobileNumber", null);
    }
}
