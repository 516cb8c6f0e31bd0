/*
 * Mixes extra address columns into the core address entity for external delivery: a town id, a
 * street type, a pickup office id and a delivery provider name, each stored as a plain string
 * column. Being a mixin on AddressEntityDefinition, these accessors sit on the existing address
 * rather than on a separate table.
 */
package io.nemesis.platform.module.delivery.api.core.definition;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;

import javax.persistence.Column;

@MixIn(AddressEntityDefinition.class)
public interface ExternalDeliveryAddressEntityDefinition extends AddressEntityDefinition {

    String NAME = "external_address";

    @Column(name = "town_id")
    String getTownId();

    void setTownId(String townId);

    @Column(name = "street_type")
    String getStreetType();

    void setStreetType(String streetType);

    @Column(name = "pickup_office_id")
    String getPickupOfficeId();

    void setPickupOfficeId(String pickupOfficeId);

    @Column(name = "delivery_provider")
    String getDeliveryProvider();

    void setDeliveryProvider(String deliveryProvider);
}
