/*
 * Declares the user group repository, with the methods of AbstractRepository and a REST export at
 * the path user_group.
 */
package io.nemesis.platform.core.repository.jpa.user;

import io.nemesis.platform.core.definition.user.UserGroupEntityDefinition;
import io.nemesis.platform.core.repository.jpa.AbstractRepository;

import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered under the name held in NAME.
 */
@Repository(UserGroupRepository.NAME)
@RepositoryRestResource(itemResourceRel = "user_group", path = "user_group", collectionResourceRel = "user_group")
public interface UserGroupRepository extends AbstractRepository<UserGroupEntityDefinition, Long> {

    String NAME = "userGroupRepository";
}
