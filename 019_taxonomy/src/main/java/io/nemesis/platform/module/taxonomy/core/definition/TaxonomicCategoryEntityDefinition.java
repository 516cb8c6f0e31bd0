/*
 * Marked as a mixin of CategoryEntityDefinition, adding the taxon and taxonomy-value links of
 * AbstractTaxonomableEntityDefinition to categories.
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

@MixIn(CategoryEntityDefinition.class)
public interface TaxonomicCategoryEntityDefinition extends CategoryEntityDefinition, AbstractTaxonomableEntityDefinition {

  String NAME = "taxonomic_category";

}
