package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.PasswordInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the password dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code password_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "password_inputfield_widget" with the item relation "password_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = PasswordInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "password_inputfield_widget", path = "password_inputfield_widget", collectionResourceRel = "widget")
public interface PasswordInputFieldWidgetRepository extends AbstractActivatableRepository<PasswordInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<PasswordInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the password field repository, set by the Repository annotation. This interface
   * is exported over REST at "password_inputfield_widget" like the other field types. It adds no
   * query methods, so only the inherited repository operations are reachable through it. Renaming
   * this constant changes bean lookup.
   */
  String NAME = "passwordInputFieldWidgetRepository";

}
