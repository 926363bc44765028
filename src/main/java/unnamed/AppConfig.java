package unnamed;

/**
 * The program's settings.
 */
public class AppConfig {
    /**
     * Shared and mutable; ApiClient reads apiConfig for every client it makes, so a change reaches
     * only later clients.
     */
    public static AppConfig instance = new AppConfig();

    /**
     * The booking service's base URL, ending in "/". Set by the system property
     * "ima.service.url"; the start and the tests point it at the service stand-in on this machine.
     */
    public String apiConfig = System.getProperty("ima.service.url", "http://127.0.0.1:8089/");
}
