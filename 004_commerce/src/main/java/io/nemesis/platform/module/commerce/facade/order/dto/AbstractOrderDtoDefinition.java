/*
 * Joins the basic order fields and the order totals into one serializable contract.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import java.io.Serializable;

public interface AbstractOrderDtoDefinition extends OrderBasicDtoDefinition, OrderTotalsDtoDefinition, Serializable {

}
