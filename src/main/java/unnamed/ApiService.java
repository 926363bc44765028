package unnamed;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The booking service's calls, each at the full URL the caller builds.
 */
public interface ApiService {
    /**
     * A pin code's state and cities; with a city (not null), that city's post offices.
     */
    @GET
    Observable<PinCodeResponse> getPinDetails(@Url String url, @Query("city") String city);

    /**
     * Stores the user's office profile; the answer holds "message", or "error" when refused.
     */
    @POST
    Observable<Map<String, String>> updateProfile(@Url String url, @Body OfficeProfile profile);
}
