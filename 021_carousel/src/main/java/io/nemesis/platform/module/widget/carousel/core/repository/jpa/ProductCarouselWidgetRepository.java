/*
 * Provides a Spring Data repository for product carousel widgets with Long ids, inheriting
 * catalog-aware queries, and exports it over Spring Data REST under the entity name.
 */
package io.nemesis.platform.module.widget.carousel.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.widget.carousel.core.definition.ProductCarouselWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository("productCarouselRepository")
@RepositoryRestResource(itemResourceRel = ProductCarouselWidgetEntityDefinition.NAME, path = ProductCarouselWidgetEntityDefinition.NAME)
public interface ProductCarouselWidgetRepository
        extends AbstractCatalogableRepository<ProductCarouselWidgetEntityDefinition, Long> {

    String NAME = "productCarouselRepository";

}
