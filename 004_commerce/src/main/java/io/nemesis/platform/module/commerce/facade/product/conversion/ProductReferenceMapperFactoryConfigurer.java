/*
 * Registers two Orika class maps for product references. In the first, a product entity maps to a
 * references DTO: the productReferences field is taken out of the default by-name copy and rebuilt
 * by hand from the product's active references only. The first map turns each reference's target
 * product into a small product DTO, which uses the second map, a plain by-name copy. A product
 * whose reference collection is null gets an empty list rather than null.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceEntityDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductReferenceDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductReferenceProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductReferencesDtoDefinition;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Resource;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

public class ProductReferenceMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "productReferenceMapperFactoryConfigurer";

	/**
	 * Used only to drop inactive references before they are mapped.
	 */
	@Resource(name = "entityService")
	private EntityService entityService;

	@Override
	public void configure(final MapperFactory mapperFactory)
	{
		// The field is excluded so that byDefault() does not copy the entity collection straight
		// across; the custom mapper below fills it instead.
		mapperFactory.classMap(ProductEntityDefinition.class, ProductReferencesDtoDefinition.class)
				.exclude("productReferences")
		.customize(new CustomMapper<ProductEntityDefinition, ProductReferencesDtoDefinition>()
		{
			@Override
			public void mapAtoB(final ProductEntityDefinition source, final ProductReferencesDtoDefinition target,
					final MappingContext context) {

				// The result is always set on the target, so a product with no references, or only
				// inactive ones, yields an empty collection.
				final Collection<ProductReferenceDtoDefinition> result = new ArrayList<>();
				final Collection<ProductReferenceEntityDefinition> productReferences = source.getProductReferences();
				if(productReferences != null)
				{
					productReferences.stream().filter(e-> entityService.isEntityActive(e))
					.forEach(productReference ->
					{
						final ProductReferenceDtoDefinition productReferenceDtoDefinition = new ProductReferenceDtoDefinition();
						productReferenceDtoDefinition.setReferenceType(productReference.getReferenceType());
						productReferenceDtoDefinition.setDescription(productReference.getDescription());

						// mapperFacade is the facade Orika gives the custom mapper; this call
						// relies on the ProductEntity to ProductReferenceProductDto class map
						// registered below.
						final ProductReferenceProductDtoDefinition productReferenceProductDto = mapperFacade.map(productReference.getTarget(),ProductReferenceProductDtoDefinition.class);
						productReferenceDtoDefinition.setTarget(productReferenceProductDto);
						result.add(productReferenceDtoDefinition);

					});

				}

				target.setProductReferences(result);
			}

		}).byDefault().register();


		mapperFactory.classMap(ProductEntityDefinition.class, ProductReferenceProductDtoDefinition.class)
		.byDefault().register();
	}




}
