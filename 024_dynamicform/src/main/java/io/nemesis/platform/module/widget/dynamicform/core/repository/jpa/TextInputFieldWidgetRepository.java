package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.TextInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the text dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code text_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "text_inputfield_widget" with the item relation "text_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = TextInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "text_inputfield_widget", path = "text_inputfield_widget", collectionResourceRel = "widget")
public interface TextInputFieldWidgetRepository extends AbstractActivatableRepository<TextInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<TextInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the text field repository, used by the Repository annotation. It is exported as
   * "text_inputfield_widget" and includes activation support from AbstractActivatableRepository.
   * Renaming this constant changes the Spring bean identifier only. The REST path and relation
   * strings stay unchanged.
   */
  String NAME = "textInputFieldWidgetRepository";

}
