package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.RadioGroupInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the radio group dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code radio_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "radio_inputfield_widget" with the item relation "radio_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = RadioGroupInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "radio_inputfield_widget", path = "radio_inputfield_widget", collectionResourceRel = "widget")
public interface RadioGroupInputFieldWidgetRepository extends AbstractActivatableRepository<RadioGroupInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<RadioGroupInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the radio group field repository, used by the Repository annotation. This
   * repository supports activation, unlike RadioButtonRepository for the individual buttons. It is
   * exported as "radio_inputfield_widget" under the shared "widget" collection relation. Renaming
   * affects only bean lookup by name.
   */
  String NAME = "radioGroupInputFieldWidgetRepository";

}
