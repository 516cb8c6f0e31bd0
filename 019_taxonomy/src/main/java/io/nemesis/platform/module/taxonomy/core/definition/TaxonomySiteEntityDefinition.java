/*
 * Marked as a mixin of the site entity, adding a lazily loaded set of catalogs for taxonomy use,
 * stored in the join table "site_catalog".
 */
package io.nemesis.platform.module.taxonomy.core.definition;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

import java.util.Set;

import javax.persistence.ConstraintMode;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

@MixIn(SiteEntityDefinition.class)
public interface TaxonomySiteEntityDefinition
    extends SiteEntityDefinition {

  String NAME = "taxonomy_site";

  /**
   * The join table links "site_id" to "catalog_id" with no database foreign keys, so neither
   * column is checked against its table. The index on "site_id" serves lookups of one site's
   * catalogs.
   */
  @ManyToMany(
      fetch = FetchType.LAZY,
      targetEntity = CatalogEntityDefinition.class)
  @JoinTable(
      name = "site_catalog",
      indexes = @Index(columnList = "site_id"),
          joinColumns =
          @JoinColumn(
              name = "site_id",
              foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT)),
      inverseJoinColumns =
          @JoinColumn(
              name = "catalog_id",
              foreignKey = @ForeignKey(value = ConstraintMode.NO_CONSTRAINT)))
  Set<CatalogEntityDefinition> getTaxonomyCatalogs();

  void setTaxonomyCatalogs(final Set<CatalogEntityDefinition> Catalogs);
}
