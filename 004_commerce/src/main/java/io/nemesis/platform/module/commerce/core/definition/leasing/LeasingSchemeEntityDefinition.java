/*
 * Declares the leasing scheme entity, which has no columns of its own; all its fields come from
 * the shared entity and expensable definitions it extends.
 */
package io.nemesis.platform.module.commerce.core.definition.leasing;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractExpensableEntityDefinition;

import javax.persistence.Entity;

@IdDiscriminator(109)
@Entity(name = "leasing_scheme")
public interface LeasingSchemeEntityDefinition
        extends AbstractEntityDefinition
                ,AbstractExpensableEntityDefinition
{

    String NAME = "leasing_scheme";


}
