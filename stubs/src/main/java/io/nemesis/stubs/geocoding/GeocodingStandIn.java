package io.nemesis.stubs.geocoding;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the Google Maps geocoding service that the program's {@code LocationService} calls
 * (through {@code google-maps-services}), on localhost port {@value #PORT} (or the system property
 * {@code nemesis.stubs.geocoding-port}), where {@code nemesis.geocoder.base-url} points the program.
 * {@code GET /maps/api/geocode/json} with a {@code key} answers over a small gazetteer ({@link #PLACES}):
 * <ul>
 * <li>{@code address=} an IP address of a place (the visitor's address lookup): that place;</li>
 * <li>{@code address=} any other text: the first place whose town the text names;</li>
 * <li>{@code latlng=lat,lng}: the nearest place within {@value #NEAR_KM} km;</li>
 * </ul>
 * else {@code ZERO_RESULTS}; without a key {@code REQUEST_DENIED}. It prints each call and its answer.
 * The IP addresses are of the ranges reserved for documentation (RFC 5737).
 */
public final class GeocodingStandIn {

    public static final int PORT = 3083;

    static final double NEAR_KM = 25;

    /**
     * A place of the gazetteer: its town, postal code, region (code and name), country (code and
     * name), point and the IP addresses that lie there.
     */
    public record Place(String town, String postalCode, String regionCode, String regionName, String countryCode,
            String countryName, double lat, double lng, List<String> ipAddresses) {
    }

    public static final List<Place> PLACES = List.of(
            new Place("Sofia", "1000", "22", "Sofia City Province", "BG", "Bulgaria", 42.6977, 23.3219, List.of("192.0.2.10")),
            new Place("Plovdiv", "4000", "16", "Plovdiv Province", "BG", "Bulgaria", 42.1354, 24.7453, List.of("198.51.100.20")),
            new Place("Newbury", "RG14 1AA", "England", "England", "GB", "United Kingdom", 51.4014, -1.3231, List.of("203.0.113.30")));

    private static final ObjectMapper JSON = new ObjectMapper();

    private GeocodingStandIn() {
    }

    /**
     * Starts the stand-in on the port of the system property.
     */
    public static HttpServer startConfigured() throws IOException {
        HttpServer server = start(Integer.getInteger("nemesis.stubs.geocoding-port", PORT));
        System.out.println("Geocoding stand-in listening on localhost:" + server.getAddress().getPort());
        return server;
    }

    /**
     * Starts a geocoding stand-in on localhost ({@code port} 0: a free one).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/maps/api/geocode/json", GeocodingStandIn::geocode);
        server.start();
        return server;
    }

    private static void geocode(HttpExchange exchange) throws IOException {
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        ObjectNode answer = JSON.createObjectNode();
        Optional<Place> place = Optional.empty();
        if (query.get("key") == null) {
            answer.put("status", "REQUEST_DENIED").put("error_message", "The request is missing an API key.");
        } else {
            if (query.containsKey("address")) {
                place = byAddress(query.get("address"));
            } else if (query.containsKey("latlng")) {
                String[] latlng = query.get("latlng").split(",");
                place = nearest(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
            }
            answer.put("status", place.isPresent() ? "OK" : "ZERO_RESULTS");
        }
        ArrayNode results = answer.putArray("results");
        place.ifPresent(found -> result(results.addObject(), found));
        byte[] bytes = JSON.writeValueAsBytes(answer);
        System.out.println("Geocoding GET " + exchange.getRequestURI() + " -> " + new String(bytes, StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Optional<Place> byAddress(String address) {
        String text = address.trim().toLowerCase(Locale.ROOT);
        Optional<Place> byIp = PLACES.stream().filter(place -> place.ipAddresses().contains(text)).findFirst();
        return byIp.isPresent() ? byIp
                : PLACES.stream().filter(place -> text.contains(place.town().toLowerCase(Locale.ROOT))).findFirst();
    }

    private static Optional<Place> nearest(double lat, double lng) {
        return PLACES.stream().filter(place -> kilometres(place, lat, lng) <= NEAR_KM)
                .min(Comparator.comparingDouble(place -> kilometres(place, lat, lng)));
    }

    private static double kilometres(Place place, double lat, double lng) {
        double dLat = Math.toRadians(lat - place.lat());
        double dLng = Math.toRadians(lng - place.lng());
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.lat())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static void result(ObjectNode result, Place place) {
        result.put("formatted_address", place.town() + " " + place.postalCode() + ", " + place.countryName())
                .put("place_id", place.town().toLowerCase(Locale.ROOT));
        result.putArray("types").add("locality").add("political");
        ArrayNode components = result.putArray("address_components");
        component(components, place.town(), place.town(), "locality", "postal_town", "political");
        component(components, place.postalCode(), place.postalCode(), "postal_code");
        component(components, place.regionName(), place.regionCode(), "administrative_area_level_1", "political");
        component(components, place.countryName(), place.countryCode(), "country", "political");
        ObjectNode geometry = result.putObject("geometry").put("location_type", "APPROXIMATE");
        geometry.putObject("location").put("lat", place.lat()).put("lng", place.lng());
    }

    private static void component(ArrayNode components, String longName, String shortName, String... types) {
        ObjectNode component = components.addObject().put("long_name", longName).put("short_name", shortName);
        ArrayNode typeNames = component.putArray("types");
        for (String type : types) {
            typeNames.add(type);
        }
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parameters;
    }
}
