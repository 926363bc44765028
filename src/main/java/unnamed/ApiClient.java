/*
 * Builds Retrofit service clients for the booking service: each create call makes a fresh OkHttp
 * client and Retrofit instance from the base URL in AppConfig. An RxJava call adapter makes calls
 * return Observables, and one shared Jackson mapper converts JSON. When an auth token is given, an
 * interceptor adds it as a Bearer Authorization header to every request.
 */
package unnamed;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Makes the booking service's Retrofit clients, at the configured base URL.
 */
public class ApiClient {
    /**
     * Unknown JSON properties are ignored rather than failing, so extra fields in a service answer
     * don't break parsing; every client and getObjectMapper share this one mapper.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * A client of the service that sends the user's auth token (when there is one) with each
     * call.
     */
    public static <T> T create(Class<T> service, String authToken) {
        // The base URL is read on each call, so changing AppConfig.instance.apiConfig affects only
        // clients created afterwards.
        return retrofit(AppConfig.instance.apiConfig, authToken).create(service);
    }

    public static <T> T createDefault(Class<T> service) {
        // With a null token no interceptor is added, so requests go out without an Authorization
        // header.
        return create(service, null);
    }

    public static ObjectMapper getObjectMapper() {
        return MAPPER;
    }

    static Retrofit retrofit(String baseUrl, final String authToken) {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        if (authToken != null) {
            http.addInterceptor(chain -> {
                // header() replaces any Authorization header the request already carries rather
                // than adding a second one.
                Request request = chain.request().newBuilder()
                        .header("Authorization", "Bearer " + authToken).build();
                return chain.proceed(request);
            });
        }
        // Retrofit's baseUrl rejects, with IllegalArgumentException, a URL whose path does not end
        // in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(http.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(MAPPER))
                .build();
    }
}
