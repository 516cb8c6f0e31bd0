/*
 * Registers three Orika class maps for the product carousel: the widget entity to its DTO,
 * categories to carousel category DTOs, and products to carousel product DTOs. The widget map
 * copies matching fields by default but fills products itself. The entity keeps product codes, and
 * these are looked up in ProductRepository when a widget is mapped, then converted through the
 * platform conversion service.
 */
package io.nemesis.platform.module.widget.carousel.facade.conversion;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.conversion.impl.PlatformMappingContext;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.widget.carousel.core.definition.ProductCarouselWidgetEntityDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselCategoryDtoDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselProductDtoDefinition;
import io.nemesis.platform.module.widget.carousel.facade.dto.ProductCarouselWidgetDtoDefinition;

import java.util.stream.Collectors;

import javax.annotation.Resource;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class ProductCarouselWidgetMapperFactoryConfigurer
        implements MapperFactoryConfigurer
{

    public static final String NAME = "productCarouselWidgetMapperFactoryConfigurer";

    /**
     * Used only inside the custom mapper, so it is read at mapping time rather than when configure
     * runs.
     */
    @Resource(name = "productRepository")
    private ProductRepository productRepository;


    public void configure(MapperFactory mapperFactory) {
        // exclude("products") stops byDefault from copying the entity's product codes straight
        // into the DTO's products field; the custom mapper sets that field instead.
        mapperFactory.classMap(ProductCarouselWidgetEntityDefinition.class,
                               ProductCarouselWidgetDtoDefinition.class)
                .customize(new CustomMapper<ProductCarouselWidgetEntityDefinition, ProductCarouselWidgetDtoDefinition>() {
                    // Codes with no matching product are dropped and order is kept. For example,
                    // codes [A, B, C] where B is unknown give two DTOs, for A and C. Each code
                    // costs one repository lookup.
                    @Override
                    public void mapAtoB(ProductCarouselWidgetEntityDefinition productCarouselWidget,
                                        ProductCarouselWidgetDtoDefinition productCarouselWidgetDto,
                                        MappingContext context)
                    {
                        // Other context types leave products unset on the DTO, because the field
                        // is excluded from default mapping.
                        if (context instanceof PlatformMappingContext) {
                            PlatformMappingContext platformMappingContext = (PlatformMappingContext) context;

                            // Resolve the stored product codes to products and convert them to DTOs
                            productCarouselWidgetDto.setProducts(
                                    platformMappingContext.getConversionService().convertAll(
                                            productCarouselWidget
                                                    .getProducts()
                                                    .stream()
                                                    .map(pc -> productRepository.findByCode(pc))
                                                    .filter(p -> p != null)
                                                    .collect(Collectors.toList()),
                                            ProductCarouselProductDtoDefinition.class
                                    ));

                        }


                    }
                })
                .exclude("products")
                .byDefault()
                .register();


        // Fields are matched by name only, with no custom handling.
        mapperFactory.classMap(CategoryEntityDefinition.class,
                               ProductCarouselCategoryDtoDefinition.class)
                .byDefault()
                .register();

        // Fields are matched by name only, with no custom handling.
        mapperFactory.classMap(ProductEntityDefinition.class,
                               ProductCarouselProductDtoDefinition.class)
                .byDefault()
                .register();
    }


}
