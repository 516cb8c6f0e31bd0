package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.EmailInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the email dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code email_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "email_inputfield_widget" with the item relation "email_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = EmailInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "email_inputfield_widget", path = "email_inputfield_widget", collectionResourceRel = "widget")
public interface EmailInputFieldWidgetRepository extends AbstractActivatableRepository<EmailInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<EmailInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the email field repository, registered through the Repository annotation.
   * Renaming it changes only the Spring bean identifier. The exported path and item relation
   * "email_inputfield_widget" stay as declared. The shared collection relation "widget" also
   * stays, so it matches the other widget repositories in this package.
   */
  String NAME = "emailInputFieldWidgetRepository";

}
