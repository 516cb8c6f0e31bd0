/*
 * Extends the product details DTO with a list of taxon DTOs through a getter and setter pair, and
 * is marked as a mixin for DetailsProductDtoDefinition.
 */
package io.nemesis.platform.module.commerce.facade.taxonomy.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.cms.dto.DetailsProductDtoDefinition;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonDtoDefinition;

import java.util.List;

@MixIn(DetailsProductDtoDefinition.class)
public interface TaxonomicProductDtoDefinition extends DetailsProductDtoDefinition {

    /** Taxons which the product belongs to **/
    List<TaxonDtoDefinition> getTaxons();
    void setTaxons(final List<TaxonDtoDefinition> taxons);

}
