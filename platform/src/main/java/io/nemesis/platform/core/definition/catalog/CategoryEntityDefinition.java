/*
 * Defines the category entity (id discriminator 14). It combines catalog-version membership,
 * per-locale names and its own set of categories with an integer weight column.
 */
package io.nemesis.platform.core.definition.catalog;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * A category of a catalog version; its categories are its super-categories.
 */
@IdDiscriminator(14)
@Entity(name = CategoryEntityDefinition.NAME)
public interface CategoryEntityDefinition extends AbstractCatalogableEntityDefinition, AbstractNameableEntityDefinition,
        AbstractCategorizableEntityDefinition {

    String NAME = "category";

    /**
     * A primitive int, so this getter can never return null.
     */
    @Column(name = "weight")
    int getWeight();

    void setWeight(int weight);
}
