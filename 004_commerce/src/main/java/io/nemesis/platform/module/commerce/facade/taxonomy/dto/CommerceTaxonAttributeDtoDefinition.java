/*
 * Adds a unit, as a UnitDto with a getter and setter, to the taxon attribute DTO, and is marked as
 * a mixin for TaxonAttributeDtoDefinition.
 */
package io.nemesis.platform.module.commerce.facade.taxonomy.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.facade.product.dto.UnitDto;
import io.nemesis.platform.module.taxonomy.facade.dto.TaxonAttributeDtoDefinition;

@MixIn(TaxonAttributeDtoDefinition.class)
public interface CommerceTaxonAttributeDtoDefinition extends TaxonAttributeDtoDefinition {

    UnitDto getUnit();
    void setUnit(UnitDto unit);

}
