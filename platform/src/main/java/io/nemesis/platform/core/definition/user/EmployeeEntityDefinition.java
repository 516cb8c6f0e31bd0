package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * A user who works for the shop.
 */
@IdDiscriminator(4)
@Entity(name = EmployeeEntityDefinition.NAME)
public interface EmployeeEntityDefinition extends UserEntityDefinition {

    String NAME = "employee";
}
