package cris.org.in.ima.fragment;

import android.app.ProgressDialog;

import cris.org.in.ima.prs.R;
import rx.Subscriber;
import unnamed.PinCodeResponse;

/**
 * Takes a pin code lookup's answer for UpdateProfileFragment2: the pin's state and the cities to
 * pick from, the pin kept as the last one looked up; an error text goes on the pin code field.
 */
public class PincodeCallback extends Subscriber<PinCodeResponse> {
    private final UpdateProfileFragment2 fragment;
    private final ProgressDialog progressDialog;
    private final String pin;

    public PincodeCallback(UpdateProfileFragment2 fragment, ProgressDialog progressDialog, String pin) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.pin = pin;
    }

    @Override
    public void onCompleted() {
        progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        fragment.showFieldError(7, fragment.getString(R.string.service_error));
    }

    @Override
    public void onNext(PinCodeResponse response) {
        progressDialog.dismiss();
        // Both lists are emptied before the error check, so a refused pin leaves no cities or post
        // offices from the pin before it.
        fragment.cityList.clear();
        fragment.postOfficeList.clear();
        if (response.getError() == null) {
            fragment.state.setText(response.getState());
            fragment.cityList.addAll(response.getCityList());
            // Only a successful answer updates previousPincode; after an error it still names the
            // last pin that was found.
            fragment.previousPincode = pin;
            // Drops the city remembered for the earlier pin.
            fragment.previousCity = "";
        } else {
            fragment.showFieldError(7, response.getError());
        }
    }
}
