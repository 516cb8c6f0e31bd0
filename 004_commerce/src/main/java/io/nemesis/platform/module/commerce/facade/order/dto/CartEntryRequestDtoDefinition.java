/*
 * Carries a request to add an item to a cart: the quantity, the entity code and name, and the unit
 * code.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.nemesis.platform.core.mixin.MixIn;

import java.io.Serializable;

@MixIn
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
public interface CartEntryRequestDtoDefinition extends Serializable {

	Long getQuantity();

	void setQuantity(Long quantity);

	String getEntityCode();

	void setEntityCode(String entityCode);

	String getEntityName();

	void setEntityName(String entityName);

	String getUnitCode();

	void setUnitCode(String unitCode);

}
