/*
 * Exposes a cart's line entries as a list, shared by the full cart, the mini cart and both entry
 * group contracts.
 */
package io.nemesis.platform.module.commerce.facade.order.dto;

import java.util.List;

public interface CartEntriesDtoDefinition {

	List<CartEntryDtoDefinition> getEntries();

	void setEntries(List<CartEntryDtoDefinition> entries);

}
