package cris.org.in.ima;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.activities.OlaMoneyActivity;
import cris.org.in.ima.fragment.EwalletOTPFragment;
import cris.org.in.ima.fragment.TicketStatusFragmentPre;
import cris.org.in.ima.fragment.UpdateProfileFragment2;
import cris.prs.webservices.dto.BookingResponseDTO;
import cris.prs.webservices.dto.PassengerDetailDTO;
import stub.ProfileService;
import stub.ServiceStub;
import stub.WalletService;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BankDetail;
import unnamed.EwalletBalance;
import unnamed.EwalletController;
import unnamed.OfficeProfile;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: HomeActivity in Robolectric, handed the screen named by -Dscreen with
 * sample input (what the earlier screens of the full app would hand it). Saves a screenshot to
 * target/screen-NAME.png and prints the texts on screen. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "ticket");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment fragment;
        Bundle args = new Bundle();
        switch (screen) {
            case "ticket":
                fragment = new TicketStatusFragmentPre();
                args.putSerializable("cantkt", sampleBooking());
                break;
            case "profile":
                AppConfig.instance.apiConfig = ServiceStub.start().url();
                fragment = new UpdateProfileFragment2();
                args.putSerializable("updateProfile", ApiClient.getObjectMapper()
                        .treeToValue(ProfileService.stored, OfficeProfile.class));
                break;
            case "ewallet":
                AppConfig.instance.apiConfig = ServiceStub.start().url();
                session(activity);
                WalletService.startPayment("asha.rao", "1261.80");
                EwalletController.instance.balance = new EwalletBalance("2500.00", "1261.80", "11.80", "1238.20");
                EwalletController.instance.txnChargeInfo = "Includes a transaction charge of ₹11.80";
                fragment = new EwalletOTPFragment();
                break;
            case "olamoney":
                AppConfig.instance.apiConfig = ServiceStub.start().url();
                session(activity);
                WalletService.startPayment("asha.rao", "1261.80");
                EwalletController.instance.bankDetail = new BankDetail(65, null);
                // The payment step's screen (outside this code), which opens the payment.
                fragment = new Fragment();
                break;
            default:
                throw new IllegalArgumentException("unknown screen: " + screen);
        }
        fragment.setArguments(args);
        HomeActivity.replaceFragment(activity, fragment, screen, false, false);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Activity shown = screen.equals("olamoney") ? olaMoney(activity, fragment) : activity;
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen-" + screen + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    /**
     * Opens the Ola Money payment from the payment step's screen and returns the activity that it
     * starts (its web view runs no page here: the URL it loads is printed).
     */
    private static Activity olaMoney(HomeActivity home, Fragment fragment) throws InterruptedException {
        OlaMoneyActivity.sharedInstance.initWithFragment(fragment);
        for (int i = 0; i < 100 && shadowOf(home).peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        OlaMoneyActivity activity = Robolectric.buildActivity(OlaMoneyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Ola Money page: " + shadowOf(activity.webView).getLastLoadedUrl());
        return activity;
    }

    /**
     * The session values a login stores.
     */
    private static void session(Context context) {
        context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("userName", "asha.rao").putString("mobileNumber", "9876543210").commit();
    }

    private static BookingResponseDTO sampleBooking() {
        BookingResponseDTO booking = new BookingResponseDTO();
        booking.setPnrNumber("4521789630");
        booking.setTrainNumber("12951");
        booking.setTrainName("MUMBAI RAJDHANI");
        booking.setFromStn("NDLS");
        booking.setDestStn("MMCT");
        booking.setJourneyClass("3A");
        ArrayList<PassengerDetailDTO> passengers = new ArrayList<>();
        passengers.add(passenger("ASHA RAO", (short) 34, "F", "VEG", "CNF/B2/34", "CNF"));
        passengers.add(passenger("RAVI KUMAR", (short) 41, "M", "NON_VEG", "RAC 12", "RAC"));
        passengers.add(passenger("MEERA RAO", (short) 8, "F", null, "Can/Mod", "CAN"));
        booking.setPsgnDtlList(passengers);
        return booking;
    }

    private static PassengerDetailDTO passenger(String name, short age, String gender, String food, String status, String code) {
        PassengerDetailDTO p = new PassengerDetailDTO();
        p.setPassengerName(name);
        p.setPassengerAge(age);
        p.setPassengerGender(gender);
        p.setFoodChoice(food);
        p.setBookingStatus(code);
        p.setBookingStatusDetails(status);
        p.setCurrentStatus(code);
        p.setCurrentStatusDetails(status);
        return p;
    }
}
