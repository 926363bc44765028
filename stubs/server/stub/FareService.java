package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * STAND-IN for the booking service's fare call, which can't be had here.
 * POST bookingfare/TRAIN/DATE/FROM/TO/CLASS/QUOTA/FLAG with the booking request answers
 * {totalFare}: for each passenger the train's class fare (half for a child without a berth, less
 * the senior concession taken, by gender), plus the reservation and superfast charges, then GST,
 * and the travel insurance per passenger when opted; or {errorMessage} in the service's forms:
 * no passenger (55001), too many (55002), a suspended account (50035), an unknown session (from
 * the Authorization header) or a train and class without a fare. Data: stubs/server/data/fares.json.
 */
public class FareService implements HttpHandler {
    private final JsonNode data;

    public FareService() throws IOException {
        data = ServiceStub.data("fares.json");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        JsonNode account = token == null ? null : data.get("accounts").get(token.replaceFirst("^Bearer ", ""));
        JsonNode request = ServiceStub.body(exchange);
        JsonNode passengers = request.path("passengerList");
        JsonNode classFare = data.get("fares").path(path[2]).get(path[6]);
        JsonNode charges = data.get("charges");
        ObjectNode answer = ServiceStub.JSON.createObjectNode();
        if (account == null) {
            answer.put("errorMessage", "Your session has expired. Please log in again.");
        } else if (account.path("suspended").asBoolean()) {
            answer.put("errorMessage", "Booking is not allowed for this account-50035");
        } else if (passengers.size() == 0) {
            answer.put("errorMessage", "Please add at least one passenger-55001");
        } else if (passengers.size() > data.get("maxPassengers").asInt()) {
            answer.put("errorMessage", "Not more than " + data.get("maxPassengers").asInt() + " passengers are allowed-55002");
        } else if (classFare == null) {
            answer.put("errorMessage", "Fare is not available for " + path[2] + " (" + path[4] + "-" + path[5] + ") in class " + path[6]);
        } else {
            double total = 0;
            for (JsonNode psgn : passengers) {
                double fare = classFare.asDouble();
                JsonNode concession = data.get("concessions").path(psgn.path("passengerConcession").asText());
                if (psgn.path("passengerAge").asInt() <= data.get("maxChildAge").asInt() && !psgn.path("childBerthFlag").asBoolean()) {
                    fare *= data.get("childWithoutBerth").asDouble();
                } else if (concession.has(psgn.path("passengerGender").asText())) {
                    fare *= 1 - concession.get(psgn.path("passengerGender").asText()).asDouble();
                }
                total += fare + charges.get("reservation").asDouble() + charges.get("superfast").asDouble();
            }
            total *= 1 + charges.get("gst").asDouble();
            if (request.path("travelInsuranceOpted").asBoolean()) {
                total += passengers.size() * charges.get("insurance").asDouble();
            }
            answer.put("totalFare", Math.round(total * 100) / 100.0);
        }
        ServiceStub.reply(exchange, 200, answer);
    }
}
