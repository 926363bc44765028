package cris.org.in.ima.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cris.org.in.ima.prs.R;

/**
 * The travel insurance's terms and conditions, with whether the user has opted for it (the
 * extras "term&condition" and "isInsuranceOpted").
 */
public class TermsAndConditionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // setPadding takes pixels, not dp.
        text.setPadding(24, 24, 24, 24);
        text.setText(getString(R.string.insurance_terms_text) + "\n\n"
                + getString(R.string.insurance_opted) + " " + getIntent().getStringExtra("isInsuranceOpted"));
        setTitle(getIntent().getStringExtra("term&condition"));
        setContentView(text);
    }
}
