/*
 * Runs one app screen headless under Robolectric as a JUnit test, with native graphics mode so
 * drawing a view yields real pixels. start reads the screen name and builds and resumes
 * HomeActivity. For each screen it fills the fragment's argument Bundle, and the static state the
 * screen reads (AppConfig, AppState, DialogHelper, EwalletController, shared preferences), from
 * the sample builders below, pointing the API config at a local stub service where one is needed.
 * It commits the fragment and idles the main looper with short sleeps so queued work can settle;
 * for review and olamoney it drives the flow one step further. Finally it draws the resulting
 * window into a PNG and prints the visible texts by walking the view tree.
 */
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
import java.util.Arrays;
import java.util.HashMap;

import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.activities.OlaMoneyActivity;
import cris.org.in.ima.fragment.EwalletOTPFragment;
import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.fragment.TicketStatusFragmentPre;
import cris.org.in.ima.fragment.UpdateProfileFragment2;
import cris.org.in.ima.model.MasterPassengerModel;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.BookingResponseDTO;
import cris.prs.webservices.dto.PassengerDetailDTO;
import cris.prs.webservices.dto.TrainBtwnStnsDTO;
import stub.ProfileService;
import stub.ServiceStub;
import stub.WalletService;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.AvailabilityDto;
import unnamed.AvlFareResponse;
import unnamed.BankDetail;
import unnamed.BoardingStationListDto;
import unnamed.BookingConfig;
import unnamed.DialogHelper;
import unnamed.EwalletBalance;
import unnamed.EwalletController;
import unnamed.MasterPassengerInfo;
import unnamed.OfficeProfile;
import unnamed.PaymentOptionConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: HomeActivity in Robolectric, handed the screen named by -Dscreen with
 * sample input (what the earlier screens of the full app would hand it). Saves a screenshot to
 * target/screen-NAME.png and prints the texts on screen. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * The order matters: the activity is built first because its onCreate fills the static toolbar
     * views and station database that screens use, and sampleSession needs it as a Context.
     * Arguments are set before the fragment is committed.
     */
    @Test
    public void start() throws Exception {
        // Falls back to "ticket" when -Dscreen is not given; any name outside the switch reaches
        // the default branch and throws.
        String screen = System.getProperty("screen", "ticket");
        // setup() takes the activity through create, start and resume, so the fragment container
        // exists before any replace.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment fragment;
        Bundle args = new Bundle();
        // The fragment tag is the screen name unless a case overrides it.
        String tag = screen;
        switch (screen) {
            case "ticket":
                fragment = new TicketStatusFragmentPre();
                // The ticket screen needs no stub service or session, only the booking under the
                // "cantkt" key.
                args.putSerializable("cantkt", sampleBooking());
                break;
            case "profile":
                // Starts the stub service and points the API config at its URL before the fragment
                // exists.
                AppConfig.instance.apiConfig = ServiceStub.start().url();
                fragment = new UpdateProfileFragment2();
                // Jackson's treeToValue turns the stub's stored JSON tree into the OfficeProfile
                // the profile screen is handed, so the form shows what the stub would return.
                args.putSerializable("updateProfile", ApiClient.getObjectMapper()
                        .treeToValue(ProfileService.stored, OfficeProfile.class));
                break;
            case "ewallet":
                AppConfig.instance.apiConfig = ServiceStub.start().url();
                sampleSession(activity);
                WalletService.startPayment("asha.rao", "1261.80");
                // Sets the balance directly rather than fetching it. The last amount is the first
                // minus the second (2500.00 − 1261.80 = 1238.20), and 11.80 is the charge quoted
                // on the next line.
                EwalletController.instance.balance = new EwalletBalance("2500.00", "1261.80", "11.80", "1238.20");
                EwalletController.instance.txnChargeInfo = "Includes a transaction charge of ₹11.80";
                fragment = new EwalletOTPFragment();
                break;
            case "olamoney":
                AppConfig.instance.apiConfig = ServiceStub.start().url();
                sampleSession(activity);
                WalletService.startPayment("asha.rao", "1261.80");
                // HomeActivity.onActivityResult forwards a result only when its request code
                // matches this bank detail's id, so it must be set before the payment starts.
                EwalletController.instance.bankDetail = new BankDetail(65, null);
                // The payment step's screen (outside this code), which opens the payment.
                fragment = new Fragment();
                break;
            case "review":
            case "passenger":
                AppConfig.instance.apiConfig = ServiceStub.start().url();
                fragment = new PassengerDetailFragment();
                sampleSession(activity);
                // putAll copies the train, availability, fare, config and boarding-station entries
                // into the same Bundle.
                args.putAll(sampleJourney());
                // The tag the screen looks itself up by (onClickMasterpsgnList).
                tag = "Passenger Details";
                break;
            default:
                throw new IllegalArgumentException("unknown screen: " + screen);
        }
        // Arguments go on before replaceFragment commits, while the fragment is not yet added.
        fragment.setArguments(args);
        // Neither added to the back stack nor clearing it, so back has nothing to pop to.
        HomeActivity.replaceFragment(activity, fragment, tag, false, false);
        // The commit is asynchronous. Each idle runs what is queued on the main looper, and the
        // sleeps give any work off the main thread about 1 s in all (20 × 50 ms) to post its
        // results back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Runs only after the passenger screen has settled in the loop above.
        if (screen.equals("review")) continueToReview((PassengerDetailFragment) fragment);
        // For olamoney the screenshot is of the activity that the payment opens; every other
        // screen is captured from HomeActivity.
        Activity shown = screen.equals("olamoney") ? olaMoney(activity, fragment) : activity;
        View root = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the whole window including the
        // toolbar is captured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist.
        File out = new File("target/screen-" + screen + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Walks the tree depth first in layout order. An invisible or gone view is skipped together
     * with all its children, and empty texts are not printed.
     */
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
        // After this call the loop polls up to 100 times (about 5 s) until HomeActivity has
        // recorded an activity started for a result.
        OlaMoneyActivity.sharedInstance.initWithFragment(fragment);
        for (int i = 0; i < 100 && shadowOf(home).peekNextStartedActivityForResult() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Robolectric only records started activities, so the intent is taken (and consumed) from
        // the shadow and the activity is built by hand below.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        OlaMoneyActivity activity = Robolectric.buildActivity(OlaMoneyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The web view loads nothing under Robolectric; the shadow only remembers the last URL
        // asked for.
        System.out.println("Ola Money page: " + shadowOf(activity.webView).getLastLoadedUrl());
        return activity;
    }

    /**
     * Adds two passengers as the passenger form leaves them and presses continue: the service's
     * fare opens the review screen.
     */
    private static void continueToReview(PassengerDetailFragment fragment) throws InterruptedException {
        // formPassenger must be set before each savePassenger call, which takes the passenger from
        // it; doing this twice adds two adult passengers with no food choice or status.
        fragment.formPassenger = passenger("ASHA RAO", (short) 34, "F", null, null, null);
        fragment.savePassenger("adultPsgn");
        fragment.formPassenger = passenger("RAVI KUMAR", (short) 41, "M", null, null, null);
        fragment.savePassenger("adultPsgn");
        // Presses continue on the screen's own view; the loop after it waits about 2 s (40 × 50
        // ms) for the stub's fare and the review screen.
        fragment.getView().findViewById(R.id.tv_continue).performClick();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * A booked ticket as the ticket status screen is handed it: train, stations, class and three
     * passengers (confirmed, RAC and cancelled).
     */
    public static BookingResponseDTO sampleBooking() {
        // Only the fields set here are filled; every other field of the booking keeps its default.
        BookingResponseDTO booking = new BookingResponseDTO();
        booking.setPnrNumber("4521789630");
        booking.setTrainNumber("12951");
        booking.setTrainName("MUMBAI RAJDHANI");
        booking.setFromStn("NDLS");
        booking.setDestStn("MMCT");
        booking.setJourneyClass("3A");
        ArrayList<PassengerDetailDTO> passengers = new ArrayList<>();
        // The arguments are name, age, gender, food, status details and status code. For example,
        // "CNF/B2/34" becomes the details and "CNF" the code.
        passengers.add(passenger("ASHA RAO", (short) 34, "F", "VEG", "CNF/B2/34", "CNF"));
        passengers.add(passenger("RAVI KUMAR", (short) 41, "M", "NON_VEG", "RAC 12", "RAC"));
        passengers.add(passenger("MEERA RAO", (short) 8, "F", null, "Can/Mod", "CAN"));
        booking.setPsgnDtlList(passengers);
        return booking;
    }

    /**
     * The same pair fills both the booking status and the current status, so every sample shows no
     * change between booking and now.
     */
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

    /**
     * What the login and the full program's lists hand the passenger details screen: the session
     * values, the auth token, the ISD code, the nationalities and the user's master passengers.
     */
    public static void sampleSession(Context context) {
        // commit() writes synchronously, so the session values are stored before any screen reads
        // them.
        context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("userName", "asha.rao").putString("mobileNumber", "9876543210").commit();
        // The auth token, ISD code, nationality lists and master passengers are static fields, so
        // they stay set for the rest of the run.
        AppState.instance.authToken = "sample-auth-token";
        DialogHelper.isdCode = 91;
        DialogHelper.nationalityMap = new HashMap<>();
        // Each nationality name is keyed in nationalityMap to its code, e.g. "Nepal" to "NP".
        DialogHelper.nationalityNames = new ArrayList<>(Arrays.asList("India", "Nepal", "Bhutan"));
        DialogHelper.nationalityMap.put("India", "IN");
        DialogHelper.nationalityMap.put("Nepal", "NP");
        DialogHelper.nationalityMap.put("Bhutan", "BT");
        // Two stored passengers, one verified and one not, for the master-passenger list.
        DialogHelper.masterPassengerModels = new ArrayList<>(Arrays.asList(
                masterPassenger(101L, "RAVI KUMAR", 41, "M", "UNIQUE_ICARD", "Verified"),
                masterPassenger(102L, "MEERA RAO", 8, "F", "PASSPORT", "Not Verified")));
    }

    private static MasterPassengerModel masterPassenger(long id, String name, int age, String gender, String card, String status) {
        MasterPassengerInfo.MasterPassengerEntry entry = new MasterPassengerInfo.MasterPassengerEntry();
        entry.setMasterListId(id);
        entry.setMasterPassengerName(name);
        entry.setAge((short) age);
        entry.setGender(gender);
        entry.setIdCardType(card);
        // Every master passenger gets the same ID card number.
        entry.setIdCardNumber("5555 6666 7777");
        entry.setVerificationStatusString(status);
        entry.setBerthPreference("LB");
        entry.setFoodPreference("VEG");
        entry.setSrCtznConc("NOCONC");
        return new MasterPassengerModel(entry);
    }

    /**
     * The booking arguments the train search hands the passenger details screen: a train with
     * its times and duration, its availability, the fare with its booking rules (food choice,
     * senior concession, two payment options, travel insurance) and three boarding stations.
     */
    public static Bundle sampleJourney() {
        // Times and dates are strings in the formats the screens show, e.g. "16:55" and
        // "15-09-2025".
        TrainBtwnStnsDTO train = new TrainBtwnStnsDTO();
        train.setTrainNumber("12952");
        train.setTrainName("MUMBAI RAJDHANI");
        train.setFromStnCode("NDLS");
        train.setToStnCode("MMCT");
        train.setDepartureTime("16:55");
        train.setArrivalTime("08:35");
        train.setDuration("15:40");
        train.setTrainType(new ArrayList<>(Arrays.asList("RAJ")));
        AvailabilityDto availability = new AvailabilityDto();
        availability.setAvailablityDate("15-09-2025");
        availability.setAvailablityStatus("AVAILABLE-0045");
        BookingConfig config = new BookingConfig();
        config.setApplicableBerthTypes(new ArrayList<>(Arrays.asList("LB", "MB", "UB", "SL", "SU")));
        config.setFoodChoiceEnabled(true);
        config.setFoodDetails(new ArrayList<>(Arrays.asList("V", "N", "D")));
        config.setSeniorCitizenApplicable(true);
        // Three separate age settings, with 58 as the only different one.
        config.setSrctznAge(60);
        config.setSrctnwAge(58);
        config.setSrctzTAge(60);
        // The config's age range is 5 to 125, with children up to 11 and at most 6 passengers per
        // booking.
        config.setMinPassengerAge(5);
        config.setMaxChildAge(11);
        config.setMaxPassengerAge(125);
        config.setMaxPassengers(6);
        config.setMaxNameLength(16);
        config.setMaxPassportLength(20);
        config.setLowerBerthApplicable(true);
        config.setValidIdCardTypes(new ArrayList<>(Arrays.asList("UNIQUE_ICARD", "PASSPORT")));
        config.setTravelInsuranceEnabled(true);
        config.setTravelInsuranceFareMsg("Travel insurance for Rs 0.45 per passenger (all taxes included).");
        PaymentOptionConfig payment = new PaymentOptionConfig();
        payment.setHeader("Payment Mode");
        payment.setOptions(new ArrayList<>(Arrays.asList(
                paymentOption(1, "Pay through Credit & Debit Cards / Net Banking / Wallets"),
                paymentOption(2, "Pay through BHIM / UPI"))));
        // The config carries the two payment options built here, each with a value and a label.
        config.setPaymentOption(payment);
        AvlFareResponse fare = new AvlFareResponse();
        fare.setEnqClass("3A");
        fare.setQuota("GN");
        // The fare and the booking config travel both inside the AvlFareResponse and as a separate
        // argument.
        fare.setTotalFare(2915.0);
        fare.setBkgCfg(config);
        BoardingStationListDto boarding = new BoardingStationListDto();
        boarding.setBoardingStationList(new ArrayList<>(Arrays.asList(
                boardingStation("NEW DELHI-NDLS", "15-09-2025", "16:55"),
                boardingStation("KOTA JN-KOTA", "15-09-2025", "21:35"),
                boardingStation("VADODARA JN-BRC", "16-09-2025", "03:43"))));
        Bundle args = new Bundle();
        // The screen reads these keys by name, so their spelling (including "AvailablityDTO") has
        // to match.
        args.putSerializable("TrainBtwnStnsDTO", train);
        args.putSerializable("AvailablityDTO", availability);
        args.putSerializable("AvlFareResponseDTO", fare);
        args.putSerializable("BookingConfig", config);
        args.putSerializable("boardingStnListDTO", boarding);
        // General quota, no special concession, and the journey date matching the availability
        // date above.
        args.putString("selectedQuota", "GN");
        args.putString("spConcession", "N");
        args.putString("JourneyDate", "15-09-2025");
        args.putString("highestClass", "1A");
        return args;
    }

    /**
     * The int value is narrowed to short, which suits small codes such as 1 and 2.
     */
    private static PaymentOptionConfig.PaymentOptionEntry paymentOption(int value, String label) {
        PaymentOptionConfig.PaymentOptionEntry option = new PaymentOptionConfig.PaymentOptionEntry();
        option.setValue((short) value);
        option.setLabel(label);
        return option;
    }

    /**
     * The station name and code come as one string, e.g. "KOTA JN-KOTA", which the boarding
     * adapter passes through DialogHelper.formatStationName.
     */
    private static BoardingStationListDto.BoardingStationEntry boardingStation(String nameCode, String date, String time) {
        BoardingStationListDto.BoardingStationEntry station = new BoardingStationListDto.BoardingStationEntry();
        station.setStnNameCode(nameCode);
        station.setBoardingDate(date);
        station.setDepartureTime(time);
        return station;
    }
}
