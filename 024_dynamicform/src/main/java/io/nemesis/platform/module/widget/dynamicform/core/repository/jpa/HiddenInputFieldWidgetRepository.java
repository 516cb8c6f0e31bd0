package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.HiddenInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the hidden dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code hidden_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "hidden_inputfield_widget" with the item relation "hidden_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = HiddenInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "hidden_inputfield_widget", path = "hidden_inputfield_widget", collectionResourceRel = "widget")
public interface HiddenInputFieldWidgetRepository extends AbstractActivatableRepository<HiddenInputFieldWidgetEntityDefinition, Long>,
    AbstractRepository<HiddenInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the hidden field repository, referenced by the Repository annotation. The
   * interface is exported over REST under "hidden_inputfield_widget". Activation support comes
   * from AbstractActivatableRepository, and id access from AbstractRepository, both keyed by Long.
   * Only the bean identifier depends on this constant.
   */
  String NAME = "hiddenInputFieldWidgetRepository";

}
