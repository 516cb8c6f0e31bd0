/*
 * Exposes entries grouped for pickup as a list of PickupCartEntryGroupDto, with a count of the
 * items to be picked up.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import java.util.List;

public interface OrderPickupCartEntryGroupsDtoDefinition extends CartEntriesDtoDefinition {

    long getPickupItemsQuantity();

    void setPickupItemsQuantity(long pickupItemsQuantity);

    List<PickupCartEntryGroupDto> getPickupOrderGroups();

    void setPickupOrderGroups(List<PickupCartEntryGroupDto> pickupOrderGroups);
}
