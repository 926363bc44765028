package unnamed;

import cris.org.in.ima.db.StationDb;

/**
 * What the running program holds for every screen: the login's auth token and the station list.
 */
public class AppState {
    /**
     * One instance shared by every screen; its fields stay null until the login and HomeActivity
     * set them.
     */
    public static AppState instance = new AppState();

    /**
     * The logged-in user's auth token, sent with booking calls; null without a login.
     */
    public String authToken;

    /**
     * Set up by HomeActivity when the program starts.
     */
    public StationDb stationDb;
}
