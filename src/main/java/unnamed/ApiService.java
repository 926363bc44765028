package unnamed;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The booking service's calls. Each answer but the payment init holds a "message" for the user; a
 * refusal comes as an error status with a "message".
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("ewallet/otp/verify")
    Observable<JsonNode> verifyOtp(@FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST("ewallet/otp/resend")
    Observable<JsonNode> resendOtp(@FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST("payment/{bankId}/init")
    Observable<BankDetail> initPayment(@Path("bankId") int bankId, @FieldMap Map<String, String> form);

    @FormUrlEncoded
    @POST("payment/{bankId}/verify")
    Observable<JsonNode> verifyPayment(@Path("bankId") int bankId, @FieldMap Map<String, String> form);
}
