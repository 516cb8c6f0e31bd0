/*
 * Declares the title repository: the methods of AbstractRepository, exported over REST at the path
 * title.
 */
package io.nemesis.platform.core.repository.jpa.user;

import io.nemesis.platform.core.definition.user.TitleEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Bean name taken from NAME, for injection by name.
 */
@Repository(TitleRepository.NAME)
@RepositoryRestResource(itemResourceRel = "title", path = "title", collectionResourceRel = "title")
public interface TitleRepository extends AbstractRepository<TitleEntityDefinition, Long> {

    String NAME = "titleRepository";
}
