/*
 * Connects EwalletOTPFragment's fields and click handlers to the views in its inflated layout. The
 * constructor looks up each required view by id and fails if the view is missing or has the wrong
 * type. It keeps the two clickable views in fields and gives both debouncing click listeners. The
 * confirm listener checks the typed OTP before passing it to the controller, or shows an error
 * dialog. unbind can run once: it nulls the fragment's view fields and detaches both listeners.
 */
package cris.org.in.ima.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cris.org.in.ima.prs.R;

import java.util.ArrayList;

import unnamed.DialogHelper;
import unnamed.EwalletController;
import unnamed.FormParam;

public class EwalletOTPFragment_ViewBinding implements Unbinder {
  public EwalletOTPFragment fragment;

  public View resendOtpView;
  public View confirmButton;

  public EwalletOTPFragment_ViewBinding(final EwalletOTPFragment f, View source) {
    fragment = f;

    // Required view and field assertions.
    f.userText = Utils.findRequiredViewAsType(source, R.id.ewallet_cnf_user, "field 'userText'", TextView.class);
    f.amountTxt = Utils.findRequiredViewAsType(source, R.id.ewallet_cnf_amount, "field 'amountTxt'", TextView.class);
    f.curBalanceTxt = Utils.findRequiredViewAsType(source, R.id.ewallet_cnf_cur_balance, "field 'curBalanceTxt'", TextView.class);
    f.netBalanceTxt = Utils.findRequiredViewAsType(source, R.id.ewallet_cnf_net_balance, "field 'netBalanceTxt'", TextView.class);
    f.txnChargeTv = Utils.findRequiredViewAsType(source, R.id.tv_pg_txn_charges, "field 'txnChargeTv'", TextView.class);
    f.otpTxt = Utils.findRequiredViewAsType(source, R.id.ewallet_cnf_otp, "field 'otpTxt'", EditText.class);

    // Required view and field assertions.
    resendOtpView = Utils.findRequiredView(source, R.id.tv_irctc_resend_otp, "field 'resendOtp' and method 'onResendOtpClick'");
    f.resendOtp = Utils.castView(resendOtpView, R.id.tv_irctc_resend_otp, "field 'resendOtp'", TextView.class);
    resendOtpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        f.onResendOtpClick();
      }
    });
    f.pgTxnCharge = Utils.findRequiredViewAsType(source, R.id.ewallet_txn_charge, "field 'pgTxnCharge'", TextView.class);

    // Confirm has no field on the fragment. Only its click is bound, so the validation lives in
    // this listener.
    confirmButton = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        String otp = f.otpTxt.getText().toString();
        // isDigitsOnly is true for an empty string, so the length check is needed. An empty box
        // passes the first test but has trimmed length 0, which shows the error. "12a4" fails the
        // digit test.
        if (TextUtils.isDigitsOnly(otp) && TextUtils.getTrimmedLength(otp) != 0) {
          ArrayList<FormParam> params = new ArrayList<>();
          // The OTP travels as a single form parameter named "OTP".
          params.add(new FormParam("OTP", otp));
          EwalletController.instance.confirmOtp(f, params);
        } else {
          DialogHelper.createDialog(f.getActivity(), false,
                  "Please provide OTP", "Error", f.getString(R.string.OK), null).show();
        }
      }
    });
  }

  @Override
  public void unbind() {
    EwalletOTPFragment f = fragment;
    // A second call finds the fragment already null and throws.
    if (f == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is cleared before any other step, so even a partly finished unbind counts as
    // done.
    fragment = null;

    f.userText = null;
    f.amountTxt = null;
    f.curBalanceTxt = null;
    f.netBalanceTxt = null;
    f.txnChargeTv = null;
    f.otpTxt = null;
    f.resendOtp = null;
    f.pgTxnCharge = null;

    // Removing the listeners stops later taps from reaching a fragment whose view fields are now
    // null.
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
