/*
 * Declares a facade that returns promotions as DTOs one page at a time, as the Pageable asks.
 */
package io.nemesis.platform.module.promotion.facade;

import io.nemesis.platform.module.promotion.facade.dto.PromotionDtoDefinition;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PromotionFacade {

	String NAME = "promotionFacade";

	Page<PromotionDtoDefinition> getAllPromotions(Pageable pageable);
}
