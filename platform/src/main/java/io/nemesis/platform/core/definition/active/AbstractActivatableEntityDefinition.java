package io.nemesis.platform.core.definition.active;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;

import java.time.LocalDateTime;

import javax.persistence.Column;

/**
 * An entity that is active when its flag is set, from its start to its end date; a date that is not
 * set does not bound it.
 */
public interface AbstractActivatableEntityDefinition extends AbstractEntityDefinition {

    @Column(name = "active")
    Boolean getActive();

    void setActive(Boolean active);

    @Column(name = "active_from")
    LocalDateTime getActiveFrom();

    void setActiveFrom(LocalDateTime activeFrom);

    @Column(name = "active_to")
    LocalDateTime getActiveTo();

    void setActiveTo(LocalDateTime activeTo);
}
