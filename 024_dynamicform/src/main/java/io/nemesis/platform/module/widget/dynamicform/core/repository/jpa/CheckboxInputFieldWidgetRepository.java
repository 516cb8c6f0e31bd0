package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.CheckboxInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the checkbox dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code checkbox_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "checkbox_inputfield_widget" with the item relation "checkbox_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = CheckboxInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "checkbox_inputfield_widget", path = "checkbox_inputfield_widget", collectionResourceRel = "widget")
public interface CheckboxInputFieldWidgetRepository extends AbstractActivatableRepository<CheckboxInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<CheckboxInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the checkbox field repository, set through the Repository annotation above. Keep
   * it distinct from the other repositories in this package, since each registers its own bean.
   * The REST path "checkbox_inputfield_widget" is declared separately. That path, not this
   * constant, is what clients of the REST API depend on.
   */
  String NAME = "checkboxInputFieldWidgetRepository";

}
