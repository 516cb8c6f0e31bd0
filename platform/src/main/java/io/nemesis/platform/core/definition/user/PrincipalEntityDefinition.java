package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Whoever may be granted something: a user or a user group. Its code is the login name.
 */
@IdDiscriminator(1)
@Entity(name = PrincipalEntityDefinition.NAME)
public interface PrincipalEntityDefinition extends AbstractEntityDefinition {

    String NAME = "principal";

    @Column(name = "display_name")
    String getDisplayName();

    void setDisplayName(String displayName);

    @Column(name = "login_disabled")
    Boolean isLoginDisabled();

    void setLoginDisabled(Boolean loginDisabled);
}
