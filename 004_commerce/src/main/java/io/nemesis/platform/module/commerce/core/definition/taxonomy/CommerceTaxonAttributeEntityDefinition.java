/*
 * Mixes the unitable contract into the taxonomy attribute entity, so each taxon attribute carries
 * the fields that contract defines, under the mix-in name commerce_taxon_attribute.
 */
package io.nemesis.platform.module.commerce.core.definition.taxonomy;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.AbstractUnitableEntityDefinition;
import io.nemesis.platform.module.taxonomy.core.definition.TaxonAttributeEntityDefinition;

@MixIn(TaxonAttributeEntityDefinition.class)
public interface CommerceTaxonAttributeEntityDefinition extends TaxonAttributeEntityDefinition,
        AbstractUnitableEntityDefinition {

    String NAME = "commerce_taxon_attribute";
}
