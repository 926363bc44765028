/*
 * Robolectric tests of the Ola Money payment path against a local service stub. setUp creates a
 * pending payment at the stub and captures the activity start that HomeActivity receives, together
 * with the bill it carries. Tests then either open OlaMoneyActivity on that intent and drive its
 * web view and JavaScript bridge, or feed answers straight to onOlaResponse. Outcomes are read
 * from the latest toast or alert dialog, so helpers reset the dialog shadow before a step to avoid
 * reading an earlier dialog.
 */
package cris.org.in.ima.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLDecoder;
import java.util.Base64;

import cris.org.in.ima.Screens;
import cris.org.in.ima.Start;
import stub.ServiceStub;
import stub.WalletService;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BankDetail;
import unnamed.EwalletController;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OlaMoneyActivityTest {
    private ServiceStub stub;
    private HomeActivity home;
    private ShadowActivity.IntentForResult started;
    private JsonNode bill;

    /**
     * The payment step: a payment pending at the service, Ola Money (bank 65) chosen, and its
     * screen in HomeActivity handing itself to initWithFragment; the service's bill comes back.
     */
    @Before
    public void setUp() throws Exception {
        stub = ServiceStub.start();
        // Points the base URL setting at the stub, so calls built from it go to the stub.
        AppConfig.instance.apiConfig = stub.url();
        Start.sampleSession(RuntimeEnvironment.getApplication());
        // Registers a pending payment of 1261.80 for the sample user. Both the bill's amount and
        // the success message expect this figure.
        WalletService.startPayment("asha.rao", "1261.80");
        // Selects bank 65. The tests expect this as the started activity's request code, and pass
        // it to onOlaResponse.
        EwalletController.instance.bankDetail = new BankDetail(65, null);
        home = Screens.home();
        // A bare Fragment is shown in HomeActivity and handed to initWithFragment.
        OlaMoneyActivity.sharedInstance.initWithFragment(Screens.show(home, new Fragment(), null));
        // The bill arrives from the stub off the main thread, so the looper is idled until the
        // activity start appears.
        Screens.idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        started = shadowOf(home).getNextStartedActivityForResult();
        // Parsed with the program's own mapper, so tests can read the bill's amount,
        // merchantBillId and hash.
        bill = ApiClient.getObjectMapper().readTree(started.intent.getStringExtra("bill"));
        // Clears dialogs raised during setup, so each test sees only its own.
        ShadowAlertDialog.reset();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Builds OlaMoneyActivity from the captured intent and runs it through setup, so its web view
     * loads the payment page.
     */
    OlaMoneyActivity open() {
        return Robolectric.buildActivity(OlaMoneyActivity.class, started.intent).setup().get();
    }

    /** The answer the payment page gives through the bridge, for the bill it was handed. */
    String pageAnswer(String status) {
        // Echoes the bill's own amount, merchantBillId and hash, so only the status comes from the
        // caller. For example, "success" gives
        // "status=success,amount=1261.80,…,transactionId=OLA77,…".
        return "status=" + status + ",amount=" + bill.path("amount").asText() + ",merchantBillId="
                + bill.path("merchantBillId").asText() + ",transactionId=OLA77,timestamp=1700000000,hash="
                + bill.path("hash").asText() + ",type=debit,udf=asha.rao";
    }

    /** Routes the activity's result through HomeActivity; returns the dialog it leads to, if any. */
    String routeResult(OlaMoneyActivity activity) {
        shadowOf(home).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return shownDialog();
    }

    /**
     * Runs pending main-thread work, then gives the latest alert dialog's message. It gives null
     * if no dialog has been shown since the last reset.
     */
    static String shownDialog() {
        Screens.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Sends a response to onOlaResponse for bank 65 without any activity. It returns the latest
     * toast text if there is one, otherwise the dialog message. The toast is not reset here, so
     * callers reset it between two answers that both end in a toast.
     */
    static String answer(String response) {
        ShadowAlertDialog.reset();
        Intent result = new Intent();
        // A null response leaves the extra out entirely, giving an intent with no answer.
        if (response != null) result.putExtra("olaresponse", response);
        OlaMoneyActivity.sharedInstance.onOlaResponse(65, result);
        Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : shownDialog();
    }

    @Test
    public void paysThroughThePageAndTheServiceVerifiesIt() {
        assertEquals(65, started.requestCode);
        assertEquals("9876543210", started.intent.getStringExtra("phone"));
        assertEquals("1261.80", bill.path("amount").asText());
        String url = started.intent.getStringExtra("url");
        assertEquals(stub.url() + "olamoney/pay", url);
        OlaMoneyActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        // Strips the payment URL from the loaded URL and splits the remainder on "&", expecting
        // "?bill=…" and then "phone=…".
        String[] query = web.getLastLoadedUrl().substring(url.length()).split("&");
        assertEquals(2, query.length);
        // The bill parameter must be the bill JSON, Base64-encoded and then URL-encoded.
        // URL-decoding and then Base64-decoding recovers it.
        assertEquals(started.intent.getStringExtra("bill"),
                new String(Base64.getDecoder().decode(URLDecoder.decode(query[0].substring("?bill=".length()), UTF_8))));
        assertEquals("phone=9876543210", query[1]);
        ((OlaMoneyActivity.PaymentCallback) web.getJavascriptInterface("OlaMoney")).onPaymentDone(pageAnswer("success"));
        assertTrue(activity.isFinishing());
        assertEquals(65, shadowOf(activity).getResultCode());
        routeResult(activity);
        // Verification by the service completes off the main thread, so the test waits until its
        // dialog appears.
        Screens.idleUntil(() -> shownDialog() != null);
        assertEquals("Payment of ₹1261.80 received, transaction OLA77", shownDialog());
    }

    @Test
    public void theBridgeAnswersOnlyForPagesOfThePaymentOrigin() {
        OlaMoneyActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        web.getWebViewClient().onPageStarted(activity.webView, "http://127.0.0.2:" + stub.url().split(":")[2] + "x", null);
        ((OlaMoneyActivity.PaymentCallback) web.getJavascriptInterface("OlaMoney")).onPaymentDone(pageAnswer("success"));
        assertFalse(activity.isFinishing());
        // A page under the payment URL itself has the payment origin, so the same answer is now
        // accepted.
        web.getWebViewClient().onPageStarted(activity.webView, started.intent.getStringExtra("url") + "?step=2", null);
        ((OlaMoneyActivity.PaymentCallback) web.getJavascriptInterface("OlaMoney")).onPaymentDone(pageAnswer("success"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backConfirmedCancelsTheTransaction() {
        OlaMoneyActivity activity = open();
        activity.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel transaction", shadowOf(confirm).getTitle().toString());
        // Reset before the click, so the null from routeResult at the end shows that cancelling
        // opens no dialog.
        ShadowAlertDialog.reset();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(activity.isFinishing());
        // Confirming the cancel sends "device_back_button" as the response.
        assertEquals("device_back_button", shadowOf(activity).getResultIntent().getStringExtra("olaresponse"));
        assertEquals("Transaction cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(routeResult(activity));
    }

    @Test
    public void cancelledFailedEmptyAndUnreadableAnswers() {
        // Both cancel and failed read as cancelled. The second answer also shows that spaces
        // around the key and value are trimmed.
        assertEquals("Transaction cancelled", answer("status=cancel,amount=1261.80"));
        ShadowToast.reset();
        assertEquals("Transaction cancelled", answer(" status = failed "));
        ShadowToast.reset();
        // An empty response, a missing one, one keyed Status in another case, and an unknown
        // status all give the error text.
        assertEquals("Error getting response from OlaMoney", answer(""));
        assertEquals("Error getting response from OlaMoney", answer(null));
        assertEquals("Error getting response from OlaMoney", answer("Status=success"));
        assertEquals("Error getting response from OlaMoney", answer("status=pending"));
    }

    @Test
    public void keyValuePairsAreTrimmedAndOddOnesDropped() {
        // Pads every separator with spaces, then appends a bare "note" and a pair with two "="
        // signs. These odd pieces must be dropped without spoiling the real pairs.
        String spaced = " " + pageAnswer("success").replace(",", " , ").replace("=", " = ") + ",note,x=y=z";
        assertEquals("Payment of ₹1261.80 received, transaction OLA77", answer(spaced));
        WalletService.startPayment("asha.rao", "1261.80");
        // Turning amount=1261.80 into amount=11261.80 makes the answer disagree with the bill, so
        // the payment is reported as unverified.
        assertEquals("The payment could not be verified.", answer(pageAnswer("success").replace("amount=", "amount=1")));
    }
}
