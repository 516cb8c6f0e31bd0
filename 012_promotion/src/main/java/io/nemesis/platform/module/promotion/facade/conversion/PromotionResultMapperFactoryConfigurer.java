/*
 * Maps promotion results to two DTO shapes. Rule result DTOs get only the properties whose names
 * match. Full result DTOs also get a promotion DTO whose potential and triggered messages are
 * rendered as templates by the content provider. The variables for those templates come from
 * preparePromotionContext, which is built for each result from the current locale, the current
 * currency, the unproxied promotion and, when there is one, the unproxied cart entry. Free gift
 * promotions also carry the gift product's thumbnail as an image.
 */
package io.nemesis.platform.module.promotion.facade.conversion;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.email.ContentProvider;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.promotion.core.definition.PromotionResultEntityDefinition;
import io.nemesis.platform.module.promotion.core.definition.order.OrderThresholdFreeGiftPromotionEntityDefinition;
import io.nemesis.platform.module.promotion.facade.dto.PromotionDtoDefinition;
import io.nemesis.platform.module.promotion.facade.dto.PromotionResultDto;
import io.nemesis.platform.module.promotion.facade.dto.PromotionRuleResultDto;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.money.format.MonetaryAmountFormat;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.springframework.format.number.CurrencyStyleFormatter;
import org.springframework.format.number.NumberStyleFormatter;
import org.zalando.jackson.datatype.money.MonetaryAmountFormatFactory;

public class PromotionResultMapperFactoryConfigurer implements MapperFactoryConfigurer {
	public static final String NAME = "promotionResultMapperFactoryConfigurer";

	private CommerceI18NService commerceI18nService;
	private ContentProvider contentProvider;
	private EntityService entityService;
	private MonetaryAmountFormatFactory monetaryAmountFormatFactory;

	public PromotionResultMapperFactoryConfigurer(CommerceI18NService commerceI18nService, ContentProvider contentProvider, EntityService entityService, MonetaryAmountFormatFactory monetaryAmountFormatFactory) {
		this.commerceI18nService = commerceI18nService;
		this.contentProvider = contentProvider;
		this.entityService = entityService;
		this.monetaryAmountFormatFactory = monetaryAmountFormatFactory;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// Rule result DTOs get the plain name-matched copy, with no message rendering and no
		// image.
		mapperFactory.classMap(PromotionResultEntityDefinition.class, PromotionRuleResultDto.class)
				.byDefault()
				.register();

		mapperFactory.classMap(PromotionResultEntityDefinition.class, PromotionResultDto.class)
				.customize(new CustomMapper<PromotionResultEntityDefinition, PromotionResultDto>() {
					@Override
					public void mapAtoB(PromotionResultEntityDefinition source, PromotionResultDto target, MappingContext context) {
						// The context is built for each result, so locale and currency are read at
						// mapping time.
						Map<String, Object> ctx = preparePromotionContext(source);
						// The promotion is mapped through the CustomMapper's inherited
						// mapperFacade, so the promotion class maps registered by
						// PromotionMapperFactoryConfigurer apply here.
						PromotionDtoDefinition promotionDto = mapperFacade.map(source.getPromotion(), PromotionDtoDefinition.class);

						// The messages copied from the promotion are treated as templates and
						// overwritten with the text rendered against ctx.
						promotionDto.setPotentialMessage(contentProvider.parseContent(promotionDto.getPotentialMessage(), ctx));
						promotionDto.setTriggeredMessage(contentProvider.parseContent(promotionDto.getTriggeredMessage(), ctx));

						// The type check goes through entityService, and the promotion is passed
						// through initializeAndUnproxy before the cast, so the cast is made on the
						// object entityService returns rather than on the reference held by the
						// result.
						if(entityService.isEntityInstanceOf(source.getPromotion(), OrderThresholdFreeGiftPromotionEntityDefinition.class)) {
							promotionDto.setImage(mapperFacade.map(((OrderThresholdFreeGiftPromotionEntityDefinition)entityService.initializeAndUnproxy(source.getPromotion())).getProduct()
									.getThumbnail(), ImageDto.class));
						}

						// The promotion DTO is attached only after its messages are rendered and
						// any gift image is set.
						target.setPromotion(promotionDto);
					}
				})
				.byDefault()
				.register();
	}

	/**
	 * Builds the template variables keyed as locale, promotion, currencyFormatter,
	 * monetaryAmountFormat and numberFormatter. The entry key is added only when the result has a
	 * cart entry, so templates that use entry must cope with its absence.
	 */
	protected Map<String, Object> preparePromotionContext(final PromotionResultEntityDefinition promoResult) {
		Locale currentLocale = commerceI18nService.getCurrentLocale();
		// A null current locale falls back to Locale.US only for the monetary format. The locale
		// key below still stores null in that case.
		MonetaryAmountFormat monetaryAmountFormat = monetaryAmountFormatFactory.create(currentLocale == null ? Locale.US
				: currentLocale);

		CurrencyStyleFormatter cf = new CurrencyStyleFormatter();
		// The formatter's currency is looked up from the current currency's code through
		// java.util.Currency, which throws IllegalArgumentException for a code it does not know.
		cf.setCurrency(Currency.getInstance(commerceI18nService.getCurrentCurrency().getCurrencyCode()));
		Map<String, Object> params = new HashMap<>();
		params.put("locale", currentLocale);
		params.put("promotion", entityService.initializeAndUnproxy(promoResult.getPromotion()));
		params.put("currencyFormatter", cf);
		params.put("monetaryAmountFormat", monetaryAmountFormat);
		// A fresh NumberStyleFormatter with default settings is created for each result.
		params.put("numberFormatter", new NumberStyleFormatter());
		// Results without a cart entry get no entry variable at all, not a null one.
		if (promoResult.getCartEntry() != null) {
			params.put("entry", entityService.initializeAndUnproxy(promoResult.getCartEntry()));
		}
		return params;
	}

}
