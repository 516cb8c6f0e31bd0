/*
 * Checks that the platform conversion service turns a promotion entity into its DTO. The entity is
 * built in memory with only a code and an end date and is never saved, and the test then checks
 * the DTO's type, end date and code.
 */
package io.nemesis.platform.module.promotion.facade.conversion;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.module.promotion.AbstractPromotionModuleIntegrationTest;
import io.nemesis.platform.module.promotion.core.definition.PromotionEntityDefinition;
import io.nemesis.platform.module.promotion.core.entity.PromotionEntity;
import io.nemesis.platform.module.promotion.facade.dto.PromotionDto;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;

public class PromotionConversionIntegrationTest extends AbstractPromotionModuleIntegrationTest {

	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Test
	public void testPromotionConversion() throws Exception {
		final PromotionEntityDefinition entity = new PromotionEntity();

		// One day from now, so the end date still lies in the future when the conversion runs.
		final LocalDateTime activeTo = LocalDateTime.now().plus(1, ChronoUnit.DAYS);

		entity.setActiveTo(activeTo);

		entity.setCode("test");

		final PromotionDto promotionDto = conversionService.convert(entity, PromotionDto.class);

		Assert.assertNotNull(promotionDto);
		// No type is set on the entity, yet the DTO must report promotion; the end date is checked
		// only for presence, not for equality with activeTo.
		MatcherAssert.assertThat(promotionDto.getType(), Matchers.is("promotion"));
		MatcherAssert.assertThat(promotionDto.getActiveTo(), Matchers.notNullValue());
		MatcherAssert.assertThat(promotionDto.getCode(), Matchers.is("test"));
	}

}
