/*
 * Drives EwalletOTPFragment, the OTP confirmation step of an e-wallet payment, against a local
 * ServiceStub. setUp starts the stub, points AppConfig at it, loads a sample session and presets
 * the wallet balance and charge text. It then starts a payment through WalletService, which gives
 * the OTP that the stub will accept. Tests show the screen with showScreen() and submit codes
 * through confirm(), which waits for the answering alert dialog and returns its message.
 */
package cris.org.in.ima.fragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cris.org.in.ima.Screens;
import cris.org.in.ima.Start;
import stub.ServiceStub;
import stub.WalletService;
import unnamed.AppConfig;
import unnamed.EwalletBalance;
import unnamed.EwalletController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EwalletOTPFragmentTest {
    private ServiceStub stub;
    private String otp;

    @Before
    public void setUp() throws Exception {
        stub = ServiceStub.start();
        // The API address must point at the stub before the fragment makes any call, so the stub
        // has to start first.
        AppConfig.instance.apiConfig = stub.url();
        Start.sampleSession(RuntimeEnvironment.getApplication());
        // The four strings show up as current balance, amount, charge and net balance on screen.
        // For example, 2500.00 - 1261.80 = 1238.20, and the 1261.80 amount includes the 11.80
        // charge.
        EwalletController.instance.balance = new EwalletBalance("2500.00", "1261.80", "11.80", "1238.20");
        EwalletController.instance.txnChargeInfo = "Includes a charge of ₹11.80";
        // Keeps the OTP the stub issued for this payment, which is the only code the happy-path
        // test expects to succeed.
        otp = WalletService.startPayment("asha.rao", "1261.80");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    static EwalletOTPFragment showScreen() {
        return Screens.show(Screens.home(), new EwalletOTPFragment(), null);
    }

    /** Types the OTP, confirms and returns the message of the dialog that answers. */
    static String confirm(EwalletOTPFragment screen, String otp) {
        // Clearing the last dialog first means the wait below ends only on a dialog raised by this
        // click. Otherwise a dialog left from an earlier confirm would end the wait at once.
        ShadowAlertDialog.reset();
        screen.otpTxt.setText(otp);
        screen.getView().findViewById(cris.org.in.ima.prs.R.id.confirm).performClick();
        Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void showsThePaymentAndTheServiceAcceptsTheRightOtp() {
        EwalletOTPFragment screen = showScreen();
        assertEquals("asha.rao", screen.userText.getText().toString());
        assertEquals("₹1261.80", screen.amountTxt.getText().toString());
        assertEquals("₹2500.00", screen.curBalanceTxt.getText().toString());
        assertEquals("₹1238.20", screen.netBalanceTxt.getText().toString());
        assertEquals("₹11.80", screen.pgTxnCharge.getText().toString());
        assertEquals("Includes a charge of ₹11.80", screen.txnChargeTv.getText().toString());
        assertEquals("Paid ₹1261.80 from your e-wallet. Balance ₹1238.20", confirm(screen, otp));
    }

    @Test
    public void refusesAnEmptyNonDigitOrWrongOtp() {
        EwalletOTPFragment screen = showScreen();
        assertEquals("Please provide OTP", confirm(screen, ""));
        // A code that contains a letter gets the same message as an empty one, so the input is
        // refused before any service call.
        assertEquals("Please provide OTP", confirm(screen, "12a4"));
        // Picks a six-digit code that is sure to differ from the issued one, whatever the stub
        // generated.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        assertEquals("Invalid OTP, please try again.", confirm(screen, wrong));
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void resendIssuesANewOtpAndRefusesTheOldOne() {
        EwalletOTPFragment screen = showScreen();
        screen.resendOtp.performClick();
        // The resend button stays disabled while the request is in flight, and the later assertion
        // shows it is enabled again once the toast appears.
        assertTrue(!screen.resendOtp.isEnabled());
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A new OTP has been sent to ******3210", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.resendOtp.isEnabled());
        // After a resend the first OTP is refused, and only the code that WalletService reports as
        // sent completes the payment.
        assertEquals("Invalid OTP, please try again.", confirm(screen, otp));
        assertEquals("Paid ₹1261.80 from your e-wallet. Balance ₹1238.20", confirm(screen, WalletService.sentOtp("asha.rao")));
    }

    @Test
    public void withoutABalanceOnlyTheUserIsShown() {
        // With no balance loaded, only the user name is filled in, and the amount, balance and
        // charge fields stay empty.
        EwalletController.instance.balance = null;
        EwalletOTPFragment screen = showScreen();
        assertEquals("asha.rao", screen.userText.getText().toString());
        assertEquals("", screen.amountTxt.getText().toString());
        assertEquals("", screen.netBalanceTxt.getText().toString());
        assertEquals("", screen.txnChargeTv.getText().toString());
    }
}
