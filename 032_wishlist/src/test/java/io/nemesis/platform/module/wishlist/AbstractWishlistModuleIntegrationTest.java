/*
 * Base class for the wishlist integration tests. It boots the wishlist test configuration through
 * Spring Boot and injects the session service and the DTO facade for subclasses. Before each test
 * it runs the parent setup, prepares a test session and then clears the security authentication.
 * As a result, every subclass test starts as an anonymous caller unless it installs its own token.
 */
package io.nemesis.platform.module.wishlist;

import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.test.TestSessionUtil;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.test.AbstractPlatformRestIntegrationTest;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.wishlist.config.WishlistModuleTestConfig;
import io.nemesis.platform.util.test.IntegrationTest;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.experimental.categories.Category;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The abstract wishlist module integration test.
 */
@Category(IntegrationTest.class)
@SpringBootTest(classes = WishlistModuleTestConfig.class)
public abstract class AbstractWishlistModuleIntegrationTest extends AbstractPlatformRestIntegrationTest {
    @Resource(name = "sessionService")
    protected SessionService sessionService;

    @Resource(name = "dtoFacade")
    protected DtoFacade dtoFacade;

    @Override
    @Before
    public void setUp() {
        super.setUp();
        TestSessionUtil.prepareSession();
        // The authentication is cleared after the session is prepared, so a subclass test sees no
        // logged-in user. Tests that need a customer set an authentication token themselves.
        SecurityContextHolder.getContext().setAuthentication(null);
    }

    /**
     * Builds a cart-entry request through the DTO facade. The cast narrows the facade's return
     * value to the requested definition type. The quantity and product code are stored exactly as
     * given, including null.
     */
    protected CartEntryRequestDtoDefinition createCartEntryRequestDto(Long qty, String productCode) {
        CartEntryRequestDtoDefinition result = (CartEntryRequestDtoDefinition) dtoFacade.create(CartEntryRequestDtoDefinition.class);
        result.setQuantity(qty);
        result.setEntityCode(productCode);
        return result;
    }

    public SessionService getSessionService() {
        return sessionService;
    }

    public void setSessionService(final SessionService sessionService) {
        this.sessionService = sessionService;
    }
}
