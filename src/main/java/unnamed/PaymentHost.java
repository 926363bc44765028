package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A bank's payment screen, opened by EwalletController.openPayment once the service has given the
 * bank's payment parameters.
 */
public interface PaymentHost {
    /**
     * Called once the bank's payment parameters are in.
     */
    void startPayment();

    Fragment getFragment();

    void onMessage(String message);
}
