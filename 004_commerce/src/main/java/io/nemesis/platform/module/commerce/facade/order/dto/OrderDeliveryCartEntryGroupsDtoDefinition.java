/*
 * Exposes entries grouped for delivery as a list of DeliveryCartEntryGroupDto, with a count of the
 * items to deliver.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import java.util.List;

public interface OrderDeliveryCartEntryGroupsDtoDefinition extends CartEntriesDtoDefinition {

    long getDeliveryItemsQuantity();

    void setDeliveryItemsQuantity(long deliveryItemsQuantity);

    List<DeliveryCartEntryGroupDto> getDeliveryOrderGroups();

    void setDeliveryOrderGroups(List<DeliveryCartEntryGroupDto> deliveryOrderGroups);
}
