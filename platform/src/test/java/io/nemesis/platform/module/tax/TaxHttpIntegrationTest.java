/*
 * Tests the Avalara integration by pointing the shared NemesisAvalaraProperties at an
 * AvaTaxStandIn server on a port the system picks, then putting the environment and license key
 * back after each test. Tests set a wrong license key on the live properties bean to get a
 * rejected account. Ping results are read from captured console output, and tax results from the
 * cart's JSON.
 */
package io.nemesis.platform.module.tax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;

import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.platform.module.tax.avalara.config.NemesisAvalaraProperties;
import io.nemesis.stubs.avatax.AvaTaxStandIn;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpMethod;

/**
 * The tax jobs as the started program offers them over HTTP, against an AvaTax stand-in of the
 * program's account on a free port: the ping, and the tax of each cart entry with the cart's sum;
 * with a wrong license key the ping is not authenticated, and the tax calculation fails and leaves
 * the cart's tax as it was.
 */
@ExtendWith(OutputCaptureExtension.class)
class TaxHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    @Resource
    private NemesisAvalaraProperties avalaraProperties;

    private HttpServer avaTax;

    private String environment;

    private String licenseKey;

    @BeforeEach
    void startAvaTax() throws IOException {
        // Port 0 lets the system pick a free port, and the server is given the configured account
        // ID and license key.
        avaTax = AvaTaxStandIn.start(0, avalaraProperties.getAccountId(), avalaraProperties.getLicenseKey());
        // The original environment and key are kept so that stopAvaTax can restore them on the
        // shared bean.
        environment = avalaraProperties.getAvaTaxEnvironment();
        licenseKey = avalaraProperties.getLicenseKey();
        avalaraProperties.setAvaTaxEnvironment("http://localhost:" + avaTax.getAddress().getPort());
    }

    @AfterEach
    void stopAvaTax() {
        avalaraProperties.setAvaTaxEnvironment(environment);
        avalaraProperties.setLicenseKey(licenseKey);
        avaTax.stop(0);
    }

    @Test
    void thePingReportsWhetherTheAccountIsAuthenticated(CapturedOutput output) {
        call(HttpMethod.GET, "/facade/avalara/ping", null, 200);
        // The ping answers 200 either way, so success or failure shows only in the logged text,
        // which is why the output is captured.
        assertTrue(output.getOut().contains("Authentication successful for account with ID: " + avalaraProperties.getAccountId()));

        avalaraProperties.setLicenseKey("wrong-key");
        call(HttpMethod.GET, "/facade/avalara/ping", null, 200);
        assertTrue(output.getOut().contains("Authentication unsuccessful"));
    }

    @Test
    void eachEntryIsTaxedAtTheRateOfItsPickupStoresPostalCodeAndTheCartSumsTheTaxes() {
        call(HttpMethod.GET, "/facade/cart/current", null, 200);
        call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"10001-XS\",\"quantity\":1,\"pickupStoreCode\":\"sofia-store\"},"
                + "{\"entityCode\":\"20001\",\"quantity\":2,\"pickupStoreCode\":\"sofia-store\"}]}", 200);
        String code = JsonPath.read(call(HttpMethod.GET, "/facade/cart/current", null, 200), "$.code");
        String calculateTax = "/facade/avalara/calculateTax?cart=" + code + "&documentType=SalesOrder";

        avalaraProperties.setLicenseKey("wrong-key");
        // With the wrong key the calculation fails with 500, and both entries and the cart keep a
        // tax of 0.
        call(HttpMethod.POST, calculateTax, null, 500);
        String cart = call(HttpMethod.GET, "/facade/cart/current", null, 200);
        assertEquals(List.of(0.0, 0.0), JsonPath.read(cart, "$.entries[*].totalTax.amount"));
        assertEquals(0.0, JsonPath.<Double>read(cart, "$.totalTax.amount"));

        // Restoring the key makes the same call succeed.
        avalaraProperties.setLicenseKey(licenseKey);
        call(HttpMethod.POST, calculateTax, null, 200);
        cart = call(HttpMethod.GET, "/facade/cart/current", null, 200);
        // 20 % in Sofia (1000) of the entries' subtotals, 125 and 2 x 20
        assertEquals(List.of(25.0, 8.0), JsonPath.read(cart, "$.entries[*].totalTax.amount"));
        // The cart's tax is the sum of the entry taxes: 25 + 8 = 33.
        assertEquals(33.0, JsonPath.<Double>read(cart, "$.totalTax.amount"));
    }
}
