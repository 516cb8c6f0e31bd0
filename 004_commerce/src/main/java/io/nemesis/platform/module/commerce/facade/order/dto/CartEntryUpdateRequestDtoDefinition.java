/*
 * Carries a request to change an existing cart entry, found by its entry number, with a unit,
 * quantity, item code and name, and an update-if-missing flag.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.nemesis.platform.core.mixin.MixIn;

import java.io.Serializable;

@MixIn
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
public interface CartEntryUpdateRequestDtoDefinition extends Serializable {

	/**
	 * Entry number is a primitive int, so it can never be null, unlike the boxed quantity.
	 */
	int getEntryNumber();

	void setEntryNumber(int entryNumber);

	String getUnit();

	void setUnit(String unit);

	Long getQuantity();

	void setQuantity(Long quantity);

	String getEntityCode();

	void setEntityCode(String entityCode);
	
	String getEntityName();

	void setEntityName(String entityName);

	boolean isUpdateIfMissing();

	void setUpdateIfMissing(boolean updateIfMissing);

}
