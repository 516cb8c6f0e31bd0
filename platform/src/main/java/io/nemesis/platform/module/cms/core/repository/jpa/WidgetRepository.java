/*
 * Spring Data repository for widgets by Long id. It extends the catalogable base repository and is
 * exported over Spring Data REST at the path widget.
 */
package io.nemesis.platform.module.cms.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(WidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "widget", path = "widget", collectionResourceRel = "widget")
public interface WidgetRepository extends AbstractCatalogableRepository<WidgetEntityDefinition, Long> {

    /**
     * Bean name under which WidgetFacadeImpl injects this repository.
     */
    String NAME = "widgetRepository";
}
