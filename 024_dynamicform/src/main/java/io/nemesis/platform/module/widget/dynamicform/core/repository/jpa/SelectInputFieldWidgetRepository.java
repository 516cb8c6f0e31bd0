package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.SelectInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the select dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code select_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "select_inputfield_widget" with the item relation "select_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = SelectInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "select_inputfield_widget", path = "select_inputfield_widget", collectionResourceRel = "widget")
public interface SelectInputFieldWidgetRepository extends AbstractActivatableRepository<SelectInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<SelectInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the select field repository, referenced by the Repository annotation. It is
   * exported over REST as "select_inputfield_widget". Like the other field repositories, it
   * combines activation support with the base repository, both keyed by Long ids. It declares no
   * extra queries.
   */
  String NAME = "selectInputFieldWidgetRepository";

}
