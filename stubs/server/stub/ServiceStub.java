package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the booking service's server, which can't be had here. A small HTTP server on
 * 127.0.0.1 (a free port of its own) that answers the calls the program's service classes make,
 * computing each answer from the request and the data files in stubs/server/data. The start and
 * the tests start it and point AppConfig.instance.apiConfig at url().
 */
public class ServiceStub {
    public static final ObjectMapper JSON = new ObjectMapper();
    private final HttpServer server;

    private ServiceStub(HttpServer server) {
        this.server = server;
    }

    public static ServiceStub start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pin/", new ProfileService());
        server.createContext("/user/updateUser", new ProfileService());
        ServiceStub stub = new ServiceStub(server);
        server.createContext("/ewallet/", new WalletService());
        server.createContext("/payment/", new WalletService());
        server.createContext("/olamoney/", new WalletService());
        server.createContext("/bookingfare/", new FareService());
        server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Reads a data file of stubs/server/data.
     */
    public static JsonNode data(String name) throws IOException {
        return JSON.readTree(new File("stubs/server/data", name));
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    public static JsonNode body(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        return bytes.length == 0 ? JSON.nullNode() : JSON.readTree(bytes);
    }

    public static void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = answer instanceof String ? ((String) answer).getBytes(StandardCharsets.UTF_8)
                : JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
