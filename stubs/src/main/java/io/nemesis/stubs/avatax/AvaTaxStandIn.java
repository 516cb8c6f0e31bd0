package io.nemesis.stubs.avatax;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the AvaTax REST v2 tax service that {@code 017_avalara} calls, on localhost port
 * {@value #PORT} (or the system property {@code nemesis.stubs.avatax-port}), where
 * {@code nemesis.avalara.ava-tax-environment} points the program. Callers authenticate with HTTP
 * Basic: the account id and license key of the system properties {@code nemesis.stubs.avatax-account}
 * and {@code nemesis.stubs.avatax-key} (by default {@value #ACCOUNT_ID} and {@value #LICENSE_KEY}).
 * <ul>
 * <li>{@code GET /api/v2/utilities/ping} answers whether the caller is authenticated, and as which
 * account;</li>
 * <li>{@code POST /api/v2/transactions/create} taxes each line's amount at the rate of the postal code
 * of its single location (else the transaction's), 0 for postal codes it does not know, and answers
 * the transaction with each line's tax and the total; an unauthenticated caller gets 401.</li>
 * </ul>
 * It prints each call and its answer.
 */
public final class AvaTaxStandIn {

    public static final int PORT = 3081;

    public static final String ACCOUNT_ID = "1100042";

    public static final String LICENSE_KEY = "stand-in-license-key";

    /**
     * The tax rate by postal code.
     */
    public static final Map<String, BigDecimal> RATES = Map.of(
            "1000", new BigDecimal("0.20"),
            "4000", new BigDecimal("0.09"),
            "RG14 1AA", new BigDecimal("0.175"));

    private static final ObjectMapper JSON = new ObjectMapper().enable(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN);

    private AvaTaxStandIn() {
    }

    /**
     * Starts the stand-in on the port and with the account of the system properties.
     */
    public static HttpServer startConfigured() throws IOException {
        HttpServer server = start(Integer.getInteger("nemesis.stubs.avatax-port", PORT),
                System.getProperty("nemesis.stubs.avatax-account", ACCOUNT_ID),
                System.getProperty("nemesis.stubs.avatax-key", LICENSE_KEY));
        System.out.println("AvaTax stand-in listening on localhost:" + server.getAddress().getPort());
        return server;
    }

    /**
     * Starts an AvaTax stand-in on localhost ({@code port} 0: a free one) that accepts the account
     * {@code accountId} with the key {@code licenseKey}.
     */
    public static HttpServer start(int port, String accountId, String licenseKey) throws IOException {
        String credentials = "Basic " + Base64.getEncoder().encodeToString((accountId + ":" + licenseKey).getBytes(StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v2/utilities/ping", exchange -> {
            boolean authenticated = credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"));
            ObjectNode ping = JSON.createObjectNode().put("version", "stand-in").put("authenticated", authenticated)
                    .put("authenticationType", authenticated ? "AccountIdLicenseKey" : "None");
            if (authenticated) {
                ping.put("authenticatedAccountId", Integer.valueOf(accountId));
            }
            answer(exchange, 200, ping);
        });
        server.createContext("/api/v2/transactions/create", exchange -> {
            if (!credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                answer(exchange, 401, JSON.createObjectNode().set("error", JSON.createObjectNode()
                        .put("code", "AuthenticationException").put("message", "Authentication failed.")
                        .put("target", "HttpRequestHeaders")));
                return;
            }
            answer(exchange, 201, transaction(JSON.readTree(exchange.getRequestBody())));
        });
        server.start();
        return server;
    }

    private static ObjectNode transaction(JsonNode request) {
        ObjectNode transaction = JSON.createObjectNode()
                .put("code", request.path("code").asText(UUID.randomUUID().toString()))
                .put("type", request.path("type").asText("SalesOrder"))
                .put("customerCode", request.path("customerCode").textValue());
        ArrayNode lines = transaction.putArray("lines");
        BigDecimal totalAmount = BigDecimal.ZERO;
        BigDecimal totalTax = BigDecimal.ZERO;
        for (JsonNode line : request.path("lines")) {
            JsonNode location = line.path("addresses").path("singleLocation");
            if (location.isMissingNode() || location.isNull()) {
                location = request.path("addresses").path("singleLocation");
            }
            BigDecimal amount = line.path("amount").decimalValue();
            BigDecimal tax = amount.multiply(RATES.getOrDefault(location.path("postalCode").asText(), BigDecimal.ZERO))
                    .setScale(2, RoundingMode.HALF_UP);
            lines.addObject().put("lineNumber", line.path("number").asText(String.valueOf(lines.size())))
                    .put("description", line.path("description").textValue())
                    .put("itemCode", line.path("itemCode").textValue())
                    .put("quantity", line.path("quantity").decimalValue())
                    .put("lineAmount", amount).put("taxableAmount", amount).put("tax", tax);
            totalAmount = totalAmount.add(amount);
            totalTax = totalTax.add(tax);
        }
        return transaction.put("totalAmount", totalAmount).put("totalTax", totalTax);
    }

    private static void answer(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        System.out.println("AvaTax " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + new String(bytes, StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
