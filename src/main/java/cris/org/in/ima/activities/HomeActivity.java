package cris.org.in.ima.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cris.org.in.ima.db.StationDb;
import cris.org.in.ima.prs.R;
import unnamed.AppState;
import unnamed.BankDetail;
import unnamed.EwalletController;

/**
 * The launcher activity: a toolbar with a title and a back button, and one container that holds
 * the screen (fragment) being shown.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * The toolbar's back button; screens set its text and click listener.
     */
    public static TextView backButton;
    public static TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // These static fields point to the views of the HomeActivity created last, and are
        // replaced on every onCreate.
        backButton = findViewById(R.id.back_button);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // A new station database helper is made on every create. Screens reach it through
        // AppState.
        AppState.instance.stationDb = new StationDb(this);
    }

    /**
     * A payment answers under the bank id it was started with (OlaMoneyActivity.startPayment).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BankDetail bank = EwalletController.instance.bankDetail;
        // Results for other request codes, or results that come while no bank is chosen, go only
        // to super.
        if (bank != null && requestCode == bank.getBankId()) {
            OlaMoneyActivity.sharedInstance.onOlaResponse(requestCode, data);
        }
    }

    /**
     * Usable only after a HomeActivity's onCreate has set toolbarTitle.
     */
    public static void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    public static void setBackButtonText(String text) {
        backButton.setText(text);
    }

    /**
     * Shows the fragment in the container under the tag, optionally on the back stack, after
     * clearing the back stack when asked.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, String tag, boolean addToBackStack, boolean clearBackStack) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (clearBackStack) {
            // Pops the whole back stack at once, before the replace is queued.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // The commit is asynchronous. The fragment shows once the main looper runs the
        // transaction.
        transaction.commit();
    }
}
