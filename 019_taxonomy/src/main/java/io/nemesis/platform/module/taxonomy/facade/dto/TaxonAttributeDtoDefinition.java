/*
 * Carries one taxon attribute to clients: its name and the set of taxonomy values resolved for a
 * particular subject entity.
 */
package io.nemesis.platform.module.taxonomy.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import java.util.Set;

@MixIn
public interface TaxonAttributeDtoDefinition  extends AbstractDtoDefinition {

    public String NAME = "taxon_attribute";

    String getName();

    void setName(String name);

    Set<TaxonomyValueDtoDefinition> getTaxonomyValues();

    /**
     * Filled only by the subject-aware mapper; plain entity mapping leaves it empty.
     */
    void setTaxonomyValues(Set<TaxonomyValueDtoDefinition> taxonomyValues);

}
