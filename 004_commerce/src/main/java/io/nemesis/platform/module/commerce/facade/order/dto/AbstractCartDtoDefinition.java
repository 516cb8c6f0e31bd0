/*
 * Adds to the shared order contract a calculated flag and a total unit count, for carts only.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

public interface AbstractCartDtoDefinition extends AbstractOrderDtoDefinition {

	boolean isCalculated();

	void setCalculated(boolean calculated);

	Long getTotalUnitCount();

	void setTotalUnitCount(Long totalUnitCount);

}
