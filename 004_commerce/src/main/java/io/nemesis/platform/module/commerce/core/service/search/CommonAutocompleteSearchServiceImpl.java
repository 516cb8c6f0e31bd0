/*
 * Extends the inherited named search service, and its getPrefix override supplies "autocomplete"
 * as the prefix; all other behaviour is inherited.
 */
package io.nemesis.platform.module.commerce.core.service.search;

import io.nemesis.platform.module.search.core.service.impl.CommonNamedSearchServiceImpl;

public class CommonAutocompleteSearchServiceImpl extends CommonNamedSearchServiceImpl {

    public final static String NAME_PREFIX = "autocomplete";
    public final static String NAME = "autocomplete-Common-facetSearchService";

    @Override
    protected String getPrefix() {
        return NAME_PREFIX;
    }
}
