/*
 * Robolectric tests that work PassengerDetailFragment's choice controls through clicks, typed text
 * and picked rows, then check the fragment's fields, view visibility, alerts, toasts and started
 * activities. Each test opens the fragment with open from PassengerDetailFragmentTest, using the
 * sample journey arguments and sometimes changing them first. A ServiceStub is started before each
 * test and stopped after it, and the shared AppConfig points its API at the stub, so the screen's
 * network calls, such as the pin lookups, reach the stub. Small helpers lay out RecyclerViews so
 * their rows exist, tap picker rows by label, pick dates, read the latest alert message and type
 * one character at a time.
 */
package cris.org.in.ima.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import butterknife.internal.DebouncingOnClickListener;
import cris.org.in.ima.Screens;
import cris.org.in.ima.Start;
import cris.org.in.ima.activities.TermsAndConditionActivity;
import cris.org.in.ima.prs.R;
import stub.ServiceStub;
import unnamed.AppConfig;
import unnamed.BoardingStationListDto;
import unnamed.DialogHelper;

import static cris.org.in.ima.fragment.PassengerDetailFragmentTest.colour;
import static cris.org.in.ima.fragment.PassengerDetailFragmentTest.fare;
import static cris.org.in.ima.fragment.PassengerDetailFragmentTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The passenger details' choices: the pickers, GST details, pin lookup, boarding station, payment option and insurance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PassengerDetailChoicesTest.ResourceNames.class)
public class PassengerDetailChoicesTest {

    /** Android's resource-name parser skips a leading '@' (setFieldBackground's "@color/x"); Robolectric 4.18.1's doesn't. */
    @Implements(Resources.class)
    public static class ResourceNames extends ShadowResources {
        /**
         * The Resources instance this shadow stands in for, which the framework call below runs
         * on.
         */
        @RealObject
        Resources real;

        @Implementation
        protected int getIdentifier(String name, String defType, String defPackage) {
            // Shadow.directlyOn runs the real Resources method rather than this shadow, so the
            // call does not come back here.
            return Shadow.directlyOn(real, Resources.class, "getIdentifier",
                    ClassParameter.from(String.class, name.startsWith("@") ? name.substring(1) : name),
                    ClassParameter.from(String.class, defType), ClassParameter.from(String.class, defPackage));
        }
    }

    /**
     * A new stub for each test, set in startService and stopped in stopService.
     */
    private ServiceStub stub;

    @Before
    public void startService() throws IOException {
        stub = ServiceStub.start();
        // AppConfig.instance is shared by the whole app, so every test points it at that test's
        // own stub URL before any screen is opened.
        AppConfig.instance.apiConfig = stub.url();
        // A click that an earlier test left un-idled keeps every debounced click off; the reset posted for it was dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopService() {
        // Stops this test's stub so no server outlives its test.
        stub.stop();
    }

