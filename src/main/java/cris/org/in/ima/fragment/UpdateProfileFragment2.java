/*
 * Lets the user edit an office address profile and submit it to the user service. onCreateView
 * binds the views and fills them from the OfficeProfile passed in the "updateProfile" argument,
 * then chooses one of two modes from the country id. For country id 94, a pin code lookup drives
 * picker-based city and post office fields. For any other country, city and state are free text.
 * Focus-loss handlers check each field as the user leaves it. updateProfileClick runs every check
 * again, writes the values into the same profile object and sends it. The mode flags and selection
 * flags are fields shared by all of these methods.
 */
package cris.org.in.ima.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.adaptors.CustomAdapter;
import cris.org.in.ima.listener.OnSelectionListener;
import cris.org.in.ima.prs.R;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.ApiService;
import unnamed.CommonUtils;
import unnamed.DelayedAction;
import unnamed.EditTextHelper;
import unnamed.FragmentType;
import unnamed.InputLengthWatcher;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.OfficeProfile;
import unnamed.RetrofitClient;
import rx.schedulers.Schedulers;
import unnamed.UpdateProfileCallback;
import unnamed.UrlBuilder;

public class UpdateProfileFragment2 extends Fragment {
    public static final int defaultCode = 0;
    /**
     * Holds the choices for the city picker; onCityClick opens the picker only when this list has
     * entries.
     */
    public final ArrayList<String> cityList = new ArrayList<>();
    /**
     * Holds the choices for the post office picker; it is cleared whenever a different city is
     * picked, so stale offices are not offered.
     */
    public final ArrayList<String> postOfficeList = new ArrayList<>();
    /**
     * Accepts 3 to 225 characters in total. The first must be a letter or digit; the rest may be
     * letters, digits, whitespace, comma, hyphen, underscore, colon, parentheses or slash. For
     * example "12 Main Rd" passes, "A" is too short and "#5" fails on its first character.
     */
    public final String addressPattern = "^[0-9a-zA-Z]{1}[0-9a-zA-Z\\s,\\-_:()\\/]{2,224}$";
    /**
     * Matches a string made only of zeros, such as "000000", which validatePincode rejects before
     * any length check.
     */
    public final String pinZerosPattern = "^[0]+$";
    public FragmentActivity activity, parentActivity;
    public CustomDialogFragment dialogFragment;
    /**
     * The selection flags start true and are only set false by a new pin code or a placeholder
     * pick. isOtherCountry selects which validators and which profile fields updateProfileClick
     * uses.
     */
    public boolean countrySelected = true, citySelected = true, postOfficeSelected = true, isOtherCountry = false;
    public OfficeProfile profileData;
    /**
     * countryId stays "-1" until onCreateView copies the profile's country id. The previous values
     * let the lookups skip a request when the pin code or city has not changed.
     */
    public String countryId = "-1", previousPincode = "", previousCity = "";
    /**
     * Kept in a field so a watcher from an earlier view can be removed before a new one is added.
     */
    public InputLengthWatcher pincodeWatcher = null;
    @BindView(R.id.tv_address)
    EditText address;
    @BindView(R.id.et_street_reg)
    EditText street;
    @BindView(R.id.office_country_reg)
    TextView country;
    @BindView(R.id.et_pincode_reg)
    EditText pincode;
    @BindView(R.id.city_reg)
    TextView city;
    @BindView(R.id.et_state_reg)
    TextView state;
    @BindView(R.id.post_office_reg)
    TextView postOffice;
    @BindView(R.id.et_landline_no_reg)
    EditText landline;
    @BindView(R.id.et_office_other_city_reg)
    TextView othercity;
    @BindView(R.id.et_office_state_other_reg)
    TextView otherState;

