/*
 * Defines the taxon entity as a catalog-scoped category, and adds the read side of its
 * many-to-many link with taxon attributes.
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;

@Entity(name = TaxonEntityDefinition.NAME)
@IdDiscriminator(140)
public interface TaxonEntityDefinition extends CategoryEntityDefinition, AbstractCatalogableEntityDefinition {

  String NAME = "taxon";

  /**
   * mappedBy "taxons" makes this the inverse side, so adding an attribute here alone writes
   * nothing. The attribute's getTaxons set must change too.
   */
  @ManyToMany(
      fetch = FetchType.LAZY,
      targetEntity = TaxonAttributeEntityDefinition.class,
      cascade = {CascadeType.MERGE},
      mappedBy = "taxons")
  Set<TaxonAttributeEntityDefinition> getTaxonAttributes();

  void setTaxonAttributes(final Set<TaxonAttributeEntityDefinition> taxonAttributes);
}
