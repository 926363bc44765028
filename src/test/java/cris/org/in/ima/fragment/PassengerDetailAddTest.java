/*
 * Exercises PassengerDetailFragment's passenger form: adding, editing and deleting adults and
 * infants, form checks, child berth and bed roll choices, picking from the saved master list, edit
 * locks, and concession cards. open() shows the screen with a sample session under the tag
 * "Passenger Details". The helpers fill fields, choose entries from the selection dialog, and
 * delete rows by confirming the dialog. shown() renders displayedPassengers as "serial name
 * ageGender;" so one string captures the order, the numbering and the values. Several assertions
 * read static state on the fragment, on AllTrainListFragment and on DialogHelper.
 */
package cris.org.in.ima.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import cris.org.in.ima.Screens;
import cris.org.in.ima.Start;
import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.adaptors.CustomAdapter;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.PassengerDetailDTO;
import unnamed.BookingConfig;
import unnamed.DialogHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassengerDetailAddTest {

    @After
    public void unlock() {
        // The locked-edit test sets this static flag, and resetting it after each test keeps it
        // from carrying into the next test in the same run.
        AllTrainListFragment.isPassengerEditLocked = false;
    }

    /**
     * The screen as the start shows it, under the tag it looks itself up by.
     */
    static PassengerDetailFragment open(Bundle args) {
        HomeActivity home = Screens.home();
        Start.sampleSession(home);
        return Screens.show(home, new PassengerDetailFragment(), args, "Passenger Details");
    }

    /**
     * Gives the BookingConfig stored in the arguments, so a test can change flags on it before
     * calling open().
     */
    static BookingConfig config(Bundle args) {
        return (BookingConfig) args.getSerializable("BookingConfig");
    }

    static void click(View view) {
        view.performClick();
        Screens.idle();
    }

    /**
     * Forces an exact 480 by 2000 layout so the requested row exists before its holder is looked
     * up.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the selection dialog by clicking the field, then clicks the row whose label equals
     * item. The item must be one of the adapter's items, because indexOf returns -1 otherwise and
     * no row is found.
     */
    static void pick(PassengerDetailFragment f, View field, String item) {
        click(field);
        RecyclerView list = f.selectionDialog.getListView();
        click(row(list, ((CustomAdapter) list.getAdapter()).items.indexOf(item)));
    }

    static void fillAdult(PassengerDetailFragment f, String name, String age, View gender) {
        // The form has to be opened with addPsgnDetails before its fields take values.
        click(f.addPsgnDetails);
        f.passengerName.setText(name);
        f.passengerAge.setText(age);
        click(gender);
    }

    static String shown(PassengerDetailFragment f) {
        StringBuilder rows = new StringBuilder();
        for (PassengerDetailDTO p : f.displayedPassengers) {
            // For example, an adult gives "1 Asha Rao 34F;". Infants are numbered separately, so
            // an infant after two adults still shows serial 1.
            rows.append(p.getPassengerSerialNumber()).append(' ').append(p.getPassengerName()).append(' ').append(p.getPassengerAge()).append(p.getPassengerGender()).append(';');
        }
        return rows.toString();
    }

    static String dialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static void delete(PassengerDetailFragment f, int position) {
        // Advances the main looper three seconds, then clicks the row's delete icon and confirms
        // with the dialog's positive button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(row(f.passengerList, position).findViewById(R.id.added_psgn_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void addsEditsAndDeletesPassengers() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        // The name "Asha  Rao " comes back as "Asha Rao", with the double space collapsed and the
        // trailing space dropped.
        fillAdult(f, "Asha  Rao ", "34", f.feMale);
        pick(f, f.berthPreferenceClick, "Lower");
        pick(f, f.foodChoiceclick, "Veg");
        click(f.donePsgnDetail);
        assertEquals(View.GONE, f.addpassenger_rl.getVisibility());
        fillAdult(f, "Ravi Kumar", "41", f.male);
        click(f.donePsgnDetail);
        click(f.addInfantPsgnList);
        f.childPassengerName.setText("Baby Rao");
        pick(f, f.childAge, "Below 1 Year");
        click(f.childMale);
        click(f.onSave);
        assertEquals("1 Asha Rao 34F;2 Ravi Kumar 41M;1 Baby Rao 0M;", shown(f));
        PassengerDetailDTO asha = f.passengerDtos.get(0);
        // The labels picked in the dialog are stored as codes: "Lower" becomes "LB" and "Veg"
        // becomes "V". The nationality defaults to "IN".
        assertEquals("LB", asha.getPassengerBerthChoice());
        assertEquals("V", asha.getPassengerFoodChoice());
        assertEquals("IN", asha.getPassengerNationality());
        // passengerCount counts only the two adults, while the infant is listed third and "Below 1
        // Year" is stored as age 0.
        assertEquals(2, PassengerDetailFragment.passengerCount);
        assertEquals(0, f.infantForms.get(0).getAge().intValue());
        assertEquals("Baby Rao", ((TextView) row(f.passengerList, 2).findViewById(R.id.added_psgn_name)).getText().toString());

        // Edit opens the form with the row's values; Done replaces the passenger.
        click(row(f.passengerList, 1).findViewById(R.id.added_psgn_edit));
        assertEquals("Ravi Kumar", f.passengerName.getText().toString());
        assertTrue(f.male.isSelected());
        f.passengerAge.setText("42");
        click(f.donePsgnDetail);
        assertEquals("1 Asha Rao 34F;2 Ravi Kumar 42M;1 Baby Rao 0M;", shown(f));
        assertEquals(42, f.passengerDtos.get(1).getPassengerAge().intValue());
        click(f.addInfantPsgnList);
        click(row(f.passengerList, 2).findViewById(R.id.added_psgn_edit));
        assertEquals("Baby Rao", f.childPassengerName.getText().toString());
        click(f.onSave);
        // Opening the infant for edit and saving it unchanged leaves the rows as they were, so it
        // is not added a second time.
        assertEquals("1 Asha Rao 34F;2 Ravi Kumar 42M;1 Baby Rao 0M;", shown(f));

        delete(f, 0);
        // Deleting the first adult renumbers Ravi as 1. The adapter still holds two rows because
        // the infant stays.
        assertEquals("1 Ravi Kumar 42M;1 Baby Rao 0M;", shown(f));
        assertEquals(1, f.passengerDtos.size());
        assertEquals(1, PassengerDetailFragment.passengerCount);
        assertEquals(2, f.passengerList.getAdapter().getItemCount());
    }

    @Test
    public void formChecksGiveTheirMessages() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        click(f.addPsgnDetails);
        // The cases run in order. Each row fixes the error of the one before it, and the last row
        // lacks only the gender.
        String[][] cases = {
                {"", "34", "Please Enter Passenger Name Details"},
                {"12 3", "34", "Enter At least one alphabet."},
                {"Al", "34", "Passenger Name  length should be between 3 and 30 characters."},
                {"Asha", "", "Please enter the age."},
                {"Asha", "3", "Age should be between 5 to 125"},
                {"Asha", "34", "Please select gender."}};
        for (String[] c : cases) {
            f.passengerName.setText(c[0]);
            f.passengerAge.setText(c[1]);
            click(f.donePsgnDetail);
            assertEquals(c[2], f.errorMessage.getText().toString());
        }
        // None of the failed checks added a passenger.
        assertTrue(f.passengerDtos.isEmpty());
        click(f.addInfantPsgnList);
        f.childPassengerName.setText("Baby");
        click(f.onSave);
        assertEquals("Please select the age.", dialogMessage());
        // An infant with a name but no age is refused with a dialog rather than the form's error
        // text, and it is not stored.
        assertTrue(f.infantForms.isEmpty());
    }

    @Test
    public void childBerthAndBedrollFollowTheAge() {
        Bundle args = Start.sampleJourney();
        // Bed roll has to be enabled in the config for its layout to appear once the child berth
        // is chosen.
        config(args).setBedRollFlagEnabled(true);
        PassengerDetailFragment f = open(args);
        fillAdult(f, "Meera Rao", "8", f.feMale);
        // At age 8 the child berth option appears unchecked. Checking it shows the full-fare
        // notice and the bed roll layout, and unchecking it hides the layout again.
        assertEquals(View.VISIBLE, f.isChildBerthll.getVisibility());
        assertFalse(f.isChildBerthReq.isChecked());
        click(f.isChildBerthReq);
        assertEquals(View.VISIBLE, f.bedRollLayout.getVisibility());
        assertEquals("Full fare will be charged and seat/berth will be allotted for child.", dialogMessage());
        click(f.isChildBerthReq);
        assertEquals(View.GONE, f.bedRollLayout.getVisibility());
        // Changing the age to 30 hides the option straight away, without pressing Done.
        f.passengerAge.setText("30");
        assertEquals(View.GONE, f.isChildBerthll.getVisibility());

        args = Start.sampleJourney();
        config(args).setChildBerthMandatory(true);
        f = open(args);
        fillAdult(f, "Meera Rao", "8", f.feMale);
        // When a child berth is mandatory the option stays hidden, and Done sets the child berth
        // flag on its own.
        assertEquals(View.GONE, f.isChildBerthll.getVisibility());
        click(f.donePsgnDetail);
        assertTrue(f.passengerDtos.get(0).getChildBerthFlag());
    }

    @Test
    public void masterListAddsChosenPassengersOnce() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        fillAdult(f, "Asha Rao", "34", f.feMale);
        click(f.donePsgnDetail);
        click(f.addMasterPsgnList);
        assertEquals(View.VISIBLE, f.existingpassenger_ll.getVisibility());
        // The sample session's master list holds two passengers, and both are chosen here.
        assertEquals(2, f.masterpassengetList.getAdapter().getItemCount());
        click(row(f.masterpassengetList, 0));
        click(row(f.masterpassengetList, 1));
        View submit = f.getView().findViewById(R.id.tv_psgn_done_submit);
        click(submit);
        assertEquals("Please Verify Passengers Marked Red.", dialogMessage());
        // The master passengers keep their stored upper-case names and are numbered after the
        // adult already added. Rows that need verifying are named in red.
        assertEquals("1 Asha Rao 34F;2 RAVI KUMAR 41M;3 MEERA RAO 8F;", shown(f));
        assertEquals(Color.RED, ((TextView) row(f.passengerList, 1).findViewById(R.id.added_psgn_name)).getCurrentTextColor());
        click(f.addMasterPsgnList);
        click(submit);
        // Opening the list and submitting again with the same choices adds nobody new.
        assertEquals(3, f.passengerDtos.size());
        // Deleting a master passenger frees its choice.
        delete(f, 1);
        assertEquals("1 Asha Rao 34F;2 MEERA RAO 8F;", shown(f));
        // Master entry 0 is Ravi, the passenger deleted from row 1, so his choice is cleared.
        assertFalse(PassengerDetailFragment.masterPassengers.get(0).isSelected());
    }

    @Test
    public void verifiedAndLockedPassengersKeepNameAndAge() {
        PassengerDetailFragment f = open(Start.sampleJourney());
        click(f.addMasterPsgnList);
        click(row(f.masterpassengetList, 0));
        click(f.getView().findViewById(R.id.tv_psgn_done_submit));
        click(row(f.passengerList, 0).findViewById(R.id.added_psgn_edit));
        // A passenger added from the master list can be opened for edit, but its name, age and
        // gender views are disabled.
        assertFalse(f.passengerName.isEnabled());
        assertFalse(f.passengerAge.isEnabled());
        assertFalse(f.male.isEnabled());

        // A booking that locks edits explains why on a tap.
        AllTrainListFragment.isPassengerEditLocked = true;
        // With the lock set, tapping the infant's age or the adult's name shows an explanation
        // dialog, and the texts are checked against the string resources.
        click(f.addInfantPsgnList);
        f.childPassengerName.setText("Baby Rao");
        pick(f, f.childAge, "2");
        click(f.childfeMale);
        click(f.onSave);
        click(row(f.passengerList, 1).findViewById(R.id.added_psgn_edit));
        click(f.childAge);
        assertEquals(f.getString(R.string.age_change), dialogMessage());
        click(row(f.passengerList, 0).findViewById(R.id.added_psgn_edit));
        click(f.passengerName);
        assertEquals(f.getString(R.string.name_change), dialogMessage());
    }

    @Test
    public void concessionCardIsKeptAndRemovedWithItsPassenger() {
        Bundle args = Start.sampleJourney();
        // Both the "spConcession" argument and the concessional types in the config are set, so
        // the concession picker offers these types.
        args.putString("spConcession", "Y");
        config(args).setConcessionalPassengerType(new ArrayList<>(Arrays.asList("HANDICAP", "ESCORT")));
        PassengerDetailFragment f = open(args);
        // The age is left empty here, and Done still succeeds once the concession fields below are
        // filled in.
        fillAdult(f, "Asha Rao", "", f.feMale);
        pick(f, f.specialConcesionType, "Divyangjan (Handicapped)");
        f.spcCardnumber.setText("DV12345");
        f.splDOB.setText("01/01/1980");
        f.splCardValidity.setText("31/12/2030");
        click(f.donePsgnDetail);
        PassengerDetailDTO asha = f.passengerDtos.get(0);
        assertEquals("HANDICAP", asha.getPsgnConcType());
        // Dates typed as dd/MM/yyyy are stored as yyyyMMdd, so 01/01/1980 becomes "19800101".
        assertEquals("19800101", asha.getPsgnConcDOB());
        // The card entry's key and first element are both "1", the same as Asha's serial in
        // shown(). The rest holds the card number, date of birth and validity.
        assertEquals(Arrays.asList("1", "DV12345", "19800101", "20301231"), DialogHelper.concessionCardMap.get("1"));
        fillAdult(f, "Ravi Kumar", "41", f.male);
        click(f.donePsgnDetail);
        // A passenger without a concession adds no card entry.
        assertEquals(1, DialogHelper.concessionCardMap.size());
        click(row(f.passengerList, 0).findViewById(R.id.added_psgn_edit));
        f.spcCardnumber.setText("DV67890");
        click(f.donePsgnDetail);
        // Editing the card number replaces the existing entry instead of adding a second one.
        assertEquals(Arrays.asList("1", "DV67890", "19800101", "20301231"), DialogHelper.concessionCardMap.get("1"));
        assertEquals(1, DialogHelper.concessionCardMap.size());
        // Deleting Ravi leaves Asha's card entry in place, and deleting Asha empties the map.
        delete(f, 1);
        assertTrue(DialogHelper.concessionCardMap.containsKey("1"));
        delete(f, 0);
        assertTrue(DialogHelper.concessionCardMap.isEmpty());
    }
}
