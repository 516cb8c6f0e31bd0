package io.nemesis.platform.facade.dto;

import io.nemesis.platform.core.service.core.EntityService;

import javax.annotation.Resource;

/**
 * Creates DTOs by their definitions.
 */
public class DtoFacade {

    public static final String NAME = "dtoFacade";

    @Resource(name = EntityService.NAME)
    private EntityService entityService;

    /**
     * @return a new instance of the DTO generated for the definition {@code type}
     */
    public <T> T create(Class<T> type) {
        return entityService.createPojo(type);
    }
}
