/*
 * Runs an Ola Money payment in a WebView and turns the page's reply into a payment submission.
 * startPayment is called on an instance whose fragment was set by initWithFragment. It takes the
 * bill and page url from the bank's form parameters and launches this activity for a result, using
 * the bank id as request code. The launched activity loads the page with the bill and phone in its
 * query. It then waits for the page to call the OlaMoney JavaScript bridge, or for the user to
 * confirm leaving with back, and returns an "olaresponse" extra either way. onOlaResponse parses
 * that extra and, on success, forwards its fields through EwalletController.submitPayment.
 */
package cris.org.in.ima.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cris.org.in.ima.prs.R;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.LogTag;
import unnamed.DialogHelper;
import unnamed.EwalletController;
import unnamed.FormParam;
import unnamed.PaymentHost;
import unnamed.SessionManager;

/**
 * Shows the Ola Money payment page in a web view and handles its response.
 */
public class OlaMoneyActivity extends AppCompatActivity implements PaymentHost, Serializable {

    public static final String TAG = LogTag.getTag(OlaMoneyActivity.class);
    /**
     * Created directly with the constructor, not launched by the system, so lifecycle methods such
     * as onCreate never run on it.
     */
    public static OlaMoneyActivity sharedInstance = new OlaMoneyActivity();
    public Fragment fragment;
    /**
     * Set after the first page starts loading, so later pages and redirects in the same WebView
     * don't open another loading dialog.
     */
    public boolean progressShown = false;
    /**
     * Runs the base back action directly, without the confirmation dialog that this class's
     * onBackPressed shows.
     */
    private DialogInterface.OnClickListener backClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            OlaMoneyActivity.super.onBackPressed();
        }
    };
    /**
     * Closes the activity through the base finish; loadOlaPage attaches it to its error dialog so
     * the user leaves a page that could not load.
     */
    private DialogInterface.OnClickListener dismissClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            OlaMoneyActivity.super.finish();
        }
    };
    @BindView(R.id.wv_ola_payment)
    public WebView webView;

    /**
     * Instantiates a new Ola Money activity.
     */
    public OlaMoneyActivity() {

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; No only closes the dialog and the payment page stays
        // open.
        DialogHelper.createDialog(this, false,
                getString(R.string.cancel_txn_msg),
                getString(R.string.cancel_txn_head),
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int button) {
                        Intent intent = new Intent();
                        // Yes returns the marker "device_back_button" under the bank id as result
                        // code, which onOlaResponse treats as a cancel needing no further message.
                        intent.putExtra("olaresponse", "device_back_button");
                        setResult(EwalletController.instance.bankDetail.getBankId(), intent);
                        DialogHelper.showMessage(OlaMoneyActivity.this, R.string.txn_cancelled);
                        finish();
                    }
                },
                getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int button) {
                    }
                }).show();
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ola_money);
        ButterKnife.bind(this);
        // Extras must be present; getExtras() returns null when the intent carries none, which
        // fails here.
        String bill = getIntent().getExtras().getString("bill");
        String phoneNumber = getIntent().getExtras().getString("phone");
        String olaUrl = getIntent().getExtras().getString("url");
        // The three extras are the ones startPayment puts in: the bill, the session's mobile
        // number and the page url.
        loadOlaPage(bill, phoneNumber, olaUrl);
    }


    /**
     * Attaches the fragment and opens the payment.
     */
    public void initWithFragment(Fragment fragment) {
        // startPayment, getFragment and onOlaResponse all read this fragment, so this call must
        // come first on the same instance.
        this.fragment = fragment;
        ArrayList<FormParam> paramList = new ArrayList<>();
        EwalletController.instance.openPayment(OlaMoneyActivity.this, paramList, null, null, null);
    }

    /**
     * Builds the page url, loads it in a new WebView that becomes the whole screen, and wires the
     * JavaScript bridge that hands back the payment result.
     */
    public void loadOlaPage(final String bill, final String phone, String url) {
        try {
            // The query is started with '?', so the url is expected without a query of its own;
            // for example a bill of {} becomes e30= in Base64 and is sent as bill=e30%3D.
            StringBuffer urlBuffer = new StringBuffer(url);
            final String paymentUrl = url;
            // paymentUrl keeps the url without the query, and currentPage follows the page the
            // WebView is on; currentPage is an AtomicReference because the page callbacks and the
            // bridge call run on different threads.
            final AtomicReference<String> currentPage = new AtomicReference<>(url);
            // Replaces the WebView bound from the layout; setContentView below puts this new one
            // on screen instead.
            webView = new WebView(this);
            // The bill is Base64 encoded on one line, then URL encoded like the phone, so its
            // plus, slash and equals signs reach the page unchanged. A null phone is sent as an
            // empty value.
            urlBuffer
                    .append("?bill=" + URLEncoder.encode(Base64.encodeToString(bill.getBytes(), Base64.NO_WRAP), "utf8"))
                    .append("&phone=" + URLEncoder.encode(phone == null ? "" : phone, "utf8"));

            webView.getSettings().setJavaScriptEnabled(true);
            // The object is exposed to the page's JavaScript as window.OlaMoney, so the page
            // reports its result by calling OlaMoney.onPaymentDone.
            webView.addJavascriptInterface(new PaymentCallback() {
                @Override
                @JavascriptInterface
                public void onPaymentDone(String jsonresponse) {
                    // Results are accepted only while the WebView is on the payment url's scheme,
                    // host and port; a page on another host calling the bridge is ignored and the
                    // activity stays open.
                    if (!isSameOrigin(currentPage.get(), paymentUrl)) {
                        return;
                    }
                    Intent intent = new Intent();
                    // The raw reply goes back unparsed under the bank id as result code;
                    // onOlaResponse does the parsing.
                    intent.putExtra("olaresponse", jsonresponse);
                    setResult(EwalletController.instance.bankDetail.getBankId(), intent);
                    finish();
                }
            }, "OlaMoney");
            webView.setWebViewClient(new WebViewClient() {
                // Holds the dialog opened in onPageStarted so onPageFinished can dismiss it.
                public ProgressDialog progressDialog;

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Recording each finished url keeps the origin check in onPaymentDone in step
                    // with redirects.
                    currentPage.set(url);
                    progressDialog.dismiss();
                }

                /**
                 * Shows the loading dialog only for the first page that starts loading.
                 */
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    currentPage.set(url);
                    if (!progressShown) {
                        progressDialog = ProgressDialog.show(OlaMoneyActivity.this, null, "loading, please wait...");
                    }
                    super.onPageStarted(view, url, favicon);
                    progressShown = true;
                }
            });
            webView.loadUrl(urlBuffer.toString());
            setContentView(webView);

        } catch (UnsupportedEncodingException e) {
            // Only reached if "utf8" is not a supported charset name; other failures fall through
            // to the catch below.
            DialogHelper.createDialog(getBaseContext(), false,
                    "Encoding Not Supported",
                    "Error", "OK", null).show();
        } catch (Exception e) {
            // A missing url or bill: the page can't be shown, so the error is shown and the
            // activity closes.
            DialogHelper.createDialog(this, false, "Unable to open OlaMoney page",
                    "Error", "OK", dismissClickListener).show();
        }

    }

    /**
     * Start payment.
     */
    @Override
    public void startPayment() {
        // The bill and url come from the current bank's form parameters.
        ArrayList<FormParam> paramList = EwalletController.instance.bankDetail.getParamList();
        // With no parameter list, or a null first entry, nothing is launched.
        if (paramList == null || paramList.get(0) == null) {
            return;
        }
        String jsonBill = null;
        String olaUrl = null;
        // Keys match case-insensitively and a later duplicate overwrites an earlier one; a missing
        // key leaves its value null, which ends in the error dialog of the launched activity.
        for (int i = 0; i < paramList.size(); i++) {
            if (paramList.get(i).getKey().equalsIgnoreCase("JSON_BILL")) {
                jsonBill = paramList.get(i).getValue();
            } else if (paramList.get(i).getKey().equalsIgnoreCase("OLA_URL")) {
                olaUrl = paramList.get(i).getValue();
            }
        }
        // Launched from the fragment's activity, so the result returns there with the bank id as
        // request code.
        Intent intent = new Intent(fragment.getActivity(), OlaMoneyActivity.class);
        intent.putExtra("bill", jsonBill);
        intent.putExtra("url", olaUrl);
        intent.putExtra("phone", SessionManager.getInstance(fragment.getContext()).getMobileNumber());
        fragment.getActivity().startActivityForResult(intent, EwalletController.instance.bankDetail.getBankId());
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    public void onOlaResponse(int requestcode, Intent olaIntent) {
        try {
            String olaStatus = null;
            String jsonresponse = null;
            // A missing extra or an empty reply shows the error dialog and goes no further.
            if (olaIntent.hasExtra("olaresponse")) {
                jsonresponse = olaIntent.getExtras().getString("olaresponse");
            }
            if (jsonresponse == null || jsonresponse.isEmpty()) {
                DialogHelper.createDialog(fragment.getActivity(), false,
                        "Error getting response from OlaMoney",
                        "Error", "OK", null).show();
            } else {
                Map<String, String> map = new HashMap<>();
                olaStatus = jsonresponse;
                // The back marker skips parsing; any other reply is read as comma-separated
                // key=value pairs.
                if (!jsonresponse.equalsIgnoreCase("device_back_button")) {
                    String[] responses = jsonresponse.split(",");
                    for (String components : responses) {
                        // For "status=success, amount=10" the map gets status and amount, trimmed;
                        // a part such as "x=a=b" splits into three pieces and is dropped.
                        String[] component = components.split("=");
                        if (component.length == 2 && component[0] != null && component[1] != null) {
                            map.put(component[0].trim(), component[1].trim());
                        }
                    }
                    // A reply without a status leaves olaStatus null, so the comparison below
                    // throws and the catch shows the error dialog.
                    if (map.get("status") != null)
                        olaStatus = map.get("status");
                    else
                        olaStatus = null;
                }
                if (olaStatus.equalsIgnoreCase("device_back_button")) {
                    return;
                } else if (olaStatus.equalsIgnoreCase("cancel")) {
                    DialogHelper.showMessage(fragment.getActivity(), R.string.txn_cancelled);
                    return;
                } else if (olaStatus.equalsIgnoreCase("failed")) {
                    // A failed payment gets the same cancelled message as a cancel.
                    DialogHelper.showMessage(fragment.getActivity(), R.string.txn_cancelled);
                    return;
                } else if (olaStatus.equalsIgnoreCase("success")) {
                    // Each reply field present is renamed to its upper-case parameter name, for
                    // example merchantBillId to MERCHANT_BILL_ID; absent fields are left out
                    // rather than sent empty.
                    ArrayList<FormParam> paramList = new ArrayList<>();
                    if (map.get("amount") != null)
                        paramList.add(new FormParam("AMOUNT", map.get("amount")));
                    if (map.get("comments") != null)
                        paramList.add(new FormParam("COMMENTS", map.get("comments")));
                    if (map.get("hash") != null)
                        paramList.add(new FormParam("HASH", map.get("hash")));
                    if (map.get("merchantBillId") != null)
                        paramList.add(new FormParam("MERCHANT_BILL_ID", map.get("merchantBillId")));
                    if (map.get("status") != null)
                        paramList.add(new FormParam("STATUS", map.get("status")));
                    if (map.get("timestamp") != null)
                        paramList.add(new FormParam("TIMESTAMP", map.get("timestamp")));
                    if (map.get("transactionId") != null)
                        paramList.add(new FormParam("TRANSACTION_ID", map.get("transactionId")));
                    if (map.get("type") != null)
                        paramList.add(new FormParam("TYPE", map.get("type")));
                    if (map.get("udf") != null)
                        paramList.add(new FormParam("UDF", map.get("udf")));
                    EwalletController.instance.submitPayment(fragment, paramList);
                } else {
                    DialogHelper.createDialog(fragment.getActivity(), false,
                            "Error getting response from OlaMoney",
                            "Error", "OK", null).show();
                }
            }
        } catch (Exception e) {
            DialogHelper.createDialog(fragment.getActivity(), false,
                    "Error getting response from OlaMoney",
                    "Error", "OK", null).show();
            e.printStackTrace();
        }
    }

    /**
     * Does nothing; messages passed to this host are ignored.
     */
    @Override
    public void onMessage(String message) {
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly; a null url on either side
     * never matches, and neither does one without a scheme.
     */
    private static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /**
     * The annotation is what lets the WebView call this method from the page.
     */
    public interface PaymentCallback {
        @JavascriptInterface
        void onPaymentDone(String jsonresponse);
    }
}
