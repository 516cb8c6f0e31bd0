/*
 * Defines the ship node entity (id discriminator 19): a named entity with one address, linked
 * through address_id.
 */
package io.nemesis.platform.core.definition.location;

import io.nemesis.platform.core.definition.i18n.AbstractNameableEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A place goods are shipped from: a store or a warehouse.
 */
@IdDiscriminator(19)
@Entity(name = ShipNodeEntityDefinition.NAME)
public interface ShipNodeEntityDefinition extends AbstractNameableEntityDefinition {

    String NAME = "ship_node";

    /**
     * CascadeType.ALL means saving, merging or removing a ship node does the same to its address.
     * The address is fetched lazily, so it loads only on first read.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "address_id")
    AddressEntityDefinition getAddress();

    void setAddress(AddressEntityDefinition address);
}
