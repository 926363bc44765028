/*
 * Robolectric tests for PassengerDetailFragment. Most tests open it inside HomeActivity with
 * sample journey arguments and check what it shows: the journey header, the availability colour,
 * payment options, insurance and the fare's info messages. The others call its date and age
 * helpers on a fragment that is never attached. Tests change the DTOs stored in the Bundle before
 * opening, and the fragment then reads those changed objects. The static helpers open, fare and
 * colour are shared with PassengerDetailChoicesTest.
 */
package cris.org.in.ima.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import cris.org.in.ima.Screens;
import cris.org.in.ima.Start;
import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.TrainBtwnStnsDTO;
import unnamed.AvailabilityDto;
import unnamed.AvlFareResponse;
import unnamed.EwalletController;
import unnamed.InfoMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassengerDetailFragmentTest {

    /**
     * Opens the screen inside HomeActivity with the start's session and these booking arguments.
     */
    static PassengerDetailFragment open(Bundle args) {
        // The sample session is put on the activity before the fragment is shown, so it is already
        // there when the fragment fills its views.
        HomeActivity home = Screens.home();
        Start.sampleSession(home);
        return Screens.show(home, new PassengerDetailFragment(), args);
    }

    static AvlFareResponse fare(Bundle args) {
        // Returns the fare object held in the Bundle, so setters called on it before open change
        // what the fragment reads.
        return (AvlFareResponse) args.getSerializable("AvlFareResponseDTO");
    }

    static int colour(PassengerDetailFragment f, int res) {
        // Resolves a colour resource to the int that getCurrentTextColor and
        // ColorDrawable.getColor return.
        return ContextCompat.getColor(f.getContext(), res);
    }

    @Test
    public void opensWithTheJourneyFromItsArguments() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        assertEquals("NDLS to MMCT | 15 Sep Monday 2025", HomeActivity.toolbarTitle.getText().toString());
        assertEquals("MUMBAI RAJDHANI", f.trainName.getText().toString());
        assertEquals("(12952)", f.trainNumber.getText().toString());
        // Station names come from StationDb, which HomeActivity set up.
        assertEquals("New Delhi", f.fromStation.getText().toString());
        assertEquals("Mumbai Central", f.toStation.getText().toString());
        assertEquals("(NDLS)", f.fromStationCode.getText().toString());
        assertEquals("(MMCT)", f.toStatinCode.getText().toString());
        assertEquals("16:55", f.depTime.getText().toString());
        assertEquals("08:35", f.arrTime.getText().toString());
        // Departure 16:55 plus the 15:40 duration is 32:35, which is why arrival shows as 08:35.
        assertEquals("15h:40m", f.travelTime.getText().toString());
        assertEquals("AVAILABLE-0045", f.avlClass.getText().toString());
        assertEquals(colour(f, R.color.booking_available_green), f.avlClass.getCurrentTextColor());
        assertEquals("GN", f.quota.getText().toString());
        assertEquals("New Delhi", f.tvBoardingStation.getText().toString());
        assertEquals(3, f.boardingStnView.getAdapter().getItemCount());
        // The boarding text is the station name, its code in parentheses, then the journey date
        // and departure time, joined by hyphens.
        assertEquals("NEW DELHI-(NDLS)-15-09-2025-16:55", f.boardingDisplay);
        // Two payment options; the first is chosen and sets the payment type.
        assertEquals("Payment Mode", f.header.getText().toString());
        RecyclerView options = f.paymentoptionView;
        // Without an exact measure and layout, RecyclerView creates no children to inspect.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 2000);
        assertEquals(2, options.getChildCount());
        assertTrue(((RadioButton) options.getChildAt(0)).isChecked());
        assertFalse(((RadioButton) options.getChildAt(1)).isChecked());
        assertEquals("Pay through BHIM / UPI", ((RadioButton) options.getChildAt(1)).getText().toString());
        // The first option is checked and gives payment type 1; the choices test shows the second
        // one giving 2.
        assertEquals(1, f.paymentType.shortValue());
        // Insurance offered, with the terms link.
        assertEquals(View.VISIBLE, f.insuranceLayout.getVisibility());
        assertEquals("Travel insurance for Rs 0.45 per passenger (all taxes included).", f.insuranceTexts.getText().toString());
        assertEquals(View.VISIBLE, f.noInsuranceOpt.getVisibility());
        // The shared insurance status stays empty while insurance is offered; the tests below show
        // it becomes "NA" when insurance is not offered.
        assertEquals("", EwalletController.insuranceStatus);
        assertTrue(f.termcondition.getText().toString().endsWith("Terms & Conditions"));
        assertEquals("+91-", f.isdCode.getText().toString());
        assertEquals("9876543210", f.mobileNumber.getText().toString());
        assertNotNull(f.passengercenter.getAdSize());
        // No info message: no dialog. The reCAPTCHA handle is kept for the booking step.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The reCAPTCHA handle arrives after the screen opens, so the test waits for it instead of
        // checking at once.
        Screens.idleUntil(() -> f.recaptchaHandle != null);
    }

    @Test
    public void waitlistIsOrangeAndOffersNoInsurance() {
        Bundle args = Start.sampleJourney();
        ((AvailabilityDto) args.getSerializable("AvailablityDTO")).setAvailablityStatus("GNWL 23/WL 10");
        PassengerDetailFragment f = open(args);
        assertEquals(colour(f, R.color.booking_waiting_list_orange), f.avlClass.getCurrentTextColor());
        assertEquals(View.GONE, f.insuranceLayout.getVisibility());
        assertEquals("NA", EwalletController.insuranceStatus);
    }

    @Test
    public void infoMessagesOfTheFare() {
        Bundle args = Start.sampleJourney();
        // Each message is sent by its param name: the init message opens an alert, the
        // button-press message is stored on the fragment, and the payment one goes into a static
        // field.
        fare(args).setInformationMessage(new ArrayList<>(Arrays.asList(
                info("ADD_PASSENGER_INIT", "Carry an original ID card."),
                info("ADD_PASSENGER_BUTTON_PRESS", "Aadhaar verified passengers first."),
                info("PAYMENT_INIT", "Pay within 15 minutes."))));
        PassengerDetailFragment f = open(args);
        assertEquals("Carry an original ID card.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Aadhaar verified passengers first.", f.uidPromptMessage);
        assertEquals("Pay within 15 minutes.", PassengerDetailFragment.paymentInitMessage);
    }

    static InfoMessage info(String name, String message) {
        // Builds an InfoMessage holding just a param name and its text.
        InfoMessage info = new InfoMessage();
        info.setParamName(name);
        info.setMessage(message);
        return info;
    }

    @Test
    public void insuranceMessageWithHashForcesInsurance() {
        Bundle args = Start.sampleJourney();
        // A leading '#' is removed from the text shown, and it also hides the opt-out and opts the
        // booking in; the second journey turns insurance off, which hides the section and sets
        // "NA".
        fare(args).getBkgCfg().setTravelInsuranceFareMsg("#Insurance is included for Rs 0.45.");
        PassengerDetailFragment f = open(args);
        assertEquals("Insurance is included for Rs 0.45.", f.insuranceTexts.getText().toString());
        assertEquals(View.GONE, f.noInsuranceOpt.getVisibility());
        assertTrue(f.insuranceOpt.isChecked());
        assertTrue(f.bookingRequest.isTravelInsuranceOpted());

        args = Start.sampleJourney();
        fare(args).getBkgCfg().setTravelInsuranceEnabled(false);
        f = open(args);
        assertEquals("NA", EwalletController.insuranceStatus);
        assertEquals(View.GONE, f.insuranceLayout.getVisibility());
    }

    @Test
    public void journeyCalendarAddsThePeriodToTheStart() {
        // A 22:30 start plus a 10:45 duration comes to 33:15, so the end is 09:15 on the next day.
        GregorianCalendar end = new PassengerDetailFragment().buildJourneyCalendar("05-03-2024", "22:30", "10:45");
        assertEquals("06-03-2024 09:15", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(end.getTime()));
    }

    @Test
    public void durationFormsAreShownAndAddedToTheStart() {
        Bundle args = Start.sampleJourney();
        ((TrainBtwnStnsDTO) args.getSerializable("TrainBtwnStnsDTO")).setDuration("15:40:30");
        // A duration with seconds shows all three parts, while a bare hour shows only "15h:". A
        // bare "10" added to 22:30 gives 08:30 the next day.
        assertEquals("15h:40m:30s", open(args).travelTime.getText().toString());
        args = Start.sampleJourney();
        ((TrainBtwnStnsDTO) args.getSerializable("TrainBtwnStnsDTO")).setDuration("15");
        assertEquals("15h:", open(args).travelTime.getText().toString());
        GregorianCalendar end = new PassengerDetailFragment().buildJourneyCalendar("05-03-2024", "22:30", "10");
        assertEquals("06-03-2024 08:30", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(end.getTime()));
    }

    @Test
    public void formatDateReadsDayMonthYear() {
        PassengerDetailFragment f = new PassengerDetailFragment();
        // The input must be day-month-year joined by hyphens, and a single-digit day or month
        // still parses; with slashes it throws.
        assertEquals("20240305", f.formatDate("05-03-2024", "yyyyMMdd"));
        assertEquals("5 Mar Tuesday 2024", f.formatDate("5-3-2024", "d MMM EEEE yyyy"));
        assertThrows(RuntimeException.class, () -> f.formatDate("05/03/2024", "yyyyMMdd"));
    }

    @Test
    public void ageCountsOnlyBirthdaysPassed() {
        PassengerDetailFragment f = new PassengerDetailFragment();
        Calendar day = Calendar.getInstance();
        // Counting back 30 years and one more day places the 30th birthday yesterday, so the age
        // is 30.
        day.add(Calendar.YEAR, -30);
        day.add(Calendar.DATE, -1);
        assertEquals(30, f.calculateAge(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE)));
        // Moving two days forward places that birthday tomorrow, so the age is 29. A birth year in
        // the future throws IllegalArgumentException.
        day.add(Calendar.DATE, 2);
        assertEquals(29, f.calculateAge(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE)));
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        assertThrows(IllegalArgumentException.class, () -> f.calculateAge(future.get(Calendar.YEAR), 0, 1));
    }
}