    /**
     * Codes map to fields: 1 address, 2 street, 4 other city, 5 other state, 6 landline, 7 pin
     * code. Any other code, such as 3 or 0, does nothing; showFieldError uses the same map.
     */
    public final void clearFieldError(int code) {
        switch (code) {
            case 1:
                address.setError(null);
                address.setTextColor(Color.BLACK);
                break;
            case 2:
                street.setError(null);
                street.setTextColor(Color.BLACK);
                break;
            case 4:
                othercity.setError(null);
                othercity.setTextColor(Color.BLACK);
                break;
            case 5:
                otherState.setError(null);
                otherState.setTextColor(Color.BLACK);
                break;
            case 6:
                landline.setError(null);
                landline.setTextColor(Color.BLACK);
                break;
            case 7:
                pincode.setError(null);
                pincode.setTextColor(Color.BLACK);
                break;
        }
    }

    @OnFocusChange(R.id.tv_address)
    public void et_address(View view) {
        if (address.hasFocus()) {
            return;
        }
        String address = validateAddress();
        if (address.equalsIgnoreCase("ok")) {
            clearFieldError(1);
        } else {
            showFieldError(1, address);
        }
    }

    @OnFocusChange(R.id.et_landline_no_reg)
    public void et_landline_no(View view) {
        if (landline.hasFocus()) {
            return;
        }
        String landlineResult = validateLandline();
        if (landlineResult.equalsIgnoreCase("ok")) {
            clearFieldError(6);
        } else {
            showFieldError(6, landlineResult);
        }
    }

    @OnFocusChange(R.id.et_office_other_city_reg)
    public void et_other_city(View view) {
        if (othercity.hasFocus()) {
            return;
        }
        String city = validateOtherCity();
        if (city.equalsIgnoreCase("ok")) {
            clearFieldError(4);
        } else {
            showFieldError(4, city);
        }
    }

    @OnFocusChange(R.id.et_pincode_reg)
    public void et_pincode(View view) {
        if (pincode.hasFocus()) {
            return;
        }
        String pinCodeResult = validatePincode();
        if (pinCodeResult.equalsIgnoreCase("ok")) {
            String name = EditTextHelper.getText(pincode);
            // A new six-digit pin code for country 94 triggers a lookup of its cities
            if (!name.equals(previousPincode)) {
                // Clearing state and putting back the "City" and "Post Office" placeholders, with
                // both flags false, blocks submit until the user picks again from the new lookup.
                // For pin "110001" the request goes to the base URL plus "pin/110001", with a null
                // second argument.
                if (name.length() == 6 && countryId.equals("94")) {
                    final ProgressDialog progressDialog = new ProgressDialog(parentActivity);
                    progressDialog.setMessage(getString(R.string.please_wait_text));
                    progressDialog.setTitle(getString(R.string.loading));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    state.setText(null);
                    city.setText("City");
                    postOffice.setText("Post Office");
                    citySelected = false;
                    postOfficeSelected = false;
                    final ApiService service =
                            RetrofitClient.createService(AppConfig.instance.apiConfig);
                    final String url = RetrofitClient.getBaseUrl() + "pin" + String.format("/%s", name);
                    // The request runs on an IO thread and PincodeCallback receives the result on
                    // the main thread, together with this fragment, the spinner and the pin code
                    // it was sent for.
                    service.getPinDetails(url, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PincodeCallback(this, progressDialog, name));
                }
            }
            // The inline error is cleared even while the lookup is still running, because the pin
            // code text itself passed its check.
            clearFieldError(7);
        } else {
            showFieldError(7, pinCodeResult);
        }
    }

    @OnFocusChange(R.id.et_office_state_other_reg)
    public void et_state_other(View view) {
        if (otherState.hasFocus()) {
            return;
        }
        String stateResult = validateOtherState();
        if (stateResult.equalsIgnoreCase("ok")) {
            clearFieldError(5);
        } else {
            showFieldError(5, stateResult);
        }
    }

    @OnFocusChange(R.id.et_street_reg)
    public void et_street(View view) {
        if (street.hasFocus()) {
            return;
        }
        String street = validateStreet();
        if (street.equalsIgnoreCase("ok")) {
            clearFieldError(2);
        } else {
            showFieldError(2, street);
        }
    }

