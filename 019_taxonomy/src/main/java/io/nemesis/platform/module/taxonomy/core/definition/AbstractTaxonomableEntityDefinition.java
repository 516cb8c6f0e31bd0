/*
 * Lets any entity carry two ordered many-to-many links, one to taxons and one to taxonomy values,
 * each in its own join table with named foreign keys. @IndexSubclasses records every subtype in
 * the class index at compile time, so the platform can find all taxonomable entities at runtime
 * without scanning the classpath.
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.util.Set;

import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OrderColumn;

import org.atteo.classindex.IndexSubclasses;

@IndexSubclasses
public interface AbstractTaxonomableEntityDefinition
    extends AbstractEntityDefinition {

  String NAME = "abstract_taxonomable_entity";

  /**
   * With NAME "abstract_taxonomable_entity", the join table is
   * "taxon_abstract_taxonomable_entity_entries", with columns "abstract_taxonomable_entity_id" and
   * "taxon_id", and the owner-side key is
   * "fk_taxon_abstract_taxonomable_entity_entries_abstract_taxonomable_entity". No fetch is given,
   * so the JPA default for many-to-many, LAZY, applies.
   */
  @OrderColumn(name = "taxon_order")
  @ManyToMany(
      targetEntity = TaxonEntityDefinition.class)
  @JoinTable(
      name = "taxon_" + NAME + "_entries",
      joinColumns = {@JoinColumn(name = NAME + "_id")},
      inverseJoinColumns = @JoinColumn(name = "taxon_id"),
      indexes = {@Index(name = "idx_taxon_" + NAME, columnList = NAME + "_id")},
      foreignKey =
          @ForeignKey(
              name = "fk_taxon_"
                  + NAME
                  + "_entries_" + NAME),
      inverseForeignKey =
          @ForeignKey(
              name = "fk_taxon_"
                  + NAME
                  + "_entries_taxon"))
  Set<TaxonEntityDefinition> getTaxons();

  void setTaxons(final Set<TaxonEntityDefinition> Taxons);

  // TaxonomyValues
  @ManyToMany(
      fetch = FetchType.LAZY,
      targetEntity = TaxonomyValueEntityDefinition.class)
  @JoinTable(
      name = "taxonomy_value_" + NAME + "_entries",
      joinColumns = {@JoinColumn(name = NAME + "_id")},
      inverseJoinColumns = @JoinColumn(name = "taxonomy_value_id"),
      indexes = {
          @Index(name = "idx_taxonomy_value_" + NAME, columnList = NAME + "_id")
      },
      foreignKey =
          @ForeignKey(
              name = "fk_taxonomy_value_"
                  + NAME
                  + "_entries_" + NAME),
      inverseForeignKey =
          @ForeignKey(
              name = "fk_taxonomy_value_"
                  + NAME
                  + "_entries_taxonomy_value"))
  @OrderColumn(name = "taxonomy_value_order")
  Set<TaxonomyValueEntityDefinition> getTaxonomyValues();

  /**
   * Pairs with getTaxonomyValues, whose table is
   * "taxonomy_value_abstract_taxonomable_entity_entries" and whose list position goes in
   * "taxonomy_value_order".
   */
  void setTaxonomyValues(final Set<TaxonomyValueEntityDefinition> taxonomyValues);
}
