package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import cris.org.in.ima.prs.R;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The e-wallet payment step's state and its calls to the service.
 */
public class EwalletController {
    /**
     * One shared instance: balance and bankDetail persist across screens until replaced.
     */
    public static EwalletController instance = new EwalletController();

    /**
     * The insurance choice of the booking: "" when opted, "NA" when not offered.
     */
    public static String insuranceStatus;

    /**
     * The payment's e-wallet figures and the text about its charge, set by the payment step.
     */
    public EwalletBalance balance;
    public String txnChargeInfo;

    /**
     * The bank chosen by the payment step; openPayment adds the parameters the service gives.
     */
    public BankDetail bankDetail;

    /**
     * Sends the OTP form to the service, which checks it against the OTP it issued for this
     * payment; its answer is shown.
     */
    public void confirmOtp(Fragment fragment, ArrayList<FormParam> params) {
        Activity activity = fragment.getActivity();
        // The form starts with USER, then the given parameters.
        ApiClient.createDefault(ApiService.class).verifyOtp(form(activity, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> show(activity, answer.path("message").asText(), null),
                        error -> show(activity, messageOf(error), "Error"));
    }

    /**
     * Asks the service for a new OTP; the resend view stays disabled until it answers.
     */
    public void requestResendOtp(Fragment fragment, TextView resend) {
        Activity activity = fragment.getActivity();
        // Both the success and the failure path enable it again, so a finished call always frees
        // the view.
        resend.setEnabled(false);
        ApiClient.createDefault(ApiService.class).resendOtp(form(activity, new ArrayList<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    resend.setEnabled(true);
                    DialogHelper.showToast(activity, answer.path("message").asText());
                }, error -> {
                    resend.setEnabled(true);
                    DialogHelper.showToast(activity, messageOf(error));
                });
    }

    /**
     * Asks the service for the chosen bank's payment parameters, keeps them in bankDetail and has
     * the host start the payment; a refusal goes to the host's onMessage. The last three values
     * belong to other banks' payments: the Ola Money call gives none.
     */
    public void openPayment(PaymentHost host, ArrayList<FormParam> params, Object option1, Object option2, Object option3) {
        // bankDetail must already hold the chosen bank; its id selects the call.
        ApiClient.createDefault(ApiService.class)
                .initPayment(bankDetail.getBankId(), form(host.getFragment().getContext(), params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    // Replaced by the answer, so submitPayment then uses the bank id the service
                    // returned.
                    bankDetail = detail;
                    host.startPayment();
                }, error -> host.onMessage(messageOf(error)));
    }

    /**
     * Sends the bank's answer to the service, which checks it against the bill it issued; its
     * answer is shown.
     */
    public void submitPayment(Fragment fragment, ArrayList<FormParam> params) {
        Activity activity = fragment.getActivity();
        // Uses the bankDetail that openPayment last stored.
        ApiClient.createDefault(ApiService.class).verifyPayment(bankDetail.getBankId(), form(activity, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> show(activity, answer.path("message").asText(), null),
                        error -> show(activity, messageOf(error), "Error"));
    }

    /**
     * The form of a call: the logged-in user and the given parameters.
     */
    private static Map<String, String> form(Context context, ArrayList<FormParam> params) {
        // Insertion order is kept: USER first, then params in their order. A param named USER, or
        // a repeated key, overwrites the earlier value but keeps its first position.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("USER", SessionManager.getInstance(context).getUserName());
        for (FormParam param : params) {
            form.put(param.getKey(), param.getValue());
        }
        return form;
    }

    private static void show(Activity activity, String message, String title) {
        // Not cancelable, so the user must press OK to close it.
        DialogHelper.createDialog(activity, false, message, title, activity.getString(R.string.OK), null).show();
    }

    /**
     * The service's message in a refusal, or a general one when the service gave none.
     */
    private static String messageOf(Throwable error) {
        try {
            // Any failure falls to the general message: a non-HTTP error, no error body, or a body
            // that is not JSON. A JSON body without "message" gives an empty string instead,
            // because a missing node's text is "".
            return ApiClient.getObjectMapper().readTree(((HttpException) error).response().errorBody().string())
                    .path("message").asText();
        } catch (Exception noAnswer) {
            return "Unable to reach the service, please try again.";
        }
    }
}
