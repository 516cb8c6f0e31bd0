/*
 * Mutable parameter object that bundles the order, the approved amount, an adjustments value and
 * the return request for a return approval; it validates nothing, so any reference may be null and
 * any double accepted.
 */
package io.nemesis.platform.module.commerce.core.service.order;

import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.ReturnRequestEntityDefinition;

/**
 * Implementation of the parameter object containing all the necessary information to process return request approval.
 */
public final class ApproveOrderReturnRequest {

	private OrderEntityDefinition order = null;

	/**
	 * Both monetary values are plain doubles with no currency attached; the no-argument
	 * constructor leaves them at 0.0 and both references null, so callers fill them through the
	 * setters.
	 */
	private double                      amount;
	private double                      adjustments;
	private ReturnRequestEntityDefinition returnRequest;

    public ApproveOrderReturnRequest() {
    }

    public ApproveOrderReturnRequest(final OrderEntityDefinition order, final double amount, final double adjustments, final ReturnRequestEntityDefinition returnRequest) {
		this.order = order;
		this.amount = amount;
		this.adjustments = adjustments;
		this.returnRequest = returnRequest;
	}

	public OrderEntityDefinition getOrder() {
		return order;
	}
	public void setOrder(final OrderEntityDefinition order) {
		this.order = order;
	}

	public double getAmount() {
		return amount;
	}
	public void setAmount(final double amount) {
		this.amount = amount;
	}

	public ReturnRequestEntityDefinition getReturnRequest() {
		return returnRequest;
	}
	public void setReturnRequest(final ReturnRequestEntityDefinition returnRequest) {
		this.returnRequest = returnRequest;
	}


	public double getAdjustments() {
		return adjustments;
	}


	public void setAdjustments(final double adjustments) {
		this.adjustments = adjustments;
	}

}
