package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.RangeInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the range dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code range_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "range_inputfield_widget" with the item relation "range_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = RangeInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "range_inputfield_widget", path = "range_inputfield_widget", collectionResourceRel = "widget")
public interface RangeInputFieldWidgetRepository extends AbstractActivatableRepository<RangeInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<RangeInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the range field repository, registered through the Repository annotation. The
   * REST path "range_inputfield_widget" and the shared collection relation "widget" are declared
   * separately. Changing this constant therefore leaves URLs intact but breaks any injection or
   * lookup by this bean name.
   */
  String NAME = "rangeInputFieldWidgetRepository";

}