    /**
     * Sets the message as the field's error popup and turns its text red; clearFieldError undoes
     * both for the same code.
     */
    public final void showFieldError(int code, String message) {
        switch (code) {
            case 1:
                address.setError(message);
                address.setTextColor(Color.RED);
                break;
            case 2:
                street.setError(message);
                street.setTextColor(Color.RED);
                break;
            case 4:
                othercity.setError(message);
                othercity.setTextColor(Color.RED);
                break;
            case 5:
                otherState.setError(message);
                otherState.setTextColor(Color.RED);
                break;
            case 6:
                landline.setError(message);
                landline.setTextColor(Color.RED);
                break;
            case 7:
                pincode.setError(message);
                pincode.setTextColor(Color.RED);
                break;
        }
    }

    /**
     * Returns the literal "ok" on success and otherwise a localized message; every caller compares
     * with "ok" ignoring case. An empty address is an error here, unlike in validateStreet.
     */
    public final String validateAddress() {
        String name = address.getText().toString();
        if (!name.equalsIgnoreCase("")) {
            if (!name.matches(addressPattern)) {
                return getString(R.string.invalid_character);
            }
        } else {
            return getString(R.string.please_enter_address);
        }
        return "ok";
    }

    /**
     * A blank value returns at once. A length outside 10 to 12 sets the length message, but the
     * numeric parse still runs and its message replaces the earlier one. For example "12345" gives
     * the length message, while "12345abcde" has length 10 and fails to parse, so it gives the
     * invalid number message.
     */
    public final String validateLandline() {
        String string = EditTextHelper.getText(landline);
        String res = "ok";

        if (string == null || string.equals("")) {
            return getString(R.string.cannot_blank);
        } else if (string.length() < 10 || string.length() > 12) {
            res = getString(R.string.Shoul_10_12_digits);
        }

        try {
            Long.parseLong(string);
        } catch (Exception e) {
            res = getString(R.string.invalid_Phone_Number);
        }
        return res;
    }

    /**
     * The text is trimmed before checking, so a value of only spaces counts as blank, and the
     * 50-character limit applies to the trimmed text.
     */
    public final String validateOtherCity() {
        String obj = othercity.getText().toString().trim();
        if (obj == null || obj.equals("")) {
            return getString(R.string.City_not_blank);
        } else if (obj.length() > 50) {
            return getString(R.string.city_length_not_more_than_50);
        }
        return "ok";
    }

    public final String validateOtherState() {
        String obj = otherState.getText().toString().trim();
        if (obj == null || obj.equals("")) {
            return getString(R.string.State_not_blank);
        } else if (obj.length() > 50) {
            return getString(R.string.State_length_not_more_than_50);
        }
        return "ok";
    }

    /**
     * Checks run in order: blank, then all zeros, then a mode-specific rule. In the country 94
     * mode only the length must be exactly 6, so "56001" gets the message built as text plus " 6 "
     * plus text. In the other-country mode any length is accepted here as long as the value is
     * alphanumeric.
     */
    public final String validatePincode() {
        String string = EditTextHelper.getText(pincode);
        if (string == null || string.equals("")) {
            return getString(R.string.Pin_code_not_blank);
        } else if (string.matches(pinZerosPattern)) {
            return getString(R.string.All_zeros_not_allowed);
        } else if (!isOtherCountry) {
            if (string.length() != 6) {
                return getString(R.string.Pin_code_must_be) + " 6 " + getString(R.string.characters);
            }
        } else if (!CommonUtils.isAlphaNumeric(string)) {
            return getString(R.string.Only_AlphaNumeric_allowed_Pin_Code);
        }
        return "ok";
    }

    /**
     * Street is optional: an empty value is "ok", and only non-empty text must match
     * addressPattern.
     */
    public final String validateStreet() {
        String name = street.getText().toString();
        if (!name.equalsIgnoreCase("")
                && !name.matches(addressPattern)) {
            return getString(R.string.invalid_character);
        }
        return "ok";
    }

