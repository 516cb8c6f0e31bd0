package io.nemesis.platform.core.service.filter;

import java.util.Collection;
import java.util.List;

/**
 * Filters out the entities that are not active now.
 */
public interface FilterService {

    String NAME = "filterService";

    /**
     * @return the entities of {@code entities} that are active now (those that cannot be switched off
     * are always active)
     */
    <T> List<T> getActiveEntities(Collection<T> entities);
}
