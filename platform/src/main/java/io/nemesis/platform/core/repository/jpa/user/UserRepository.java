/*
 * Declares the user repository: the methods of AbstractRepository, exported over REST at the path
 * user.
 */
package io.nemesis.platform.core.repository.jpa.user;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * Bean name taken from NAME, for injection by name.
 */
@Repository(UserRepository.NAME)
@RepositoryRestResource(itemResourceRel = "user", path = "user", collectionResourceRel = "user")
public interface UserRepository extends AbstractRepository<UserEntityDefinition, Long> {

    String NAME = "userRepository";
}
