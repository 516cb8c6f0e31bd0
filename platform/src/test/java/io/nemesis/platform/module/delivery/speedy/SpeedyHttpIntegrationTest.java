/*
 * Tests the Speedy delivery provider both over HTTP and through ExternalDeliveryFacade called
 * directly, against a Speedy web service endpoint published on speedyPort. Each test gets a fresh
 * endpoint, started before it and stopped after it. Suggestion and status lookups share one URL
 * pattern that appends the provider. Checkout pricing goes through a logged-in cart with a Speedy
 * address, and a bill of lading is requested with a label built by the label helper.
 */
package io.nemesis.platform.module.delivery.speedy;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import javax.annotation.Resource;
import javax.xml.ws.Endpoint;

import com.jayway.jsonpath.JsonPath;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.facade.ExternalDeliveryFacade;
import io.nemesis.platform.module.delivery.api.facade.dto.ShippingResponseDto;
import io.nemesis.platform.module.delivery.speedy.core.domain.pricecalculation.labelservice.SpeedyLabel;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamPicking;
import io.nemesis.stubs.speedy.SpeedyStandIn;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The Speedy jobs against the Speedy stand-in: the suggestions of /facade/externalDelivery, the
 * price of a checkout's Speedy delivery mode, and a bill of lading whose parcel is then tracked.
 */
class SpeedyHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    /**
     * The inserted text must carry its own ? and query, because the pattern only appends
     * &provider=speedy. For example, cities?input=so gives
     * /facade/externalDelivery/cities?input=so&provider=speedy.
     */
    private static final String SUGGEST = "/facade/externalDelivery/%s&provider=speedy";

    @Resource(name = ExternalDeliveryFacade.NAME)
    private ExternalDeliveryFacade externalDeliveryFacade;

    private Endpoint speedy;

    @BeforeEach
    void startSpeedy() {
        // Published for each test and stopped in stopSpeedy, so no test sees an endpoint left over
        // from another.
        speedy = SpeedyStandIn.start(speedyPort);
    }

    @AfterEach
    void stopSpeedy() {
        speedy.stop();
    }

    @Test
    void suggestionsComeFromTheProviderNamedInTheCall() {
        assertThat(JsonPath.<List<String>>read(call(HttpMethod.GET, String.format(SUGGEST, "cities?input=so"), null, 200), "$[*].name"),
                containsInAnyOrder("SOFIA", "SOZOPOL"));
        // A name that matches no city yields an empty JSON array, not an error.
        assertEquals("[]", call(HttpMethod.GET, String.format(SUGGEST, "cities?input=nowhere"), null, 200));
        // Office lookups are scoped by cityID, and adding input narrows them by name.
        assertThat(JsonPath.<List<String>>read(call(HttpMethod.GET, String.format(SUGGEST, "offices?cityID=68134"), null, 200), "$[*].id"),
                containsInAnyOrder("1", "2", "3"));
        assertEquals("SOFIA - MLADOST", JsonPath.read(call(HttpMethod.GET, String.format(SUGGEST, "offices?input=mlad&cityID=68134"), null, 200), "$[0].name"));
        assertEquals("ul.", JsonPath.read(call(HttpMethod.GET, String.format(SUGGEST, "streets?input=rak&cityID=68134"), null, 200), "$[0].streetType"));
    }

    @Test
    void theSpeedyDeliveryModeOfACheckoutCostsWhatSpeedyAsksWithoutTheCashOnDeliveryPremium() {
        call(HttpMethod.GET, "/facade/cart/current", null, 200);
        call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"10001-XS\",\"quantity\":1},{\"entityCode\":\"20001\",\"quantity\":2}]}", 200);
        login("customer@shop.example", "1234");
        // The address names speedy as its delivery provider and carries a town ID. Once it is the
        // delivery address, speedy is the only supported mode.
        call(HttpMethod.POST, "/facade/customer/addAddress", "{\"code\":\"speedy-home\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"line1\":\"VITOSHA\","
                + "\"town\":\"SOFIA\",\"townId\":\"68134\",\"deliveryProvider\":\"speedy\",\"postalcode\":\"1000\",\"country\":{\"code\":\"bg\"}}", 200);
        assertEquals("true", call(HttpMethod.PUT, "/facade/checkout/deliveryAddress", "{\"code\":\"speedy-home\"}", 200));

        String modes = call(HttpMethod.GET, "/facade/checkout/supportedDeliveryModes", null, 200);
        assertEquals(List.of("speedy"), JsonPath.read(modes, "$[*].code"));
        // 9 kg: 4.50 + 8 x 0.90 a further kg; the cash-on-delivery premium (of 165 USD) is not in it
        assertEquals(11.7, JsonPath.<Double>read(modes, "$[0].deliveryCost.amount"));
    }

    @Test
    void aBillOfLadingGivesAParcelWhoseStatusAnswers() throws ShippingException {
        // The facade is called in-process with a 2.5 kg label, and the shipment number it returns
        // then keys the status lookups over HTTP.
        ShippingResponseDto bill = externalDeliveryFacade.requestDelivery(label(2.5), "speedy");
        // 4.50 + 0.90 for the third kg, and a cash-on-delivery premium of 1.00 + 20 % VAT
        assertEquals(7.5, bill.getPrice());
        String status = String.format(SUGGEST, "status?deliveryNumber=" + bill.getShipmentNumber());
        // The status answer is a JSON string, which is why the expected text keeps the quotes.
        assertEquals("\"Bill of lading created\"", call(HttpMethod.GET, status, null, 200));
        // With no lookup name before the query, the same shipment number answers false.
        assertEquals("false", call(HttpMethod.GET, String.format(SUGGEST, "?deliveryNumber=" + bill.getShipmentNumber()), null, 200));

        // A declared weight of zero is refused with a ShippingException instead of being priced.
        ShippingException refused = assertThrows(ShippingException.class, () -> externalDeliveryFacade.requestDelivery(label(0), "speedy"));
        assertEquals("Declared weight must be positive", refused.getMessage());
    }

    /**
     * Builds the minimal label the facade needs here: only the declared weight varies, and the
     * cash-on-delivery base is fixed at 50.0.
     */
    private static SpeedyLabel label(double weight) {
        ParamPicking picking = new ParamPicking();
        picking.setWeightDeclared(weight);
        picking.setAmountCodBase(50.0);
        SpeedyLabel label = new SpeedyLabel();
        label.setParamPicking(picking);
        return label;
    }
}
