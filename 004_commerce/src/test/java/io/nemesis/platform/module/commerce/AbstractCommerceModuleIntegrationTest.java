package io.nemesis.platform.module.commerce;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.test.TestSessionUtil;
import io.nemesis.platform.facade.dto.DtoFacade;
import io.nemesis.platform.facade.test.AbstractPlatformRestIntegrationTest;
import io.nemesis.platform.module.commerce.core.config.CommerceCoreTestConfig;
import io.nemesis.platform.module.commerce.core.definition.CartEntryRequestDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.UnitEntityDefinition;
import io.nemesis.platform.module.commerce.facade.config.CommerceFacadeTestConfig;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryRequestDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryUpdateRequestDtoDefinition;

import javax.annotation.Resource;

import org.junit.Before;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The type Abstract commerce module integration test.
 */
@SpringBootTest(classes = {CommerceFacadeTestConfig.class, CommerceCoreTestConfig.class})
public abstract class AbstractCommerceModuleIntegrationTest extends AbstractPlatformRestIntegrationTest {

    /**
     * The Session service.
     */
    @Resource(name = "sessionService")
    protected SessionService sessionService;

    /**
     * The Dto facade.
     */
    @Resource(name = "dtoFacade")
    protected DtoFacade dtoFacade;

    /**
     * The Entity service.
     */
    @Resource(name = "entityService")
    private EntityService entityService;

    /**
     * Sets up.
     */
    @Before
    @Override
    public void setUp() {
        // The parent setup runs first so the session prepared next is not replaced by it.
        super.setUp();
        // A fresh session is prepared before each test so state from an earlier test does not
        // carry over.
        TestSessionUtil.prepareSession();
        // Clearing the authentication makes every test start as an anonymous caller; a test that
        // needs a user must set one itself.
        SecurityContextHolder.getContext().setAuthentication(null);
    }

    /**
     * Gets session service.
     *
     * @return the session service
     */
    protected SessionService getSessionService() {
        return sessionService;
    }

    /**
     * Create cart entry request cart entry request.
     *
     * @param qty     the qty
     * @param product the product
     * @param unit    the unit
     * @return the cart entry request
     */
    protected CartEntryRequestDefinition createCartEntryRequest(Long qty, ProductEntityDefinition product,
                                                                UnitEntityDefinition unit) {
        // The request is built through the entity service rather than with new, because the
        // definition is an interface.
        CartEntryRequestDefinition result = entityService.createPojo(CartEntryRequestDefinition.class);
        result.setQuantity(qty);
        result.setEntity(product);
        result.setUnit(unit);
        return result;
    }

    /**
     * Create cart entry request dto cart entry request dto.
     *
     * @param qty         the qty
     * @param productCode the product code
     * @return the cart entry request dto
     */
    protected CartEntryRequestDtoDefinition createCartEntryRequestDto(long qty, String productCode) {
        // The DTO is created by the facade because the definition is an interface; only quantity
        // and product code are set, so the unit is left for the callee to choose.
        CartEntryRequestDtoDefinition result = dtoFacade.create(CartEntryRequestDtoDefinition.class);
        result.setQuantity(qty);
        result.setEntityCode(productCode);
        return result;
    }

    /**
     * Create cart entry update request dto cart entry update request dto.
     *
     * @param entryNumber the entry number
     * @param quantity    the quantity
     * @return the cart entry update request dto
     */
    protected CartEntryUpdateRequestDtoDefinition createCartEntryUpdateRequestDto(int entryNumber, long quantity) {
        // The entry number selects an existing cart entry; the quantity given is the new value for
        // that entry.
        CartEntryUpdateRequestDtoDefinition result = dtoFacade.create(CartEntryUpdateRequestDtoDefinition.class);
        result.setEntryNumber(entryNumber);
        result.setQuantity(quantity);
        return result;
    }
}
