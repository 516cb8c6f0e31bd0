/*
 * Mixes the taxonomable contract into the product entity. Products gain that contract's taxonomy
 * fields through MixIn rather than through a separately declared Entity.
 */
package io.nemesis.platform.module.commerce.core.definition.taxonomy;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.AbstractTaxonomableEntityDefinition;

@MixIn(ProductEntityDefinition.class)
public interface TaxonomicProductEntityDefinition extends ProductEntityDefinition, AbstractTaxonomableEntityDefinition {

    String NAME = "taxonomic_product";
}
