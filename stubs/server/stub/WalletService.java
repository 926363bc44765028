package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for the booking service's e-wallet and bank payment calls (see ServiceStub), and for
 * the bank's payment page. It keeps each user's pending payment with the OTP issued for it (the
 * OTP the user's SMS would carry), checks a submitted OTP against it and issues a new one on
 * resend; for a bank it issues a bill (JSON_BILL, with a hash made with the bank's key) and the
 * page's URL (OLA_URL), and checks the bank's answer against that bill. Wallets (mobile, balance)
 * and banks come from stubs/server/data/wallet.json. The form's USER field names the logged-in
 * user.
 */
public class WalletService implements HttpHandler {
    private static final Map<String, Payment> PAYMENTS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger BILLS = new AtomicInteger();
    /**
     * The bank's payment page: shows the bill and hands the bank's answer to the app's OlaMoney
     * bridge, as key=value pairs.
     */
    private static final String PAGE = "<html><body><h3>Ola Money</h3><p id='bill'></p>"
            + "<button onclick=\"done('success')\">Pay</button> <button onclick=\"done('cancel')\">Cancel</button><script>"
            + "var b=JSON.parse(atob(new URLSearchParams(location.search).get('bill')));"
            + "document.getElementById('bill').textContent='Bill '+b.merchantBillId+': Rs '+b.amount;"
            + "function done(s){OlaMoney.onPaymentDone('status='+s+',amount='+b.amount+',merchantBillId='+b.merchantBillId"
            + "+',transactionId=OLA'+Date.now()+',timestamp='+Date.now()+',hash='+b.hash+',type=debit,udf='+b.udf);}"
            + "</script></body></html>";

    private static class Payment {
        String amount;
        String otp;
        String billId;
        boolean paid;
    }

    /**
     * The payment step (outside this code): a payment of the amount is pending for the user, and
     * its OTP is sent. Returns the OTP.
     */
    public static String startPayment(String user, String amount) {
        Payment payment = new Payment();
        payment.amount = amount;
        payment.otp = newOtp(null);
        PAYMENTS.put(user, payment);
        return payment.otp;
    }

    /**
     * The OTP of the user's last SMS.
     */
    public static String sentOtp(String user) {
        return PAYMENTS.get(user).otp;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/olamoney/")) {
            ServiceStub.reply(exchange, 200, PAGE);
            return;
        }
        Map<String, String> form = form(exchange);
        String user = form.get("USER");
        Payment payment = user == null ? null : PAYMENTS.get(user);
        if (payment == null || payment.paid) {
            say(exchange, 404, "No payment is pending.");
            return;
        }
        JsonNode data = ServiceStub.data("wallet.json");
        JsonNode wallet = data.path("wallets").path(user);
        if (path.equals("/ewallet/otp/verify")) {
            if (!payment.otp.equals(form.get("OTP"))) {
                say(exchange, 400, "Invalid OTP, please try again.");
                return;
            }
            payment.paid = true;
            BigDecimal left = new BigDecimal(wallet.path("balance").asText()).subtract(new BigDecimal(payment.amount));
            say(exchange, 200, "Paid ₹" + payment.amount + " from your e-wallet. Balance ₹" + left);
        } else if (path.equals("/ewallet/otp/resend")) {
            payment.otp = newOtp(payment.otp);
            String mobile = wallet.path("mobile").asText();
            say(exchange, 200, "A new OTP has been sent to ******" + mobile.substring(mobile.length() - 4));
        } else if (path.startsWith("/payment/")) {
            String bankId = path.split("/")[2];
            JsonNode bank = data.path("banks").path(bankId);
            if (bank.isMissingNode()) {
                say(exchange, 404, "Unknown bank.");
            } else if (path.endsWith("/init")) {
                payment.billId = "BILL" + BILLS.incrementAndGet();
                Map<String, String> bill = new LinkedHashMap<>();
                bill.put("merchantBillId", payment.billId);
                bill.put("amount", payment.amount);
                bill.put("currency", "INR");
                bill.put("udf", user);
                bill.put("hash", hash(payment, bank));
                String page = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + bank.path("page").asText();
                ServiceStub.reply(exchange, 200, Map.of("bankId", Integer.parseInt(bankId), "paramList", List.of(
                        Map.of("key", "JSON_BILL", "value", ServiceStub.JSON.writeValueAsString(bill)),
                        Map.of("key", "OLA_URL", "value", page))));
            } else if ("success".equals(form.get("STATUS")) && payment.billId != null
                    && payment.billId.equals(form.get("MERCHANT_BILL_ID")) && payment.amount.equals(form.get("AMOUNT"))
                    && hash(payment, bank).equals(form.get("HASH"))) {
                payment.paid = true;
                say(exchange, 200, "Payment of ₹" + payment.amount + " received, transaction " + form.get("TRANSACTION_ID"));
            } else {
                say(exchange, 400, "The payment could not be verified.");
            }
        } else {
            say(exchange, 404, "Unknown call.");
        }
    }

    /**
     * The bill's hash: SHA-256 of bill id, amount and the bank's merchant key, in hex.
     */
    private static String hash(Payment payment, JsonNode bank) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((payment.billId + "|" + payment.amount + "|"
                    + bank.path("key").asText()).getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newOtp(String old) {
        String otp;
        do {
            otp = String.format("%06d", RANDOM.nextInt(1000000));
        } while (otp.equals(old));
        return otp;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void say(HttpExchange exchange, int status, String message) throws IOException {
        ServiceStub.reply(exchange, status, Map.of("message", message));
    }
}
