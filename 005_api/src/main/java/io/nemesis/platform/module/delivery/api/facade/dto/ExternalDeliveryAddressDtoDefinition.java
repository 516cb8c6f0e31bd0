/*
 * Extends the address DTO, as a mixin, with town id, pickup office id and delivery provider for
 * external delivery services.
 */
package io.nemesis.platform.module.delivery.api.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;

@MixIn(AddressDtoDefinition.class)
public interface ExternalDeliveryAddressDtoDefinition extends AddressDtoDefinition {

    public String getTownId();

    public void setTownId(String townId);

    public String getPickupOfficeId();

    public void setPickupOfficeId(String pickupOfficeId);

    public String getDeliveryProvider();

    public void setDeliveryProvider(String deliveryProvider);
}
