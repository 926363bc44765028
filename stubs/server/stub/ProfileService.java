package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * STAND-IN for the booking service's pin code and user profile calls, which can't be had here.
 * Answers from stubs/server/data/profile.json: "pins" (pin code to state, and each city's post
 * offices) and "profile" (the office profile held for the signed-in user).
 * - GET  pin/PIN          the pin's state and cities, or an error text for an unknown or
 *                         malformed pin
 * - GET  pin/PIN?city=C   the state and that city's post offices
 * - POST user/updateUser  stores the office profile sent and answers a message, or an error for
 *                         an address that doesn't fit the pin data or lacks the other city/state
 */
public class ProfileService implements HttpHandler {
    /**
     * The office profile held for the signed-in user: the data file's, then the last one taken.
     */
    public static JsonNode stored;
    private final JsonNode pins;

    public ProfileService() throws IOException {
        JsonNode data = ServiceStub.data("profile.json");
        pins = data.get("pins");
        stored = data.get("profile");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/pin/")) {
            ServiceStub.reply(exchange, 200, pinDetails(pins, path.substring(5), ServiceStub.query(exchange).get("city")));
        } else if (path.equals("/user/updateUser") && exchange.getRequestMethod().equals("POST")) {
            JsonNode profile = ServiceStub.body(exchange);
            String error = check(profile);
            ObjectNode answer = ServiceStub.JSON.createObjectNode();
            if (error == null) {
                stored = profile;
                answer.put("message", "Office address updated");
            } else {
                answer.put("error", error);
            }
            ServiceStub.reply(exchange, 200, answer);
        } else {
            ServiceStub.reply(exchange, 404, "not found");
        }
    }

    /**
     * The answer to a pin code lookup, from the "pins" data: {state, cityList}, with a city
     * {state, postOfficeList}, or {error}.
     */
    public static ObjectNode pinDetails(JsonNode pins, String pin, String city) {
        ObjectNode answer = ServiceStub.JSON.createObjectNode();
        JsonNode entry = pins.get(pin);
        if (!pin.matches("[1-9][0-9]{5}")) {
            answer.put("error", "Invalid pin code " + pin);
        } else if (entry == null) {
            answer.put("error", "No details found for pin code " + pin);
        } else if (city == null) {
            answer.put("state", entry.get("state").asText());
            entry.get("cities").fieldNames().forEachRemaining(answer.putArray("cityList")::add);
        } else if (!entry.get("cities").has(city)) {
            answer.put("error", "City " + city + " is not in pin code " + pin);
        } else {
            answer.put("state", entry.get("state").asText());
            answer.set("postOfficeList", entry.get("cities").get(city).deepCopy());
        }
        return answer;
    }

    private String check(JsonNode profile) {
        if (profile.path("off_Address").asText().isBlank()) {
            return "Address is missing";
        }
        if (profile.path("off_CountryId").asInt() != 94) {
            boolean complete = !profile.path("off_otherCity").asText().isBlank()
                    && !profile.path("off_otherState").asText().isBlank();
            return complete ? null : "City and state are needed";
        }
        String pin = profile.path("off_PinCode").asText();
        String city = profile.path("off_City").asText();
        JsonNode details = pinDetails(pins, pin, city);
        if (details.has("error")) {
            return details.get("error").asText();
        }
        if (!details.get("state").asText().equals(profile.path("off_State").asText())) {
            return "State " + profile.path("off_State").asText() + " does not match pin code " + pin;
        }
        for (JsonNode office : details.get("postOfficeList")) {
            if (office.asText().equals(profile.path("off_PostOffice").asText())) {
                return null;
            }
        }
        return "Post office " + profile.path("off_PostOffice").asText() + " is not in " + city + " " + pin;
    }
}
