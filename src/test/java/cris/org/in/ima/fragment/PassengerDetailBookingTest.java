/*
 * Checks what pressing continue on PassengerDetailFragment does: it builds a booking request,
 * sends it to a local ServiceStub and opens the "Review Journey" screen, or it shows a dialog or
 * toast instead. withPassengers() puts passengers straight in through savePassenger.
 * pressContinue() clicks continue and returns whichever answer appears: the review text, a new
 * dialog's message or the latest toast. BookingSession statics and AppState's auth token shape
 * each case, so stopService resets the BookingSession fields after every test.
 */
package cris.org.in.ima.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import cris.org.in.ima.Screens;
import cris.org.in.ima.Start;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.PassengerDetailDTO;
import stub.ServiceStub;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BookingSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PassengerDetailChoicesTest.ResourceNames.class)
public class PassengerDetailBookingTest {
    ServiceStub stub;

    @Before
    public void startService() throws Exception {
        stub = ServiceStub.start();
        AppConfig.instance.apiConfig = stub.url();
    }

    @After
    public void stopService() {
        stub.stop();
        // These statics are changed by the captcha and account-status tests and would otherwise
        // carry into later tests.
        BookingSession.configParams = null;
        BookingSession.accountStatus = 0;
    }

    /**
     * The screen with passengers added as savePassenger leaves them.
     */
    static PassengerDetailFragment withPassengers(Bundle args, String... nameAges) {
        // Each "NAME:AGE" entry becomes a female passenger set as formPassenger and saved as an
        // adult. After the loop, formPassenger still refers to the last one saved.
        PassengerDetailFragment f = PassengerDetailFragmentTest.open(args);
        for (String nameAge : nameAges) {
            PassengerDetailDTO p = new PassengerDetailDTO();
            p.setPassengerName(nameAge.split(":")[0]);
            // Short.valueOf throws if the part after the colon is not a whole number in short
            // range, and a string without a colon fails on the index.
            p.setPassengerAge(Short.valueOf(nameAge.split(":")[1]));
            p.setPassengerGender("F");
            f.formPassenger = p;
            f.savePassenger("adultPsgn");
        }
        return f;
    }

    /**
     * Presses continue and waits for the review screen, a new dialog or a toast.
     */
    static String pressContinue(PassengerDetailFragment f) {
        Screens.idle();
        // The dialog showing before the click is kept, so an old dialog is not mistaken for the
        // answer to this press.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        f.getView().findViewById(R.id.tv_continue).performClick();
        Screens.idleUntil(() -> review(f) != null || ShadowToast.getLatestToast() != null || shown(before) != null);
        // The review screen's view is a ScrollView whose first child is a TextView holding the
        // whole summary.
        if (review(f) != null) return ((TextView) ((ScrollView) review(f).getView()).getChildAt(0)).getText().toString();
        return shown(before) != null ? shadowOf(shown(before)).getMessage().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The latest dialog, when it is new and no progress dialog.
     */
    static AlertDialog shown(AlertDialog before) {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is a subclass of AlertDialog, and it is excluded so a loading dialog does
        // not end the wait early.
        return latest == before || latest instanceof ProgressDialog ? null : latest;
    }

    static Fragment review(PassengerDetailFragment f) {
        return f.getActivity().getSupportFragmentManager().findFragmentByTag("Review Journey");
    }

    @Test
    public void continueBooksAndReviewsTheServiceFare() {
        String review = pressContinue(withPassengers(Start.sampleJourney(), "ASHA RAO:34", "MEERA RAO:8"));
        // (2690 + 85 for the adult, 1345 + 85 for the child without a berth) plus 5% GST.
        assertTrue(review, review.contains("SummaryDetails: 4415.25\n"));
        assertTrue(review.contains("PassengerCount: 1 Adult \n"));
        assertTrue(review.contains("ChildCount: 1 Child\n"));
        assertTrue(review.contains("PassengerList: ASHA RAO, MEERA RAO\n"));
        assertTrue(review.contains("TrainBtwnStnsDTO: 12952 MUMBAI RAJDHANI\n"));
    }

    @Test
    public void requestCarriesTheClientTransactionIdAndOpenGstDetails() throws Exception {
        PassengerDetailFragment f = withPassengers(Start.sampleJourney(), "ASHA RAO:64", "RAVI RAO:66");
        f.gst_rl.setVisibility(View.VISIBLE);
        f.gstinNumber.setText("27AAPFU0939F1Z5");
        f.pinCode.setText("560001");
        f.gstpassengerName.setText("RAO TRADERS");
        f.flatDoorBlock.setText("12 MG ROAD");
        String review = pressContinue(f);
        // The expected ID is the MD5 of the device ID, the user name and the transaction
        // timestamp, written in hex and cut to its first 8 characters.
        String txnId = new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((f.deviceId + "asha.rao" + f.transactionTimestamp).getBytes())).toString(16).substring(0, 8);
        assertEquals(txnId, f.bookingRequest.getClientTransactionId());
        assertTrue(review.contains("ClientTxnId: " + txnId + "\n"));
        // Both passengers are aged over 60, and they are counted as "2 Adults".
        assertTrue(review.contains("PassengerCount: 2 Adults \n"));
        assertEquals("RAO TRADERS", f.bookingRequest.getGstDetails().nameOnGst);
        assertEquals("12 MG ROAD", f.bookingRequest.getGstDetails().flat);
        // With no child passenger, the child confirmation flag stays false.
        assertFalse(f.bookingRequest.isGeneralistChildConfirm());
    }

