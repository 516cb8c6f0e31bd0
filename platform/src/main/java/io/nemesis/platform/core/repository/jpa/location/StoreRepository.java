/*
 * Declares the store repository: the methods of AbstractRepository, exported by Spring Data REST
 * under the path store.
 */
package io.nemesis.platform.core.repository.jpa.location;

import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Bean name taken from NAME, for injection by name.
 */
@Repository(StoreRepository.NAME)
@RepositoryRestResource(itemResourceRel = "store", path = "store", collectionResourceRel = "store")
public interface StoreRepository extends AbstractRepository<StoreEntityDefinition, Long> {

    String NAME = "storeRepository";
}
