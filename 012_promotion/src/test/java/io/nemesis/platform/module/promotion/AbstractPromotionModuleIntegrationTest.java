/*
 * Base class for the promotion integration tests. It starts the Spring context from the promotion
 * test configuration and resets session and security state before each test. It also gives
 * subclasses helpers to switch a promotion on and to build cart request DTOs. A subclass test
 * usually calls activatePromotion first, then passes the DTO builders into cart facade calls.
 */
package io.nemesis.platform.module.promotion;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.test.AbstractPlatformCoreBaseIntegrationTest;
import io.nemesis.platform.core.test.TestSessionUtil;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryUpdateRequestDtoDefinition;
import io.nemesis.platform.module.promotion.config.PromotionModuleTestConfig;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionRepository;
import io.nemesis.platform.util.test.IntegrationTest;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Before;
import org.junit.experimental.categories.Category;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.context.SecurityContextHolder;

@SpringBootTest(classes = PromotionModuleTestConfig.class)
@Category(IntegrationTest.class)
public abstract class AbstractPromotionModuleIntegrationTest extends AbstractPlatformCoreBaseIntegrationTest {

    @Resource(name = "sessionService")
    protected SessionService sessionService;

    @Resource(name = "dtoFacade")
    protected DtoFacade dtoFacade;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "promotionRepository")
    private PromotionRepository promotionRepository;

    /**
     * Runs the parent setup first, then prepares the test session, then clears any authentication,
     * so each test starts with no authenticated user in the security context.
     */
    @Override
    @Before
    public void setUp() {
        super.setUp();
        TestSessionUtil.prepareSession();
        SecurityContextHolder.getContext().setAuthentication(null);
    }

    /**
     * Looks the promotion up by code and fails the test at once if none exists, so a wrong code
     * shows up here rather than as a missing result later. It then merges the promotion back with
     * its active flag set.
     */
    protected void activatePromotion(String promotionCode) {
        PromotionEntityDefinition promotion = promotionRepository.findByCode(promotionCode);
        Assert.assertNotNull(promotion);
        promotion.setActive(Boolean.TRUE);
        entityService.merge(promotion);
    }

    /**
     * Creates the DTO through the DTO facade rather than with new. Quantity and product code are
     * copied unchanged, with no check here on null or non-positive values.
     */
    protected CartEntryRequestDtoDefinition createCartEntryRequestDto(Long qty, String productCode) {
        CartEntryRequestDtoDefinition result = dtoFacade.create(CartEntryRequestDtoDefinition.class);
        result.setQuantity(qty);
        result.setEntityCode(productCode);
        return result;
    }

    /**
     * The subclass tests pass entry number 0 and a null product code while the cart holds exactly
     * one entry.
     */
    protected CartEntryUpdateRequestDtoDefinition createUpdateCartEntryRequestDto(int entryNumber, String productCode, Long qty) {
        CartEntryUpdateRequestDtoDefinition result = dtoFacade.create(CartEntryUpdateRequestDtoDefinition.class);
        result.setEntryNumber(entryNumber);
        result.setQuantity(qty);
        result.setEntityCode(productCode);
        return result;
    }

    /**
     * Subclasses can reach the two private collaborators only through these getters.
     */
    public EntityService getEntityService() {
        return entityService;
    }

    public PromotionRepository getPromotionRepository() {
        return promotionRepository;
    }

    public SessionService getSessionService() {
        return sessionService;
    }

}
