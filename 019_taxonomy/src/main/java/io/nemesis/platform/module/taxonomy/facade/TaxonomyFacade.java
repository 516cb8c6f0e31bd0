/*
 * Declares the taxonomy read operations: the taxonomy values one attribute holds for one entity,
 * and the taxons of an entity, where the entity is found by its type name and code.
 */
package io.nemesis.platform.module.taxonomy.facade;

import io.nemesis.platform.module.taxonomy.facade.dto.TaxonDtoDefinition;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonomyValueDtoDefinition;

import java.util.Collection;
import java.util.List;

import org.springframework.lang.NonNull;

public interface TaxonomyFacade {

    public String NAME = "taxonomyFacade";


    Collection<TaxonomyValueDtoDefinition> getTaxonomyValuesForAttributeCodeAndEntityCodeAndEntityName(@NonNull String taxonAttributeCode, @NonNull String entityCode, @NonNull String entityName);

    /**
     * Returns taxons whose attributes carry the values resolved for that same entity.
     */
    List<TaxonDtoDefinition> getTaxonsForTaxonomySubject(@NonNull final String code, @NonNull String entityName);
}