    @OnClick(R.id.city_reg)
    public void onCityClick(View view) {
        if (cityList != null && !cityList.isEmpty()) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.setShowsDialog(true);
            // executePendingTransactions runs the show transaction at once, so the dialog is
            // already added before its title and list views are set below.
            dialogFragment.show(getFragmentManager(), "");
            dialogFragment.setCancelable(true);
            getFragmentManager().executePendingTransactions();
            CustomAdapter listAdapter = new CustomAdapter(activity, cityList,
                    new OnSelectionListener() {
                        @Override
                        public void onItemSelected(String value) {
                            city.setText(value);
                            dialogFragment.dismiss();
                            // The "City" placeholder counts as no choice and marks the city
                            // unselected with an inline error.
                            if (!value.equals("City")) {
                                citySelected = true;
                                city.setError(null);
                                // Picking the same city again keeps the current post office list
                                // and sends no request. A new city resets the post office and
                                // queries the pin details endpoint with both the pin code and the
                                // city name.
                                if (!previousCity.equals(value)) {
                                    postOfficeList.clear();
                                    postOffice.setText(getString(R.string.post_office));
                                    final ProgressDialog progressDialog = new ProgressDialog(parentActivity);
                                    progressDialog.setMessage(getString(R.string.please_wait_text));
                                    progressDialog.setTitle(getString(R.string.loading));
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    progressDialog.show();
                                    String name = EditTextHelper.getText(pincode);
                                    String cityName = city.getText().toString().trim();
                                    final ApiService service =
                                            RetrofitClient.createService(AppConfig.instance.apiConfig);
                                    final String url = RetrofitClient.getBaseUrl() + "pin" + String.format("/%s", name);
                                    service.getPinDetails(url, cityName)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new CityCallback(UpdateProfileFragment2.this, progressDialog));

                                    // Updated only after the request is sent for a real, new city,
                                    // so the next pick of that same city is skipped.
                                    previousCity = value;
                                }
                            } else {
                                citySelected = false;
                                city.setError(getString(R.string.Select_City));
                            }
                        }
                    }
            );

