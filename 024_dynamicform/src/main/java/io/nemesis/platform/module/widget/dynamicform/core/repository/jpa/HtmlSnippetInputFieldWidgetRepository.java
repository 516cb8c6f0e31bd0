package io.nemesis.platform.module.widget.dynamicform.core.repository.jpa;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.core.repository.jpa.active.AbstractActivatableRepository;
import io.nemesis.platform.module.widget.dynamicform.core.definition.HTMLSnippetInputFieldWidgetEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * This is the repository for the entity which represents the html snippet dynamic field.
 * 
 * Spring RestRepository details : <br>
 * 
 * This is the repository {@code htmlsnippet_inputfield_widget} which is directly
 * accessible from the rest api. <br>
 * <br>
 * It is exported under the path "htmlsnippet_inputfield_widget" with the item relation "htmlsnippet_inputfield_widget"
 * and the collection relation "widget".
 */
@Repository(value = HtmlSnippetInputFieldWidgetRepository.NAME)
@RepositoryRestResource(itemResourceRel = "htmlsnippet_inputfield_widget", path = "htmlsnippet_inputfield_widget", collectionResourceRel = "widget")
public interface HtmlSnippetInputFieldWidgetRepository extends
    AbstractActivatableRepository<HTMLSnippetInputFieldWidgetEntityDefinition, Long>, AbstractRepository<HTMLSnippetInputFieldWidgetEntityDefinition, Long> {

  /**
   * Bean name for the html snippet repository, used by the Repository annotation. The entity type
   * is spelled HTMLSnippetInputFieldWidgetEntityDefinition while this interface uses HtmlSnippet.
   * Searches by name must allow for both spellings. The REST path "htmlsnippet_inputfield_widget"
   * is declared independently of this constant.
   */
  String NAME = "htmlSnippetInputFieldWidgetRepository";

}
