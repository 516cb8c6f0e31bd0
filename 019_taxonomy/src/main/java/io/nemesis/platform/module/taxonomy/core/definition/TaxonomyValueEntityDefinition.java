/*
 * Defines the nameable, valuable taxonomy value entity, which records its value type and the taxon
 * attribute it belongs to.
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.AbstractValuableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;

@Entity(name = TaxonomyValueEntityDefinition.NAME)
@IdDiscriminator(142)
public interface TaxonomyValueEntityDefinition
    extends AbstractValuableEntityDefinition, AbstractNameableEntityDefinition {

  String NAME = "taxonomy_value";

  @Column(name = "type")
  @Enumerated(EnumType.STRING)
  TaxonomyValueTypeDefinition getType();

  void setType(final TaxonomyValueTypeDefinition type);

  /**
   * This is the owning side of the attribute link, since TaxonAttributeEntityDefinition maps its
   * value set by "taxonAttribute", so setting this property is what persists the link.
   */
  @ManyToOne(fetch = FetchType.LAZY, targetEntity = TaxonAttributeEntityDefinition.class)
  TaxonAttributeEntityDefinition getTaxonAttribute();

  void setTaxonAttribute(final TaxonAttributeEntityDefinition taxonAttribute);
}
