/*
 * Extends the variant attribute lookup with taxonomy values. The base class calls this hook only
 * when no bean getter matches the qualifier. Here, if the entity implements
 * AbstractTaxonomableEntityDefinition, the taxonomy service's values for that qualifier are read
 * and the first one's value is returned.
 */
package io.nemesis.platform.module.commerce.core.service.variant.impl;

import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonomyValueEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.service.TaxonomyService;

import java.util.Collection;

import javax.annotation.Resource;

import org.apache.commons.lang3.ClassUtils;

public class VariantsTaxonomyServiceImpl extends VariantsServiceImpl {
    public static final String NAME = "taxonomyVariantsService";

    @Resource(name= "taxonomyService") private TaxonomyService taxonomyService;

    @Override
    protected Object doTryAdditionalLookup(final Class<VariantProductEntityDefinition> entityClass, final VariantProductEntityDefinition variant, String qualifier) {
        if (ClassUtils.getAllInterfaces(entityClass).stream().anyMatch(i -> i.getName().equals(AbstractTaxonomableEntityDefinition.class.getName()))) {
            Collection<TaxonomyValueEntityDefinition> values = taxonomyService.getValues(qualifier, (AbstractTaxonomableEntityDefinition) variant);
            // A null or empty collection gives null, letting the base class go on to its
            // dynamic-attribute check.
            if (values != null && !values.isEmpty()) {
                // Only the first value in iteration order is used; further values for the same
                // qualifier are ignored.
                return values.iterator().next().getValue();
            }
        }

        return null;
    }
}
