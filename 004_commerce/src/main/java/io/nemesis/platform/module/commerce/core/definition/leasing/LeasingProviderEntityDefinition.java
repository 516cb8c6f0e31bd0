/*
 * Declares the leasing provider entity, a nameable entity that must belong to exactly one catalog.
 */
package io.nemesis.platform.module.commerce.core.definition.leasing;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

@IdDiscriminator(108)
@Entity(name = "leasing_provider")
public interface LeasingProviderEntityDefinition
        extends AbstractEntityDefinition, AbstractNameableEntityDefinition
{
    String NAME = "leasing_provider";

    @NotNull
    @ManyToOne(fetch = FetchType.LAZY,
            targetEntity = CatalogEntityDefinition.class)
    @JoinColumn(
            name = "catalog_id",
            nullable = false,
            referencedColumnName = "id",
            foreignKey = @ForeignKey(name = "fk_leasing_provider_catalog"))
    CatalogEntityDefinition getCatalog();

    void setCatalog(CatalogEntityDefinition catalog);
}
