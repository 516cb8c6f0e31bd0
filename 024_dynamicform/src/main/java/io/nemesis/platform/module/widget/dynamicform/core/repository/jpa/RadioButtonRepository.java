package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.RadioButtonEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents a radio button of a dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code radion_button} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "radion_button" with the item relation "radion_button"
 * and the collection relation "widget".
 */
@Repository(value = RadioButtonRepository.NAME)
@RepositoryRestResource(itemResourceRel = "radion_button", path = "radion_button", collectionResourceRel = "widget")
public interface RadioButtonRepository extends AbstractRepository<RadioButtonEntityDefinition, Long> {

  /**
   * Bean name for the radio button repository. Unlike most repositories here, it extends only
   * AbstractRepository and not AbstractActivatableRepository, so it has no activation support. The
   * REST path and relations are "radion_button" as written. Changing them changes the public URL.
   */
  String NAME = "radioButtonRepository";

}
