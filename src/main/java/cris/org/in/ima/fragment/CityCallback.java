package cris.org.in.ima.fragment;

import android.app.ProgressDialog;

import cris.org.in.ima.prs.R;
import rx.Subscriber;
import unnamed.PinCodeResponse;

/**
 * Takes the lookup of the chosen city's post offices for UpdateProfileFragment2: the post offices
 * to pick from; an error text goes on the post office field.
 */
public class CityCallback extends Subscriber<PinCodeResponse> {
    private final UpdateProfileFragment2 fragment;
    private final ProgressDialog progressDialog;

    public CityCallback(UpdateProfileFragment2 fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted() {
        // The dialog is dismissed on every terminal path, so it never stays up after the lookup
        // ends.
        progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        // On a failed call only the field shows the error, and the post office list keeps whatever
        // it held before.
        fragment.postOffice.setError(fragment.getString(R.string.service_error));
    }

    @Override
    public void onNext(PinCodeResponse response) {
        progressDialog.dismiss();
        // Cleared first so offices of an earlier city never remain; on an error response the list
        // stays empty.
        fragment.postOfficeList.clear();
        if (response.getError() == null) {
            fragment.postOfficeList.addAll(response.getPostOfficeList());
        } else {
            // The response's own error text replaces the generic service error.
            fragment.postOffice.setError(response.getError());
        }
    }
}
