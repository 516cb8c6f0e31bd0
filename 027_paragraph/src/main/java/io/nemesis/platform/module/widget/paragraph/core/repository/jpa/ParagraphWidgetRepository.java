/*
 * Gives Spring Data access to paragraph widgets keyed by Long ids. It combines the activatable and
 * catalogable repository contracts and is exported over Spring Data REST at the paragraph_widget
 * path, listed under the shared widget collection relation.
 */
package io.nemesis.platform.module.widget.paragraph.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractCatalogableRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.paragraph.core.definition.ParagraphWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Repository interface for {@link ParagraphWidgetEntityDefinition}
 */
@RepositoryRestResource(collectionResourceRel = "widget", path = ParagraphWidgetEntityDefinition.NAME, itemResourceRel = ParagraphWidgetEntityDefinition.NAME)
@Repository(ParagraphWidgetRepository.NAME)
public interface ParagraphWidgetRepository extends 
    AbstractActivatableRepository<ParagraphWidgetEntityDefinition,Long>, 
    AbstractCatalogableRepository<ParagraphWidgetEntityDefinition,Long>
{
  String NAME = "paragraphWidgetRepository";
}
