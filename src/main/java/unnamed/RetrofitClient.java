package unnamed;

/**
 * The service's URLs and the Retrofit client of ApiService.
 */
public class RetrofitClient {
    public static ApiService createService(String baseUrl) {
        // Builds a new client on every call.
        return ApiClient.retrofit(baseUrl, null).create(ApiService.class);
    }

    /**
     * The service's base URL setting, ending in "/".
     */
    public static String getBaseUrl() {
        return AppConfig.instance.apiConfig;
    }

    public static String getUserServiceUrl() {
        // Relies on the base ending in "/": ".../api/" gives ".../api/user".
        return getBaseUrl() + "user";
    }
}
