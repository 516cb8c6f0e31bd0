/*
 * Spring Data JPA repository for keyword entities with Long ids, exported as a REST resource at
 * path "keyword"; it declares no queries beyond those it inherits.
 */
package io.nemesis.platform.module.commerce.core.repository.jpa.catalog;

import io.nemesis.platform.core.repository.jpa.AbstractRepository;
import io.nemesis.platform.module.commerce.core.definition.catalog.KeywordEntityDefinition;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

@Repository(KeywordRepository.NAME)
@RepositoryRestResource(itemResourceRel = "keyword", path = "keyword")
public interface KeywordRepository extends AbstractRepository<KeywordEntityDefinition, Long> {

	String NAME = "keywordRepository";

}
