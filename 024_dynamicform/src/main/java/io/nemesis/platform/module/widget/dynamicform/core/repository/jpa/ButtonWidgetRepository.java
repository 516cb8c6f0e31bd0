package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.ButtonWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the button dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code button} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "button" with the item relation "button"
 * and the collection relation "widget".
 */
@Repository(value = ButtonWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "button", path = "button", collectionResourceRel = "widget")
public interface ButtonWidgetRepository extends AbstractActivatableRepository<ButtonWidgetEntityDefinition, Long>,
    AbstractRepository<ButtonWidgetEntityDefinition, Long> {

  /**
   * Bean name this repository is registered under through the Repository annotation. Code that
   * looks the bean up by name uses this constant, so renaming it changes that lookup. The REST
   * path and relation names above are separate strings and stay as they are. The collection
   * relation "widget" is shared with the other widget repositories.
   */
  String NAME = "buttonWidgetRepository";

}