    @Test
    public void noAuthTokenShowsTheConnectionErrorAndSendsNothing() {
        PassengerDetailFragment f = withPassengers(Start.sampleJourney(), "ASHA RAO:34");
        AppState.instance.authToken = null;
        assertEquals(f.getString(R.string.data_connection_error_message), pressContinue(f));
        // With no token the request never gets a client transaction ID, so no booking is built.
        assertNull(f.bookingRequest.getClientTransactionId());
    }

    @Test
    public void childConcessionNeedsTheDeclaration() {
        Bundle args = Start.sampleJourney();
        args.putString("spConcession", "Y");
        PassengerDetailFragment f = withPassengers(args, "MEERA RAO:9");
        // The declaration is checked against the passenger just saved, aged 9, which now has a
        // PRESCH concession type.
        f.formPassenger.setPsgnConcType("PRESCH");
        assertEquals(f.getString(R.string.concession_child_decl), pressContinue(f));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertNull(review(f));
        // Choosing the negative button stops before the passenger list is put on the request.
        assertNull(f.bookingRequest.getPassengerList());
        // Calling onContinueClick directly raises the declaration again. Accepting it with the
        // positive button books and sets the confirmation flag.
        f.onContinueClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> review(f) != null);
        assertTrue(f.bookingRequest.isGeneralistChildConfirm());
    }

    @Test
    public void specialConcessionBooksWhenTheLastPassengerHasNoConcessionType() {
        Bundle args = Start.sampleJourney();
        args.putString("spConcession", "Y");
        PassengerDetailAddTest.config(args).setConcessionalPassengerType(new ArrayList<>(Arrays.asList("HANDICAP", "ESCORT")));
        PassengerDetailFragment f = withPassengers(args, "MEERA RAO:4", "ASHA RAO:34");
        // Only the first passenger has a concession type, and the booking still goes through with
        // both names in their original order.
        f.passengerDtos.get(0).setPsgnConcType("PRESCH");
        assertTrue(pressContinue(f).contains("PassengerList: MEERA RAO, ASHA RAO\n"));
    }

    @Test
    public void recaptchaStepBooksWithTheHandleAndClosesIt() {
        BookingSession.configParams = new HashMap<>();
        BookingSession.configParams.put("CAPTCHA_POC_ENABLE", "1");
        PassengerDetailFragment f = withPassengers(Start.sampleJourney(), "ASHA RAO:34");
        // With CAPTCHA_POC_ENABLE set to "1", the screen gets a recaptcha handle without any
        // further action, and pressing continue before it arrives would test something else.
        Screens.idleUntil(() -> f.recaptchaHandle != null);
        // One adult costs 2775 × 1.05 = 2913.75. After booking, the handle is cleared.
        assertTrue(pressContinue(f).contains("SummaryDetails: 2913.75\n"));
        assertNull(f.recaptchaHandle);

        PassengerDetailFragment g = withPassengers(Start.sampleJourney(), "ASHA RAO:34");
        Screens.idle();
        // With the handle removed, continue shows the unable-to-process message and the review
        // screen never opens.
        g.recaptchaHandle = null;
        assertEquals(g.getString(R.string.unable_process_message), pressContinue(g));
        assertNull(review(g));
    }

    @Test
    public void serviceErrorsAreShownInTheirForms() {
        PassengerDetailFragment f = withPassengers(Start.sampleJourney());
        // A screen with no passengers is refused with a message.
        assertEquals("Please add at least one passenger", pressContinue(f));
        f = withPassengers(Start.sampleJourney(), "ASHA RAO:34");
        AppState.instance.authToken = "suspended-auth-token";
        assertEquals("Booking is not allowed for this account", pressContinue(f));
        // The same suspended-token request with accountStatus 3 gives the suspension wording
        // instead.
        BookingSession.accountStatus = 3;
        assertEquals("Booking is not allowed. As your account has been suspended", pressContinue(f));
        // accountStatus is still 3 here, and this token still gives the session-expired message.
        AppState.instance.authToken = "expired-token";
        assertEquals("Your session has expired. Please log in again.", pressContinue(f));
        Bundle args = Start.sampleJourney();
        // Changing the fare's class to SL makes the request fail with a message naming the train,
        // the stations and the class.
        PassengerDetailFragmentTest.fare(args).setEnqClass("SL");
        assertEquals("Fare is not available for 12952 (NDLS-MMCT) in class SL",
                pressContinue(withPassengers(args, "ASHA RAO:34")));
    }
}
