/*
 * Holds an order's created time and status, both as plain strings.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

public interface OrderStatusDtoDefinition {

    String getCreated();

    void setCreated(String created);

	String getStatus();

	void setStatus(String status);

}
