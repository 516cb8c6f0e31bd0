/*
 * Keeps only the entities that EntityService.isEntityActive accepts, so the rules of activity live
 * in the entity service alone.
 */
package io.nemesis.platform.core.service.filter.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.filter.FilterService;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

/**
 * Asks the entity service whether each entity is active.
 */
public class FilterServiceImpl implements FilterService {

    @Resource(name = EntityService.NAME)
    private EntityService entityService;

    @Override
    public <T> List<T> getActiveEntities(Collection<T> entities) {
        // A null collection gives an empty list. Otherwise order and duplicates are kept as the
        // collection iterates them.
        return entities == null ? Collections.emptyList()
                : entities.stream().filter(entityService::isEntityActive).collect(Collectors.toList());
    }
}
