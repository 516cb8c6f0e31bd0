package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.TimeInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the time dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code time_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "time_inputfield_widget" with the item relation "time_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = TimeInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "time_inputfield_widget", path = "time_inputfield_widget", collectionResourceRel = "widget")
public interface TimeInputFieldWidgetRepository extends AbstractActivatableRepository<TimeInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<TimeInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the time field repository, registered through the Repository annotation. The
   * REST path "time_inputfield_widget" and the shared "widget" collection relation are declared
   * separately. Injection or lookups by bean name depend on this value staying stable.
   */
  String NAME = "timeInputFieldWidgetRepository";

}
