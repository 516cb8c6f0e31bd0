/*
 * Exposes a paged listing of promotions over REST under /promotion. The one endpoint reads a page
 * of promotion entities from the repository. It then converts each entity to a
 * PromotionDtoDefinition through the platform conversion service. Page.map keeps the page's paging
 * metadata while it replaces the content.
 */
package io.nemesis.platform.module.promotion.facade.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.promotion.core.repository.jpa.PromotionRepository;
import io.nemesis.platform.module.promotion.facade.PromotionFacade;
import io.nemesis.platform.module.promotion.facade.dto.PromotionDtoDefinition;

import javax.annotation.Resource;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;

@FacadeRestResource("/promotion")
public class PromotionFacadeImpl implements PromotionFacade {

    /**
     * Name constant for this facade.
     */
    public static final String NAME = "defaultPromotionFacade";

    @Resource(name = "promotionRepository")
    private PromotionRepository promotionRepository;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService platformFormattingConversionService;

    @Override
    @Transactional
    @GetMapping("")
    public Page<PromotionDtoDefinition> getAllPromotions(Pageable pageable) {
        // Page.map converts the content eagerly, so each entity is converted inside the
        // transaction that @Transactional opened.
        return promotionRepository.findAll(pageable).map(promotionEntity ->
                platformFormattingConversionService.convert(promotionEntity, PromotionDtoDefinition.class));
    }

    public PromotionRepository getPromotionRepository() {
        return promotionRepository;
    }

    public PlatformFormattingConversionService getPlatformFormattingConversionService() {
        return platformFormattingConversionService;
    }

}
