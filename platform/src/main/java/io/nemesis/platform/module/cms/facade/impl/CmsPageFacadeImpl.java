/*
 * Finds a CMS page by code and converts it to its DTO with the platform conversion service. A
 * missing code ends in RequestedResourceNotFoundException, so callers never receive null.
 */
package io.nemesis.platform.module.cms.facade.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.cms.core.definition.CmsPageEntityDefinition;
import io.nemesis.platform.module.cms.core.repository.jpa.CmsPageRepository;
import io.nemesis.platform.module.cms.facade.CmsPageFacade;
import io.nemesis.platform.module.cms.facade.dto.CmsPageDtoDefinition;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

public class CmsPageFacadeImpl implements CmsPageFacade {

    @Resource(name = CmsPageRepository.NAME)
    private CmsPageRepository cmsPageRepository;

    @Resource(name = PlatformFormattingConversionService.NAME)
    private PlatformFormattingConversionService conversionService;

    /**
     * Both the lookup and the conversion run inside one read-only transaction. Any lazily loaded
     * associations that the converter reaches, such as the template or slots, are therefore read
     * while the transaction is still open.
     */
    @Override
    @Transactional(readOnly = true)
    @Catalogable
    public CmsPageDtoDefinition getPageForCode(String code) {
        CmsPageEntityDefinition page = cmsPageRepository.findByCode(code);
        // A null from findByCode means no page matched, and the error message carries the
        // requested code.
        if (page == null) {
            throw new RequestedResourceNotFoundException("Cannot find CMS page with code: " + code);
        }
        return conversionService.convert(page, CmsPageDtoDefinition.class);
    }
}
