/*
 * Tests four features through the running program: the wishlist reminder batch job, the default
 * wishlist created on registration, product recommendations, and priced reservations in the cart.
 * The reminder test launches its job directly and checks the mail on a GreenMail server started on
 * smtpPort. The registration test switches NemesisWishlistProperties on only around the register
 * call and switches it back in finally.
 */
package io.nemesis.platform.module.wishlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.jayway.jsonpath.JsonPath;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.platform.module.wishlist.config.NemesisWishlistProperties;
import io.nemesis.stubs.StubsApplication;
import java.util.Arrays;
import java.util.List;
import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;
import org.junit.jupiter.api.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.http.HttpMethod;

/**
 * The jobs of the wishlist, recommendation and reservation parts as the started program offers
 * them: the wishlist reminder mails, the default wishlist of a new customer, the recommendations,
 * and reservations priced per day.
 */
class WishlistHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    @Resource(name = "wishlistReminderJob")
    private Job wishlistReminderJob;

    @Resource
    private NemesisWishlistProperties wishlistProperties;

    @Test
    void theReminderJobMailsTheCustomersWhoAskedForReminders() throws Exception {
        GreenMail mailServer = StubsApplication.startMailServer(smtpPort);
        try {
            BatchStatus status = jobLauncher.run(wishlistReminderJob, new JobParametersBuilder()
                    .addLong("run", System.currentTimeMillis()).toJobParameters()).getStatus();

            assertEquals(BatchStatus.COMPLETED, status);
            assertTrue(mailServer.waitForIncomingEmail(5000, 1));
            MimeMessage mail = mailServer.getReceivedMessages()[0];
            assertEquals("Your wishlist The Wishlist of Alex", mail.getSubject());
            assertEquals("[Alex Smith <alex@shop.example>]", Arrays.toString(mail.getAllRecipients()));
            // Exactly one customer gets a reminder, so exactly one mail arrives in total.
            assertEquals(1, mailServer.getReceivedMessages().length);
        } finally {
            mailServer.stop();
        }
    }

    @Test
    void aNewCustomerGetsADefaultWishlistWhenTheSettingAsks() {
        // The setting is only needed during registration and is reset before login, so other tests
        // keep the default.
        wishlistProperties.setCreateDefaultWishlistOnRegister(true);
        try {
            call(HttpMethod.POST, "/facade/customer/register", "{\"username\":\"wish@shop.example\",\"password\":\"secret1\"}", 200);
        } finally {
            wishlistProperties.setCreateDefaultWishlistOnRegister(false);
        }
        login("wish@shop.example", "secret1");

        String wishlist = call(HttpMethod.GET, "/facade/wishlist/default", null, 200);
        assertEquals("default", JsonPath.read(wishlist, "$.name"));
        assertEquals("wish@shop.example", JsonPath.read(wishlist, "$.user.username"));

        // Creating a wishlist with isDefault=true takes the default role away from the one made at
        // registration.
        call(HttpMethod.POST, "/facade/wishlist/create?name=later&description=d&isDefault=true", null, 200);
        assertEquals("later", JsonPath.read(call(HttpMethod.GET, "/facade/wishlist/default", null, 200), "$.name"));
    }

    @Test
    void theProductsOfTheSameCategoryAreRecommended() {
        // For product 10001 the recommendation lists only 10001-XS.
        assertEquals(List.of("10001-XS"), JsonPath.read(call(HttpMethod.GET, "/facade/product/recommendation?productCode=10001", null, 200),
                "$.content[*].code"));
    }

    @Test
    void aReservationCostsItsPricePerWholeDayAndEndsNotBeforeItStarts() {
        String added = call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"20001\",\"quantity\":1,"
                + "\"reservationFrom\":\"2026-03-01T10:00:00\",\"reservationTo\":\"2026-03-04T10:00:00\"}]}", 200);
        // The start and end are three whole days apart, so the entry costs three days at the
        // product's daily price: 3 x 20 = 60.
        assertEquals(60.0, JsonPath.<Double>read(added, "$[0].entry.totalAmount.amount"));

        // A reservation that ends before it starts is refused with 400.
        String refused = call(HttpMethod.POST, "/facade/cart/add", "{\"entries\":[{\"entityCode\":\"40001-10\",\"quantity\":1,"
                + "\"reservationFrom\":\"2026-03-04T10:00:00\",\"reservationTo\":\"2026-03-01T10:00:00\"}]}", 400);
        assertEquals("Reservation end cannot be before reservation start!", JsonPath.read(refused, "$.message"));
    }
}
