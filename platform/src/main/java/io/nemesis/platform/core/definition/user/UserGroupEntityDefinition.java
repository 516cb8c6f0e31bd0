package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A group of users; its code, upper-cased, is the role its members have.
 */
@IdDiscriminator(5)
@Entity(name = UserGroupEntityDefinition.NAME)
public interface UserGroupEntityDefinition extends PrincipalEntityDefinition {

    String NAME = "user_group";
}
