/*
 * Defines the catalog-scoped, nameable taxon attribute entity, which can also hold predefined
 * values. It links to the taxons it applies to and owns the taxonomy values that point back to it.
 * Its type tells which kind of value the attribute takes.
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;

@Entity(name = TaxonAttributeEntityDefinition.NAME)
@IdDiscriminator(141)
public interface TaxonAttributeEntityDefinition
    extends AbstractPredefinableTaxonomyValuesEntityDefinition, AbstractCatalogableEntityDefinition, AbstractNameableEntityDefinition {

  String NAME = "taxon_attribute";

  /**
   * This is the owning side of the taxon link, since TaxonEntityDefinition maps its set by
   * "taxons", so only changes to this set reach "taxon_attribute_taxon". MERGE passes merges on to
   * the linked taxons, and the join columns have no database foreign keys.
   */
  @ManyToMany(
      fetch = FetchType.LAZY,
      targetEntity = TaxonEntityDefinition.class,
      cascade = {CascadeType.MERGE})
  @JoinTable(
      name = "taxon_attribute_taxon",
      indexes = @Index(columnList = "taxon_attribute_id"),
      joinColumns =
          @JoinColumn(
              name = "taxon_attribute_id",
              foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT)),
      inverseJoinColumns =
          @JoinColumn(
              name = "taxon_id",
              foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT)))
  Set<TaxonEntityDefinition> getTaxons();

  void setTaxons(final Set<TaxonEntityDefinition> taxons);

  /**
   * This is the inverse of TaxonomyValueEntityDefinition.taxonAttribute, so a value is linked only
   * once its own taxonAttribute is set. REMOVE deletes every linked value when the attribute is
   * deleted.
   */
  @OneToMany(
      mappedBy = "taxonAttribute",
      fetch = FetchType.LAZY,
      targetEntity = TaxonomyValueEntityDefinition.class,
      cascade = {CascadeType.REMOVE})
  Set<TaxonomyValueEntityDefinition> getTaxonomyValues();

  void setTaxonomyValues(final Set<TaxonomyValueEntityDefinition> values);

  /**
   * EnumType.STRING stores the constant name, such as "NUMBER", so renaming a Values constant
   * leaves existing rows that hold the old name unreadable.
   */
  @Column(name = "type")
  @Enumerated(EnumType.STRING)
  TaxonomyValueTypeDefinition getType();

  void setType(final TaxonomyValueTypeDefinition type);
}
