/*
 * Integration test that converts a stored product carousel widget entity to a DTO. It sets the
 * current site on the session and loads the widget by code from the Online version of the CMS
 * catalog. It then converts the widget through the platform conversion service and checks the
 * DTO's concrete type, its product count and the type of each category.
 */
package io.nemesis.platform.module.widget.carousel.facade.conversion;

import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;
import io.nemesis.platform.module.cms.core.repository.jpa.WidgetRepository;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;
import io.nemesis.platform.module.widget.carousel.AbstractCarouselWidgetBaseIntegrationTest;
import io.nemesis.platform.module.widget.carousel.core.definition.ProductCarouselWidgetEntityDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselCategoryDtoDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselProductDtoDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselWidgetDtoDefinition;

import javax.annotation.Resource;

import static org.hamcrest.MatcherAssert.assertThat;
import org.hamcrest.Matchers;
import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class ProductCarouselConversionIntegrationTest extends AbstractCarouselWidgetBaseIntegrationTest {

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService    conversionService;

    @Resource(name = "catalogVersionRepository")
    private CatalogVersionRepository               catalogVersionRepository;

    @Resource(name = "widgetRepository")
    private WidgetRepository                       widgetRepository;

    @Resource(name = "sessionService")
    private SessionService                         sessionService;

    @Test
    @Catalogable
    @Transactional
    public void test() {
        // Set before the lookup and the conversion so that any code reading the current site from
        // the session sees this value.
        sessionService.getCurrentSession().setAttribute("currentSite", "polarapparel-uk");

        WidgetEntityDefinition entity =
            widgetRepository.findByCodeEqualsAndCatalogVersionEquals("test-bestbuy",
                catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Online", "polarCmsCatalog"));

        // A failure here points at the test data rather than at the conversion.
        assertThat(entity, Matchers.instanceOf(ProductCarouselWidgetEntityDefinition.class));

        // The target is the base widget DTO type, so the next check shows whether the result's
        // concrete class follows the entity's subtype.
        WidgetDtoDefinition dto = conversionService.convert(entity, WidgetDtoDefinition.class);

        assertThat(dto, Matchers.instanceOf(ProductCarouselWidgetDtoDefinition.class));

        ProductCarouselWidgetDtoDefinition carousel = (ProductCarouselWidgetDtoDefinition) dto;
        // The stored widget is expected to hold exactly one product.
        assertThat(carousel.getProducts().size(), Matchers.is(1));

        ProductCarouselProductDtoDefinition product = carousel.getProducts().get(0);

        // An empty category list passes this loop without any assertion.
        for (ProductCarouselCategoryDtoDefinition category : product.getCategories()) {
            assertThat(category, Matchers.instanceOf(ProductCarouselCategoryDtoDefinition.class));
        }
    }

}
