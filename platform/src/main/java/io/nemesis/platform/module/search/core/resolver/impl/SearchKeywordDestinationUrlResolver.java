/*
 * Base of URL resolvers for keyword search destinations. It fixes the entity name and passes the
 * entity service up, leaving the rest to the base resolver and subclasses.
 */
package io.nemesis.platform.module.search.core.resolver.impl;

import io.nemesis.platform.core.resolver.impl.AbstractEntityUrlResolver;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.search.core.definition.keyword.SearchKeywordDestinationEntityDefinition;

/**
 * The base of the resolvers of the URLs that keyword searches lead to.
 */
public abstract class SearchKeywordDestinationUrlResolver extends AbstractEntityUrlResolver<SearchKeywordDestinationEntityDefinition> {

    protected SearchKeywordDestinationUrlResolver(EntityService entityService) {
        super(entityService);
    }

    @Override
    public String getEntityName() {
        // Ties every subclass to the keyword destination entity name.
        return SearchKeywordDestinationEntityDefinition.NAME;
    }
}
