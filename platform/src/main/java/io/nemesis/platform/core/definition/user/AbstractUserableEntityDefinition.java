package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * An entity that belongs to a user.
 *
 * @param <U> the kind of user it belongs to
 */
public interface AbstractUserableEntityDefinition<U extends UserEntityDefinition> extends AbstractEntityDefinition {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id")
    U getUser();

    void setUser(U user);
}
