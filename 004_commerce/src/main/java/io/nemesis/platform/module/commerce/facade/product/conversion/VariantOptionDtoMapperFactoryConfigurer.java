/*
 * Registers an Orika custom mapping from a variant product entity to a variant option DTO, plus a
 * plain by-name map from products to a variant options product DTO. The mapper fills stock from
 * the stock service and price from the price service. It then reduces the price by discounts in
 * the session currency and converts the picture through the platform conversion service. It copies
 * gallery and primary images by reusing other class maps, and finally builds option qualifiers.
 * These come from the base product's variant type attributes, or from the variant's dynamic
 * attributes when there is no type. The qualifier step reads the images the earlier steps wrote
 * onto the target, so those steps must stay first.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaContainerEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.conversion.impl.PlatformMappingContext;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantAttributeDescriptorEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.PriceEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.stock.StockLevelRepository;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.price.PriceService;
import io.nemesis.platform.module.commerce.core.service.stock.StockService;
import io.nemesis.platform.module.commerce.core.service.variant.VariantsService;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductGalleryImagesDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPrimaryImageDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.StockDto;
import io.nemesis.platform.module.commerce.facade.product.dto.VariantOptionDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.VariantOptionQualifierDto;
import io.nemesis.platform.module.commerce.facade.product.dto.VariantOptionsProductDtoDefinition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.metadata.TypeFactory;

import org.apache.commons.collections4.CollectionUtils;
import org.javamoney.moneta.Money;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.util.Assert;

public class VariantOptionDtoMapperFactoryConfigurer implements MapperFactoryConfigurer {
	


	public static final String NAME = "variantOptionDataMapperFactoryConfigurer";

	/**
	 * Variant option manager
	 */
	@Lazy
	@Autowired
	@Qualifier(value = "variantsService")
	private VariantsService variantsService;

	/**
	 * Base product i18n.
	 */
	@Lazy
	@Autowired
	@Qualifier(value = "i18NService")
	private I18NService i18NService;




	@Lazy
	@Autowired
	@Qualifier(value = "stockLevelRepository")
	private StockLevelRepository stockLevelRepository;

	

	/**
	 * Price manager
	 */
	@Lazy
	@Autowired
	@Qualifier(value = "priceService")
	private PriceService priceService;

	/**
	 * I18n.
	 */
	@Lazy
	@Autowired
	@Qualifier("commerceI18NService")
	private CommerceI18NService i18nService;
	
	
	/**
	 * Supplies the total stock amount and the stock status set on the DTO.
	 */
	@Resource(name = "stockService")
	private StockService stockService;

	@Override
	public void configure(final MapperFactory mapperFactory)
	{
		// No byDefault() is called here, so only the fields this mapper sets by hand (or the
		// nested image maps set) reach the target.
		mapperFactory.classMap(VariantProductEntityDefinition.class, VariantOptionDtoDefinition.class).customize(new
				CustomMapper<VariantProductEntityDefinition, VariantOptionDtoDefinition>() {
					@Override
					public void mapAtoB(final VariantProductEntityDefinition source, final VariantOptionDtoDefinition target,
							final MappingContext context) {
						// Later steps call getBaseProduct() without a null check, so a variant
						// without a base product fails here with IllegalArgumentException.
						Assert.notNull(source.getBaseProduct(), "Base product cannot be null. Variant must always have a base product.");


						final StockDto stock = new StockDto();
						stock.setStockLevel(stockService.getTotalStockLevelAmount(source));
						stock.setStockLevelStatus(stockService.getStockLevelStatusForEntity(source));
						target.setStock(stock);

						// Price.
						Optional<PriceEntityDefinition> info;
						// A variant with no sub-variants gets its own price; one with sub-variants
						// gets the lowest price the price service finds for it.
						if (CollectionUtils.isEmpty(source.getVariants())) {
							info = getPriceService().getPrice(source);
						} else {
							info = getPriceService().getLowestPrice(source);
						}
						// When no price is found, price, discount and discounted price are all
						// left unset.
						if (info.isPresent()) {
							final MonetaryAmount monetaryAmount = info.get().getAmount();
							target.setPrice(monetaryAmount);
							// Example: price 50 EUR, discounts of 5 EUR, 3 EUR and 2 USD, session
							// currency EUR; the sum is 8 EUR and the discounted price is 42 EUR.
							final MonetaryAmount discountValue = getTotalDiscountValueForProduct(source, VariantOptionDtoMapperFactoryConfigurer.this.i18nService.getCurrentCurrency());
							// A zero total means no discount, so discount and discounted price
							// stay unset.
							if (discountValue.isPositive()) {
								target.setDiscount(discountValue);
								target.setDiscountedPrice(info.get().getAmount().subtract(discountValue));
							}
						}
						//picture 
						if(source.getPicture()!=null){
						    // The picture is converted only under the platform mapping context;
						    // under any other context it is left unset.
						    if(context instanceof PlatformMappingContext)
						    {
						          target.setPicture(((PlatformMappingContext)context).getConversionService().convert(source.getPicture(),ImageDto.class));
						    }
						  
						}


						// Copy product images of variant.
						mapperFacade.map(source, target, TypeFactory.valueOf(VariantProductEntityDefinition.class),
								TypeFactory.valueOf(ProductGalleryImagesDtoDefinition.class), context);
						// Together with the call above, this fills the gallery and primary images
						// on the same target through their own class maps, before the qualifier
						// loop reads target.getImages().
						mapperFacade.map(source, target, TypeFactory.valueOf(VariantProductEntityDefinition.class),
								TypeFactory.valueOf(ProductPrimaryImageDtoDefinition.class), context);


						//all of our variant options by variant type and populate with optional values
						final Collection<VariantOptionQualifierDto> variantOptionQualifiers = new ArrayList<>();
						// With a variant type, each of its attribute descriptors becomes one
						// qualifier; otherwise each dynamic attribute entry does.
						if(source.getBaseProduct().getVariantType()!=null)
						{

							final Collection<VariantAttributeDescriptorEntityDefinition> variantAttributeDescriptors = source.getBaseProduct().getVariantType()
									.getAttributes();
							for (final VariantAttributeDescriptorEntityDefinition variantAttributeDescriptor : variantAttributeDescriptors) {
								final VariantOptionQualifierDto variantOptionQualifier = new VariantOptionQualifierDto();
								variantOptionQualifier.setQualifier(variantAttributeDescriptor.getCode());
								variantOptionQualifier
								.setName(variantAttributeDescriptor.getName(VariantOptionDtoMapperFactoryConfigurer.this.i18NService.getCurrentLocale()));
								// Each qualifier gets the first image whose format is "mini"; if
								// images exist but none match, the caught exception leaves it
								// null, and with no images it is never set.
								if (target.getImages() != null && !target.getImages().isEmpty()) {
									try {
										variantOptionQualifier.setImage(
												target.getImages().stream().filter(image -> image.getFormat().equals("mini")).findFirst().get());
									} catch (final NoSuchElementException e) {
										variantOptionQualifier.setImage(null);
									}
								}
								// A null value becomes an empty string, a nameable entity becomes
								// its name in the current locale, and anything else uses
								// toString().
								final Object variantAttributeValue = VariantOptionDtoMapperFactoryConfigurer.this.variantsService
										.getVariantAttributeValue(source, variantAttributeDescriptor.getCode());
								if (variantAttributeValue == null) {
									variantOptionQualifier.setValue("");
								} else if (variantAttributeValue instanceof AbstractNameableEntityDefinition) {
									variantOptionQualifier.setValue(((AbstractNameableEntityDefinition) variantAttributeValue)
											.getName(VariantOptionDtoMapperFactoryConfigurer.this.i18NService.getCurrentLocale()));
								} else {
									variantOptionQualifier.setValue(variantAttributeValue.toString());
								}
								variantOptionQualifiers.add(variantOptionQualifier);
							}
						}else{
							// The dynamic attribute key serves as both the display name and the
							// qualifier, with no localisation.
							for(final Map.Entry<String, String> entry: source.getDynamicAttribute().entrySet()){
								final VariantOptionQualifierDto voqd = new VariantOptionQualifierDto();
								voqd.setName(entry.getKey());
								voqd.setQualifier(entry.getKey());
								voqd.setValue(entry.getValue());
								variantOptionQualifiers.add(voqd);
							}


						}
						target.setVariantOptionQualifiers(variantOptionQualifiers);

						// The code is copied by hand because this class map has no default field
						// mapping.
						target.setCode(source.getCode());
					}
				}).register();



		mapperFactory.classMap(ProductEntityDefinition.class, VariantOptionsProductDtoDefinition.class)
		.byDefault().register();
	}


	/**
	 * Sums the discounts whose currency equals the given one, starting from zero in that currency;
	 * a null collection or no matching discounts returns zero. Discounts in other currencies are
	 * skipped, not converted.
	 */
	protected MonetaryAmount getTotalDiscountValueForProduct(final ProductEntityDefinition productEntity, final CurrencyUnit currencyEntity)
	{
		final Collection<DiscountEntityDefinition> discountEntities = productEntity.getDiscounts();
		MonetaryAmount discountValue = Money.of(BigDecimal.ZERO, currencyEntity);
		if(discountEntities!=null)
		{
			for (final DiscountEntityDefinition discountEntity : discountEntities)
			{
				if( discountEntity.getCurrency().equals(currencyEntity) )
				{
					discountValue = discountValue.add(Money.of(discountEntity.getValue(), discountEntity.getCurrency()));
				}
			}
		}
		return discountValue;
	}
	
	/**
	 * Gets primary image.
	 *
	 * @param variantProductEntity
	 * 		Variant product whose primary image to fetch. Cannot be {@code null}.
	 * @return Media container of the primary picture, or {@code null} if there is no picture.
	 */
	@CheckForNull
	protected MediaContainerEntityDefinition getPrimaryImageMediaContainer(final VariantProductEntityDefinition variantProductEntity) {
		// Returns the picture's media container, or null when the variant has no picture.
		final MediaEntityDefinition picture = variantProductEntity.getPicture();
		if (picture != null) {
			return picture.getMediaContainer();
		}
		return null;
	}

	

	public StockLevelRepository getStockLevelRepository() {
		return stockLevelRepository;
	}

	public void setStockLevelRepository(final StockLevelRepository stockLevelRepository) {
		this.stockLevelRepository = stockLevelRepository;
	}

	/**
	 * Gets price manager.
	 *
	 * @return Price service.
	 */
	protected PriceService getPriceService() {
		// The mapping reads the price service through this getter, so a subclass that overrides it
		// changes where prices come from.
		return priceService;
	}

}
