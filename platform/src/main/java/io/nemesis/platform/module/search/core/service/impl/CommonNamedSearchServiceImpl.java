package io.nemesis.platform.module.search.core.service.impl;

/**
 * The base of the search services that are told apart by a name prefix.
 */
public abstract class CommonNamedSearchServiceImpl {

    /**
     * @return the prefix of the service's name
     */
    protected abstract String getPrefix();
}
