/*
 * Defines the organization entity (id discriminator 11). It adds only a legal-name column to the
 * fields every entity has.
 */
package io.nemesis.platform.core.definition.location;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * The organization that runs a site.
 */
@IdDiscriminator(11)
@Entity(name = OrganizationEntityDefinition.NAME)
public interface OrganizationEntityDefinition extends AbstractEntityDefinition {

    String NAME = "organization";

    /**
     * The legal name is kept in its own column, apart from the code that every entity carries.
     */
    @Column(name = "legal_name")
    String getLegalName();

    void setLegalName(String legalName);
}
