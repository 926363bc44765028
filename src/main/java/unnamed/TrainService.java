package unnamed;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The booking service's train calls.
 */
public interface TrainService {

    /**
     * The fare of the booking (date "yyyyMMdd"), with the rules that apply to it.
     */
    @POST("bookingfare/{trainNo}/{date}/{from}/{to}/{journeyClass}/{quota}/{flag}")
    Observable<AvlFareResponse> getBookingFare(@Path("trainNo") String trainNo, @Path("date") String date,
                                               @Path("from") String from, @Path("to") String to,
                                               @Path("journeyClass") String journeyClass, @Path("quota") String quota,
                                               @Path("flag") String flag, @Body BookingRequest request);

    /**
     * The state and cities of a pin code (of one city, when given).
     */
    @GET("pin/{pin}")
    Observable<PinCodeResponse> lookupPinCode(@Path("pin") String pin, @Query("city") String city);
}
