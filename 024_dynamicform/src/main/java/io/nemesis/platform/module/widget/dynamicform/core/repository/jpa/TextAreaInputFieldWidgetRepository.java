package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.TextAreaInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the textarea dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code textarea_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "textarea_inputfield_widget" with the item relation "textarea_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = TextAreaInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "textarea_inputfield_widget", path = "textarea_inputfield_widget", collectionResourceRel = "widget")
public interface TextAreaInputFieldWidgetRepository extends AbstractActivatableRepository<TextAreaInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<TextAreaInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the textarea field repository, set through the Repository annotation. Each
   * repository in this package needs its own unique bean name. The REST path
   * "textarea_inputfield_widget" is what clients see. The collection relation "widget" matches the
   * sibling repositories, so responses share one key.
   */
  String NAME = "textAreaInputFieldWidgetRepository";

}
