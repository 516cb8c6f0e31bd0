/*
 * Drives the commerce facade over HTTP through the inherited call and login helpers, with each
 * test building its own session state in order: a guest cart, then a login, then the checkout
 * steps. The tests that send mail start a GreenMail server on smtpPort before acting and stop it
 * in finally, so the port is free for the next test. Beans injected by name let a test switch the
 * card provider's approval or read the search index's documents. The search export job is launched
 * directly through jobLauncher, not over HTTP.
 */
package io.nemesis.platform.module.commerce;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import com.icegreen.greenmail.util.GreenMail;
import com.jayway.jsonpath.JsonPath;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.stubs.StubsApplication;
import io.nemesis.stubs.payment.CreditCardPaymentProviderStandIn;
import io.nemesis.stubs.search.SearchIndexStandIn;
import org.junit.jupiter.api.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * The commerce jobs as the started program offers them over HTTP: the order flow with its mail and invoice,
 * card payment through the gateway's stand-in, and the search export.
 */
class CommerceHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    /**
     * This bean is shared with the running program, so a test that switches it to approving must
     * switch it back.
     */
    @Resource(name = CreditCardPaymentProviderStandIn.NAME)
    private CreditCardPaymentProviderStandIn creditCardPaymentProvider;

    /**
     * Holds the documents the search export writes, keyed by product code, as the export test
     * reads them.
     */
    @Resource(name = SearchIndexStandIn.NAME)
    private SearchIndexStandIn searchIndex;

    @Resource(name = "searchExportJob")
    private Job searchExportJob;

    @Test
    void aGuestCartBecomesTheOrderOfTheCustomerWhoLogsInAndIsMailed() throws Exception {
        // Started before any request so the order confirmation mail has a server to reach, and
        // stopped in the finally block even when an assertion fails.
        GreenMail mailServer = StubsApplication.startMailServer(smtpPort);
        try {
            call(HttpMethod.GET, "/facade/cart/current", null, 200);
            call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"10001-XS\",\"quantity\":1},{\"entityCode\":\"20001\",\"quantity\":2}]}", 200);
            String address = "{\"code\":\"guest-home\",\"firstName\":\"Ann\",\"lastName\":\"Lee\","
                    + "\"line1\":\"1 Main St\",\"town\":\"Sofia\",\"postalcode\":\"1000\",\"country\":{\"code\":\"bg\"}}";
            // While the user is still a guest, adding an address and placing the order are both
            // expected to be refused with 403, though the cart itself stays usable.
            call(HttpMethod.POST, "/facade/customer/addAddress", address, 403);
            call(HttpMethod.POST, "/facade/cart/placeOrder", null, 403);
            // After login the entries added as a guest are still in the cart, as the total and the
            // user code of the placed order show.
            login("customer@shop.example", "1234");
            call(HttpMethod.POST, "/facade/customer/addAddress", address, 200);
            // The checkout steps run in this order: delivery address, delivery mode, then a
            // cash-on-delivery payment hop, and only then is the order placed.
            assertEquals("true", call(HttpMethod.PUT, "/facade/checkout/deliveryAddress", "{\"code\":\"guest-home\"}", 200));
            assertEquals("true", call(HttpMethod.PUT, "/facade/checkout/deliveryMode/Speedy", null, 200));
            assertEquals(true, JsonPath.read(call(HttpMethod.POST, "/facade/payment/hop/begin/cashOnDeliveryHop", null, 200), "$.success"));

            String order = call(HttpMethod.POST, "/facade/cart/placeOrder", null, 200);
            assertEquals(145.0, JsonPath.<Double>read(order, "$.cart.totalAmount.amount"));
            assertEquals("customer@shop.example", JsonPath.read(order, "$.cart.user.code"));
            // The serialized order must not expose a password field anywhere in its JSON.
            assertFalse(order.contains("\"password\""), order);
            String code = JsonPath.read(order, "$.code");
            // The new order's code must appear among the codes on the order history page.
            assertThat(JsonPath.<List<String>>read(call(HttpMethod.GET, "/facade/order/history", null, 200), "$.content[*].code"), hasItems(code));
            HttpHeaders invoiceHeaders = new HttpHeaders();
            invoiceHeaders.set(TOKEN, token);
            // The invoice is fetched as raw bytes through rest, with the session token header set
            // by hand, because call returns text. The first page of the PDF must name the order
            // and the total.
            byte[] invoice = rest.exchange("/facade/invoice/" + code, HttpMethod.POST, new HttpEntity<>(invoiceHeaders), byte[].class).getBody();
            String invoiceText = new PdfTextExtractor(new PdfReader(invoice)).getTextFromPage(1);
            assertTrue(invoiceText.contains("Invoice " + code) && invoiceText.contains("Total: $145"), invoiceText);
            // Placing the order leaves the session with an empty current cart.
            assertEquals(0, JsonPath.<Integer>read(call(HttpMethod.GET, "/facade/cart/current", null, 200), "$.totalItems"));
            call(HttpMethod.POST, "/facade/order/return-order-entry/" + code + "/0", null, 200);
            // Returning entry index 0 marks only the first entry, so the flags, read in entry
            // order, are true and then false.
            assertEquals(List.of(true, false), JsonPath.read(call(HttpMethod.GET, "/facade/order/" + code, null, 200), "$.cart.entries[*].returned"));

            // Waits up to 5000 ms for at least one message, and the first message received is the
            // order confirmation.
            assertTrue(mailServer.waitForIncomingEmail(5000, 1));
            MimeMessage mail = mailServer.getReceivedMessages()[0];
            assertEquals("Your order " + code, mail.getSubject());
            assertEquals("[Jane Customer <customer@shop.example>]", Arrays.toString(mail.getAllRecipients()));

            // A code that no product has is refused with 400, and the message names that code.
            String rejected = call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"NO-SUCH-PRODUCT\",\"quantity\":1}]}", 400);
            assertTrue(JsonPath.<String>read(rejected, "$.message").contains("NO-SUCH-PRODUCT"));
        } finally {
            mailServer.stop();
        }
    }

    @Test
    void aCustomerWhoForgotThePasswordSetsANewOneWithTheMailedToken() throws Exception {
        GreenMail mailServer = StubsApplication.startMailServer(smtpPort);
        try {
            call(HttpMethod.GET, "/facade/cart/current", null, 200);
            // Registers a fresh user whose password is then reset. The forgotten-password call
            // takes the user code and the base URL of the reset link.
            call(HttpMethod.POST, "/facade/customer/register", "{\"username\":\"forgetful@shop.example\",\"password\":\"secret1\"}", 200);
            call(HttpMethod.POST, "/facade/customer/password/forgotten?code=forgetful@shop.example&url=http://localhost/reset", null, 200);
            assertTrue(mailServer.waitForIncomingEmail(5000, 1));
            // The mail is nested: the outer multipart's first part holds a related multipart, and
            // that multipart's first part is the HTML text.
            MimeMultipart related = (MimeMultipart) ((MimeMultipart) mailServer.getReceivedMessages()[0].getContent()).getBodyPart(0).getContent();
            String html = (String) related.getBodyPart(0).getContent();
            String resetToken = html.replaceAll("(?s).*\\?token=([^\"]*)\".*", "$1");
            call(HttpMethod.POST, "/facade/customer/password/update?token=" + resetToken + "&newPassword=secret2", null, 200);
            // Logging in with the new password shows that the token was accepted.
            login("forgetful@shop.example", "secret2");
        } finally {
            mailServer.stop();
        }
    }

    @Test
    void theCustomersDefaultShipmentAddressIsTheDeliveryAddressIfAvailable() {
        call(HttpMethod.GET, "/facade/cart/current", null, 200);
        login("jane.roe@shop.example", "pass1");
        call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"20001\",\"quantity\":1}]}", 200);
        // With no address chosen yet, this call takes the customer's default shipment address, and
        // the cart then shows it as its delivery address.
        assertEquals("true", call(HttpMethod.PUT, "/facade/checkout/deliveryAddressIfAvailable", null, 200));
        assertEquals("jane-sofia-address", JsonPath.read(call(HttpMethod.GET, "/facade/cart/current", null, 200), "$.checkoutInfo.deliveryAddress.code"));
    }

    @Test
    void aCustomersBidsAreListedWithTheirProducts() {
        call(HttpMethod.GET, "/facade/cart/current", null, 200);
        login("customer@shop.example", "1234");
        // The bid amount goes in the query as the currency and the value, separated by a space.
        call(HttpMethod.POST, "/facade/cart/bid?productCode=10001-XS&monetaryAmount=USD 90", null, 200);
        assertThat(JsonPath.<List<String>>read(call(HttpMethod.GET, "/facade/bid/history", null, 200), "$.content[*].product.code"), hasItems("10001-XS"));
    }

    @Test
    void suggestionsAreTheReferencedProductsOfTheCartInTheCategory() {
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        // Data is set up first through the admin REST resources: a CROSSELLING reference from one
        // product to another, then a category link posted as a text/uri-list body naming the
        // category resource.
        rest.withBasicAuth("admin", "nimda").postForEntity("/product_reference", new HttpEntity<>("{\"code\":\"10001-crosselling-20001\",\"active\":true,"
                + "\"referenceType\":\"CROSSELLING\",\"source\":\"/product/101076\",\"target\":\"/product/102076\"}", json), String.class);
        HttpHeaders uris = new HttpHeaders();
        uris.setContentType(MediaType.parseMediaType("text/uri-list"));
        rest.withBasicAuth("admin", "nimda").postForEntity("/product/101076/categories", new HttpEntity<>("/category/1014", uris), String.class);

        call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"10001-XS\",\"quantity\":1}]}", 200);
        // With the cart holding the source product and excludePurchased set, the suggestion call
        // returns only the referenced product's code.
        assertEquals(List.of("20001"), JsonPath.read(call(HttpMethod.GET, "/facade/suggestion/getReferencesForPurchasedInCategory?categoryCode=testing-category"
                + "&referenceType=CROSSELLING&excludePurchased=true&limit=5", null, 200), "$[*].code"));
    }

    @Test
    void theCardGatewayDeclinesUnlessATestApproves() {
        // The @class property names the DTO type for polymorphic JSON binding, and the mode code
        // selects card payment.
        String cardPayment = "{\"@class\":\"io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDto\","
                + "\"paymentMode\":{\"code\":\"credit_card\",\"method\":\"SOP\"}}";
        call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"20001\",\"quantity\":1}]}", 200);
        // By default the provider declines, so authorization is expected to fail with 400 and the
        // provider's DECLINED text as the message.
        assertEquals(CreditCardPaymentProviderStandIn.DECLINED,
                JsonPath.read(call(HttpMethod.POST, "/facade/payment/authorizePayment", cardPayment, 400), "$.message"));
        // Approval is switched on only for the second call and switched off again in finally,
        // because the bean outlives the test.
        creditCardPaymentProvider.setApproving(true);
        try {
            call(HttpMethod.POST, "/facade/payment/authorizePayment", cardPayment, 200);
        } finally {
            creditCardPaymentProvider.setApproving(false);
        }
    }

    @Test
    void theSearchExportJobIndexesTheSitesOnlineBaseProducts() throws Exception {
        // Runs a full export for one site, which is passed as a job parameter rather than through
        // an HTTP session.
        BatchStatus status = jobLauncher.run(searchExportJob, new JobParametersBuilder().addString("type", "full")
                .addString("session.currentSite", "polarapparel-uk").toJobParameters()).getStatus();

        assertEquals(BatchStatus.COMPLETED, status);
        assertEquals("Mens Jacket", searchIndex.getDocuments().get("10001").getName());
        assertTrue(searchIndex.getDocuments().containsKey("20001"));
        assertTrue(!searchIndex.getDocuments().containsKey("10001-XS") && !searchIndex.getDocuments().containsKey("30001"),
                "variants and Staged-only products stay out of the index");
        // The export resource's product listing still includes 30001, although the index leaves it
        // out, so the listing and the index differ for that product.
        assertThat(JsonPath.<List<String>>read(call(HttpMethod.GET, "/facade/searchExport/products?size=100", null, 200), "$.content[*].code"),
                hasItems("10001", "30001"));
        // With lastExport set to now, no product counts as changed since then, so the dirty list
        // is empty.
        assertEquals(0, JsonPath.<List<?>>read(call(HttpMethod.GET, "/facade/searchExport/products/dirty?lastExport=" + LocalDateTime.now(), null, 200),
                "$.content").size());
    }
}
