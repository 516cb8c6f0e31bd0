package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.NumberInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the number dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code number_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "number_inputfield_widget" with the item relation "number_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = NumberInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "number_inputfield_widget", path = "number_inputfield_widget", collectionResourceRel = "widget")
public interface NumberInputFieldWidgetRepository extends AbstractActivatableRepository<NumberInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<NumberInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the number field repository, registered through the Repository annotation. It is
   * exported over REST as "number_inputfield_widget" under the shared "widget" collection
   * relation. The constant affects bean lookup only and does not change the URL path clients use.
   */
  String NAME = "numberInputFieldWidgetRepository";

}
