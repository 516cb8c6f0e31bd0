/*
 * Exposes a taxon as a category DTO with basic category data, plus its ordered attribute list
 * whose values belong to one subject.
 */
package io.nemesis.platform.module.taxonomy.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.category.dto.AbstractCategoryDtoDefinition;
import io.nemesis.platform.facade.category.dto.CategoryBasicDtoDefinition;

import java.util.List;

@MixIn
public interface TaxonDtoDefinition extends AbstractCategoryDtoDefinition, CategoryBasicDtoDefinition {

    public String NAME = "taxon";

    /**
     * The order follows the entity's attribute iteration, as built by
     * TaxonomyMapperFactoryConfigurer.
     */
    List<TaxonAttributeDtoDefinition> getTaxonAttributes();
    void setTaxonAttributes(List<TaxonAttributeDtoDefinition> taxonAttributes);


}
