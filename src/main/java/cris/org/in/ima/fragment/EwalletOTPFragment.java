/*
 * Shows the e-wallet payment confirmation screen and takes the OTP that confirms the payment. When
 * the view is created, it fills in the user name from the session, and the amounts and charge text
 * from the shared EwalletController balance. Views and click handlers are attached by the matching
 * binding class. Tapping resend passes the fragment and its resend view to the controller. The
 * shared dialog is dismissed in each of pause, stop and destroy.
 */
package cris.org.in.ima.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cris.org.in.ima.prs.R;

import unnamed.EwalletBalance;
import unnamed.EwalletController;
import unnamed.SessionManager;
import unnamed.DialogHelper;

public class EwalletOTPFragment extends Fragment {

    @BindView(R.id.ewallet_cnf_user)
    public TextView userText;
    @BindView(R.id.ewallet_cnf_amount)
    public TextView amountTxt;
    @BindView(R.id.ewallet_cnf_cur_balance)
    public TextView curBalanceTxt;
    @BindView(R.id.ewallet_cnf_net_balance)
    public TextView netBalanceTxt;
    @BindView(R.id.tv_pg_txn_charges)
    public TextView txnChargeTv;
    @BindView(R.id.ewallet_cnf_otp)
    public EditText otpTxt;
    @BindView(R.id.tv_irctc_resend_otp)
    public TextView resendOtp;
    @BindView(R.id.ewallet_txn_charge)
    public TextView pgTxnCharge;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = inflater.inflate(R.layout.activity_ewallet, null);
        ButterKnife.bind(this, mainView);
        // The balance comes from the shared controller singleton when the view is created, so the
        // screen shows whatever that object held at that moment.
        EwalletBalance balance = EwalletController.instance.balance;
        SessionManager sm = SessionManager.getInstance(getContext());
        userText.setText(sm.getUserName());
        // With no balance, the four amount fields and the charge info keep their layout text, and
        // only the user name is set.
        if (balance != null) {
            // Each amount is the rupee string resource followed by the value's string form, joined
            // by plain concatenation.
            curBalanceTxt.setText(getResources().getString(R.string.rupees) + balance.getCurrentBalance());
            netBalanceTxt.setText(getResources().getString(R.string.rupees) + balance.getBalance());
            amountTxt.setText(getResources().getString(R.string.rupees) + balance.getTotalAmount());
            pgTxnCharge.setText(getResources().getString(R.string.rupees) + balance.getTxnCharge());
            txnChargeTv.setText(EwalletController.instance.txnChargeInfo);
        }
        DialogHelper.initialize(getActivity(), getView());
        // Combining the number class with the number password variation gives a numeric keypad and masks
        // the digits as they are typed.
        otpTxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogHelper.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogHelper.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        DialogHelper.dismiss();
    }

    @OnClick(R.id.tv_irctc_resend_otp)
    public void onResendOtpClick() {
        // The resend view is passed along with the fragment so the controller gets both the screen
        // and the view that was tapped.
        EwalletController.instance.requestResendOtp(this, resendOtp);
    }
}
