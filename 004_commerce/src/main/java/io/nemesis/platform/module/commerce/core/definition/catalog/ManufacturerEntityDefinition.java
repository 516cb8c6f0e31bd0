/*
 * Declares the manufacturer entity, with a validated name, a free-text description and an optional
 * logo media. Products point to a manufacturer through their own manufacturer_id column, so many
 * products can share one manufacturer.
 */
package io.nemesis.platform.module.commerce.core.definition.catalog;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.Size;

@IdDiscriminator(83)
@Entity(name = "manufacturer")
public interface ManufacturerEntityDefinition extends AbstractEntityDefinition {

    String NAME = "manufacturer";

    @Column(name = "name")
    @Size(min = 2, max = 255, message = "Name is required, maximum 255 characters.")
    String getName();

    void setName(String name);

    @Column(name = "description")
    String getDescription();

    void setDescription(String description);

    /**
     * The logo is an optional foreign key to a media row, loaded lazily. A null logo leaves the
     * column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = MediaEntityDefinition.class)
    @JoinColumn(name = "logo", nullable = true, referencedColumnName = "id")
    MediaEntityDefinition getLogo();

    void setLogo(MediaEntityDefinition logo);
}
