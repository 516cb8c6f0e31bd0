package io.nemesis.platform.module.commerce;

import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDateTime;
import java.util.Arrays;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.jayway.jsonpath.JsonPath;
import io.nemesis.platform.core.config.PlatformCoreTestConfig;
import io.nemesis.platform.facade.config.PlatformSecurityAutoConfiguration;
import io.nemesis.stubs.StubsApplication;
import io.nemesis.stubs.payment.CreditCardPaymentProviderStandIn;
import io.nemesis.stubs.search.SearchIndexStandIn;
import org.junit.jupiter.api.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The commerce jobs as the started program offers them: the order flow over HTTP with its mail,
 * card payment through the gateway's stand-in, and the search export job.
 */
@SpringBootTest(classes = PlatformCoreTestConfig.class)
@AutoConfigureMockMvc
class CommerceHttpIntegrationTest {

    private static final String TOKEN = PlatformSecurityAutoConfiguration.TOKEN_HEADER;

    @Resource
    private MockMvc mockMvc;

    @Resource(name = CreditCardPaymentProviderStandIn.NAME)
    private CreditCardPaymentProviderStandIn creditCardPaymentProvider;

    @Resource(name = SearchIndexStandIn.NAME)
    private SearchIndexStandIn searchIndex;

    @Resource
    private JobLauncher jobLauncher;

    @Resource(name = "searchExportJob")
    private Job searchExportJob;

    private String token;

    @Test
    void aGuestCartBecomesTheOrderOfTheCustomerWhoLogsInAndIsMailed() throws Exception {
        GreenMail mailServer = StubsApplication.startMailServer(StubsApplication.SMTP_PORT);
        try {
            token = mockMvc.perform(get("/facade/cart/current")).andReturn().getResponse().getHeader(TOKEN);
            call(post("/facade/cart/add"), "{\"entries\":[{\"entityCode\":\"10001-XS\",\"quantity\":1},{\"entityCode\":\"20001\",\"quantity\":2}]}");
            call(post("/facade/customer/addAddress"), "{\"code\":\"guest-home\",\"firstName\":\"Ann\",\"lastName\":\"Lee\","
                    + "\"line1\":\"1 Main St\",\"town\":\"Sofia\",\"postalcode\":\"1000\",\"country\":{\"code\":\"bg\"}}");
            call(put("/facade/checkout/deliveryAddress"), "{\"code\":\"guest-home\"}").andExpect(jsonPath("$").value(true));
            call(put("/facade/checkout/deliveryMode/Speedy"), null).andExpect(jsonPath("$").value(true));
            call(post("/facade/payment/hop/begin/cashOnDeliveryHop"), null).andExpect(jsonPath("$.success").value(true));
            token = mockMvc.perform(post("/login").header(TOKEN, token).param("username", "customer@shop.example").param("password", "1234"))
                    .andExpect(status().isOk()).andReturn().getResponse().getHeader(TOKEN);

            String order = call(post("/facade/cart/placeOrder"), null)
                    .andExpect(jsonPath("$.cart.totalAmount.amount").value(145.0))
                    .andExpect(jsonPath("$.cart.user.code").value("customer@shop.example"))
                    .andReturn().getResponse().getContentAsString();
            String code = JsonPath.read(order, "$.code");
            call(get("/facade/order/history"), null).andExpect(jsonPath("$.content[*].code", hasItems(code)));
            call(get("/facade/cart/current"), null).andExpect(jsonPath("$.totalItems").value(0));

            assertTrue(mailServer.waitForIncomingEmail(5000, 1));
            MimeMessage mail = mailServer.getReceivedMessages()[0];
            assertEquals("Your order " + code, mail.getSubject());
            assertEquals("[Jane Customer <customer@shop.example>]", Arrays.toString(mail.getAllRecipients()));

            call(post("/facade/cart/add"), "{\"entries\":[{\"entityCode\":\"NO-SUCH-PRODUCT\",\"quantity\":1}]}", 400);
        } finally {
            mailServer.stop();
        }
    }

    @Test
    void theCardGatewayDeclinesUnlessATestApproves() throws Exception {
        String cardPayment = "{\"@class\":\"io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDto\","
                + "\"paymentMode\":{\"code\":\"credit_card\",\"method\":\"SOP\"}}";
        token = mockMvc.perform(get("/facade/cart/current")).andReturn().getResponse().getHeader(TOKEN);
        call(post("/facade/cart/add"), "{\"entries\":[{\"entityCode\":\"20001\",\"quantity\":1}]}");
        call(post("/facade/payment/authorizePayment"), cardPayment, 400);
        creditCardPaymentProvider.setApproving(true);
        try {
            call(post("/facade/payment/authorizePayment"), cardPayment, 200);
        } finally {
            creditCardPaymentProvider.setApproving(false);
        }
    }

    @Test
    void theSearchExportJobIndexesTheSitesOnlineBaseProducts() throws Exception {
        BatchStatus status = jobLauncher.run(searchExportJob, new JobParametersBuilder().addString("type", "full")
                .addString("session.currentSite", "polarapparel-uk").toJobParameters()).getStatus();

        assertEquals(BatchStatus.COMPLETED, status);
        assertEquals("Mens Jacket", searchIndex.getDocuments().get("10001").getName());
        assertTrue(searchIndex.getDocuments().containsKey("20001"));
        assertTrue(!searchIndex.getDocuments().containsKey("10001-XS") && !searchIndex.getDocuments().containsKey("30001"),
                "variants and Staged-only products stay out of the index");
        mockMvc.perform(get("/facade/searchExport/products").param("size", "100"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.content[*].code", hasItems("10001", "30001")));
        mockMvc.perform(get("/facade/searchExport/products/dirty").param("lastExport", LocalDateTime.now().toString()))
                .andExpect(status().isOk()).andExpect(jsonPath("$.content", hasSize(0)));
    }

    private ResultActions call(MockHttpServletRequestBuilder request, String body) throws Exception {
        return call(request, body, 200);
    }

    private ResultActions call(MockHttpServletRequestBuilder request, String body, int status)
            throws Exception {
        request.header(TOKEN, token);
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(body);
        }
        return mockMvc.perform(request).andExpect(status().is(status));
    }
}
