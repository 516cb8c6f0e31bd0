/*
 * Converts the current site entity into whatever DTO type the caller names, with the lookup and
 * the conversion run in one read-only transaction.
 */
package io.nemesis.platform.facade.site;

import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;

import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

/**
 * The current site, as a DTO.
 */
public class SiteFacade {

    public static final String NAME = "siteFacade";

    @Resource(name = SiteService.NAME)
    private SiteService<?> siteService;

    @Resource(name = PlatformFormattingConversionService.NAME)
    private PlatformFormattingConversionService conversionService;

    @Transactional(readOnly = true)
    public <T> Optional<T> getCurrentSite(Class<T> type) {
        // With ofNullable, a conversion that gives null yields an empty Optional rather than an
        // exception.
        return Optional.ofNullable(conversionService.convert(siteService.getCurrentSite(), type));
    }
}