            dialogFragment.getTitleView().setText(getString(R.string.Select_City));
            dialogFragment.getListView().setAdapter(listAdapter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before any field access, including the focus and click handlers,
        // which only fire once this view exists.
        View inflate = inflater.inflate(R.layout.activity_edit_profile1, null);
        ButterKnife.bind(this, inflate);

        // The "updateProfile" argument must hold an OfficeProfile with a non-null country id,
        // because its toString is called below.
        profileData = (OfficeProfile) getArguments().getSerializable("updateProfile");
        activity = getActivity();
        parentActivity = getActivity();

        address.setText(profileData.getOff_Address());
        street.setText(profileData.getOff_Street());
        pincode.setText(profileData.getOff_PinCode());
        landline.setText(profileData.getOff_LandlineNumber());
        city.setText(profileData.getOff_City());
        state.setText(profileData.getOff_State());
        country.setText(profileData.getOff_countryName());
        countryId = profileData.getOff_CountryId().toString();
        postOffice.setText(profileData.getOff_PostOffice());

        // Country id 94 mode: the other-city field is hidden and state is not editable, because
        // the pin code lookup fills state. The watcher gets a limit of 6.
        if (countryId.equals("94")) {
            othercity.setVisibility(View.GONE);
            state.setEnabled(false);
            pincode.setEnabled(true);
            if (pincodeWatcher != null) {
                pincode.removeTextChangedListener(pincodeWatcher);
            }
            pincodeWatcher = new InputLengthWatcher(parentActivity, 6);
            pincode.addTextChangedListener(pincodeWatcher);

            othercity.setText(null);
            countrySelected = true;
            isOtherCountry = false;
        } else {
            // Other-country mode: the other-city field is visible and the watcher gets a limit of
            // 12. The picker-based city, state and post office are blanked so they are not shown
            // for this country.
            othercity.setVisibility(View.VISIBLE);
            pincode.setEnabled(true);
            if (pincodeWatcher != null) {
                pincode.removeTextChangedListener(pincodeWatcher);
            }
            pincodeWatcher = new InputLengthWatcher(parentActivity, 12);
            pincode.addTextChangedListener(pincodeWatcher);

            // The profile's country is set, so a failed submit asks for no country; city and state
            // are free text here.
            countrySelected = true;
            isOtherCountry = true;
            pincode.setText(profileData.getOff_PinCode());
            othercity.setText(profileData.getOff_otherCity());
            otherState.setText(profileData.getOff_otherState());
            city.setText(null);
            state.setText(null);
            postOffice.setText(null);
        }


        HomeActivity.setBackButtonText(getString(R.string.cancel));
        // The shared back button is repointed to reopen UpdateProfileFragment with this same
        // profile object, so any fields a submit has already written into it go along too.
        HomeActivity.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("updateProfile", profileData);
                Fragment mFrag = new UpdateProfileFragment();
                mFrag.setArguments(bundle);
                HomeActivity.replaceFragment(getActivity(), mFrag,
                        FragmentType.UPDATE_PROFILE.getTag(), true, false);
            }
        });

        return inflate;
    }

    @OnTextChanged(R.id.et_pincode_reg)
    public void onPinCodeTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing focus when the sixth character arrives fires et_pincode's focus-loss path, so
        // the lookup starts without the user leaving the field.
        if (countryId.equals("94") && s.length() == 6) {
            pincode.clearFocus();
        }
    }

    @OnClick(R.id.post_office_reg)
    public void onPostOfficeClick(View view) {
        if (postOfficeList != null && !postOfficeList.isEmpty()) {
            dialogFragment = new CustomDialogFragment();
            dialogFragment.setShowsDialog(true);
            dialogFragment.show(getFragmentManager(), "");
            dialogFragment.setCancelable(true);
            getFragmentManager().executePendingTransactions();
            CustomAdapter listAdapter = new CustomAdapter(activity, postOfficeList,
                    new OnSelectionListener() {
                        @Override
                        public void onItemSelected(String value) {
                            postOffice.setText(value);
                            dialogFragment.dismiss();
                            // As with cities, picking the "Post Office" placeholder counts as no
                            // choice; a real pick also clears the city's error, because a missing
                            // post office blocks submit through the city check's messages.
                            if (!value.equals("Post Office")) {
                                postOfficeSelected = true;
                                postOffice.setError(null);
                                city.setError(null);
                            } else {
                                postOfficeSelected = false;
                                postOffice.setError(getString(R.string.Select_Post_Office));
                            }
                        }
                    }
            );

            dialogFragment.getTitleView().setText(getString(R.string.Select_Post_Office));
            dialogFragment.getListView().setAdapter(listAdapter);
        }
    }

    @OnClick(R.id.update_profile)
    public void updateProfileClick() {
        boolean address = false, street = false, city = false,
                landline = false, pincode = false,
                postOffice = false,
                otherCountry = false, otherState = false, otherCity = false;

        String validateAddress = validateAddress();
        if (validateAddress.equalsIgnoreCase("ok")) {
            address = true;
            clearFieldError(1);
        } else {
            showFieldError(1, validateAddress);
        }

        String validateStreet = validateStreet();
        if (validateStreet.equalsIgnoreCase("ok")) {
            street = true;
            clearFieldError(2);
        } else {
            showFieldError(2, validateStreet);
        }

        // Other-country mode checks the free-text city and state; the other mode checks no text
        // and only reads the selection flags that the pickers and pin code lookup maintain.
        if (isOtherCountry) {
            String validateCity = validateOtherCity();
            if (validateCity.equalsIgnoreCase("ok")) {
                otherCity = true;
                clearFieldError(4);
            } else {
                showFieldError(4, validateCity);
            }

            String validateState = validateOtherState();
            if (validateState.equalsIgnoreCase("ok")) {
                otherState = true;
                clearFieldError(5);
            } else {
                showFieldError(5, validateState);
            }
        } else {
            if (countrySelected) {
                otherCountry = true;
            } else {
                country.setError(null);
            }

            if (citySelected) {
                city = true;
            } else {
                this.city.setError(null);
            }

            if (postOfficeSelected) {
                postOffice = true;
            } else {
                this.postOffice.setError(null);
            }
        }

        String validateLandline = validateLandline();
        if (validateLandline.equalsIgnoreCase("ok")) {
            landline = true;
            clearFieldError(6);
        } else {
            showFieldError(6, validateLandline);
        }

        String validatePincode = validatePincode();
        if (validatePincode.equalsIgnoreCase("ok")) {
            pincode = true;
            clearFieldError(7);
        } else {
            showFieldError(7, validatePincode);
        }

        boolean fieldsValid = address && street && pincode && landline;
        // A place is valid through either mode's fields. For example, in the country 94 mode after
        // a new pin code with no city picked, citySelected is false, so placeValid is false and
        // nothing is sent.
        boolean placeValid = (otherCity && otherState) || (otherCountry && city && postOffice);
        if (fieldsValid && placeValid) {
            profileData.setOff_Address(
                    this.address.getText().toString().trim()
            );
            profileData.setOff_Street(
                    this.street.getText().toString().trim()
            );
            // The country id text is parsed to a short, so "94" is stored as 94.
            profileData.setOff_CountryId(Short.valueOf(countryId));
            profileData.setOff_PinCode(
                    this.pincode.getText().toString().trim()
            );
            profileData.setOff_LandlineNumber(
                    this.landline.getText().toString().trim()
            );

            // Only the fields of the active mode are written back; the other mode's values already
            // in the profile are left as they were.
            if (isOtherCountry) {
                profileData.setOff_otherCity(
                        this.othercity.getText().toString().trim()
                );
                profileData.setOff_otherState(
                        this.otherState.getText().toString().trim()
                );
            } else {
                profileData.setOff_State(
                        this.state.getText().toString().trim()
                );
                profileData.setOff_City(
                        this.city.getText().toString().trim()
                );
                profileData.setOff_PostOffice(
                        this.postOffice.getText().toString().trim()
                );
            }

            ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no network, nothing is sent and a DelayedAction is posted to run 5000 ms later.
            if (!CommonUtils.isNetworkAvailable(conMgr, activity)) {
                new Handler().postDelayed(
                        new DelayedAction(), 5000L);
            } else {
                final ProgressDialog progressDialog = new ProgressDialog(parentActivity);
                progressDialog.setMessage(getString(R.string.please_wait_text));
                progressDialog.setTitle(getString(R.string.Updating_Information));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                final ApiService service =
                        RetrofitClient.createService(AppConfig.instance.apiConfig);
                // The request goes to the user service URL joined with "updateUser".
                // UpdateProfileCallback receives the result on the main thread, with this fragment
                // and the spinner.
                final String url = UrlBuilder.join(RetrofitClient.getUserServiceUrl(), "updateUser");
                service.updateProfile(url, profileData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UpdateProfileCallback(this, progressDialog));
            }
        } else {
            // One toast names the first missing selection, in the order country, city, post
            // office. When only text fields failed, the message stays empty and no toast is shown,
            // because those fields already carry inline errors.
            String selectionMessage;
            if (!countrySelected) {
                selectionMessage = getString(R.string.Please_Select_Country);
            } else if (!citySelected) {
                selectionMessage = getString(R.string.Please_Select_City);
            } else if (!postOfficeSelected) {
                selectionMessage = getString(R.string.Please_Select_PostOffice);
            } else {
                selectionMessage = "";
            }

            if (!selectionMessage.equals("")) {
                Toast toast = Toast.makeText(
                        activity, selectionMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
            }
        }
    }
}
