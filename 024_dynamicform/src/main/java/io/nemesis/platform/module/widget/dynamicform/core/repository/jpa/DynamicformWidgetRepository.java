package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.DynamicformWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the dynamic form widget.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code dynamicform_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "dynamicform_widget" with the item relation "dynamicform_widget"
 * and the collection relation "widget".
 */
@Repository(value = DynamicformWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "dynamicform_widget", path = "dynamicform_widget", collectionResourceRel = "widget")
public interface DynamicformWidgetRepository extends AbstractActivatableRepository<DynamicformWidgetEntityDefinition, Long>,
    AbstractRepository<DynamicformWidgetEntityDefinition, Long> {

  /**
   * Bean name for the dynamic form widget repository, used by the Repository annotation. Like the
   * field repositories, it uses "widget" as the collection relation. The form and its fields
   * therefore appear under the same collection key in REST responses. The path
   * "dynamicform_widget" is kept apart from this name.
   */
  String NAME = "dynamicformWidgetRepository";

}
