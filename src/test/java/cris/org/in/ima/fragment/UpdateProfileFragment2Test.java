/*
 * Robolectric tests for UpdateProfileFragment2, the office address form. Before each test a local
 * HTTP server is started from ServiceStub, and the app's API base is pointed at it, so pin lookups
 * and updates reach ProfileService. Each test opens the fragment in a HomeActivity with an
 * OfficeProfile argument. It then fills fields by setting text and firing the focus-loss listener,
 * picks from the list dialogs, presses Update, and checks the field errors, toasts, dialogs and
 * ProfileService.stored.
 */
package cris.org.in.ima.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cris.org.in.ima.Screens;
import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.prs.R;
import stub.ProfileService;
import stub.ServiceStub;
import unnamed.AppConfig;
import unnamed.OfficeProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateProfileFragment2Test {
    /**
     * A new server for each test; start() builds a new ProfileService, which reloads stored from
     * the data file, so one test's update never carries over to the next.
     */
    private ServiceStub stub;
    /**
     * Set by open(); later read for the connectivity service and the fragment manager.
     */
    private HomeActivity home;

    @Before
    public void startService() throws Exception {
        stub = ServiceStub.start();
        // Every service call the fragment makes during the test goes to this address.
        AppConfig.instance.apiConfig = stub.url();
    }

    @After
    public void stopService() {
        stub.stop();
    }

    /**
     * ProfileService checks pin, city, state and post office against its pin data only for country
     * id 94; for any other id it needs only non-blank other city and other state, which are filled
     * here.
     */
    static OfficeProfile profile(short countryId, String country, String pin) {
        OfficeProfile p = new OfficeProfile();
        p.setOff_Address("4th Floor, Unity Building");
        p.setOff_Street("Museum Road");
        p.setOff_PinCode(pin);
        p.setOff_LandlineNumber("08022864455");
        p.setOff_City("BENGALURU");
        p.setOff_State("KARNATAKA");
        p.setOff_PostOffice("Museum Road");
        p.setOff_CountryId(countryId);
        p.setOff_countryName(country);
        p.setOff_otherCity("Austin");
        p.setOff_otherState("Texas");
        return p;
    }

    /**
     * The profile travels under the key "updateProfile", which the Cancel test expects to find
     * unchanged on the next screen.
     */
    UpdateProfileFragment2 open(OfficeProfile profile) {
        Bundle args = new Bundle();
        args.putSerializable("updateProfile", profile);
        home = Screens.home();
        return Screens.show(home, new UpdateProfileFragment2(), args);
    }

    /** Types the text and leaves the field, as the user does. */
    static void enter(TextView field, String text) {
        field.setText(text);
        // Calls the listener directly with hasFocus false, so the field's check runs exactly as
        // when the user leaves it, without moving focus in the test.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    static void assertFieldError(TextView field, String message) {
        // With message null the field must have no error and black text; any message means that
        // error text and red text.
        assertEquals(message, field.getError() == null ? null : field.getError().toString());
        assertEquals(message == null ? Color.BLACK : Color.RED, field.getCurrentTextColor());
    }

    static void lookUpPin(UpdateProfileFragment2 f, String pin) {
        // Unlike enter(), no focus-loss event is fired here; the wait condition ends on either
        // lookup outcome, a filled city list or an error on the pin field.
        f.pincode.requestFocus();
        f.pincode.setText(pin);
        Screens.idleUntil(() -> !f.cityList.isEmpty() || f.pincode.getError() != null);
    }

    static void pick(UpdateProfileFragment2 f, View field, String item) {
        field.performClick();
        RecyclerView list = f.dialogFragment.getListView();
        // A RecyclerView makes view holders only for laid-out positions, so without measure and
        // layout findViewHolderForAdapterPosition would return null; 2000 px of height leaves room
        // for each item of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        int position = ((cris.org.in.ima.adaptors.CustomAdapter) list.getAdapter()).items.indexOf(item);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown yet in this test.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    void clickUpdate(UpdateProfileFragment2 f) {
        f.getView().findViewById(R.id.update_profile).performClick();
        Screens.idle();
    }

    @Test
    public void newPinCityAndPostOfficeAreSentToTheService() {
        UpdateProfileFragment2 f = open(profile((short) 94, "India", "560001"));
        assertEquals("4th Floor, Unity Building", f.address.getText().toString());
        assertEquals("560001", f.pincode.getText().toString());
        assertEquals("BENGALURU", f.city.getText().toString());
        assertEquals("India", f.country.getText().toString());
        assertEquals(View.GONE, f.othercity.getVisibility());

        // Pin 110001 is in the pin data, so the answer carries the state and the city list, and
        // the city field goes back to its "City" placeholder until one is picked.
        lookUpPin(f, "110001");
        assertEquals("DELHI", f.state.getText().toString());
        assertEquals("City", f.city.getText().toString());
        assertEquals("[NEW DELHI, CENTRAL DELHI]", f.cityList.toString());

        pick(f, f.city, "NEW DELHI");
        // Picking a city sends a second lookup with ?city=, whose answer fills the post office
        // list.
        Screens.idleUntil(() -> !f.postOfficeList.isEmpty());
        assertEquals("[Connaught Place, Janpath, Parliament Street]", f.postOfficeList.toString());
        pick(f, f.postOffice, "Janpath");
        assertEquals("Janpath", f.postOffice.getText().toString());

        clickUpdate(f);
        // ProfileService answers this message only when the posted pin, city, state and post
        // office all agree with its pin data; it then keeps the posted profile as stored.
        Screens.idleUntil(() -> "Office address updated".equals(dialogMessage()));
        assertEquals("110001", ProfileService.stored.get("off_PinCode").asText());
        assertEquals("NEW DELHI", ProfileService.stored.get("off_City").asText());
        assertEquals("DELHI", ProfileService.stored.get("off_State").asText());
        assertEquals("Janpath", ProfileService.stored.get("off_PostOffice").asText());
        assertEquals("4th Floor, Unity Building", ProfileService.stored.get("off_Address").asText());
    }

    @Test
    public void fieldChecksShowTheirMessageAndClearWhenValid() {
        UpdateProfileFragment2 f = open(profile((short) 94, "India", "560001"));
        enter(f.address, "");
        assertFieldError(f.address, "Please enter address");
        enter(f.address, "#12 Road");
        assertFieldError(f.address, "Invalid character");
        enter(f.address, "12 Road");
        assertFieldError(f.address, null);

        enter(f.street, "@@");
        assertFieldError(f.street, "Invalid character");
        enter(f.street, "");
        assertFieldError(f.street, null);

        enter(f.landline, "");
        assertFieldError(f.landline, "Cannot be blank");
        // Both 5 digits and the 9-digit "080228644" are too short, while "0802286445x" has the
        // right length but a letter, so it gets the separate message.
        enter(f.landline, "12345");
        assertFieldError(f.landline, "Should be 10 to 12 digits");
        enter(f.landline, "0802286445x");
        assertFieldError(f.landline, "Invalid phone number");
        enter(f.landline, "080228644");
        assertFieldError(f.landline, "Should be 10 to 12 digits");
        enter(f.landline, "08022864455");
        assertFieldError(f.landline, null);

        enter(f.pincode, "");
        assertFieldError(f.pincode, "Pin code cannot be blank");
        enter(f.pincode, "000000");
        assertFieldError(f.pincode, "All zeros not allowed");
        enter(f.pincode, "5600");
        assertFieldError(f.pincode, "Pin code must be 6 characters");
        // For India the field keeps only 6 characters, so 8 typed digits become "560001" and pass.
        enter(f.pincode, "56000123");
        assertEquals("560001", f.pincode.getText().toString());
        assertFieldError(f.pincode, null);
    }

    @Test
    public void otherCountryUsesFreeTextCityAndState() {
        UpdateProfileFragment2 f = open(profile((short) 226, "United States", "78701"));
        assertEquals(View.VISIBLE, f.othercity.getVisibility());
        assertEquals("Austin", f.othercity.getText().toString());
        assertEquals("Texas", f.otherState.getText().toString());
        assertEquals("", f.city.getText().toString());
        assertEquals("", f.postOffice.getText().toString());

        // 51 'x' characters, one more than the 50 allowed for city and state.
        String longName = new String(new char[51]).replace('\0', 'x');
        enter(f.othercity, " ");
        assertFieldError(f.othercity, "City cannot be blank");
        enter(f.othercity, longName);
        assertFieldError(f.othercity, "City cannot be more than 50 characters");
        enter(f.otherState, "");
        assertFieldError(f.otherState, "State cannot be blank");
        enter(f.otherState, longName);
        assertFieldError(f.otherState, "State cannot be more than 50 characters");
        enter(f.pincode, "787-01");
        assertFieldError(f.pincode, "Only letters and digits allowed in pin code");
        // For other countries the pin may hold letters and digits, up to 12: these 15 characters
        // are cut to "SW1A1AA12345".
        enter(f.pincode, "SW1A1AA12345678");
        assertEquals("SW1A1AA12345", f.pincode.getText().toString());
        assertFieldError(f.pincode, null);

        // Both fields still hold errors, so nothing is sent and no toast appears.
        clickUpdate(f);
        assertNull(ShadowToast.getTextOfLatestToast());
        enter(f.othercity, "Seattle");
        enter(f.otherState, "Washington");
        // With country 226 the service checks only that the other city and state are not blank, so
        // this pin is stored though it is not in the pin data.
        clickUpdate(f);
        Screens.idleUntil(() -> "Office address updated".equals(dialogMessage()));
        assertEquals("Seattle", ProfileService.stored.get("off_otherCity").asText());
        assertEquals(226, ProfileService.stored.get("off_CountryId").asInt());
        assertEquals("SW1A1AA12345", ProfileService.stored.get("off_PinCode").asText());
    }

    @Test
    public void unknownPinShowsTheServiceError() {
        UpdateProfileFragment2 f = open(profile((short) 94, "India", "560001"));
        // 999999 passes the six-digit pattern but has no entry in the pin data, so the service's
        // "No details found" text lands on the field.
        lookUpPin(f, "999999");
        assertFieldError(f.pincode, "No details found for pin code 999999");
        assertTrue(f.cityList.isEmpty());
        assertEquals("", f.state.getText().toString());
        assertEquals("", f.previousPincode);
    }

    @Test
    public void updateIsNotSentWhilePickerChoiceOrNetworkIsMissing() {
        UpdateProfileFragment2 f = open(profile((short) 94, "India", "560001"));
        lookUpPin(f, "110001");
        // The city still shows its placeholder, so a toast stops the update.
        clickUpdate(f);
        assertEquals("Please select city", ShadowToast.getTextOfLatestToast());
        pick(f, f.city, "CENTRAL DELHI");
        Screens.idleUntil(() -> !f.postOfficeList.isEmpty());
        clickUpdate(f);
        assertEquals("Please select post office", ShadowToast.getTextOfLatestToast());
        // The stored pin is still the data file's, so neither blocked click reached the service.
        assertEquals("560001", ProfileService.stored.get("off_PinCode").asText());

        pick(f, f.postOffice, "Bengali Market");
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the fragment must stop before any request.
        shadowOf(manager).setActiveNetworkInfo(null);
        clickUpdate(f);
        assertEquals("No network connection. Please try again later.", dialogMessage());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The no-network dialog must close by itself within five seconds of main-looper time.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("560001", ProfileService.stored.get("off_PinCode").asText());
    }

    @Test
    public void cancelShowsTheProfileScreen() {
        OfficeProfile profile = profile((short) 94, "India", "560001");
        open(profile);
        assertEquals("Cancel", HomeActivity.backButton.getText().toString());
        HomeActivity.backButton.performClick();
        Screens.idle();
        UpdateProfileFragment shown = (UpdateProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The profile screen must get the very object the form was opened with.
        assertSame(profile, shown.getArguments().getSerializable("updateProfile"));
        // The address is listed one value per line in this order: address, street, post office,
        // city, state, pin, country, landline.
        assertEquals("4th Floor, Unity Building\nMuseum Road\nMuseum Road\nBENGALURU\nKARNATAKA\n560001\nIndia\n08022864455",
                shown.officeAddress.getText().toString());
    }
}
