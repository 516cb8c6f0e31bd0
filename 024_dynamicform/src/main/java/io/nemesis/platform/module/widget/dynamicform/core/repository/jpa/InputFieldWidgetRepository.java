package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.InputFieldWidgetEntityDefinition;

import java.util.List;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the input field dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "inputfield_widget" with the item relation "inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = InputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "inputfield_widget", path = "inputfield_widget", collectionResourceRel = "widget")
public interface InputFieldWidgetRepository extends AbstractActivatableRepository<InputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<InputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the generic input field repository, referenced by the Repository annotation.
   * This repository also declares findByAttributeName. Spring Data derives that query from the
   * method name, so renaming the method or the entity attribute breaks the query. The query may
   * return several widgets sharing one attribute name.
   */
  String NAME = "inputFieldWidgetRepository";

  /**
   * Finds the input field widgets with the given attribute name.
   */
  List<InputFieldWidgetEntityDefinition> findByAttributeName(String attributeName);

}
