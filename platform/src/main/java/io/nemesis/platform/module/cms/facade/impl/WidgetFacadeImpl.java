/*
 * Loads one CMS widget by id and hands it out as its DTO, converting it inside a read-only
 * transaction so the entity is still attached while it is read.
 */
package io.nemesis.platform.module.cms.facade.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.aspect.Catalogable;
import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.module.cms.core.repository.jpa.WidgetRepository;
import io.nemesis.platform.module.cms.facade.WidgetFacade;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

public class WidgetFacadeImpl implements WidgetFacade {

    @Resource(name = WidgetRepository.NAME)
    private WidgetRepository widgetRepository;

    @Resource(name = PlatformFormattingConversionService.NAME)
    private PlatformFormattingConversionService conversionService;

    @Override
    @Transactional(readOnly = true)
    @Catalogable
    public WidgetDtoDefinition loadWidget(Long id) {
        // An id with no widget throws RequestedResourceNotFoundException, which names the id, so
        // callers never get null back.
        return widgetRepository.findById(id).map(widget -> conversionService.convert(widget, WidgetDtoDefinition.class))
                .orElseThrow(() -> new RequestedResourceNotFoundException("Cannot find widget with id: " + id));
    }
}
