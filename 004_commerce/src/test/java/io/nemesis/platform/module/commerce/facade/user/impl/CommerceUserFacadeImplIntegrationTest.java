/*
 * Integration tests for session currency handling in the commerce user facade, both through
 * injected beans and over REST with MockMvc. The REST tests chain requests: they read a token
 * header from the first response and send it with later requests, so all calls act on the same
 * session. A currency is set on the session, synced or updated through the user facade, and then
 * read back from the session currency endpoint. Facade calls are also recorded as REST Docs
 * snippets.
 */
package io.nemesis.platform.module.commerce.facade.user.impl;

import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.facade.user.CommerceUserFacade;

import javax.annotation.Resource;
import javax.money.Monetary;

import org.hamcrest.CoreMatchers;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class CommerceUserFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    @Resource(name = "commerceI18NService")
    private CommerceI18NService commerceI18NService;

    @Resource(name = "userService")
    private UserService<CommerceCustomerEntityDefinition> userService;

    @Resource(name = "commerceUserFacade")
    private CommerceUserFacade userFacade;

    @Test
    @Transactional
    public void testSyncSessionCurrency() {
        // This precondition runs before any change, so the final assertion can show a change
        // rather than a starting value.
        Assert.assertNotEquals("GBP", userService.getCurrentUser().getSessionCurrency());
        // Sets the currency in the i18n service first, and syncSessionCurrency then copies it onto
        // the current user.
        commerceI18NService.setCurrentCurrency(Monetary.getCurrency("GBP"));
        userFacade.syncSessionCurrency();
        // The currency code is compared without regard to case.
        Assert.assertTrue("GBP".equalsIgnoreCase(userService.getCurrentUser().getSessionCurrency().getCurrencyCode()));
    }

    @Test
    public void testSyncSessionCurrencyOverRest() throws Exception {
        // The first call sends no token, and the token in the response header identifies the
        // session for the calls that follow. The body is a JSON string, hence the quoted
        // "\"GBP\"".
        final String token = getMockMvc().perform(get("/facade/commerce/session/currency/current")
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andExpect(content().string(CoreMatchers.not("\"GBP\"")))
                .andDo(print())
                .andReturn().getResponse().getHeader("X-Nemesis-Token");

        // The code parameter changes the session's current currency, which the sync call below
        // then reads.
        getMockMvc().perform(post("/facade/commerce/session/currency/current")
                .param("code", "GBP")
                .header("X-Nemesis-Token", token)
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andDo(print());

        getMockMvc().perform(post("/facade/commerce/user/syncSessionCurrency")
                .header("X-Nemesis-Token", token)
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andDo(print())
                .andDo(document("facade/commerceUserFacade/syncSessionCurrency"));

        // Reading the currency back with the same token confirms that the session now holds GBP.
        getMockMvc().perform(get("/facade/commerce/session/currency/current")
                .header("X-Nemesis-Token", token)
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andExpect(content().string(CoreMatchers.is("\"GBP\"")))
                .andDo(print());

    }

    @Test
    public void testLoginSuccessOverRest() throws Exception {
        // Authenticates through a mock user request post-processor instead of a token header.
        getMockMvc().perform(post("/facade/commerce/user/loginSuccess")
                .with(user("jdoe@shop.example"))
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andDo(print())
                .andDo(document("facade/commerceUserFacade/loginSuccess"));
    }

    @Test
    public void testUpdateSessionCurrencyOverRest() throws Exception {
        // With GBP preferred and USD as the default, the call answers "true", and its token is
        // reused to read the session.
        final String token = getMockMvc().perform(post("/facade/commerce/user/updateSessionCurrency")
                .param("preferredCurrency", "GBP")
                .param("defaultCurrency", "USD")
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andExpect(content().string("true"))
                .andDo(print())
                .andDo(document("facade/commerceUserFacade/updateSessionCurrency"))
                .andReturn().getResponse().getHeader("X-Nemesis-Token");

        getMockMvc().perform(get("/facade/commerce/session/currency/current")
                .header("X-Nemesis-Token", token)
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andExpect(content().string(CoreMatchers.is("\"GBP\"")))
                .andDo(print());
    }

    @Test
    public void testUpdateSessionCurrencyWithoutPreferredCurrencyOverRest() throws Exception {
        // An empty preferred currency makes the call answer "false". No follow-up read is made, so
        // the resulting session currency is not checked.
        getMockMvc().perform(post("/facade/commerce/user/updateSessionCurrency")
                .param("preferredCurrency", "")
                .param("defaultCurrency", "GBP")
                .accept(MEDIA_TYPE)
                .contentType(MEDIA_TYPE))
                .andExpect(status().isOk())
                .andExpect(content().string("false"))
                .andDo(print());
    }
}
