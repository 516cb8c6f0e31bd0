package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.CalendarInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the calendar dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code calendar_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "calendar_inputfield_widget" with the item relation "calendar_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = CalendarInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "calendar_inputfield_widget", path = "calendar_inputfield_widget", collectionResourceRel = "widget")
public interface CalendarInputFieldWidgetRepository extends AbstractActivatableRepository<CalendarInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<CalendarInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the calendar field repository, referenced by the Repository annotation. Changing
   * it renames the Spring bean and breaks lookups by name. The exported path
   * "calendar_inputfield_widget" does not follow from this value, so REST clients are unaffected.
   * The collection relation is the shared "widget".
   */
  String NAME = "calendarInputFieldWidgetRepository";

}
