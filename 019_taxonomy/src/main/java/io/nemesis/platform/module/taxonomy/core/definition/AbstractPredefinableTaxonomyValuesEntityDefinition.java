/*
 * Gives an entity a lazily loaded set of predefined taxonomy values, stored in the join table
 * "predefined_values_abstract_predefinable_taxonomy_values_entity".
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.util.Set;

import javax.persistence.ConstraintMode;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

public interface AbstractPredefinableTaxonomyValuesEntityDefinition
    extends AbstractEntityDefinition {

  String NAME = "abstract_predefinable_taxonomy_values_entity";

  /**
   * NO_CONSTRAINT on both join columns means the database creates no foreign keys, so the join
   * rows are not checked against either table. The index on the owner id column speeds up loading
   * one owner's values.
   */
  @ManyToMany(
      fetch = FetchType.LAZY,
      targetEntity = TaxonomyValueEntityDefinition.class)
  @JoinTable(
      name = "predefined_values_" + NAME,
      joinColumns =
          @JoinColumn(
              name = NAME + "_id",
              foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT)),
      inverseJoinColumns =
          @JoinColumn(
              name = "taxonomy_value_id",
              foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT)),
      indexes = {@Index(name = "idx_predefined_values_" + NAME, columnList = NAME + "_id")})
  @OrderColumn(name = "taxonomy_value_order")
  Set<TaxonomyValueEntityDefinition> getPredefinedValues();

  void setPredefinedValues(Set<TaxonomyValueEntityDefinition> values);
}