    /**
     * Measures and lays out the list at exactly 480 by 4000 pixels so RecyclerView creates its
     * rows, then returns child i, or null once i runs past the last row; pick's loop stops on that
     * null.
     */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    /** Opens a picker with its view and taps the row with this label. */
    static void pick(PassengerDetailFragment f, View opener, String label) {
        // The click opens the picker, and idling runs the posted work that fills selectionDialog.
        opener.performClick();
        Screens.idle();
        RecyclerView list = f.selectionDialog.getListView();
        // Every pass lays the list out again through row, and the loop ends at the first missing
        // child.
        for (int i = 0; row(list, i) != null; i++) {
            // Rows are TextViews, and the label must match exactly, case included.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(label)) {
                list.getChildAt(i).performClick();
                // Lets the selection's posted work run, such as alerts and visibility changes,
                // before the caller asserts.
                Screens.idle();
                return;
            }
        }
        // Reached only when no row carries the label; the label is named in the failure.
        fail("no row " + label);
    }

    /**
     * Reads the message of the most recent AlertDialog, whichever screen showed it.
     */
    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void type(EditText field, String keys) {
        // Appends one character at a time so the field's text watchers see each keystroke, as they
        // would when typing; the date fields add their slashes this way.
        for (char key : keys.toCharArray()) field.append(String.valueOf(key));
    }

    @Test
    public void choicesGstPinBoardingPaymentAndInsurance() {
        // Row 1 of the boarding stations is renamed to a "NAME-code" form; further down it is
        // shown as "NAME-(code)", followed by the journey date and time.
        Bundle args = Start.sampleJourney();
        ((BoardingStationListDto) args.getSerializable("boardingStnListDTO")).getBoardingStationList().get(1).setStnNameCode("KOTA JN-kota");
        PassengerDetailFragment f = open(args);
        // Each pick stores a code rather than the label, for example "Side Lower" becomes "SL" and
        // "India" becomes "IN".
        pick(f, f.berthPreferenceClick, "Side Lower");
        assertEquals("SL", f.berthChoiceCode);
        pick(f, f.foodChoiceclick, "Non Veg");
        assertEquals("N", f.foodChoiceCode);
        // Passport reveals the ID number field, and choosing India as the nationality hides it
        // again.
        pick(f, f.idCardLayoutClick, "Passport");
        assertEquals("Passport", f.cardTypeCode);
        assertEquals(View.VISIBLE, f.idCardNumber.getVisibility());
        pick(f, f.nationalityLayout, "India");
        assertEquals("IN", f.nationalityCode);
        assertEquals(View.GONE, f.idCardNumber.getVisibility());
        // The gender is set on the field directly. An age of 64 is past the male limit that
        // seniorConcessionByAgeAndGender finds (60), so the concession picker is open to this
        // passenger.
        f.gender = "M";
        f.passengerAge.setText("64");
        pick(f, f.srctznConcClick, "Avail Concession");
        assertEquals(1, f.srctznConcType);
        assertEquals(f.getString(R.string.avail_conc_msgs), alert());

        // GST: open greys the fields; a full GSTIN unlocks them and their backgrounds (not the passenger name's).
        f.gstcolumnShow.performClick();
        assertEquals(View.VISIBLE, f.gst_rl.getVisibility());
        assertFalse(f.pinCode.isEnabled());
        assertEquals(colour(f, R.color.disable_gstin), ((ColorDrawable) f.gstpassengerName.getBackground()).getColor());
        // Held so the check further down can show that unlocking the GST fields leaves the
        // passenger name's background as it was.
        Drawable nameBackground = f.passengerName.getBackground();
        // Setting a complete GSTIN is enough to enable the fields; the GST name's background
        // becomes colour 0 (fully transparent).
        f.gstinNumber.setText("27AAPFU0939F1Z5");
        assertTrue(f.pinCode.isEnabled());
        assertEquals(0, ((ColorDrawable) f.gstpassengerName.getBackground()).getColor());
        assertSame(nameBackground, f.passengerName.getBackground());
        // Six digits drop the focus, and the pin is looked up.
        f.pinCode.requestFocus();
        // With the field focused, the sixth digit starts the pin lookup, and idleUntil waits for
        // the stub's reply to fill the state.
        f.pinCode.setText("560001");
        Screens.idleUntil(() -> f.state.getText().toString().equals("KARNATAKA"));
        assertEquals(Arrays.asList("BENGALURU", "BENGALURU URBAN"), f.cityList);
        // Drains what is still posted from the lookup before the GST section is toggled closed.
        Screens.idle();
        // A second click on the same toggle hides the GST section.
        f.gstcolumnShow.performClick();
        Screens.idle();
        assertEquals(View.GONE, f.gst_rl.getVisibility());

        // Opening the boarding station choice shows both the station list and its container;
        // picking a row hides the container again.
        f.tvBoardingStation.performClick();
        Screens.idle();
        shown(View.VISIBLE, f.boardingStnView, f.selectstation_ll);
        // Picks the renamed station. Its code becomes both the fragment's choice and the booking
        // request's boarding station.
        row(f.boardingStnView, 1).performClick();
        assertEquals("KOTA", f.boardingStationCode);
        assertEquals("KOTA", f.bookingRequest.getBoardingStation());
        assertEquals("KOTA JN-(kota)-15-09-2025-21:35", f.boardingDisplay);
        shown(View.GONE, f.selectstation_ll);

        // Row 1 sets payment type 2, and row 0 loses its check, so only one option is checked at a
        // time.
        row(f.paymentoptionView, 1).performClick();
        assertEquals(2, f.paymentType.shortValue());
        assertFalse(((RadioButton) row(f.paymentoptionView, 0)).isChecked());

        // Opting in marks the booking request and shows the terms line.
        f.insuranceOpt.performClick();
        assertTrue(f.bookingRequest.isTravelInsuranceOpted());
        assertEquals(View.VISIBLE, f.termcondition_ll.getVisibility());
        Spanned terms = (Spanned) f.termcondition.getText();
        // Calls the first clickable span in the terms text directly, on the terms view; this
        // starts TermsAndConditionActivity with the opt-in passed as the string "true".
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(f.termcondition);
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(TermsAndConditionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("true", started.getStringExtra("isInsuranceOpted"));
        // Opting out clears the request flag and hides the terms line.
        f.noInsuranceOpt.performClick();
        assertFalse(f.bookingRequest.isTravelInsuranceOpted());
        assertEquals(View.GONE, f.termcondition_ll.getVisibility());
    }

    /**
     * A woman of 70 picks a concession, then a foreign nationality. The concession resets to 0
     * with an alert and is hidden, the ID field asks for a passport with no ID type, and the
     * special concession only gives a toast.
     */
    @Test
    public void nonIndianNationalityDropsConcessionsAndAsksForPassport() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        f.gender = "F";
        f.passengerAge.setText("70");
        pick(f, f.srctznConcClick, "Forgo Full Concession");
        pick(f, f.nationalityLayout, "Nepal");
        assertEquals("NP", f.nationalityCode);
        assertEquals("Senior Citizen concession applicable only for Indian nationals.", alert());
        assertEquals(0, f.srctznConcType);
        assertEquals(View.GONE, f.srctznConcLayout.getVisibility());
        assertEquals("Enter Passport/Document Number", f.idCardNumber.getHint().toString());
        shown(View.GONE, f.idCardType);
        f.specialConcesionType.performClick();
        Screens.idle();
        assertEquals("Applicable only for Indian nationals.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seniorConcessionByAgeAndGender() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        // Each case is gender, age and the expected visibility (0 is VISIBLE, 8 is GONE). The
        // concession shows from 60 for "M" and "T" and from 58 for "F"; on failure the message
        // names the case, such as "M59".
        String[][] cases = {{"M", "60", "0"}, {"M", "59", "8"}, {"F", "58", "0"}, {"F", "57", "8"}, {"T", "60", "0"}, {"T", "59", "8"}};
        for (String[] c : cases) {
            f.gender = c[0];
            f.passengerAge.setText(c[1]);
            assertEquals(c[0] + c[1], Integer.parseInt(c[2]), f.srctznConcLayout.getVisibility());
        }
        // At 62 the 50% forgo option gives type 2; lowering the age to 40 then resets it to 0 and
        // puts the prompt text back.
        f.passengerAge.setText("62");
        pick(f, f.srctznConcClick, "Forgo 50% Concession");
        assertEquals(2, f.srctznConcType);
        assertEquals(f.getString(R.string.forgo_conce_msgs), alert());
        f.passengerAge.setText("40");
        assertEquals(0, f.srctznConcType);
        assertEquals("Option for Senior Citizen Concession", f.srctznConcession.getText().toString());
    }

    @Test
    public void eachSpecialConcessionShowsItsFields() {
        Bundle args = Start.sampleJourney();
        // The "Y" flag plus these four concession types in the booking config give the special
        // concession picker its options.
        args.putString("spConcession", "Y");
        fare(args).getBkgCfg().setConcessionalPassengerType(new ArrayList<>(Arrays.asList("HANDICAP", "ESCORT", "GENERAL", "PRESCO")));
        PassengerDetailFragment f = open(args);
        // Handicap stores "HANDICAP" as the ticket note and shows the birth date, card number and
        // validity fields, but not the card ID layout.
        pick(f, f.specialConcesionType, "Divyangjan (Handicapped)");
        assertEquals("HANDICAP", f.ticketNote);
        shown(View.VISIBLE, f.splDOB, f.spcCardnumber, f.splCardValidity);
        shown(View.GONE, f.cardIDLayout);
        // Dates format as typed; the date of birth gives the age. The date pickers fill them too.
        type(f.splDOB, "05031950");
        assertEquals("05/03/1950", f.splDOB.getText().toString());
        // calculateAge takes a zero-based month, as Calendar does, so the typed month 03 is passed
        // as 2.
        assertEquals(String.valueOf(f.calculateAge(1950, 2, 5)), f.passengerAge.getText().toString());
        type(f.splCardValidity, "31122030");
        assertEquals("31/12/2030", f.splCardValidity.getText().toString());
        // pickDate also passes a zero-based month, so month 0 is shown as "01"; picking a birth
        // date fills the age too.
        pickDate(f.splDOB, 1960, 0, 2);
        assertEquals("02/01/1960", f.splDOB.getText().toString());
        assertEquals(String.valueOf(f.calculateAge(1960, 0, 2)), f.passengerAge.getText().toString());
        pickDate(f.splCardValidity, 2031, 5, 30);
        assertEquals("30/06/2031", f.splCardValidity.getText().toString());

        // The escort takes, locked, the card of the passenger saved with one; not when editing that passenger.
        DialogHelper.concessionCardMap.put("1", new ArrayList<>(Arrays.asList("1", "DIV-77", "19500305", "20301231")));
        // The map's key "1" is matched against the passenger serial number. While editing
        // passenger 1 the escort's card number stays empty.
        f.editMode = true;
        f.editingPassenger.setPassengerSerialNumber((short) 1);
        pick(f, f.specialConcesionType, "Escort of a Divyangjan");
        assertEquals("", f.spcCardnumber.getText().toString());
        f.editMode = false;
        // Outside edit mode the escort gets the saved card number, locked against editing, and the
        // stored yyyyMMdd birth date shown as dd/MM/yyyy.
        pick(f, f.specialConcesionType, "Escort of a Divyangjan");
        assertEquals("DIV-77", f.spcCardnumber.getText().toString());
        assertFalse(f.spcCardnumber.isEnabled());
        assertEquals("05/03/1950", f.splDOB.getText().toString());
        shown(View.VISIBLE, f.cardIDLayout, f.idCardType);

        // General keeps the special concession layout but hides the card number and birth date;
        // PRESCO brings back the card number and the ID type, without the card ID layout.
        pick(f, f.specialConcesionType, "General");
        shown(View.VISIBLE, f.spConcessionLayout);
        shown(View.GONE, f.spcCardnumber, f.splDOB);
        pick(f, f.specialConcesionType, "Concession PRESCO");
        shown(View.VISIBLE, f.spcCardnumber, f.idCardType);
        shown(View.GONE, f.cardIDLayout);
    }

    static void shown(int visibility, View... views) {
        // Asserts that every given view has the same visibility, and stops at the first one that
        // differs.
        for (View view : views) assertEquals(visibility, view.getVisibility());
    }

    static void pickDate(View field, int year, int month, int day) {
        // The click opens a DatePickerDialog. The date is set with a zero-based month and
        // confirmed with the positive button, then idling lets the field update.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void gstChecksOnContinue() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        // An empty GSTIN gets its own message. The three bad values are one character short, a
        // different leading pair, and a different second-to-last character.
        assertEquals("Enter GSTIN Number", f.validateGstin());
        for (String gstin : new String[]{"27AAPFU0939F1Z", "47AAPFU0939F1Z5", "27AAPFU0939F1X5"}) {
            f.gstinNumber.setText(gstin);
            assertEquals(gstin, "Invalid GSTIN", f.validateGstin());
        }
        // With the GST section open, bad values and a continue tap put a separate error on each
        // bad field; the untouched flat/door field gets none, and the booking is not marked ready.
        f.gstcolumnShow.performClick();
        Screens.idle();
        f.gstpassengerName.setText("AR");
        f.streetLane.setText("12");
        f.pinCode.setText("000000");
        f.getView().findViewById(R.id.tv_continue).performClick();
        assertEquals("Invalid GSTIN", f.gstinNumber.getError().toString());
        assertEquals("Name length should be between 3 and 90", f.gstpassengerName.getError().toString());
        assertEquals("Street/Lane should contain at least one alphabet.", f.streetLane.getError().toString());
        assertEquals("All zeros not allowed.", f.pinCode.getError().toString());
        assertNull(f.flatDoorBlock.getError());
        assertFalse(f.readyToBook);

        // After valid values, addressChecksPass returns true, and the GSTIN and pin errors are
        // cleared.
        f.gstinNumber.setText("27AAPFU0939F1Z5");
        f.gstpassengerName.setText("Asha Traders");
        f.streetLane.setText("MG Road");
        f.pinCode.setText("560001");
        assertTrue(f.addressChecksPass());
        assertNull(f.gstinNumber.getError());
        assertNull(f.pinCode.getError());
    }

    @Test
    public void unknownPinOfThePassengerAddress() {
        Bundle args = Start.sampleJourney();
        // Capture mode 1 shows the passenger's own address pin field. The stub returns no details
        // for 999999, so the field gets an error, an alert names the pin, and the state and city
        // list stay empty.
        fare(args).getBkgCfg().setCaptureAddress(1);
        PassengerDetailFragment f = open(args);
        f.et_psgn_pincode.requestFocus();
        f.et_psgn_pincode.setText("999999");
        Screens.idleUntil(() -> f.et_psgn_pincode.getError() != null);
        assertEquals("No details found for pin code 999999", alert());
        assertEquals("", f.et_state.getText().toString());
        assertTrue(f.cityList.isEmpty());
    }
}
