package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the booking service's e-wallet calls (see ServiceStub). It keeps each user's
 * pending payment with the OTP issued for it (the OTP the user's SMS would carry), checks a
 * submitted OTP against it and issues a new one on resend. Wallets (mobile, balance) come from
 * stubs/server/data/wallet.json. The form's USER field names the logged-in user.
 */
public class WalletService implements HttpHandler {
    private static final Map<String, Payment> PAYMENTS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static class Payment {
        String amount;
        String otp;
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
        Map<String, String> form = form(exchange);
        String user = form.get("USER");
        Payment payment = user == null ? null : PAYMENTS.get(user);
        if (payment == null || payment.paid) {
            say(exchange, 404, "No payment is pending.");
            return;
        }
        JsonNode wallet = ServiceStub.data("wallet.json").path("wallets").path(user);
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
        } else {
            say(exchange, 404, "Unknown call.");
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
