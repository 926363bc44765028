/*
 * Checks, under Robolectric, how MasterPassengerListViewHolder turns saved passenger entries into
 * list rows and routes row clicks back to a listener. Each test builds entries with entry() and
 * passes them to show(), which puts a RecyclerView holding the adapter into HomeActivity's
 * fragment container. Tests then read bound holders through row(), which forces a layout first.
 * The listener given in show() appends to clicks, so one list assertion checks both which
 * passenger a row carries and the order of the calls. Icons are compared by the resource id
 * Robolectric recorded when each drawable was created.
 */
package cris.org.in.ima.adaptors;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import cris.org.in.ima.Screens;
import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.model.MasterPassengerModel;
import cris.org.in.ima.prs.R;
import unnamed.MasterPassengerInfo.MasterPassengerEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MasterPassengerListViewHolderTest {

    /**
     * Records each listener call as "edit NAME" or "delete NAME". JUnit makes a new instance per
     * test method, so every test starts with this list empty.
     */
    final List<String> clicks = new ArrayList<>();
    /**
     * Set by show(); row() and the assertions read it afterwards, so show() must run first.
     */
    RecyclerView list;

    /**
     * Builds an entry with only name, age and gender set, so any other field a test leaves alone
     * stays unset. The age is narrowed to short, which is the type the setter takes.
     */
    static MasterPassengerEntry entry(String name, int age, String gender) {
        MasterPassengerEntry e = new MasterPassengerEntry();
        e.setMasterPassengerName(name);
        e.setAge((short) age);
        e.setGender(gender);
        return e;
    }

    /** Shows the entries as rows of a RecyclerView inside HomeActivity's content. */
    void show(MasterPassengerEntry... entries) {
        HomeActivity activity = Screens.home();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The varargs array is copied into an ArrayList, so the adapter gets a growable list
        // rather than the fixed-size view that Arrays.asList returns.
        list.setAdapter(new MasterPassengerListViewHolder(activity, new ArrayList<>(Arrays.asList(entries)),
                new MasterPassengerListViewHolder.MasterPassengerListViewHolderListener() {
                    // The listener hands back a MasterPassengerModel. The name is read through
                    // getEntry(), which is the same object as the entry shown in that row.
                    public void onEditClick(MasterPassengerModel tkt) { clicks.add("edit " + tkt.getEntry().getMasterPassengerName()); }
                    public void onDeleteClick(MasterPassengerModel tkt) { clicks.add("delete " + tkt.getEntry().getMasterPassengerName()); }
                }));
        ((ViewGroup) activity.findViewById(R.id.fragment_container)).addView(list);
        Screens.idle();
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out. An exact 480 by 4000
     * measure leaves room for every row the tests show, so no position comes back null for being
     * off screen.
     */
    MasterPassengerListViewHolder.ViewHolder row(int position) {
        // Tall enough for every row to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return (MasterPassengerListViewHolder.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 2 is the icon after the
     * text. When there is no icon this gives 0, which lets a test assert that no icon is shown.
     */
    static int endIcon(android.widget.TextView view) {
        Drawable end = view.getCompoundDrawables()[2];
        return end == null ? 0 : shadowOf(end).getCreatedFromResId();
    }

    @Test
    public void rowsShowPassengersAndClicksDeliverThatRowsPassenger() {
        MasterPassengerEntry asha = entry("ASHA RAO", 34, "F");
        asha.setFoodPreference("VEG");
        asha.setBerthPreference("LB");
        show(asha, entry("RAVI KUMAR", 41, "M"));
        assertEquals(2, list.getAdapter().getItemCount());
        MasterPassengerListViewHolder.ViewHolder first = row(0);
        assertEquals("ASHA RAO", first.psgnName.getText().toString());
        assertEquals("34 F", first.psgnAgeGender.getText().toString());
        assertEquals("| VEG", first.psgnFood.getText().toString());
        assertEquals("| LB", first.berthPref.getText().toString());
        // The female entry aged 34 gets the pink user icon, which matches the adult female case in
        // profileIconByGenderAndAge.
        assertEquals(R.drawable.ic_user_pink_female, shadowOf(first.profileIcon.getDrawable()).getCreatedFromResId());
        assertSame(asha, first.tkt.getEntry());

        // Edit is clicked on the second row and delete on the first, so the expected list shows
        // that each click carries its own row's passenger and that the calls arrive in click
        // order.
        row(1).editPsgnDetail.performClick();
        Screens.idle();
        first.deleteBtn.performClick();
        Screens.idle();
        assertEquals(Arrays.asList("edit RAVI KUMAR", "delete ASHA RAO"), clicks);
    }

    @Test
    public void profileIconByGenderAndAge() {
        // Male and female pairs sit at ages 12 and 11, where the expected icon switches from adult
        // to child. For gender T the ages are 12 and 3. The icons array below follows the same
        // order as these entries.
        show(entry("A", 12, "M"), entry("B", 11, "M"), entry("C", 12, "F"), entry("D", 11, "F"), entry("E", 12, "T"), entry("F", 3, "T"));
        int[] icons = {R.drawable.ic_user_blue, R.drawable.ic_male_green_child, R.drawable.ic_user_pink_female,
                R.drawable.ic_user_orange_child, R.drawable.ic_user_transgender_color, R.drawable.ic_user_transgender_child};
        for (int i = 0; i < icons.length; i++)
            assertEquals(icons[i], shadowOf(row(i).profileIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void foodBerthConcessionAndBirthDateShownOrHidden() {
        // a fills every optional field, b sets only food, c sets every optional field to an empty
        // string and d sets none, so the test covers filled, partly filled, empty and unset
        // values.
        MasterPassengerEntry a = entry("A", 30, "M"), b = entry("B", 30, "M"), c = entry("C", 30, "M"), d = entry("D", 30, "M");
        a.setFoodPreference("NON_VEG");
        a.setBerthPreference(" UB ");
        a.setSrCtznConc("NOCONC");
        // Month 0 is January in GregorianCalendar, so this date is shown as "02-Jan-1990".
        a.setDateOfBirth(new GregorianCalendar(1990, 0, 2));
        b.setFoodPreference("JAIN");
        c.setFoodPreference("");
        c.setBerthPreference("");
        c.setSrCtznConc("");
        show(a, b, c, d);
        MasterPassengerListViewHolder.ViewHolder first = row(0);
        // The underscore in "NON_VEG" becomes a space in the shown text, and the non-veg icon is
        // attached after the text.
        assertEquals("| NON VEG", first.psgnFood.getText().toString());
        assertEquals(R.drawable.ic_non_veg, endIcon(first.psgnFood));
        // The berth value " UB " is shown trimmed as "| UB".
        assertEquals("| UB", first.berthPref.getText().toString());
        assertEquals("| NOCONC", first.concession.getText().toString());
        assertEquals("02-Jan-1990", first.dob.getText().toString());
        assertEquals(View.VISIBLE, first.dob.getVisibility());
        // "JAIN" shows as "| NO FOOD", with the view visible and no end icon.
        assertEquals("| NO FOOD", row(1).psgnFood.getText().toString());
        assertEquals(0, endIcon(row(1).psgnFood));
        assertEquals(View.VISIBLE, row(1).psgnFood.getVisibility());
        // Rows 2 and 3 have empty or unset values, and for both of them the food, berth,
        // concession and date-of-birth views are GONE rather than showing blank text.
        for (int i = 2; i < 4; i++) {
            MasterPassengerListViewHolder.ViewHolder hidden = row(i);
            for (View v : new View[]{hidden.psgnFood, hidden.berthPref, hidden.concession, hidden.dob})
                assertEquals(View.GONE, v.getVisibility());
        }
    }

    @Test
    public void cardTypeNumberAndVerificationStatus() {
        // Each triple is card type, card number and verification status. Rows 0 to 3 vary the
        // status, rows 4 and 5 give statuses that hide the status view, and rows 6 and 7 give a
        // blank type or a null number.
        String[][] cards = {{"UNIQUE_ICARD", " 1234 ", "Verified"}, {"PASSPORT", "P1", " not verified "},
                {"OTHER", "9", "Pending"}, {"PANCARD", "X", "Rejected"}, {"PANCARD", "X", "Not Applicable"},
                {"PANCARD", "X", null}, {" ", "X", "Verified"}, {"PANCARD", null, "Verified"}};
        MasterPassengerEntry[] entries = new MasterPassengerEntry[cards.length];
        for (int i = 0; i < cards.length; i++) {
            entries[i] = entry("P" + i, 30, "M");
            entries[i].setIdCardType(cards[i][0]);
            entries[i].setIdCardNumber(cards[i][1]);
            entries[i].setVerificationStatusString(cards[i][2]);
        }
        show(entries);
        MasterPassengerListViewHolder.ViewHolder first = row(0);
        assertEquals("|Aadhaar Card", first.cardNameType.getText().toString());
        // The card number " 1234 " is trimmed and then wrapped in parentheses.
        assertEquals("(1234)", first.cardNameNumber.getText().toString());
        assertEquals(" Verified", first.verifyStatus.getText().toString());
        assertEquals(R.drawable.ic_ok, endIcon(first.verifyStatus));
        // The verified tick is left untinted, while the not-verified icon below is tinted red with
        // SRC_IN.
        assertNull(first.verifyStatus.getCompoundDrawables()[2].getColorFilter());
        // " not verified " still matches after its padding and case differ, giving the radio icon.
        assertEquals(R.drawable.ic_radio, endIcon(row(1).verifyStatus));
        int red = ContextCompat.getColor(list.getContext(), R.color.red);
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_IN), row(1).verifyStatus.getCompoundDrawables()[2].getColorFilter());
        // A card type with no display name is shown exactly as given after the bar.
        assertEquals("|OTHER", row(2).cardNameType.getText().toString());
        assertEquals(R.drawable.ic_orange_radio, endIcon(row(2).verifyStatus));
        assertEquals(R.drawable.ic_white_arrow_right, endIcon(row(3).verifyStatus));
        // "Not Applicable" and a null status both hide the status but keep the card number
        // visible.
        for (int i = 4; i < 6; i++) {
            assertEquals(View.VISIBLE, row(i).cardNameNumber.getVisibility());
            assertEquals(View.GONE, row(i).verifyStatus.getVisibility());
        }
        // A blank type or a null number hides all three card views, even when the status is
        // "Verified".
        for (int i = 6; i < 8; i++)
            for (View v : new View[]{row(i).cardNameType, row(i).cardNameNumber, row(i).verifyStatus})
                assertEquals(View.GONE, v.getVisibility());
    }
}
