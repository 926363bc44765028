package unnamed;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The booking service's calls. The profile calls go to the full URL the caller builds; the
 * e-wallet and payment answers but the payment init hold a "message" for the user, and a refusal
 * comes as an error status with a "message".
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

    /**
     * Each map entry becomes one form field, and Retrofit refuses a null key or value; the answer
     * stays a JsonNode so its "message" can be read.
     */
    @FormUrlEncoded
    @POST("ewallet/otp/verify")
    Observable<JsonNode> verifyOtp(@FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST("ewallet/otp/resend")
    Observable<JsonNode> resendOtp(@FieldMap Map<String, String> form);

    /**
     * The answer is read into BankDetail through its constructor; fields BankDetail lacks are
     * ignored by ApiClient's mapper.
     */
    @FormUrlEncoded
    @POST("payment/{bankId}/init")
    Observable<BankDetail> initPayment(@Path("bankId") int bankId, @FieldMap Map<String, String> form);

    /**
     * As with init, the bank id goes into the path.
     */
    @FormUrlEncoded
    @POST("payment/{bankId}/verify")
    Observable<JsonNode> verifyPayment(@Path("bankId") int bankId, @FieldMap Map<String, String> form);
}
