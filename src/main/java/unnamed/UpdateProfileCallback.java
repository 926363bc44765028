/*
 * An RxJava subscriber for the office profile update call. Each callback dismisses the progress
 * dialog first. onNext and onError then show a message in an OK dialog that DialogHelper builds on
 * the fragment's activity.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.Map;

import cris.org.in.ima.fragment.UpdateProfileFragment2;
import cris.org.in.ima.prs.R;
import rx.Subscriber;

/**
 * Shows the service's answer to an office profile update: its message, or its error.
 */
public class UpdateProfileCallback extends Subscriber<Map<String, String>> {
    private final UpdateProfileFragment2 fragment;
    private final ProgressDialog progressDialog;

    public UpdateProfileCallback(UpdateProfileFragment2 fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted() {
        progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        // Every failure shows the same service error text; the exception itself is not shown or
        // logged.
        show(fragment.getString(R.string.service_error));
    }

    @Override
    public void onNext(Map<String, String> answer) {
        progressDialog.dismiss();
        String error = answer.get("error");
        // An error entry takes precedence over message. An answer with both shows the error. An
        // answer with neither passes null as the dialog message.
        show(error != null ? error : answer.get("message"));
    }

    private void show(String message) {
        DialogHelper.createDialog(fragment.getActivity(), true, message, null,
                fragment.getString(R.string.OK), null).show();
    }
}
