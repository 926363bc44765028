/*
 * Robolectric tests for TicketStatusFragmentPre and the rows of its
 * TicketStatusPassengerAdapterPre. Each test builds the sample booking with its own passengers,
 * shows the fragment in HomeActivity, checks the ticket header, and then inspects each passenger
 * row's text, name icon, food icon and status badge. Robolectric's shadow drawables remember the
 * resource they were created from, and the helpers compare that with R.drawable ids. The tests
 * cover the name icon by gender and child flag or age, the food icon by exact food code, and the
 * badge colour by status.
 */
package cris.org.in.ima.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import cris.org.in.ima.Screens;
import cris.org.in.ima.Start;
import cris.org.in.ima.adaptors.TicketStatusPassengerAdapterPre;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.BookingResponseDTO;
import cris.prs.webservices.dto.PassengerDetailDTO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketStatusFragmentPreTest {

    /**
     * The booking value is used for both the booking status and its details; the current status
     * and its details are set separately.
     */
    static PassengerDetailDTO passenger(String name, int age, String gender, Boolean child, String food, String booking, String current, String details) {
        PassengerDetailDTO p = new PassengerDetailDTO();
        p.setPassengerName(name);
        p.setPassengerAge((short) age);
        p.setPassengerGender(gender);
        p.setChildPassenger(child);
        p.setFoodChoice(food);
        p.setBookingStatus(booking);
        p.setBookingStatusDetails(booking);
        p.setCurrentStatus(current);
        p.setCurrentStatusDetails(details);
        return p;
    }

    /**
     * The booking goes in under "cantkt". Because the header is asserted here, every test also
     * checks the PNR, train, stations and class.
     */
    static RecyclerView showTicket(PassengerDetailDTO... passengers) {
        BookingResponseDTO booking = Start.sampleBooking();
        booking.setPsgnDtlList(new ArrayList<>(Arrays.asList(passengers)));
        Bundle args = new Bundle();
        args.putSerializable("cantkt", booking);
        TicketStatusFragmentPre fragment = Screens.show(Screens.home(), new TicketStatusFragmentPre(), args);
        assertEquals("4521789630", fragment.pnr.getText().toString());
        assertEquals("12951 MUMBAI RAJDHANI", fragment.trainno.getText().toString());
        assertEquals("NDLS", fragment.fromcitycode.getText().toString());
        assertEquals("MMCT", fragment.tocitycode.getText().toString());
        assertEquals("3A", fragment.classCode.getText().toString());
        return fragment.passengerList;
    }

    static TicketStatusPassengerAdapterPre.ViewHolder row(RecyclerView list, int position) {
        // Tall enough for every row to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Returns null for any row that hasn't been laid out, which is why the list is made 4000
        // pixels tall.
        return (TicketStatusPassengerAdapterPre.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static int resOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int badgeOf(TicketStatusPassengerAdapterPre.ViewHolder holder) {
        return shadowOf(holder.status.getBackground()).getCreatedFromResId();
    }

    static int foodIconOf(TextView view) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; 0 stands for "no food icon".
        android.graphics.drawable.Drawable end = view.getCompoundDrawables()[2];
        return end == null ? 0 : shadowOf(end).getCreatedFromResId();
    }

    @Test
    public void showsTicketWithARowPerPassenger() {
        // The first passenger has no child flag and VEG food; the third has the text "null" as
        // food, a blank booking status, and a cancelled current status.
        RecyclerView list = showTicket(
                passenger("ASHA RAO", 34, "F", null, "VEG", "CNF/B2/34", "CNF", "CNF/B2/34"),
                passenger("RAVI KUMAR", 41, "M", false, "NON_VEG", "RAC 12", "RAC", "RAC 12"),
                passenger("MEERA RAO", 30, "F", false, "null", " ", "CAN", "Can/Mod"));
        assertEquals(3, list.getAdapter().getItemCount());

        TicketStatusPassengerAdapterPre.ViewHolder first = row(list, 0);
        // The name is prefixed with three spaces, and the details text also fills the badge.
        assertEquals("   ASHA RAO", first.name.getText().toString());
        assertEquals("34 F | VEG", first.psgnAgeGenderFood.getText().toString());
        assertEquals(R.drawable.ic_veg, foodIconOf(first.psgnAgeGenderFood));
        assertEquals(R.drawable.ic_user_pink_female, resOf(first.nameIcon));
        assertEquals("CNF/B2/34", first.bookingStatus.getText().toString());
        assertEquals("CNF/B2/34", first.status.getText().toString());
        assertEquals("CNF/B2/34", first.currentStatus.getText().toString());
        assertEquals(R.drawable.primary_color_bg_border_stroke, badgeOf(first));
        assertEquals(View.VISIBLE, first.bkg_status_layout.getVisibility());
        assertEquals(View.INVISIBLE, first.selection.getVisibility());

        TicketStatusPassengerAdapterPre.ViewHolder second = row(list, 1);
        assertEquals(R.drawable.ic_user_blue, resOf(second.nameIcon));
        assertEquals(R.drawable.ic_non_veg, foodIconOf(second.psgnAgeGenderFood));
        assertEquals(R.drawable.primary_bg_orange_border_stroke, badgeOf(second));

        TicketStatusPassengerAdapterPre.ViewHolder third = row(list, 2);
        // With "null" as food, the " | food" suffix and the icon are both left out. The blank
        // booking status hides its layout, and the cancellation details fill the red badge.
        assertEquals("30 F", third.psgnAgeGenderFood.getText().toString());
        assertEquals(0, foodIconOf(third.psgnAgeGenderFood));
        assertEquals("Can/Mod", third.status.getText().toString());
        assertEquals(R.drawable.red_color_bg_border_stroke, badgeOf(third));
        assertEquals(View.GONE, third.bkg_status_layout.getVisibility());
    }

    @Test
    public void childIconByFlagOrAgeForEachGender() {
        // A "Male" with the child flag and a boy of 11 with no flag both get the male child icon,
        // but 12 with the flag false does not; a girl of 9 and a flagged "T" get their own child
        // icons.
        RecyclerView list = showTicket(
                passenger("A", 30, "Male", true, null, "CNF", "CNF", "CNF"),
                passenger("B", 11, "M", null, null, "CNF", "CNF", "CNF"),
                passenger("C", 12, "M", false, null, "CNF", "CNF", "CNF"),
                passenger("D", 9, "F", false, null, "CNF", "CNF", "CNF"),
                passenger("E", 40, "T", true, null, "CNF", "CNF", "CNF"),
                passenger("F", 40, "T", false, null, "CNF", "CNF", "CNF"));
        assertEquals(R.drawable.ic_male_green_child, resOf(row(list, 0).nameIcon));
        assertEquals(R.drawable.ic_male_green_child, resOf(row(list, 1).nameIcon));
        assertEquals(R.drawable.ic_user_blue, resOf(row(list, 2).nameIcon));
        assertEquals(R.drawable.ic_user_orange_child, resOf(row(list, 3).nameIcon));
        assertEquals(R.drawable.ic_user_transgender_child, resOf(row(list, 4).nameIcon));
        assertEquals(R.drawable.ic_user_transgender_color, resOf(row(list, 5).nameIcon));
    }

    @Test
    public void foodIconOnlyForExactCodes() {
        // Lowercase "veg" still shows as text but gets no icon; null food leaves off the suffix.
        RecyclerView list = showTicket(
                passenger("A", 30, "M", null, "veg", "CNF", "CNF", "CNF"),
                passenger("B", 30, "M", null, null, "CNF", "CNF", "CNF"));
        assertEquals("30 M | veg", row(list, 0).psgnAgeGenderFood.getText().toString());
        assertEquals(0, foodIconOf(row(list, 0).psgnAgeGenderFood));
        assertEquals("30 M", row(list, 1).psgnAgeGenderFood.getText().toString());
    }

    @Test
    public void statusBadgeColours() {
        // From these rows: REL and "cancelled" give red, WL gives orange, Confirm gives the
        // primary colour, PQWL gives black. The last row, with no booking status, gives orange and
        // hides its booking status layout.
        RecyclerView list = showTicket(
                passenger("A", 30, "M", null, null, "CNF", "REL", "Released"),
                passenger("B", 30, "M", null, null, "CNF", "cancelled", "X"),
                passenger("C", 30, "M", null, null, "WL", "WL", "WL 4"),
                passenger("D", 30, "M", null, null, "CNF", "Confirm", "B1 22"),
                passenger("E", 30, "M", null, null, "CNF", "PQWL", "Other"),
                passenger("F", 30, "M", null, null, null, "x", "RAC CNF"));
        assertEquals(R.drawable.red_color_bg_border_stroke, badgeOf(row(list, 0)));
        assertEquals(R.drawable.red_color_bg_border_stroke, badgeOf(row(list, 1)));
        assertEquals(R.drawable.primary_bg_orange_border_stroke, badgeOf(row(list, 2)));
        assertEquals(R.drawable.primary_color_bg_border_stroke, badgeOf(row(list, 3)));
        assertEquals(R.drawable.primary_bg_black_border_stroke, badgeOf(row(list, 4)));
        assertEquals(R.drawable.primary_bg_orange_border_stroke, badgeOf(row(list, 5)));
        assertEquals(View.GONE, row(list, 5).bkg_status_layout.getVisibility());
    }
}
