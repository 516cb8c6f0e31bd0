/*
 * Checks over HTTP that a new session takes its location from the address in X-Forwarded-For when
 * GeocodingStandIn knows that address, and from the fallback coordinates of GeocoderProperties
 * otherwise. It also checks that LDAP logins decide who may set the location. Before each test a
 * fresh geocoding HTTP server and in-memory directory start on ports taken from the superclass,
 * and after each test both are stopped. locationOfNewSessionFrom reads the location with an
 * anonymous GET, and postLogin posts form credentials to /login.
 */
package io.nemesis.platform.module.geolocation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.util.List;

import javax.annotation.Resource;

import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import io.nemesis.platform.config.properties.GeocoderProperties;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.stubs.geocoding.GeocodingStandIn;
import io.nemesis.stubs.ldap.LdapStandIn;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * A new session keeps the place of its visitor's IP address, which the geocoding stand-in knows
 * (else the configured place), and the customer facade answers it; a person of the LDAP stand-in
 * logs in with the roles of its groups, and a wrong password is refused.
 */
class GeolocationHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    /**
     * A GET answers the session's location as JSON with a coordinates array, and a POST sets it
     * from a GeoJSON point.
     */
    private static final String LOCATION = "/facade/customer/location";

    @Resource
    private GeocoderProperties geocoderProperties;

    private HttpServer geocoding;

    private InMemoryDirectoryServer ldap;

    /**
     * Started per test, so every test meets an unchanged gazetteer and directory.
     */
    @BeforeEach
    void startStandIns() throws Exception {
        geocoding = GeocodingStandIn.start(geocodingPort);
        ldap = LdapStandIn.start(ldapPort);
    }

    @AfterEach
    void stopStandIns() {
        // stop(0) closes at once without waiting for open exchanges, and shutDown(true) also
        // closes the directory's existing connections.
        geocoding.stop(0);
        ldap.shutDown(true);
    }

    @Test
    void aNewSessionKeepsThePlaceOfItsIpAddressElseTheConfiguredOne() {
        // Uses the place at index 1 of PLACES and sends the first of its addresses.
        GeocodingStandIn.Place plovdiv = GeocodingStandIn.PLACES.get(1);
        assertEquals(List.of(plovdiv.lat(), plovdiv.lng()), locationOfNewSessionFrom(plovdiv.ipAddresses().get(0)));
        // the gazetteer places no loopback address
        assertEquals(List.of(geocoderProperties.getFallbackLatitude(), geocoderProperties.getFallbackLongitude()),
                locationOfNewSessionFrom(InetAddress.getLoopbackAddress().getHostAddress()));
    }

    @Test
    void anLdapPersonLogsInWithItsGroupAsARoleAndAWrongPasswordIsRefused() {
        String point = "{\"type\":\"Point\",\"coordinates\":[42.6977,23.3219]}";
        // The wrong password is refused with 401 before any login has happened.
        assertEquals(401, postLogin("ann", "wrong").getStatusCodeValue());

        call(HttpMethod.GET, LOCATION, null, 200);
        login("ann", "ann-secret");
        // The first login's groups allow setting the location, and the GET then reads back both
        // coordinates in the same order.
        call(HttpMethod.POST, LOCATION, point, 200);
        assertEquals(List.of(42.6977, 23.3219), JsonPath.read(call(HttpMethod.GET, LOCATION, null, 200), "$.coordinates"));

        // Clearing token drops the first login, so the next calls no longer carry it.
        token = null;
        call(HttpMethod.GET, LOCATION, null, 200);
        login("ben", "ben-secret");
        // The second login succeeds, but its groups give no role that may set the location, so the
        // POST gets 403.
        call(HttpMethod.POST, LOCATION, point, 403);
    }

    /**
     * Sends only the X-Forwarded-For header and no token, so the session it opens is placed by
     * that address alone.
     */
    private List<Double> locationOfNewSessionFrom(String ipAddress) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Forwarded-For", ipAddress);
        ResponseEntity<String> location = rest.exchange(LOCATION, HttpMethod.GET, new HttpEntity<>(headers), String.class);
        assertEquals(200, location.getStatusCodeValue());
        return JsonPath.read(location.getBody(), "$.coordinates");
    }

    private ResponseEntity<String> postLogin(String username, String password) {
        MultiValueMap<String, String> login = new LinkedMultiValueMap<>();
        login.add("username", username);
        login.add("password", password);
        // The MultiValueMap is sent as form fields, and the status is left for the caller to
        // check.
        return rest.postForEntity("/login", login, String.class);
    }
}
