/*
 * Fills the office address view from the OfficeProfile in the arguments, one trimmed line for each
 * field that isn't null or blank. The country id picks either post office, city and state or the
 * other-country city and state; pin code, country name and landline follow in either case.
 */
package cris.org.in.ima.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cris.org.in.ima.prs.R;
import unnamed.OfficeProfile;

/**
 * Shows the office address handed in as the "updateProfile" argument: India (country 94) with
 * post office, city and state, other countries with their own city and state.
 */
public class UpdateProfileFragment extends Fragment {
    /**
     * Public, so code holding the fragment can reach the view; it is null until onCreateView runs.
     */
    public TextView officeAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_profile, container, false);
        officeAddress = view.findViewById(R.id.office_address);
        OfficeProfile profile = (OfficeProfile) getArguments().getSerializable("updateProfile");
        // Compares the boxed id by value, so a null country id counts as not India instead of
        // throwing.
        boolean india = Short.valueOf((short) 94).equals(profile.getOff_CountryId());
        List<String> lines = new ArrayList<>();
        add(lines, profile.getOff_Address());
        add(lines, profile.getOff_Street());
        if (india) {
            add(lines, profile.getOff_PostOffice());
            add(lines, profile.getOff_City());
            add(lines, profile.getOff_State());
        } else {
            add(lines, profile.getOff_otherCity());
            add(lines, profile.getOff_otherState());
        }
        add(lines, profile.getOff_PinCode());
        add(lines, profile.getOff_countryName());
        add(lines, profile.getOff_LandlineNumber());
        // If every field is blank, the view shows empty text.
        officeAddress.setText(String.join("\n", lines));
        return view;
    }

    /**
     * For example, "  MG Road " adds "MG Road", while "   " or null adds nothing.
     */
    private static void add(List<String> lines, String value) {
        if (value != null && !value.trim().isEmpty()) {
            lines.add(value.trim());
        }
    }
}
